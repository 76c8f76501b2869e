/*
 * Shows one recharge option as a price inside a circle. newInstance stores the RechargeItem in the
 * arguments bundle, onCreate reads it back, onCreateView inflates and binds the layout through
 * BaseFragment, and initViews fills the bound views. Each value and unit is written twice: once to
 * a plain TextView, and once to a twin whose paint carries a three-colour linear gradient. The
 * transformer in this package fades only the plain copies and the circle background as a page
 * moves off centre. The hosting context must implement Listener, or attaching throws.
 */
package it.renriza.vodafonelean.recharge.ui.recharge_available;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.util.TextFormatUtils;

public class RechargeAvailableFragment extends BaseFragment {


    @BindView(R.id.recharge_value)
    TextView priceValue;
    @BindView(R.id.recharge_euro)
    TextView priceUnit;
    @BindView(R.id.recharge_value_gradient)
    TextView priceValueGradient;
    @BindView(R.id.recharge_euro_gradient)
    TextView priceUnitGradient;
    @BindView(R.id.circle_recharge_container)
    ConstraintLayout constraintLayout;
    @BindView(R.id.gradient_circle_bkg)
    FrameLayout gradientCircleBkg;

    @BindColor(R.color.counter_circle_gb)
    int colorGb;
    @BindColor(R.color.counter_circle_minutes)
    int colorMinutes;
    @BindColor(R.color.counter_circle_sms)
    int colorSms;

    /**
     * Bundle key under which newInstance stores the item and onCreate reads it back.
     */
    private static final String RECHARGE_AVAILABLE_ARG = "RECHARGE_AVAILABLE_ARG";

    /**
     * Stays null when the fragment has no arguments or the key is absent.
     */
    private RechargeItem rechargeOption;

    private Listener listener;

    public RechargeAvailableFragment() {

    }

    @Override
    protected void initViews() {
        // Without an item the texts keep whatever the layout sets, but the gradient shaders below
        // are still applied.
        if (rechargeOption != null) {
            // The plain and gradient copies get the same formatted quantity, so the two layers
            // show identical text.
            priceValue.setText(TextFormatUtils.formatFloorIntPlain(rechargeOption.getQuantity()));
            priceValueGradient.setText(TextFormatUtils.formatFloorIntPlain(rechargeOption.getQuantity()));
            priceUnit.setText(rechargeOption.getName());
            priceUnitGradient.setText(rechargeOption.getName());
        }


        // Array order sets the gradient direction: the sms colour at the start, minutes in the
        // middle and gb at the end. A null positions array spreads the three colours evenly.
        int[] counterColors = new int[]{
                colorSms,
                colorMinutes,
                colorGb
        };

        // The gradient runs diagonally from the text origin to (150, text size). CLAMP keeps the
        // end colour beyond that point, so glyphs past it are drawn in the gb colour.
        LinearGradient leftGradientShader = new LinearGradient(0f, 0f, 150, priceValueGradient.getPaint().getTextSize(), counterColors, null, Shader.TileMode.CLAMP);
        priceValueGradient.getPaint().setShader(leftGradientShader);


        // The unit text is short, so its gradient ends at x = 25 to span the same three colours
        // over fewer pixels.
        LinearGradient rightGradientShader = new LinearGradient(0f, 0f, 25, priceUnitGradient.getPaint().getTextSize(), counterColors, null, Shader.TileMode.CLAMP);
        priceUnitGradient.getPaint().setShader(rightGradientShader);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Listener declares no methods, but the check still forces every host activity to
        // implement it; any other context throws a RuntimeException here.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RechargeAvailableFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rechargeOption = getArguments().getParcelable(RECHARGE_AVAILABLE_ARG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_recharge_available);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public interface Listener {
    }

    /**
     * The item travels in the arguments bundle, so Android can rebuild the fragment with the same
     * option after recreation.
     */
    public static RechargeAvailableFragment newInstance(RechargeItem option) {
        RechargeAvailableFragment fragment = new RechargeAvailableFragment();
        Bundle args = new Bundle();
        args.putParcelable(RECHARGE_AVAILABLE_ARG, option);
        fragment.setArguments(args);
        return fragment;
    }
}
