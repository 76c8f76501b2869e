/*
 * Empty view contract that OtsMgmFaqActivity implements, declaring no methods.
 */
package it.renriza.vodafonelean.ots_mgm_faq.activity

interface FaqView
