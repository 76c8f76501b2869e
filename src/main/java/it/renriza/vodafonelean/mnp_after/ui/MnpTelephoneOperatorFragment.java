/*
 * Operator-selection page for number porting that reuses the operator picker of its superclass and
 * adds a cost-check step. The verify button reports the current selection through the superclass's
 * notifySelectionChanged. The caller then drives the page through the public show and hide
 * methods: a loading spinner on the button, then the cost texts faded in, or faded out again. The
 * two animations are built once per fragment and get their interpolators, durations and visibility
 * listeners in initViews, so the public methods should only be called after the view is set up.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.sim_activation.ui.SelectTelephoneOperatorFragment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Bound fields stay package-private so the generated binding class in this package can assign
 * them.
 */
public class MnpTelephoneOperatorFragment extends SelectTelephoneOperatorFragment {
    @BindView(R.id.verify_operation_cost_btn)
    CircularProgressButton verifyOperationCostBtn;

    @BindView(R.id.euro_value_text_view)
    TextView euroValueTextView;

    @BindView(R.id.cost_advise_text_view)
    TextView costAdviseTextView;

    @BindView(R.id.total_cost_text_view)
    TextView totalCostTextView;

    @BindView(R.id.euro_label_text_view)
    TextView euroLabelTextView;

    @BindView(R.id.cost_from_credit_text_view)
    TextView costFromCreditTextView;

    @BindView(R.id.texts_container_relative_layout)
    RelativeLayout textsContainerRelativeLayout;

    /**
     * Alpha runs from 0 (transparent) to 1 (opaque), and fadeOutAnimation does the reverse.
     */
    Animation fadeInAnimation = new AlphaAnimation(0,1);
    Animation fadeOutAnimation = new AlphaAnimation(1, 0);

    @Override
    protected String getTrackingPageName() {
        return "Lean:MnpPostumaVecchioOperatore";
    }

    /**
     * The map is a HashMap, which is Serializable, so it can be stored in the arguments and
     * survive the fragment being recreated.
     */
    public static SelectTelephoneOperatorFragment createWithOperators(HashMap<String, OloOperatorModel> operators) {
        MnpTelephoneOperatorFragment fragment = new MnpTelephoneOperatorFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_OPERATORS", operators);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Runs first so the superclass's views, such as selectOperatorTitle, are ready before this
        // method uses them.
        super.initViews();

        RxView.clicks(verifyOperationCostBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        notifySelectionChanged();
                    }
                });

        selectOperatorTitle.setText(getResources().getString(R.string.title_select_operator));

        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(1000);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(1000);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The container is made visible as the fade begins, so the text fades in instead
                // of appearing only at the end.
                textsContainerRelativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The container is hidden as soon as the fade-out starts.
                textsContainerRelativeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mnp_select_operator);
    }

    public void showVerifyButton() {
        verifyOperationCostBtn.setVisibility(View.VISIBLE);
    }

    public void hideVerifyButton() {
        // Stops the spinner and reverts the button's morph before hiding it. INVISIBLE keeps the
        // button's space in the layout, unlike GONE.
        verifyOperationCostBtn.stopAnimation();
        verifyOperationCostBtn.revertAnimation();
        verifyOperationCostBtn.setVisibility(View.INVISIBLE);
    }

    public void showVerifyButtonAfterLoading() {
        verifyOperationCostBtn.startAnimation();
        verifyOperationCostBtn.setVisibility(View.VISIBLE);
    }

    public void showCostDetails(String cost, String pricePlan) {
        // Starting the fade makes the container visible through the fade-in listener. The five
        // texts inside are then filled and each set visible as well.
        textsContainerRelativeLayout.startAnimation(fadeInAnimation);
        euroValueTextView.setText(cost);
        costAdviseTextView.setText(pricePlan);
        euroValueTextView.setVisibility(View.VISIBLE);
        costAdviseTextView.setVisibility(View.VISIBLE);
        totalCostTextView.setVisibility(View.VISIBLE);
        euroLabelTextView.setVisibility(View.VISIBLE);
        costFromCreditTextView.setVisibility(View.VISIBLE);
    }

    public void hideCostDetails() {
        textsContainerRelativeLayout.startAnimation(fadeOutAnimation);
    }

    public void stopVerifyButtonLoading() {
        // Same reset as hideVerifyButton, but the button stays on screen.
        verifyOperationCostBtn.stopAnimation();
        verifyOperationCostBtn.revertAnimation();
    }
}
