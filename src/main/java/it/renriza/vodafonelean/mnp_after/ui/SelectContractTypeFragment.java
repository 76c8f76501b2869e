/*
 * Page where the user says whether the old contract was rechargeable, shown as two cards with
 * checked or unchecked images. A card tap, wired through the @OnClick methods, swaps the images,
 * records the choice and enables the next button. A throttled tap on next then sends the choice to
 * the host activity. The choice lives in a fragment field, so initViews replays it on the new
 * views when the view is rebuilt while the fragment survives. The page title is formatted with the
 * operator description that onCreate reads from the arguments.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class SelectContractTypeFragment extends BaseFragment
        implements ProgressButtonProvider {

    private static final String ARG_OLO_DESC = "ARG_OLO_DESC";
    /**
     * Filled from the arguments in onCreate, before initViews formats it into the title.
     */
    private String oloDescription;

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    @BindView(R.id.txt_title)
    TextView textViewTitle;


    @BindView(R.id.rechargebale_image)
    ImageView rechargeble_image;
    @BindView(R.id.not_rechargebale_image)
    ImageView not_rechargeble_image;

    @BindDrawable(R.drawable.check_card)
    Drawable unchecked;
    @BindDrawable(R.drawable.check_true_card)
    Drawable checked;

    /**
     * Null until the user picks a card, then TRUE or FALSE.
     */
    private Boolean selectedRechargeable = null;

    private SelectContractTypeInteractionListener listener;

    @Override
    protected void initViews() {
        // Replays the stored choice through the click handlers so the images and the enabled next
        // button match it. For example, FALSE checks the not-rechargeable card. With no choice
        // yet, nothing changes.
        if (selectedRechargeable != null) {
            if (selectedRechargeable) {
                onRechargebleClick();
            } else {
                onNotRechargebleClick();
            }
        }

        textViewTitle.setText(getResources().getString(R.string.title_select_contract_type, oloDescription));
        // Throttled to the first tap per second, so a quick double tap sends the choice once.
        RxView.clicks(nextBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onContractTypeSelected(selectedRechargeable);
                    }
                });
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextBtn;
    }


    public interface SelectContractTypeInteractionListener {
        void onContractTypeSelected(boolean rechargeable);
    }

    public SelectContractTypeFragment() {
        // Required empty public constructor
    }

    /**
     * The description is kept in the arguments so it survives the fragment being recreated, and
     * onCreate reads it back.
     */
    public static SelectContractTypeFragment createWithOloDescription(String oloDescription) {
        SelectContractTypeFragment fragment = new SelectContractTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OLO_DESC, oloDescription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            oloDescription = getArguments().getString(ARG_OLO_DESC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mnp_contract_type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectContractTypeInteractionListener) {
            listener = (SelectContractTypeInteractionListener) context;
        } else {
            // Fails fast when the host cannot receive the chosen type.
            throw new RuntimeException(context.toString()
                    + " must implement SelectContractTypeInteractionListener");
        }
    }

    @OnClick(R.id.not_rechargebale_layout)
    public void onNotRechargebleClick() {
        // Checking one card always unchecks the other, so exactly one shows as selected.
        not_rechargeble_image.setImageDrawable(checked);
        rechargeble_image.setImageDrawable(unchecked);
        selectedRechargeable = Boolean.FALSE;
        nextBtn.setEnabled(true);
    }

    @OnClick(R.id.rechargebale_layout)
    public void onRechargebleClick() {
        rechargeble_image.setImageDrawable(checked);
        not_rechargeble_image.setImageDrawable(unchecked);
        selectedRechargeable = Boolean.TRUE;
        nextBtn.setEnabled(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so the fragment holds no reference to the activity once detached.
        listener = null;
    }
}
