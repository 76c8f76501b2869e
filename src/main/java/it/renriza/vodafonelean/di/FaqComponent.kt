/*
 * Declares the injection entry point that supplies dependencies to OtsMgmFaqActivity.
 */
package it.renriza.vodafonelean.di

import it.renriza.vodafonelean.ots_mgm_faq.activity.OtsMgmFaqActivity

interface FaqComponent {
    fun inject(faqActivity: OtsMgmFaqActivity)
}
