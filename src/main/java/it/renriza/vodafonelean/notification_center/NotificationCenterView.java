/*
 * Callbacks the presenter uses to drive the notification center screen, such as opening landing,
 * offer, URL and sticker screens, showing errors or loading, and closing. Through Callback it also
 * receives the presenter via onResult.
 */
package it.renriza.vodafonelean.notification_center;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.account.dto.response.BasePushDTO;
import it.renriza.vodafonelean.ho_for_home.model.HoForHomeModel;

public interface NotificationCenterView extends Callback<NotificationCenterPresenter> {
    void openPushRibbonLanding(BasePushDTO basePushDTO, Offer offer);

    void openUrl(String url);

    void openHoPlus(String message, String from);

    void openHoForHomeOffer(HoForHomeModel model);

    void onPushRibbonClosed();

    void openActiveOffer();

    void showWelcome();

    void closeScreen();

    void showError(Integer title, Integer message, Integer button, ErrorPageView.OnRetryListener onRetryListener);

    void openActiveOfferIfNeeded();

    void setLoading2(boolean isLoading);

    /**
     * notPresentOrInCancellation is a boxed Boolean, so it may arrive as null.
     */
    void openPushRibbonWithOffer(BasePushDTO basePushDTO, Offer offer, OfferSummary summary, Boolean notPresentOrInCancellation);

    void hideHeader();
}
