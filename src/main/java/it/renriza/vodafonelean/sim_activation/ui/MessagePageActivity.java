/*
 * Shows a full-screen message with an optional title, subtitle, icon and back arrow; it slides up
 * from the bottom on entry and down again on pause. Callers configure it through Builder, and
 * build hands the values to a private constructor that packs them into Intent extras and starts
 * the activity. onCreate reads the extras back into fields before setting the layout, and
 * initViews shows each part only if a value was supplied. Text can be a string or a resource id,
 * and the string wins when both keys are present.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.util.TextFormatUtils;

/**
 * Activity containing a generic message
 */
public class MessagePageActivity extends BaseActivity{

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_arrow_ic)
    ImageView backBtn;
    @BindView(R.id.title_msg)
    TextView titleMsg;
    @BindView(R.id.subtitle_msg)
    TextView subtitleMsg;
    @BindView(R.id.icon_msg)
    ImageView icon;

    /**
     * Null means the title view is hidden; the subtitle and icon fields below work the same way.
     */
    private String titleText;
    private String subtitleText;
    private Drawable iconDrawable;
    /**
     * False by default, in which case the whole app bar is hidden, not just the arrow.
     */
    private boolean hasBackButton;
    private Drawable backIconDrawable;

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected void initViews() {

        // Pairs with onPause: the screen enters by sliding up from the bottom while the previous
        // screen stays still.
        overridePendingTransition(R.anim.slide_from_down, R.anim.do_not_move);

        if (titleText != null){
            titleMsg.setText(titleText);
            titleMsg.setVisibility(View.VISIBLE);
        }
        else {
            titleMsg.setVisibility(View.GONE);
        }

        if (subtitleText != null){
            subtitleMsg.setText(TextFormatUtils.styleBoldText(this, subtitleText));
            subtitleMsg.setVisibility(View.VISIBLE);
        }
        else {
            subtitleMsg.setVisibility(View.GONE);
        }

        if (iconDrawable != null){
            icon.setImageDrawable(iconDrawable);
            icon.setVisibility(View.VISIBLE);
        }
        else {
            icon.setVisibility(View.GONE);
        }

        if (hasBackButton){
            appBar.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arrow behaves exactly like the system back key.
                    onBackPressed();
                }
            });

            // Without a custom icon, the arrow keeps the image set in the layout.
            if (backIconDrawable != null){
                backBtn.setImageDrawable(backIconDrawable);
            }

        }
        else {
            appBar.setVisibility(View.GONE);
            backBtn.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();

        // With no extras every field keeps its default, so title, subtitle, icon and app bar are
        // all hidden.
        if(bundle != null) {
            // The string extra takes precedence; otherwise the resource id is used only if it is
            // positive, so the builder's -1, or the 0 getInt returns for a missing key, leaves
            // titleText null.
            if (bundle.containsKey("ARG_TITLE_MSG_STR"))
                titleText = bundle.getString("ARG_TITLE_MSG_STR");
            else {
                int titleMsgRes = bundle.getInt("ARG_TITLE_MSG");

                if (titleMsgRes > 0)
                    titleText = getResources().getString(titleMsgRes);
            }

            if (bundle.containsKey("ARG_SUBTITLE_MSG_STR"))
                subtitleText = bundle.getString("ARG_SUBTITLE_MSG_STR");
            else {
                int subtitleMsgRes = bundle.getInt("ARG_SUBTITLE_MSG");

                if (subtitleMsgRes > 0)
                    subtitleText = getResources().getString(subtitleMsgRes);
            }

            // A missing key gives 0 and an unset builder value gives -1; both fail the check, so
            // the icon stays hidden.
            int iconRes = bundle.getInt("ARG_ICON_DRW");

            if (iconRes > 0)
                iconDrawable = getResources().getDrawable(iconRes);

            hasBackButton = bundle.getBoolean("ARG_HAS_BACK");

            // Read only when the key exists, and the builder adds the key only for an id other
            // than -1.
            if (bundle.containsKey("ARG_BACK_ICON")) {
                int backIconRes = bundle.getInt("ARG_BACK_ICON");
                backIconDrawable = getResources().getDrawable(backIconRes);
            }
        }

        setContentView(R.layout.activity_sim_activation_message);
    }

    @Override
    protected void onPause() {
        // Plays the slide-down exit whenever the screen pauses.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
        super.onPause();
    }

    /**
     * Collects message settings, where -1 means a resource was not set; each setter returns the
     * same builder so calls can be chained.
     */
    public static final class Builder {

        private String title;
        private String subtitle;
        private int titleRes = -1;
        private int subtitleRes = -1;
        private int iconRes = -1;
        private boolean hasBack = false;
        private int backIconRes = -1;

        @CheckResult
        public Builder setTitle(@NonNull String title) {
            this.title = title;
            return this;
        }

        @CheckResult
        public Builder setSubtitle(@NonNull String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @CheckResult
        public Builder setIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        @CheckResult
        public Builder setHasBackButton(@NonNull boolean hasBack) {
            this.hasBack = hasBack;
            return this;
        }

        @CheckResult
        public Builder setBackIconRes(@DrawableRes int backIconRes) {
            this.backIconRes = backIconRes;
            return this;
        }

        /**
         * Building starts the activity as a side effect; the returned object is a separate
         * instance, not the one the system shows. For example, new
         * Builder().setTitle("Done").build(context) sends ARG_TITLE_MSG_STR "Done",
         * ARG_SUBTITLE_MSG -1, ARG_ICON_DRW -1 and ARG_HAS_BACK false, so only the title appears
         * and the app bar is hidden.
         */
        @CheckResult
        public MessagePageActivity build(@NonNull Context context) {
            return new MessagePageActivity(this, context);
        }
    }

    /**
     * Reachable only through Builder.build; string values go under the _STR keys, and otherwise
     * the resource id is sent even when it is -1.
     */
    private MessagePageActivity(@NonNull Builder builder, @NonNull Context context) {

        Intent intent = new Intent(context, MessagePageActivity.class);

        if (builder.title != null)
            intent.putExtra("ARG_TITLE_MSG_STR", builder.title);
        else
            intent.putExtra("ARG_TITLE_MSG", builder.titleRes);

        if (builder.subtitle != null)
            intent.putExtra("ARG_SUBTITLE_MSG_STR", builder.subtitle);
        else
            intent.putExtra("ARG_SUBTITLE_MSG", builder.subtitleRes);


        intent.putExtra("ARG_ICON_DRW", builder.iconRes);

        intent.putExtra("ARG_HAS_BACK", builder.hasBack);
        // Leaving the key out makes onCreate skip loading a back icon.
        if (builder.backIconRes != -1)
            intent.putExtra("ARG_BACK_ICON", builder.backIconRes);

        context.startActivity(intent);
    }

    /**
     * Public no-argument constructor that Android uses to create the activity from the intent.
     */
    public MessagePageActivity() {

    }
}
