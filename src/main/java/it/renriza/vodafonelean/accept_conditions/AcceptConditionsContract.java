/*
 * Pairs a view and a presenter for the conditions screen. The view shows terms, OTP entry, a
 * loader and step progress, and gets its presenter through setPresenter. The presenter reacts to
 * the screen's events by calling back into the view.
 */
package it.renriza.vodafonelean.accept_conditions;

import java.util.List;

import it.renriza.vodafonelean.data.model.AcceptCondition;
import it.renriza.vodafonelean.data.model.ConditionGroup;

/**
 * The contract conditions flow: certificate request, the conditions cards, then the OTP.
 */
public interface AcceptConditionsContract {

    interface AcceptConditionsView {
        void setPresenter(AcceptConditionsPresenter presenter);

        void showOtpScreen();

        void clearOtp();

        void handleBackPress();

        void showLoader(boolean status);

        void animateProgress(int stepNumber);

        /**
         * The presenter reads this as the current step. It must be non-null, because the presenter
         * unboxes it to add one.
         */
        Integer getSimActivationProgress();

        void showTermsStack(List<ConditionGroup> conditionGroups, Boolean displayPrivacy,
                            boolean displayMarketingConsent);

        void openPasswordCreation(Long pid, Long confirmationId, String button1Name,
                                  String button2Name, boolean isMnp);
    }

    interface AcceptConditionsPresenter {
        void loadConditions(List<AcceptCondition> conditions);

        void onNextClick();

        void onStackFinished();

        void submitOtp(String otp);

        void onDecline();

        void onBackPressed();

        void onDestroy();
    }
}
