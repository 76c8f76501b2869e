/*
 * Presenter contract for the notification center: it opens a tapped push message and handles
 * closing, plus the inherited members, including the onDestroy the activity calls.
 */
package it.renriza.vodafonelean.notification_center;

import it.renriza.vodafonelean.base.BasePresenter;
import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;

public interface NotificationCenterPresenter extends BasePresenter, Lifecycle2 {
    void openPushMessage(PushMessageBean message);

    void close();
}
