/*
 * Shows a phone account's usage on three DecoView rings (data, minutes, and a combined
 * minutes-and-SMS ring), plus an optional status message. newInstance packs the account and an
 * animation flag into the arguments, and onCreate reads them back. initViews builds each ring from
 * a background track and a data series, keeps the data series indexes, and fills the hidden
 * labels' text. It then picks a message from the credit and offer state. When the flag is set the
 * data series start full, and updateCounters animates them to the account's percentages through
 * the stored indexes; the host Context must implement the listener, which is called on every
 * resume.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link DashBoardEUCounterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DashBoardEUCounterFragment extends BaseFragment {

    /**
     * Argument keys; the whole PhoneAccount parcelable is stored under ARG_PHONE_NUMBER.
     */
    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";
    private static final String ARG_HAS_ANIMATION = "ARG_HAS_ANIMATION";

    @BindView(R.id.gb_circle)
    DecoView gbCircle;

    @BindView(R.id.minutes_circle)
    DecoView minutesCircle;

    /**
     * A single ring covers both minutes and SMS; updateSmsCircle draws it.
     */
    @BindView(R.id.sms_and_minutes_eu_circle)
    DecoView smsAndMinutesCircle;

    @BindView(R.id.counter_message_container)
    ViewGroup messageContainer;

    @BindView(R.id.msg_subtitle)
    TextView msgSubtitle;

    @BindView(R.id.msg_title)
    TextView msgTitle;

    /**
     * updateGbCircle and updateMinutesCircle fill these text views with a spoken-style summary of
     * each ring.
     */
    @BindView(R.id.minutes_eu_label_hidden_for_talk_back)
    TextView minutesEUHiddenLabel;

    @BindView(R.id.gb_label_hidden_for_talk_back)
    TextView gbHiddenLabel;

    /**
     * Each base color pairs with an End color to form a ring gradient. A second set replaces them
     * when DashboardHolder.items holds the extra dashboard item checked in each update method.
     */
    @BindColor(R.color.counter_circle_gb)
    int colorGb;
    @BindColor(R.color.counter_circle_minutes)
    int colorMinutes;
    @BindColor(R.color.counter_circle_sms)
    int colorSms;
    @BindColor(R.color.counter_circle_gb_end)
    int colorGbEnd;
    @BindColor(R.color.counter_circle_minutes_end)
    int colorMinutesEnd;
    @BindColor(R.color.counter_circle_sms_end)
    int colorSmsEnd;
    @BindColor(R.color.color_bg_gb)
    int colorGbBackground;
    @BindColor(R.color.color_bg_min)
    int colorMinutesBackground;
    @BindColor(R.color.color_bg_min_treedom)
    int colorMinutesBackgroundTreedom;
    @BindColor(R.color.color_bg_sms)
    int colorSmsBackground;
    @BindColor(R.color.counter_gb_treedom)
    int colorGbTreedom;
    @BindColor(R.color.counter_gb_treedom_end)
    int colorGbTreedomEnd;
    @BindColor(R.color.counter_circle_minutes_treedom)
    int colorMinutesTreedom;
    @BindColor(R.color.counter_circle_minutes_treedom_end)
    int colorMinutesTreedomEnd;
    @BindColor(R.color.counter_circle_sms_treedom)
    int colorSmsTreedom;
    @BindColor(R.color.counter_circle_sms_treedom_end)
    int colorSmsTreedomEnd;

    /**
     * Pixel sizes for a ring's title (the consumed value) and its smaller suffix (the "of total"
     * text).
     */
    @BindDimen(R.dimen.font_small)
    int fontSizeExternalSubtitle;
    @BindDimen(R.dimen.font_normal)
    int fontSizeExternal;

    @BindString(R.string.gigabyte_label)
    String gBLabel;
    @BindString(R.string.megabyte_label)
    String mBLabel;
    @BindString(R.string.gb_unlimited_label)
    String gbUnlimitedLabel;

    @BindString(R.string.minutes_eu_label)
    String minutesEuLabel;
    @BindString(R.string.minutes_and_sms_unlimited_label)
    String minutesAndSmsUnlimitedLabel;

    /**
     * Joined with the total, separated by one space, to form the title suffix.
     */
    @BindString(R.string.of)
    String ofString;

    /**
     * Set in onAttach and cleared in onDetach; onResume calls it.
     */
    private DashBoardEUCounterFragment.OnDashBoardCounterInteractionListener listener;

    /**
     * Read from the arguments in onCreate. Every update method dereferences it, so initViews needs
     * arguments that carry an account.
     */
    private PhoneAccount account;

    /**
     * Indexes returned by addSeries for each ring's data series. updateCounters uses them to move
     * that series rather than the background track.
     */
    int gbSeriesIndex;
    int minutesSeriesIndex;
    int smsSeriesIndex;

    /**
     * When true, rings are first drawn at 100 and animated to the real values afterwards.
     */
    private boolean hasAnimation = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @param account Used for populate fragment
     * @return A new instance of fragment DashBoardEUCounterFragment.
     */
    public static DashBoardEUCounterFragment newInstance(PhoneAccount account, boolean hasAnimation) {
        // The values go into the arguments Bundle rather than fields so they survive the framework
        // recreating the fragment.
        DashBoardEUCounterFragment fragment = new DashBoardEUCounterFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHONE_NUMBER, account);
        args.putBoolean(ARG_HAS_ANIMATION, hasAnimation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a full ring (range 0 to 100, current 100) in one solid color, drawn as the track
     * behind the data series.
     */
    private SeriesItem buildBackgroundSeries(int color) {
        SeriesItem.Builder seriesItemBuilder;
        seriesItemBuilder = new SeriesItem.Builder(color);
        seriesItemBuilder.setRange(0f, 100f, 100f);
        return seriesItemBuilder.build();
    }

    /**
     * value is the starting position on a 0 to 100 scale. A null unitLabel becomes empty;
     * otherwise it is upper-cased, drawn white and left-aligned at size 12, and shifted vertically
     * by unitLabelBottomOffset. The title shows consumedValueLabel, followed by a grey, smaller
     * suffix only when the total is non-empty. For example, consumed "1,50" with total "10,00"
     * gives title "1,50" and suffix ofString + " 10,00", while an empty total gives an empty
     * suffix.
     */
    private SeriesItem buildSeriesItem(int value, int color, int colorEnd, String unitLabel, int
            unitLabelBottomOffset, String consumedValueLabel, String totalValueLabel) {
        SeriesItem seriesItem;

        if (unitLabel == null) {
            unitLabel = "";
        } else {
            unitLabel = unitLabel.toUpperCase();
        }

        final SeriesLabel.Builder labelBuilder = new SeriesLabel.Builder(unitLabel);
        labelBuilder.setColorText(Color.WHITE);
        labelBuilder.setTextAlign(Paint.Align.LEFT);
        labelBuilder.setTypeface(VodafoneLeanApp.getInstance(getActivity()).getMediumFont());
        labelBuilder.setFontSize(12f);
        labelBuilder.setOffsetY(unitLabelBottomOffset);
        SeriesLabel labelItem = labelBuilder.build();

        String totalSubtitleText = "";
        if (totalValueLabel != null && !TextUtils.isEmpty(totalValueLabel)) {
            totalSubtitleText = ofString + " " + totalValueLabel;
        }
        final SeriesTitle.Builder subtitleBuilder = new SeriesTitle.Builder(consumedValueLabel, totalSubtitleText);

        subtitleBuilder.setColorText(Color.BLACK);
        subtitleBuilder.setTextAlign(Paint.Align.RIGHT);
        subtitleBuilder.setFontSize(fontSizeExternal);
        subtitleBuilder.setSuffixColor(Color.GRAY);
        subtitleBuilder.setSuffixFontSize(fontSizeExternalSubtitle);
        subtitleBuilder.setSuffixAlign(Paint.Align.RIGHT);
        subtitleBuilder.setTypeface(VodafoneLeanApp.getInstance(getActivity()).getMediumFont());

        SeriesTitle subtitleItem = subtitleBuilder.build();

        SeriesItem.Builder seriesItemBuilder;

        // The two-color builder draws the ring as a gradient from color to colorEnd.
        seriesItemBuilder = new SeriesItem.Builder(color, colorEnd);
        seriesItemBuilder.setRange(0f, 100f, value);
        // The ring spins over 4000 ms. setShowPointWhenEmpty keeps a point visible when value is
        // 0.
        seriesItemBuilder.setSpinDuration(4000L);
        seriesItemBuilder.setSeriesLabel(labelItem);
        seriesItemBuilder.setSeriesTitle(subtitleItem);
        seriesItemBuilder.setShowPointWhenEmpty(true);
        seriesItem = seriesItemBuilder.build();
        return seriesItem;
    }

    private void updateGbCircle() {
        SeriesItem bgSeries = buildBackgroundSeries(colorGbBackground);

        // Negative amounts from the account are clamped to 0 before formatting.
        float consumedGb = account.getDataConsumed() <= 0.0f ? 0.0f : account.getDataConsumed();
        float totalGb = account.getDataAllowance() <= 0.0f ? 0.0f : account.getDataAllowance();

        SeriesItem gbSeries;
        // Unlimited data leaves both labels empty. That later selects the generic hidden label and
        // gives the title an empty suffix.
        String consumedGbLabel = account.isDataUnlimited() ? "" : TextFormatUtils.formatCommaTwoDecimals(consumedGb);
        String totalGbLabel = account.isDataUnlimited() ? "" : TextFormatUtils.formatCommaTwoDecimals(totalGb);
        String gbLabel = "";

        // The unit label is the unlimited text when data is unlimited, gBLabel for exactly "GB",
        // mBLabel for any other non-null unit, and empty for a null unit. equals is
        // case-sensitive, so "gb" also gets mBLabel.
        if (account != null) {
            if (account.isDataUnlimited()) {
                gbLabel = gbUnlimitedLabel;
            } else if (account.getDataUnit() != null) {
                if (account.getDataUnit().equals("GB")) {
                    gbLabel = gBLabel;
                } else {
                    gbLabel = mBLabel;
                }
            }
        }

        // With animation the series starts at 100 and updateCounters moves it to the consumed
        // percent. Without animation it is drawn at the consumed percent directly.
        int gbRemainderPercent = hasAnimation ? 100 : account.getDataConsumedPercent();

        // The alternate palette is used when DashboardHolder.items contains this entry, otherwise
        // the base colors; the unit label is raised by 1.
        if (DashboardHolder.items.contains(ItemDashboardEnum.treedom)) {
            gbSeries = buildSeriesItem(
                    gbRemainderPercent,
                    colorGbTreedom,
                    colorGbTreedomEnd,
                    gbLabel,
                    -1,
                    consumedGbLabel,
                    totalGbLabel);
        } else {
            gbSeries = buildSeriesItem(
                    gbRemainderPercent,
                    colorGb,
                    colorGbEnd,
                    gbLabel,
                    -1,
                    consumedGbLabel,
                    totalGbLabel);
        }

        // The background track is added first, and only the data series' index is kept for later
        // events.
        gbCircle.addSeries(bgSeries);
        gbSeriesIndex = gbCircle.addSeries(gbSeries);

        // With both labels present, the hidden text reads "consumed of total" with GB wording for
        // "GB" and MB wording for any other unit. It is empty when the unit is null, and the
        // generic data label is used when either label is empty.
        if (!consumedGbLabel.isEmpty() && !totalGbLabel.isEmpty()) {
            if (account != null && account.getDataUnit() != null) {
                if (account.getDataUnit().equals("GB")) {
                    gbHiddenLabel.setText(getString(R.string.concat_of_gb, consumedGbLabel, totalGbLabel));
                } else {
                    gbHiddenLabel.setText(getString(R.string.concat_of_mb, consumedGbLabel, totalGbLabel));
                }
            } else {
                gbHiddenLabel.setText("");
            }
        } else {
            gbHiddenLabel.setText(getString(R.string.dashboard_eu_gb_label));
        }

    }


    private void updateMinutesCircle() {
        SeriesItem bgSeries = buildBackgroundSeries(colorMinutesBackground);
        // Minutes are read from getDataUsed and getDataTotal. The used amount is clamped at 0, but
        // the total is formatted as returned; both are shown as grouped integers.
        float consumedMinutes = account.getDataUsed() <= 0.0f ? 0.0f : account.getDataUsed();

        String labelMinutes = "";
        // labelMinutes is still "" here, so unlimited minutes give empty labels. It only becomes
        // minutesEuLabel at the assignment below.
        String consumedMinutesLabel =
                account.isDataTotalUnlimited() ? labelMinutes : TextFormatUtils.formatGroupedInt(consumedMinutes);
        String totalMinutesLabel =
                account.isDataTotalUnlimited() ? labelMinutes : TextFormatUtils.formatGroupedInt(account.getDataTotal());

        SeriesItem minuteSeries;
        labelMinutes = minutesEuLabel;

        // Vertical unit-label offsets are -1 on the data ring, -3 here and -8 on the combined
        // ring.
        int bottomShiftMinutesItem = -3;
        int minutesRemainderPercent = hasAnimation ? 100 : account.getDataUsedPercent();

        if (DashboardHolder.items.contains(ItemDashboardEnum.treedom)) {
            minuteSeries = buildSeriesItem(
                    minutesRemainderPercent,
                    colorMinutesTreedom,
                    colorMinutesTreedomEnd,
                    labelMinutes,
                    bottomShiftMinutesItem,
                    consumedMinutesLabel,
                    totalMinutesLabel);

            // The alternate palette also swaps the background track, replacing the one built at
            // the top of the method.
            bgSeries = buildBackgroundSeries(colorMinutesBackgroundTreedom);
        } else {
            minuteSeries = buildSeriesItem(
                    minutesRemainderPercent,
                    colorMinutes,
                    colorMinutesEnd,
                    labelMinutes,
                    bottomShiftMinutesItem,
                    consumedMinutesLabel,
                    totalMinutesLabel);
        }

        minutesCircle.addSeries(bgSeries);
        minutesSeriesIndex = minutesCircle.addSeries(minuteSeries);

        // Both labels present gives "consumed of total"; otherwise (unlimited minutes) the generic
        // minutes label is used.
        if (!consumedMinutesLabel.isEmpty() && !totalMinutesLabel.isEmpty()) {
            minutesEUHiddenLabel.setText(getString(R.string.concat_of, consumedMinutesLabel, totalMinutesLabel));
        } else {
            minutesEUHiddenLabel.setText(getString(R.string.dashboard_eu_minutes_label));
        }

    }

    private void updateSmsCircle() {
        SeriesItem bgSeries = buildBackgroundSeries(colorSmsBackground);
        SeriesItem smsSeries;

        int bottomShiftSmsItem = -8;
        // The combined ring always starts at 100 and has no title text, only the unlimited label.
        // With animation, updateCounters later moves it to getSmsUsedPercent.
        int smsRemainderPercent = 100;
        String minutesAndSmsLabel = minutesAndSmsUnlimitedLabel;

        if (DashboardHolder.items.contains(ItemDashboardEnum.treedom)) {
            smsSeries = buildSeriesItem(
                    smsRemainderPercent,
                    colorSmsTreedom,
                    colorSmsTreedomEnd,
                    minutesAndSmsLabel,
                    bottomShiftSmsItem,
                    "",
                    "");
        } else {
            smsSeries = buildSeriesItem(
                    smsRemainderPercent,
                    colorSms,
                    colorSmsEnd,
                    minutesAndSmsLabel,
                    bottomShiftSmsItem,
                    "",
                    "");
        }

        smsAndMinutesCircle.addSeries(bgSeries);
        smsSeriesIndex = smsAndMinutesCircle.addSeries(smsSeries);
    }

    public DashBoardEUCounterFragment() {
        // Required empty public constructor
    }

    /**
     * The three rings must be built before updateCounters runs at the end, because building them
     * sets the series indexes it uses.
     */
    @Override
    protected void initViews() {
        updateGbCircle();
        updateMinutesCircle();
        updateSmsCircle();

        // getOffer may be null; only the renewal branch reads it, after a null check.
        Offer offer = account.getOffer();

        // show "to restart..." message only when negative credit message is not shown
        if (account.isCreditNegative()) {
            // Negative credit wins over the other two messages when several conditions hold.
            messageContainer.setVisibility(View.VISIBLE);
            msgTitle.setText(getResources().getString(R.string.and_now_do_a_recharge_to_restart));
            msgSubtitle.setText(
                    getResources().getString(R.string.your_offer_is_restarted_your_credit_is_negative));
        } else if (offer != null && offer.isRenewalFailed()) {
            // The subtitle is followed by the contact number, which is styled in the medium font
            // and black. indexOf returns the first match, which is the appended copy unless the
            // subtitle already contains the same text. With a 40-character subtitle and a
            // 9-character number, the span covers 40 to 49.
            String subtitle = getResources().getString(R.string.problems_to_restart_offer_subtitle);
            String truSharedNumber = getResources().getString(R.string.contact_number);

            String fullText = subtitle + truSharedNumber;
            int truSharedNumberLenght = truSharedNumber.length();
            int startIndex = fullText.indexOf(truSharedNumber);
            int endIndex = startIndex + truSharedNumberLenght;

            SpannableStringBuilder sssubtitle = new SpannableStringBuilder(fullText);

            Typeface mBoldFont = VodafoneLeanApp.getInstance(getContext()).getMediumFont();

            // SPAN_EXCLUSIVE_INCLUSIVE would stretch the font span over text appended at its end,
            // but nothing is appended afterwards.
            sssubtitle.setSpan(new CustomTypefaceSpan(mBoldFont),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan red = new ForegroundColorSpan(Color.BLACK);

            sssubtitle.setSpan(red, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            messageContainer.setVisibility(View.VISIBLE);
            msgTitle.setText(getResources().getString(R.string.problems_to_restart_offer_title));
            msgSubtitle.setText(sssubtitle);
        } else if (account.getCredit() <= 0) {
            // Reached only when credit is not negative per isCreditNegative and renewal has not
            // failed, so a credit of exactly 0 shows the recharge message. When no case applies,
            // messageContainer keeps the visibility set by the layout.
            messageContainer.setVisibility(View.VISIBLE);
            msgTitle.setText(getResources().getString(R.string.recharge_now_for_use_offer));
            msgSubtitle.setText(
                    getResources().getString(R.string.do_a_recharge_to_continue));
        }

        // Real percentages are animated in only when the rings were started at 100.
        if (hasAnimation) {
            updateCounters(account.getDataConsumedPercent(), account.getDataUsedPercent(), account.getSmsUsedPercent());
        }
    }

    /**
     * For each non-null value, queues an event that moves the stored series to that value after
     * 1000 ms, over 1500 ms. A null value leaves that ring unchanged. Zero or negative values
     * become 1.0, so 0 maps to 1 and 45 stays 45. Must run after initViews has set the series
     * indexes.
     */
    public void updateCounters(Integer gbData, Integer minuteData, Integer smsData) {
        if (gbData != null) {
            gbCircle.addEvent(new DecoEvent.Builder(gbData > 0 ? gbData : 1.0f)
                    .setIndex(gbSeriesIndex)
                    .setDelay(1000)
                    .setDuration(1500)
                    .build());
        }

        if (minuteData != null) {
            minutesCircle.addEvent(new DecoEvent.Builder(minuteData > 0 ? minuteData : 1.0f)
                    .setIndex(minutesSeriesIndex)
                    .setDelay(1000)
                    .setDuration(1500)
                    .build());
        }

        if (smsData != null) {
            smsAndMinutesCircle.addEvent(new DecoEvent.Builder(smsData > 0 ? smsData : 1.0f)
                    .setIndex(smsSeriesIndex)
                    .setDelay(1000)
                    .setDuration(1500)
                    .build());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a Context that does not implement the listener fails with a
        // RuntimeException.
        if (context instanceof DashBoardEUCounterFragment.OnDashBoardCounterInteractionListener) {
            listener = (DashBoardEUCounterFragment.OnDashBoardCounterInteractionListener) context;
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
        // Inflates the EU counter layout through the base-class helper, which also receives the
        // container and saved state.
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_dashboard_counter_eu);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference means listener is null until the next onAttach.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifies the host each time the fragment resumes, including on returns to this screen.
        listener.onCounterInteraction();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnDashBoardCounterInteractionListener {
        /**
         * Called from onResume with no arguments.
         */
        void onCounterInteraction();
    }
}
