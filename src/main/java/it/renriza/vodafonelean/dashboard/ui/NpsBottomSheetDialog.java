/*
 * Runs an NPS survey shown in a bottom sheet. The constructor builds an inner BottomSheetDialog
 * with the given theme, inflates the survey layout into it, makes it non-cancelable and keeps it
 * expanded, and wires the star taps, submit button and close image to handlers. The first submit
 * reports the rating and later submits report the comment; the host calls showThanksView to swap
 * the stars for the comment box and reads getRating and getComment. show and dismiss act on the
 * inner sheet, and a listener must be set before any button is tapped.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;


import it.homobile.ho.R;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Show a modal view into the app to submit the NPS
 */
public class NpsBottomSheetDialog extends BottomSheetDialog {
    /**
     * An InputFilter enforces this character limit on the comment field.
     */
    private static int maxCommentLength = 200;

    /**
     * This is the sheet that is actually shown; show and dismiss here forward to it.
     */
    private BottomSheetDialog bottomSheet;
    private NpsDialogListener listener;
    private ImageView npsImage;
    private FeedbackBar feedbackBar;
    private Button rightButton;
    private View feedbackBarContainer;
    private View commentContainer;
    /**
     * Filled by reflection in setupBehavior; it stays null if that lookup fails, which
     * showThanksView checks for.
     */
    private BottomSheetBehavior behavior = null;
    private EditText commentInput;
    /**
     * Switches the submit button from rating mode to comment mode after the first tap.
     */
    private boolean isFirstSubmit = true;

    public NpsBottomSheetDialog(Context context, int theme) {
        super(context, theme);
        initDialog(context, theme, true, null);
    }

    private void setupBehavior() {
        try {
            // the behavior is read reflectively and kept expanded whenever the user drags the sheet
            Field f = bottomSheet.getClass().getDeclaredField("behavior");
            f.setAccessible(true);
            this.behavior = (BottomSheetBehavior) f.get(bottomSheet);
            // A null field value throws NullPointerException here, which the catch clause does not
            // cover.
            Objects.requireNonNull(this.behavior);
            this.behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {

                }
            });
        } catch ( NoSuchFieldException | IllegalAccessException ex ) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void initDialog(Context context, int theme, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // With theme -1 the inner sheet is not created, and every later step uses bottomSheet, so
        // callers pass a real theme.
        if (theme != -1) {
            bottomSheet = new BottomSheetDialog(context, theme);
        }

        // Inflated with a null parent; setContentView below attaches the layout to the inner
        // sheet.
        View layout = getLayoutInflater().inflate(R.layout.nps_bottom_snackbar_layout, null);
        ImageView closeImage = layout.findViewById(R.id.close_image);
        AppCompatTextView thanksTitle = layout.findViewById(R.id.thanks_title);

        //Additional info views
        ViewStyleUtils.applyWarmGradient(thanksTitle);
        thanksTitle.setTextColor(ContextCompat.getColor(context, R.color.mid_blue));
        commentInput = layout.findViewById(R.id.feedback_comment);
        // LengthFilter cuts typed or pasted text at maxCommentLength, which is 200 characters.
        commentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCommentLength)});

        bottomSheet.setContentView(layout);
        npsImage = layout.findViewById(R.id.img_nps);
        feedbackBar = layout.findViewById(R.id.feedback_button);
        rightButton = layout.findViewById(R.id.button_right);
        feedbackBarContainer = layout.findViewById(R.id.feedback_bar_container);
        commentContainer = layout.findViewById(R.id.feedback_comment_container);
        // With outside taps and back presses disabled, and drags forced back to expanded, the
        // close image is the only way to cancel the sheet.
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.setCancelable(false);

        setupBehavior();

        // Each star tap swaps the face image and enables the submit button.
        feedbackBar.setOnStarClickListener(starPoints -> {
            updateNpsImage(context, starPoints);
        });

        // throttleFirst passes the first click and drops the rest for 1000 ms, so one quick double
        // tap cannot submit twice.
        RxView.clicks(rightButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(this::onSubmitClick);

        RxView.clicks(closeImage).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(this::onCloseClick);
    }

    private void updateNpsImage(Context context, int starPoints) {
        // Any value enables submit, including values outside 1 to 5.
        rightButton.setEnabled(true);
        switch (starPoints) {
            case 1: {
                npsImage.setBackground(context.getResources().getDrawable(R.drawable.bad_nps));
                break;
            }
            case 2: {
                npsImage.setBackground(context.getResources().getDrawable(R.drawable.sad_nps));
                break;
            }
            case 3: {
                npsImage.setBackground(context.getResources().getDrawable(R.drawable.ok_nps));
                break;
            }
            case 4: {
                npsImage.setBackground(context.getResources().getDrawable(R.drawable.happy_violet_nps));
                break;
            }
            case 5: {
                npsImage.setBackground(context.getResources().getDrawable(R.drawable.star_eyes_nps));
                break;
            }
            // Values outside 1 to 5 fall back to the happy_nps image.
            default: {
                npsImage.setBackground(context.getResources().getDrawable(R.drawable.happy_nps));
                break;
            }

        }
    }

    private void onSubmitClick(Object o) {
        // Example: the first tap calls onRatingSubmitted and clears the flag, and every later tap
        // calls onCommentSubmitted; the flag never resets, so a reused dialog stays in comment
        // mode.
        if (isFirstSubmit) {
            listener.onRatingSubmitted();
            isFirstSubmit = false;
        } else {
            listener.onCommentSubmitted();
        }
    }

    private void onCloseClick(Object o) {
        // The inner sheet is cancelled before the host is told.
        bottomSheet.cancel();
        listener.onDismissed();
    }

    public void showThanksView() {
        feedbackBarContainer.setVisibility(View.GONE);
        commentContainer.setVisibility(View.VISIBLE);
        // The sheet is expanded only when the reflective lookup found the behavior.
        if (this.behavior != null) this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public String getComment() {
        // Returns a single space rather than null when the comment field is absent.
        return commentInput != null ? commentInput.getText().toString() : " ";
    }
    @Override
    public void dismiss() {
        // The guard makes dismissing an already hidden sheet do nothing.
        if (bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    /**
     * @return Value of the NPS submited
     */
    public int getRating() {
        // Delegates to the bar, which returns 0 until a star is tapped and then 1 to 5.
        return feedbackBar.getRating();
    }

    public void setListener(NpsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // A second show while the sheet is visible is ignored.
        if (!bottomSheet.isShowing()) {
            bottomSheet.show();
        }
    }

    /**
     * onRatingSubmitted and onCommentSubmitted both come from the same submit button, in that
     * order.
     */
    public interface NpsDialogListener {
        void onRatingSubmitted();
        void onDismissed();
        void onCommentSubmitted();
    }
}
