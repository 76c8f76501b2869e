/*
 * Contract for the session-expired presenter: the Lifecycle2 hooks plus the retry action that the
 * button triggers.
 */
package it.renriza.vodafonelean.session_expired;

import it.renriza.vodafonelean.base.Lifecycle2;

public interface SessionExpiredPresenter extends Lifecycle2
{
    public void retryLogin();
}
