/*
 * newInstance carries one cost detail as a parcelable argument. onViewCreated reads it back and
 * fills four text views: label, date and time, other party, and amount. Missing values show as
 * empty text.
 */
package it.renriza.vodafonelean.cost_details.ui.traffic_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.cost_details.CostDetail;
import it.renriza.vodafonelean.util.DateUtils;
import it.renriza.vodafonelean.util.TextFormatUtils;

/**
 * One traffic detail picked from the list: what it was, when, towards whom and what it cost.
 */
public class TrafficDetailsItemSelectedFragment extends BaseFragment implements CountProvider {

    /**
     * Bundle key shared by newInstance and onViewCreated.
     */
    private static final String ARG_COST_DETAIL = "ARG_COST_DETAIL";

    /**
     * Host activities implement this to be told about the detail screen.
     */
    public interface TrafficDetailsItemSelectedListener {
    }

    public static TrafficDetailsItemSelectedFragment newInstance(CostDetail costDetail) {
        TrafficDetailsItemSelectedFragment fragment = new TrafficDetailsItemSelectedFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COST_DETAIL, costDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_traffic_details_item_selected);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments set by newInstance; without them getArguments returns null.
        CostDetail detail = getArguments().getParcelable(ARG_COST_DETAIL);
        // With no detail, the texts stay as the layout inflated them.
        if (detail == null) {
            return;
        }
        setText(view, R.id.traffic_details_text, detail.getLabel());
        // The date is formatted with formatDateTime here, unlike the list row, which uses
        // formatDateItalian.
        setText(view, R.id.traffic_details_edit, detail.getDate() != null ? DateUtils.formatDateTime(detail.getDate()) : null);
        // Falls back to the destination when the other party is missing.
        setText(view, R.id.traffic_left_label, detail.getOtherParty() != null ? detail.getOtherParty() : detail.getDestination());
        setText(view, R.id.traffic_details_value, detail.getAmount() != null ? TextFormatUtils.formatCommaTwoDecimals(detail.getAmount()) : null);
    }

    /**
     * Null becomes empty text. Each id must name a TextView in this layout, or the cast fails.
     */
    private void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text != null ? text : "");
    }

    @Override
    public int getTitleRes() {
        return R.string.traffic_details_item_title;
    }
}
