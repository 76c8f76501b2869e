/*
 * Shows the progress of a number-portability request for the PhoneAccount passed in the launching
 * intent. onCreate injects the presenter through DaggerMnpStatusComponent and picks the back icon
 * and animations from how many numbers the current account has. It then reads the request info
 * from the account, hands it to the presenter, and fills the timeline labels and dates.
 * updateLayout() then sets visibility, constraints and the optional row, and applyStatusState()
 * applies the per-status background, title and colors. Because the state methods run second, they
 * override texts and colors that updateLayout set on the same views, for example
 * optionalRightLabel. statusInfo is the shared state every layout method reads, so it must be set
 * before any of them runs.
 */
package it.renriza.vodafonelean.mnp_status;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.data.account.MnpRequestInfo;
import it.renriza.vodafonelean.data.account.MnpStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MnpStatusActivity extends BaseActivity implements MnpStatusView {
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.top_label)
    TextView topLabel;
    @BindView(R.id.top_value)
    TextView topValue;

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.middle_label)
    TextView middleLabel;
    @BindView(R.id.middle_selection_outer)
    ImageView middleSelectionOuter;

    @BindView(R.id.bottom_left_label)
    TextView bottomLeftLabel;
    @BindView(R.id.bottom_left_value)
    TextView bottomLeftValue;

    @BindView(R.id.bottom_right_label)
    TextView bottomRightLabel;
    @BindView(R.id.bottom_right_value)
    TextView bottomRightValue;

    @BindView(R.id.bottom_selection_outer)
    ImageView bottomSelectionOuter;

    @BindView(R.id.bottom_selection_inner)
    ImageView bottomSelectionInner;

    @BindView(R.id.optional_left_content)
    Group optionalLeftContent;
    @BindView(R.id.optional_right_content)
    Group optionalRightContent;

    @BindView(R.id.optional_selection)
    Group optionalSelection;

    @BindView(R.id.optional_left_label)
    TextView optionalLeftLabel;
    @BindView(R.id.optional_left_value)
    TextView optionalLeftValue;

    @BindView(R.id.optional_right_label)
    TextView optionalRightLabel;
    @BindView(R.id.optional_selection_outer)
    ImageView optionalSelectionOuter;
    @BindView(R.id.summary_ll)
    ViewGroup summaryLl;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.resubmit_button)
    Button resubmitButton;
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    @BindView(R.id.timeline_layout)
    ConstraintLayout timelineLayout;
    @BindView(R.id.timeline_guideline)
    ViewGroup timelineGuideline;

    @BindView(R.id.optional_timeline_guideline)
    ViewGroup optionalTimelineGuideline;

    @BindView(R.id.back_btn_mnp_status)
    ImageView backBtn;



    MnpStatusPresenter presenter;

    /**
     * Null until onCreate reads it from leanNumberArgs; updateLayout, the show*State methods and
     * applyStatusState all dereference it without a null check.
     */
    MnpRequestInfo statusInfo = null;
    PhoneAccount leanNumberArgs;
    /**
     * Formats every date on the screen as day/month/four-digit year; a missing date is shown as
     * "-" instead.
     */
    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);

    /**
     * The main branch is chosen on getPhoneNumber() equal to "N", ignoring case. In that case the
     * KO summary is shown and the optional row is hidden. The constraints are then rewired so the
     * bottom dot hangs directly under the middle dot and the guideline stops at the bottom inner
     * dot, closing the gap left by the hidden row. Otherwise the summary is hidden and the
     * optional row is filled according to the donor provider.
     */
    private void updateLayout() {
        if (statusInfo.getPhoneNumber() != null && statusInfo.getPhoneNumber().equalsIgnoreCase("N")) {
            summary.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_message_ko)));
            optionalLeftContent.setVisibility(View.GONE);
            optionalRightContent.setVisibility(View.GONE);
            optionalSelection.setVisibility(View.GONE);
            optionalTimelineGuideline.setVisibility(View.GONE);
            // The constraint set is cloned from the current layout so only the two connections
            // below change; applyTo writes them back.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(timelineLayout);

            constraintSet.connect(bottomSelectionOuter.getId(), ConstraintSet.TOP, middleSelectionOuter.getId(),
                    ConstraintSet.BOTTOM);

            constraintSet.connect(timelineGuideline.getId(), ConstraintSet.BOTTOM, bottomSelectionInner.getId(),
                    ConstraintSet.BOTTOM);
            constraintSet.applyTo(timelineLayout);
        } else {
            summaryLl.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(contentLayout);
            constraintSet.applyTo(contentLayout);
            // A null donor provider or any value other than "E" counts as "not E". Such requests
            // show the in-progress label with the completion date, or "-" when it is null, and a
            // translucent right label.
            if (statusInfo.getDonorProvider() == null || !statusInfo.getDonorProvider().equalsIgnoreCase("E")) {
                optionalLeftLabel.setText(R.string.mnp_status_optional_left_label_progress);
                if (statusInfo.getCompletionDate() != null)
                    optionalLeftValue.setText(dateFormat.format(statusInfo.getCompletionDate()));
                else optionalLeftValue.setText("-");
                optionalRightLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_optional_right_label)));
                optionalRightLabel.setTextColor(getResources().getColor(R.color.white_trasparent));
            } else {
                if (statusInfo.getDonorProvider() != null && statusInfo.getDonorProvider().equalsIgnoreCase("E")) {
                    optionalLeftLabel.setText(R.string.mnp_status_optional_left_label_ok);
                    optionalRightLabel.setTextColor(getResources().getColor(R.color.white));
                    optionalLeftValue.setVisibility(View.GONE);
                    // With donor "E", statuses KO, VALIDATION_FAILED and IN_PROGRESS switch the
                    // left label to the ko text. Any other status, such as EXECUTED or NO_MNP,
                    // keeps the ok label and gets the translucent ring.
                    if (statusInfo.getStatus() == MnpStatusEnum.KO || statusInfo.getStatus() == MnpStatusEnum.VALIDATION_FAILED || statusInfo.getStatus() == MnpStatusEnum.IN_PROGRESS) {
                        optionalLeftLabel.setText(R.string.mnp_status_optional_left_label_ko);
                    } else {
                        optionalSelectionOuter.setBackgroundResource(R.drawable.background_round_white_trasparent);
                    }
                }
            }
            // Only failed requests stretch the resubmit button to full width; showKoState is what
            // later makes it visible.
            if (statusInfo.getStatus() == MnpStatusEnum.KO || statusInfo.getStatus() == MnpStatusEnum.VALIDATION_FAILED) {
                ViewGroup.LayoutParams lp = resubmitButton.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                resubmitButton.setLayoutParams(lp);
            }
        }
        // This runs after both branches, so null notes hide the summary and the whole timeline
        // even in the "N" case that had just filled the summary.
        if (statusInfo.getNotes() == null) {
            summaryLl.setVisibility(View.GONE);
            timelineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reopens the portability flow with the same PhoneAccount this screen was started with.
     */
    private void onResubmitClicked(View view) {
        it.renriza.vodafonelean.mnp_after.MnpActivity.startWithLeanNumber(view.getContext(), leanNumberArgs);
    }

    /**
     * Failure layout: red-toned background and ko title, the due-date column removed, and the
     * failure reason shown in the bottom-right cell.
     */
    private void showKoState() {
        rootView.setBackgroundResource(R.drawable.background_mnp_ko_corner_top);
        title.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_title_ko)));
        middleLabel.setTextColor(getResources().getColor(R.color.white_trasparent));
        bottomLeftLabel.setVisibility(View.GONE);
        bottomLeftValue.setVisibility(View.GONE);
        optionalLeftContent.setVisibility(View.GONE);
        bottomRightLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_title_ko)));
        // Only the first reason is shown. getReasons() must be non-null; an empty list falls back
        // to the default message.
        if (!statusInfo.getReasons().isEmpty())
            bottomRightValue.setText((statusInfo.getReasons().get(0)).getAdditionalDescription());
        else
            bottomRightValue.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_bottom_right_value)));
        bottomRightValue.setVisibility(View.VISIBLE);
        bottomSelectionOuter.setBackgroundResource(R.drawable.background_round_white_trasparent);
        optionalRightLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_optional_right_label)));
        optionalRightLabel.setTextColor(getResources().getColor(R.color.white_trasparent));
        resubmitButton.setVisibility(View.VISIBLE);
        // The click listener is attached only here, so the resubmit button reacts only in the KO
        // and VALIDATION_FAILED states.
        resubmitButton.setOnClickListener(this::onResubmitClicked);
    }

    private void showOkState() {
        rootView.setBackgroundResource(R.drawable.background_mnp_ok_corner_top);
        title.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_title_ok)));
        middleLabel.setTextColor(getResources().getColor(R.color.white_trasparent));
        bottomLeftLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_bottom_left_label)));
        bottomRightLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_title_ok)));
        // A null donor provider or one other than "E" dims the bottom ring; donor "E" keeps the
        // ring and dims the bottom-right label instead.
        if (statusInfo.getDonorProvider() == null || !statusInfo.getDonorProvider().equalsIgnoreCase("E"))
            bottomSelectionOuter.setBackgroundResource(R.drawable.background_round_white_trasparent);
        else bottomRightLabel.setTextColor(getResources().getColor(R.color.white_trasparent));
    }

    /**
     * In-progress layout: the middle step gets the translucent ring and the final "ok" label is
     * dimmed to mark it as not reached yet.
     */
    private void showProgressState() {
        rootView.setBackgroundResource(R.drawable.background_mnp_progress_corner_top);
        title.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_title_progress)));
        bottomRightLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_title_ok)));
        bottomRightLabel.setTextColor(getResources().getColor(R.color.white_trasparent));
        middleSelectionOuter.setBackgroundResource(R.drawable.background_round_white_trasparent);
    }

    /**
     * NO_MNP and IN_PROGRESS map to the progress look, KO and VALIDATION_FAILED to the failure
     * look, and EXECUTED to the success look. Any other status, including null, keeps only what
     * onCreate and updateLayout set, with no background change.
     */
    private void applyStatusState() {
        if (statusInfo.getStatus() == MnpStatusEnum.NO_MNP || statusInfo.getStatus() == MnpStatusEnum.IN_PROGRESS) {
            showProgressState();
        } else if (statusInfo.getStatus() == MnpStatusEnum.KO || statusInfo.getStatus() == MnpStatusEnum.VALIDATION_FAILED) {
            showKoState();
        } else if (statusInfo.getStatus() == MnpStatusEnum.EXECUTED) {
            showOkState();
        }
    }

    /**
     * The gradient runs from x=0 to the measured width of the current label and from y=0 to the
     * text size. CLAMP repeats the edge colors beyond that span. The width is measured once, so it
     * fits the text present at call time and is not recomputed if the text changes later.
     */
    private void applyGradient(Button button) {

        float textWidth = button.getPaint().measureText(button.getText().toString());

        Shader textShader = new LinearGradient(0, 0, textWidth, button.getTextSize(),
                new int[]{
                        Color.parseColor("#f7143c"),
                        Color.parseColor("#8b2870"),
                }, null, Shader.TileMode.CLAMP);
        button.getPaint().setShader(textShader);
    }

    @Override
    @OnClick(R.id.back_btn_mnp_status)
    public void onBackPressed() {
        setSaveEnabled(false);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnp_status);

        // A new component is built on every onCreate; injection must finish before
        // presenter.showStatus is called below.
        it.renriza.vodafonelean.mnp_status.DaggerMnpStatusComponent.Builder builder = it.renriza.vodafonelean.mnp_status.DaggerMnpStatusComponent.builder();
        builder.module(new it.renriza.vodafonelean.mnp_status.MnpStatusModule(this));
        builder.appComponent(VodafoneLeanApp.get(this).getDataSource());
        builder.build().inject(this);

        // several lines: back arrow, otherwise close icon
        if(userRepository.getCurrentAccount() != null && userRepository.getCurrentAccount().getPhoneNumbers() != null && userRepository.getCurrentAccount().getPhoneNumbers().size() > 1) {
            // A slide-in from the left pairs with the back arrow; onPause makes the matching exit
            // to the left under the same condition.
            overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
            backBtn.setImageDrawable(getDrawable(R.drawable.back));
            backBtn.setContentDescription(getString(R.string.indietro));
        }
        else {
            // A single number or no account gets a slide-up entry and a close icon; onPause exits
            // downward to match.
            overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move);
            backBtn.setImageDrawable(getDrawable(R.drawable.close));
            backBtn.setContentDescription(getString(R.string.close));
        }

        Intent intent = getIntent();
        // lean number
        leanNumberArgs = intent.getParcelableExtra("ARG_LEAN_NUMBER");
        // start() puts the account under this key. If the activity is launched without that extra,
        // leanNumberArgs is null and this line throws a NullPointerException.
        statusInfo = leanNumberArgs.getPhoneLine();
        presenter.showStatus(statusInfo);


        subtitle.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_subtitle)));
        topLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_top_label)));
        if (statusInfo.getStartDate() != null)
            topValue.setText(dateFormat.format(statusInfo.getStartDate()));
        else
            topValue.setText("-");
        middleLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_title_progress)));
        bottomLeftLabel.setText(TextFormatUtils.styleBoldText(this, getString(R.string.mnp_status_bottom_left_label_progress)));
        if (statusInfo.getDueDate() != null)
            bottomLeftValue.setText(dateFormat.format(statusInfo.getDueDate()));
        else
            bottomLeftValue.setText("-");

        // Hidden by default; showKoState is the only place that shows it again.
        resubmitButton.setVisibility(View.GONE);
        // Measures the button's current text, so it must run after the layout has set that text.
        applyGradient(resubmitButton);

        // updateLayout must run before applyStatusState, because the state methods override colors
        // and texts that updateLayout has set.
        updateLayout();
        applyStatusState();
    }

    /**
     * Stores the account under the key that onCreate reads back with getParcelableExtra.
     */
    public static void start(Context context, PhoneAccount eligibleCheckResponse) {
        Intent starter = new Intent(context, MnpStatusActivity.class);
        starter.putExtra("ARG_LEAN_NUMBER", eligibleCheckResponse);

        context.startActivity(starter);
    }

    /**
     * The presenter can also arrive through the Callback contract, and this replaces the injected
     * instance.
     */
    @Override
    public void onResult(MnpStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootView;
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, while the activity is still fully alive, and then the
        // default teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onPause() {
        // The exit animation uses the same check on the number of phone numbers as onCreate, so
        // the screen leaves in the direction it came from.
        if(userRepository.getCurrentAccount() != null && userRepository.getCurrentAccount().getPhoneNumbers() != null && userRepository.getCurrentAccount().getPhoneNumbers().size() > 1)
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
        else
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
        super.onPause();
    }
}
