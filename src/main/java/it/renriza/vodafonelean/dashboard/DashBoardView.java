/*
 * Declares the dashboard operations that DashBoardActivity holds as its presenter: showing account
 * data, numbers, warnings, errors and alerts, setting credit visibility, refreshing, handling push
 * messages and ribbons, opening the store and a context dialog, on top of Lifecycle2.
 * DaggerDashBoardComponent supplies one memoized instance of it to each activity it injects.
 */
package it.renriza.vodafonelean.dashboard;

import android.content.Context;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.ActivationFeedbackRequestDTO;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.util.SingleShotLocationProvider.GeoPoint;

import java.util.List;

public interface DashBoardView extends Lifecycle2 {

    void showAccount(PhoneAccount account);

    void showNoActiveNumber();

    void showWarning(String mainAccount);

    void showError(String s);

    void showDashboardError();

    void showNoConnection();

    void showAlert(String title, String message);

    void refreshData();

    void showNumbers(List<String> numbers);

    void openStore(Context mContext);

    void setCreditVisibility(boolean visbility, boolean notAvailable);

    void sendActivationFeedback(ActivationFeedbackRequestDTO dto);

    void onRefreshDone();

    void handlePush(BasePushDTO pushMsg);

    void hideProgress();

    void showPushNotification(PushMessageBean pushMsg, boolean deeplinkActivation);

    void showPushAction(BasePushDTO pushMsg);

    /**
     * Takes the GeoPoint type from SingleShotLocationProvider along with the context.
     */
    void showContextDialog(Context context, GeoPoint geoPoint);

    void showRibbon();
}
