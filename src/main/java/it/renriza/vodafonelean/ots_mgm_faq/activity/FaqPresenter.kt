/*
 * Presenter contract for the FAQ screen, adding nothing beyond Lifecycle2.
 */
package it.renriza.vodafonelean.ots_mgm_faq.activity

import it.renriza.vodafonelean.base.Lifecycle2

interface FaqPresenter : Lifecycle2
