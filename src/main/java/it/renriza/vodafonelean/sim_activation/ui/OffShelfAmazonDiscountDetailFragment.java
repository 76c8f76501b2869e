/*
 * Shows a dialog-style screen about a discount. initViews fills the subtitle with text styled by
 * TextFormatUtils.styleBoldText, and the close icon closes the host Activity. newInstance supplies
 * an empty arguments Bundle, and the fragment reads no arguments and holds no state beyond its
 * bound subtitle view.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.util.TextFormatUtils;

public class OffShelfAmazonDiscountDetailFragment extends BaseFragment {

    @BindView(R.id.subtitle_amazon_discount)
    TextView subtitle_amazon_discount;

    public static OffShelfAmazonDiscountDetailFragment newInstance() {
        OffShelfAmazonDiscountDetailFragment fragment = new OffShelfAmazonDiscountDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        subtitle_amazon_discount.setText(TextFormatUtils.styleBoldText(getContext(),getString(R.string.buy_your_device_for_house)));
    }

    @OnClick(R.id.amazon_discount_close_ic)
    public void closeClick() {
        // Any other Activity type ignores the close click.
        if (getActivity() instanceof SimActivationActivity){
            ((SimActivationActivity) getActivity()).close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_dialog_amazon_discount);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
