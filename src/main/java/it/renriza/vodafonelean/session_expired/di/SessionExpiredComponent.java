/*
 * Entry point for injecting the session-expired screen; inject fills the activity's presenter.
 */
package it.renriza.vodafonelean.session_expired.di;

import it.renriza.vodafonelean.session_expired.SessionExpiredActivity;

public interface SessionExpiredComponent
{
    void inject(SessionExpiredActivity activity);
}
