/*
 * Shows a more-information panel whose text includes the maximum days of negative credit from
 * ActivationConstants, plus a close icon. Closing is handed to SimActivationActivity through
 * closeDialog, and the fragment carries no arguments of its own.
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
import it.renriza.vodafonelean.sim_activation.ActivationConstants;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;

public class OffShelfConvergenzaMoreInfoFragment extends BaseFragment {

    public static final String TAG = OffShelfConvergenzaMoreInfoFragment.class.getName();

    @BindView(R.id.description_3)
    TextView description_3;

    /**
     * The arguments are an empty Bundle, and nothing is read back from them.
     */
    public static OffShelfConvergenzaMoreInfoFragment newInstance() {
        Bundle args = new Bundle();
        OffShelfConvergenzaMoreInfoFragment fragment = new OffShelfConvergenzaMoreInfoFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {

        // The constant is reduced to an int and boxed, so the string resource receives a whole
        // number of days as its format argument.
        description_3.setText(getString(R.string.ots_convergenza_fragment_description_3,
                Integer.valueOf(ActivationConstants.negativeCreditMaxDays.intValue())));
    }

    @OnClick(R.id.close_ic)
    public void closeClick()
    {
        // Under any other host activity, the tap does nothing.
        if(this.getActivity() instanceof SimActivationActivity)
        {
            ((SimActivationActivity)this.getActivity()).closeDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView, Bundle savedState) {
        return super.inflateAndBind(inflater, rootView, savedState, R.layout.fragment_convergenza_more_info);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
