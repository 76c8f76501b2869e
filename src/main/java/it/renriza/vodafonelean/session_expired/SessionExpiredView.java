/*
 * Callbacks the presenter uses to drive the screen: the loading state and the two exits, to login
 * or to the dashboard. Extending Callback also lets the screen receive its presenter.
 */
package it.renriza.vodafonelean.session_expired;

import it.renriza.vodafonelean.base.Callback;

public interface SessionExpiredView extends Callback<SessionExpiredPresenter>
{
    public void showLoader(boolean visible);

    public void navigateToLogin();

    public void navigateToDashboard();
}
