/*
 * Defines the two sides of the identification video call. VideoCallView is what the presenter
 * drives: the wait animation, the connecting state, starting and finishing the SDK, and the
 * outcome pages. VideoCallPresenter receives the screen's actions and the SDK's result, error and
 * finish maps.
 */
package it.renriza.vodafonelean.videocall;

import java.util.HashMap;
import java.util.List;

import it.renriza.vodafonelean.data.model.AcceptCondition;

/**
 * The identification video call: the screen and the presenter that drives it through the
 * video-identification SDK.
 */
public interface VideoCallContract {

    interface VideoCallView {
        void setPresenter(VideoCallPresenter presenter);

        void showAcceptConditions(List<AcceptCondition> conditionList);

        void stopWaitAnimation();

        void resumeWaitAnimation();

        void onStartRequested();

        void openStoreLocator();

        void showIdentificationSuccess();

        void onConnectingComplete();

        /**
         * The shown presenter passes a new random UUID as token and the package name of the app's
         * R class as client.
         */
        void startTopSdk(String token, String client);

        void finishTopSdk();

        void showIdentificationFailed();

        void showNetworkFailed();

        void showConnecting();

        void showLoader(boolean show);

        void onRetryIdentification();

        void onConnectionRetry();

        void onWaitCanceled();

        void showMessagePage(int title, int message, int icon);

        void openSimActivation();

        void onTopSdkClosed();
    }

    interface VideoCallPresenter {
        void onResume();

        void startIdentification();

        void onTopSdkResult(HashMap<String, Object> map);

        void onTopSdkError(HashMap<String, Object> map);

        /**
         * VideoCallPresenterImpl decides success here from the map's "result" entry, while
         * onTopSdkResult only decides whether to finish the SDK session.
         */
        void onTopSdkFinished(HashMap<String, Object> map);

        void retryIdentification();

        void retryConnection();

        void cancelWait();
    }
}
