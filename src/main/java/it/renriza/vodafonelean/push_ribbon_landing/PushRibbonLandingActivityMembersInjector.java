/*
 * Assigns the presenter straight into the activity's non-private field, with no null check.
 */
package it.renriza.vodafonelean.push_ribbon_landing;

public final class PushRibbonLandingActivityMembersInjector {
    public static void injectPresenter(PushRibbonLandingActivity instance, PushRibbonLandingPresenter presenter) {
        instance.presenter = presenter;
    }
}
