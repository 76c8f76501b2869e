package it.renriza.vodafonelean.presenter.faq

/**
 * The FAQ adapter under the name the plus screens extend it by.
 */
typealias BaseFaqAdapter = FaqAdapter
