/*
 * Sets the activity's presenter field directly, so that field must stay non-private.
 */
package it.renriza.vodafonelean.ots_mgm_faq.activity;

public final class OtsMgmFaqActivityMembersInjector {
    public static void injectPresenter(OtsMgmFaqActivity instance, FaqPresenter presenter) {
        instance.presenter = presenter;
    }
}
