/*
 * The only state is the conditions list, which loadConditions sets and onNextClick reads. Progress
 * lives in the view, and this presenter reads it and bumps it by one at each stage.
 */
package it.renriza.vodafonelean.accept_conditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import it.renriza.vodafonelean.data.model.AcceptCondition;
import it.renriza.vodafonelean.data.model.ConditionGroup;
import it.renriza.vodafonelean.data.model.ConditionItem;

/**
 * Certificate request ("A1") → one card per other condition → OTP (8 digits) → password creation.
 */
public class AcceptConditionsPresenterImpl implements AcceptConditionsContract.AcceptConditionsPresenter {

    static final String CERTIFICATE_CODE = "A1";
    static final int OTP_LENGTH = 8;

    private final AcceptConditionsContract.AcceptConditionsView view;
    private List<AcceptCondition> conditions = Collections.emptyList();

    public AcceptConditionsPresenterImpl(AcceptConditionsContract.AcceptConditionsView view) {
        this.view = view;
    }

    @Override
    public void loadConditions(List<AcceptCondition> conditions) {
        // A null list keeps the previous one. Because the list starts empty, calling onNextClick
        // before loading shows an empty stack.
        if (conditions != null) {
            this.conditions = conditions;
        }
    }

    @Override
    public void onNextClick() {
        List<ConditionGroup> groups = new ArrayList<>();
        for (AcceptCondition condition : conditions) {
            // Calling equals on the constant keeps a null code from throwing, so such a condition
            // becomes a normal card. Codes A1, B2 and C3 give two groups of one item each.
            if (!CERTIFICATE_CODE.equals(condition.getCode())) {
                groups.add(new ConditionGroup(Collections.singletonList(
                        new ConditionItem(condition.getTitle(), condition.getDescription()))));
            }
        }
        // If the view reports step 2, the stack shows at 3 and onStackFinished then moves to 4.
        view.animateProgress(view.getSimActivationProgress() + 1);
        view.showTermsStack(groups, false, false);
    }

    @Override
    public void onStackFinished() {
        view.animateProgress(view.getSimActivationProgress() + 1);
        view.showOtpScreen();
    }

    @Override
    public void submitOtp(String otp) {
        // Only the length is checked: 1234567 clears the field, and 12345678 moves on.
        if (otp == null || otp.length() != OTP_LENGTH) {
            view.clearOtp();
            return;
        }
        view.openPasswordCreation(null, null, null, null, false);
    }

    @Override
    public void onDecline() {
        view.handleBackPress();
    }

    @Override
    public void onBackPressed() {
        view.handleBackPress();
    }

    @Override
    public void onDestroy() {
    }
}
