/*
 * Draws one phone account's data, minutes and SMS usage as three DecoView rings, each a full
 * background series with a coloured usage series on top, plus an optional warning about credit or
 * offer renewal. newInstance puts the account and an animation flag in the fragment arguments,
 * onCreate reads them back, and initViews builds the rings from that account and picks the
 * message. When animating, the usage series start at 100 and animateCircles then moves each to the
 * account's real percentage; otherwise they are drawn at it directly. Ring colours switch to a
 * treedom palette when the shared static DashboardHolder.items contains that entry, and the host
 * context must implement OnDashBoardCounterInteractionListener, which is called on every resume.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;

import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.charts.SeriesLabel;
import com.hookedonplay.decoviewlib.charts.SeriesTitle;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.dashboard.DashboardHolder;
import it.renriza.vodafonelean.dashboard.dto.ItemDashboardEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.util.TextFormatUtils;

public class DashBoardCounterFragment extends BaseFragment {


    private static final String ARG_HAS_ANIMATION = "ARG_HAS_ANIMATION";
    /**
     * Key under which newInstance stores the whole PhoneAccount parcelable, read back in onCreate.
     */
    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";
    @BindView(R.id.gb_circle)
    DecoView gbCircle;
    @BindView(R.id.minutes_circle)
    DecoView minutesCircle;
    @BindView(R.id.sms_circle)
    DecoView smsCircle;

    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_subtitle)
    TextView msgSubtitle;
    @BindView(R.id.counter_message_container)
    ViewGroup messageContainer;

    /**
     * Placed between a counter's used amount and its total, as the grey suffix ofString + " " +
     * total.
     */
    @BindString(R.string.of)
    String ofString;

    @BindString(R.string.gigabyte_label)
    String gBLabel;

    @BindString(R.string.megabyte_label)
    String mBLabel;
    @BindString(R.string.gb_unlimited_label)
    String gbUnlimitedLabel;

    @BindString(R.string.minutes_label)
    String minutesLabel;
    @BindString(R.string.minutes_unlimited_label)
    String minutesUnlimitedLabel;

    @BindString(R.string.sms_label)
    String smsLabel;
    @BindString(R.string.sms_unlimited_label)
    String smsUnlimitedLabel;

    @BindColor(R.color.counter_circle_gb)
    int colorGb;
    @BindColor(R.color.counter_circle_gb_end)
    int colorGbEnd;
    @BindColor(R.color.color_bg_gb)
    int colorGbBackground;

    /**
     * Treedom gradient pairs for each ring replace the standard ones whenever
     * DashboardHolder.items contains ItemDashboardEnum.treedom.
     */
    @BindColor(R.color.counter_gb_treedom)
    int colorGbTreedom;
    @BindColor(R.color.counter_gb_treedom_end)
    int colorGbTreedomEnd;

    @BindColor(R.color.counter_circle_minutes)
    int colorMinutes;
    @BindColor(R.color.color_bg_min)
    int colorMinutesBackground;
    @BindColor(R.color.counter_circle_minutes_end)
    int colorMinutesEnd;
    @BindColor(R.color.counter_circle_minutes_treedom)
    int colorMinutesTreedom;
    @BindColor(R.color.counter_circle_minutes_treedom_end)
    int colorMinutesTreedomEnd;

    @BindColor(R.color.counter_circle_sms)
    int colorSms;
    @BindColor(R.color.color_bg_sms)
    int colorSmsBackground;
    @BindColor(R.color.counter_circle_sms_end)
    int colorSmsEnd;
    @BindColor(R.color.counter_circle_sms_treedom)
    int colorSmsTreedom;
    @BindColor(R.color.counter_circle_sms_treedom_end)
    int colorSmsTreedomEnd;

    /**
     * Bound into int fields, so these are pixel sizes; the normal size styles the value text and
     * the small size its suffix.
     */
    @BindDimen(R.dimen.font_normal)
    int fontSizeExternal;
    @BindDimen(R.dimen.font_small)
    int fontSizeExternalSubtitle;

    /**
     * Text copies of each counter, filled at the end of the matching update method with a "used of
     * total" string or the unlimited string.
     */
    @BindView(R.id.gb_label_hidden_for_talk_back)
    TextView gbHiddenLabel;
    @BindView(R.id.minutes_label_hidden_for_talk_back)
    TextView minutesHiddenLabel;

    @BindView(R.id.sms_label_hidden_for_talk_back)
    TextView smsHiddenLabel;
    /**
     * Indices that DecoView.addSeries returned for the usage series, not for the backgrounds;
     * animateCircles aims its events at them, so they are meaningful only after the three update
     * methods have run.
     */
    int gbSeriesIndex;
    int minutesSeriesIndex;
    int smsSeriesIndex;
    private PhoneAccount account;
    /**
     * False unless the arguments say otherwise; when true the rings start full at 100 and
     * initViews animates them to the real percentages.
     */
    private boolean hasAnimation = false;
    /**
     * Set in onAttach and cleared in onDetach; onResume calls it unchecked, relying on attach
     * coming before resume in the fragment lifecycle.
     */
    private OnDashBoardCounterInteractionListener listener;

    public DashBoardCounterFragment() {
        // Required empty public constructor
    }

    /**
     * Value 100 on a 0 to 100 range makes a full ring, drawn behind the usage series as its track.
     */
    private SeriesItem createCircleBackground(int color) {
        SeriesItem.Builder builder = new SeriesItem.Builder(color);
        builder.setRange(0f, 100f, 100f);
        return builder.build();
    }

    /**
     * value is the starting position on the same 0 to 100 range; label is the unit text drawn
     * left-aligned, firstText the used amount and secondText the total, shown after ofString as a
     * grey suffix. Unlimited counters pass "" for both texts, so only the label remains.
     */
    private SeriesItem createSeriesItem(int value, int mColorStart, int mColorEnd, String label, int labelYOffset, String firstText, String secondText) {
        // Left-aligned label of the circle
        if (label == null) {
            // A null label becomes empty so toUpperCase cannot throw.
            label = "";
        }
        label = label.toUpperCase();
        String mSuffix = "";
        final SeriesLabel.Builder labelBuilder = new SeriesLabel.Builder(label)
                .setColorText(Color.WHITE)
                .setTextAlign(Paint.Align.LEFT)
                .setTypeface(VodafoneLeanApp.getInstance(getActivity()).getMediumFont())
                .setFontSize(12)
                .setOffsetY(labelYOffset);
        SeriesLabel labelItem = labelBuilder.build();

        // Value text with the "of total" suffix
        if (!(secondText == null || TextUtils.isEmpty(secondText))) {
            mSuffix = ofString + " " + secondText;
        }
        SeriesTitle.Builder titleBuilder = new SeriesTitle.Builder(firstText, mSuffix)
                .setColorText(Color.BLACK)
                .setTextAlign(Paint.Align.RIGHT)
                .setFontSize(fontSizeExternal)
                .setSuffixColor(Color.GRAY)
                .setSuffixFontSize(fontSizeExternalSubtitle)
                .setSuffixAlign(Paint.Align.RIGHT)
                .setTypeface(VodafoneLeanApp.getInstance(getActivity()).getMediumFont());
        SeriesTitle titleItem = titleBuilder.build();

        // Series of the animation
        SeriesItem.Builder seriesBuilder = new SeriesItem.Builder(mColorStart, mColorEnd)
                .setRange(0f, 100f, value)
                .setSpinDuration(4000L)
                .setSeriesLabel(labelItem)
                .setSeriesTitle(titleItem)
                .setShowPointWhenEmpty(true);
        return seriesBuilder.build();
    }

    /**
     * Requires the account from the arguments, since it is read at once. Zero or negative data
     * figures become 0 before formatting, and unlimited data blanks both texts so the ring shows
     * just the unlimited label.
     */
    private void updateGbCircle() {
        SeriesItem seriesItemBackground = createCircleBackground(colorGbBackground);

        float usedGb = account.getDataConsumed() <= 0 ? 0 : account.getDataConsumed();
        float totalGb = account.getDataAllowance() <= 0 ? 0 : account.getDataAllowance();
        String usedGbLabel = account.isDataUnlimited() ? "" : TextFormatUtils.formatCommaTwoDecimals(usedGb);
        String totalGbLabel = account.isDataUnlimited() ? "" : TextFormatUtils.formatCommaTwoDecimals(totalGb);
        String unitGB = "";
        if (account != null) {
            // Unit choice: unlimited gives gbUnlimitedLabel; otherwise a unit of exactly "GB"
            // gives gBLabel, any other non-null unit such as "MB" gives mBLabel, and a null unit
            // gives no label.
            unitGB = account.isDataUnlimited() ? gbUnlimitedLabel : account.getDataUnit() != null ? account.getDataUnit().equals("GB") ? gBLabel : mBLabel : "";
        }
        // With animation the ring starts at 100 and animateCircles moves it later; without, it is
        // drawn straight at the consumed percentage.
        int percentFilled = !hasAnimation ? account.getDataConsumedPercent() : 100;
        SeriesItem seriesItemGB = null;
        if (DashboardHolder.items.contains(ItemDashboardEnum.treedom)) {
            seriesItemGB = createSeriesItem(percentFilled, colorGbTreedom, colorGbTreedomEnd, unitGB, -1, usedGbLabel, totalGbLabel);
        } else {
            seriesItemGB = createSeriesItem(percentFilled, colorGb, colorGbEnd, unitGB, -1, usedGbLabel, totalGbLabel);
        }
        // The background goes in first and its index is discarded; each call appends two more
        // series and nothing here removes earlier ones.
        gbCircle.addSeries(seriesItemBackground);
        gbSeriesIndex = gbCircle.addSeries(seriesItemGB);

        // Blank texts come from unlimited data and get the unlimited string; otherwise the text
        // reads used of total in GB or MB wording, or is cleared when the unit is null.
        if (!usedGbLabel.isEmpty() && !totalGbLabel.isEmpty())
        {
            if (account != null && account.getDataUnit() != null) {
                if ((account != null ? account.getDataUnit() : null).equals("GB"))
                    gbHiddenLabel.setText(getString(R.string.concat_of_gb, usedGbLabel, totalGbLabel));
                else
                    gbHiddenLabel.setText(getString(R.string.concat_of_mb, usedGbLabel, totalGbLabel));
            } else
                gbHiddenLabel.setText("");
        }
        else
        {
            gbHiddenLabel.setText(getString(R.string.gb_unlimited_label));
        }
    }

    /**
     * Same scheme as the data ring with a label offset of -3: only the used minutes are clamped at
     * 0, the total is formatted as given, and unlimited minutes blank both texts and switch the
     * label to minutesUnlimitedLabel.
     */
    private void updateMinutesCircle() {
        SeriesItem seriesItemBackground = createCircleBackground(colorMinutesBackground);

        float usedMinutes = account.getMinutesUsed() <= 0 ? 0 : account.getMinutesUsed();
        String usedMinutesLabel = account.isMinutesUnlimited() ? "" : TextFormatUtils.formatGroupedInt(usedMinutes);
        String totalMinutesLabel = account.isMinutesUnlimited() ? "" : TextFormatUtils.formatGroupedInt(account.getMinutesTotal());

        String minutesUnlimited = account.isMinutesUnlimited() ? minutesUnlimitedLabel : minutesLabel;
        int percentFilled = !hasAnimation ? account.getMinutesUsedPercent() : 100;
        SeriesItem seriesItemMinutes = null;

        if (DashboardHolder.items.contains(ItemDashboardEnum.treedom)) {
            seriesItemMinutes = createSeriesItem(percentFilled, colorMinutesTreedom, colorMinutesTreedomEnd, minutesUnlimited, -3, usedMinutesLabel, totalMinutesLabel);
        } else {
            seriesItemMinutes = createSeriesItem(percentFilled, colorMinutes, colorMinutesEnd, minutesUnlimited, -3, usedMinutesLabel, totalMinutesLabel);
        }

        minutesCircle.addSeries(seriesItemBackground);
        minutesSeriesIndex = minutesCircle.addSeries(seriesItemMinutes);

        if (!usedMinutesLabel.isEmpty() && !totalMinutesLabel.isEmpty())
        {
            minutesHiddenLabel.setText(getString(R.string.concat_of,usedMinutesLabel,totalMinutesLabel));
        }
        else
        {
            minutesHiddenLabel.setText(getString(R.string.minutes_unlimited_label));
        }
    }

    /**
     * Same scheme again with offset -8 for the SMS ring; the local named seriesItemMinutes holds
     * the SMS series, whose index goes to smsSeriesIndex.
     */
    private void updateSmsCircle() {
        SeriesItem seriesItemBackground = createCircleBackground(colorSmsBackground);

        float usedSms = account.getSmsUsed() <= 0 ? 0 : account.getSmsUsed();
        String usedSmsLabel = account.isSmsUnlimited() ? "" : TextFormatUtils.formatGroupedInt(usedSms);
        String totalSmsLabel = account.isSmsUnlimited() ? "" : TextFormatUtils.formatGroupedInt(account.getSmsTotal());

        String smsUnlimited = account.isSmsUnlimited() ? smsUnlimitedLabel : smsLabel;
        int percentFilled = !hasAnimation ? account.getSmsUsedPercent() : 100;
        SeriesItem seriesItemMinutes = null;

        if (DashboardHolder.items.contains(ItemDashboardEnum.treedom)) {
            seriesItemMinutes = createSeriesItem(percentFilled, colorSmsTreedom, colorSmsTreedomEnd, smsUnlimited, -8, usedSmsLabel, totalSmsLabel);
        } else {
            seriesItemMinutes = createSeriesItem(percentFilled, colorSms, colorSmsEnd, smsUnlimited, -8, usedSmsLabel, totalSmsLabel);
        }
        smsCircle.addSeries(seriesItemBackground);
        smsSeriesIndex = smsCircle.addSeries(seriesItemMinutes);

        if (!usedSmsLabel.isEmpty() && !totalSmsLabel.isEmpty())
        {
            smsHiddenLabel.setText(getString(R.string.concat_of,usedSmsLabel,totalSmsLabel));
        }
        else
        {
            smsHiddenLabel.setText(getString(R.string.sms_unlimited_label));
        }
    }

    /**
     * Storing the account and flag as arguments instead of fields lets them survive the system
     * recreating the fragment, because onCreate reads them back from there.
     */
    static public DashBoardCounterFragment newInstance(PhoneAccount ph, boolean hasAnimation) {

        DashBoardCounterFragment fragment = new DashBoardCounterFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHONE_NUMBER, ph);
        args.putBoolean(ARG_HAS_ANIMATION, hasAnimation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The rings are built first so the series indices exist before animateCircles targets them.
     */
    @Override
    protected void initViews() {

        updateGbCircle();
        updateMinutesCircle();
        updateSmsCircle();


        Offer offer = account.getOffer();

        // Messages are checked in priority order: negative credit, then failed offer renewal, then
        // credit at or below zero. For example, credit 0 with a failed renewal shows the renewal
        // message, while negative credit wins even if the renewal failed. If none applies,
        // messageContainer keeps the visibility the layout gave it.
        if (account.isCreditNegative()) {
            messageContainer.setVisibility(View.VISIBLE);
            msgTitle.setText(getResources().getString(R.string.and_now_do_a_recharge_to_restart));
            msgSubtitle.setText(getResources().getString(R.string.your_offer_is_restarted_your_credit_is_negative));
        }
        else if (offer != null && offer.isRenewalFailed()) {
            String subtitle = getResources().getString(R.string.problems_to_restart_offer_subtitle);
            String contactTF = getResources().getString(R.string.contact_number);
            String text = subtitle + contactTF;
            // indexOf finds the first occurrence, so if the subtitle already contained the contact
            // text the spans would cover that earlier copy rather than the appended one.
            int start = text.indexOf(contactTF);
            int end = text.indexOf(contactTF) + contactTF.length();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
            Typeface bold = VodafoneLeanApp.getInstance(getContext()).getMediumFont();
            // The medium font and black colour mark only the contact number within the combined
            // subtitle.
            stringBuilder.setSpan(new CustomTypefaceSpan(bold), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageContainer.setVisibility(View.VISIBLE);
            msgTitle.setText(getResources().getString(R.string.problems_to_restart_offer_title));
            msgSubtitle.setText(stringBuilder);
        }
        else if (account.getCredit() <= 0) {
            messageContainer.setVisibility(View.VISIBLE);
            msgTitle.setText(getResources().getString(R.string.recharge_now_for_use_offer));
            msgSubtitle.setText(getResources().getString(R.string.do_a_recharge_to_continue));
        }
        // Animates to the account's real percentages, away from the 100 the rings started at.
        if (hasAnimation) {
            animateCircles(account.getDataConsumedPercent(), account.getMinutesUsedPercent(), account.getSmsUsedPercent());
        }
    }

    /**
     * A null percentage leaves that ring untouched. Zero or negative values become 1, so an unused
     * counter still shows a small arc: 0 minutes animates to 1, 45 SMS to 45. Each event waits
     * 1000 ms and runs for 1500 ms on the series index stored by the update methods.
     */
    public void animateCircles(Integer gbPercent, Integer minutesPercent, Integer smsPercent) {

        if (gbPercent != null) {
            float gbToAnimate = gbPercent <= 0 ? 1f : gbPercent;
            gbCircle.addEvent(new DecoEvent.Builder(gbToAnimate)
                    .setIndex(gbSeriesIndex)
                    .setDelay(1000L)
                    .setDuration(1500L)
                    .build());
        }
        if (minutesPercent != null) {
            float minutesToAnimate = minutesPercent <= 0 ? 1f : minutesPercent;
            minutesCircle.addEvent(new DecoEvent.Builder(minutesToAnimate)
                    .setIndex(minutesSeriesIndex)
                    .setDelay(1000L)
                    .setDuration(1500L)
                    .build());
        }
        if (smsPercent != null) {
            // Same mapping as the other rings, written with the comparison reversed.
            float smsToAnimate = smsPercent > 0 ? smsPercent : 1f;
            smsCircle.addEvent(new DecoEvent.Builder(smsToAnimate)
                    .setIndex(smsSeriesIndex)
                    .setDelay(1000L)
                    .setDuration(1500L)
                    .build());
        }
     }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context makes attachment fail with a
        // RuntimeException naming that context.
        if (context instanceof OnDashBoardCounterInteractionListener) {
            listener = (OnDashBoardCounterInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDashBoardCounterInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, account stays null and hasAnimation stays false.
        if (getArguments() != null) {
            account = getArguments().getParcelable(ARG_PHONE_NUMBER);
            hasAnimation = getArguments().getBoolean(ARG_HAS_ANIMATION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating fragment_dashboard_counter and binding its views are delegated to
        // BaseFragment.inflateAndBind.
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_dashboard_counter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Single callback with no arguments, which the host receives each time this fragment resumes.
     */
    public interface OnDashBoardCounterInteractionListener {
        void onCounterInteraction();
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.onCounterInteraction();
    }
}
