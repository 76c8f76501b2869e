/*
 * Drives a five-step progress indicator in which each step has a Lottie dot, a label and a stored
 * Status that decides which dot animation shows and whether the label is enabled. The updateStepN
 * methods compare the requested status with the stored one, play a forward or reversed animation
 * for the change, and then store the new status. The setters and reset change stored state only;
 * refreshViews draws that state without animation after rebind or bindFragment attaches views. In
 * four-step mode step 5 copies step 4's status, so updateStep4 must run before updateStep5.
 */
package it.renriza.vodafonelean.widgets;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

import link.fls.swipestack.util.AnimationUtils;

import java.util.Arrays;
import java.util.List;

public class MetroIndicatorController {

    /**
     * Ordered by ordinal as IDLE < CURRENT < COMPLETE; the update methods compare ordinals, so
     * reordering the constants changes which animation path runs.
     */
    public enum Status{
        IDLE,
        CURRENT,
        COMPLETE
    }

    /**
     * Used by the reversed plays in applyAnimation and by applyStepState, while the forward plays
     * in the update methods load the same resources by literal id, so a change here must be
     * mirrored there.
     */
    private int currentDotRes = R.raw.ots_currentdot_v2;
    private int doneDotRes = R.raw.ots_donedot_v3;
    /**
     * Either 4 or 5, read by updateStep5 and refreshViews; it stays 5 until setFourStepLayout or
     * the Integer constructor sets it.
     */
    private int stepCount = 5;

    @BindView(R.id.metro_text_step_1) TextView metroTextStep1;
    @BindView(R.id.metro_text_step_2) TextView metroTextStep2;
    @BindView(R.id.metro_text_step_3) TextView metroTextStep3;
    @BindView(R.id.metro_text_step_4) TextView metroTextStep4;
    @BindView(R.id.metro_text_step_5) TextView metroTextStep5;

    /**
     * Holds step 4 and is hidden by refreshViews in four-step mode.
     */
    @BindView(R.id.metro_step_container_4) ConstraintLayout metroContainer4;

    @BindView(R.id.metro_lottie_step_1) LottieAnimationView metroLottieStep1;
    @BindView(R.id.metro_lottie_step_2) LottieAnimationView metroLottieStep2;
    @BindView(R.id.metro_lottie_step_3) LottieAnimationView metroLottieStep3;
    @BindView(R.id.metro_lottie_step_4) LottieAnimationView metroLottieStep4;
    @BindView(R.id.metro_lottie_step_5) LottieAnimationView metroLottieStep5;

    /**
     * Last status animated or set for each step; updateStepN returns early when the new status
     * equals it, and refreshViews redraws from it.
     */
    private Status step1Status = Status.IDLE, step2Status = Status.IDLE,
            step3Status = Status.IDLE, step4Status = Status.IDLE, step5Status = Status.IDLE;

    /**
     * Binds the views at once, so update and refresh calls can follow directly.
     */
    public MetroIndicatorController(View v){
        bindViews(v);
    }
    /**
     * Binds no views, so rebind or bindFragment must run before any update or refresh touches a
     * view; the argument is unboxed, so null throws NullPointerException.
     */
    public MetroIndicatorController(Integer stepCount){
        this.stepCount = stepCount;
    }

    private void bindViews(View v){
        ButterKnife.bind(this, v);
    }

    /**
     * Loads colorRes and moves it to its last frame before reverseAnimationSpeed() and playAnimation() run. Used by the move to
     * IDLE and by the return from COMPLETE to CURRENT.
     */
    private void applyAnimation(LottieAnimationView view, int colorRes) {
        // Progress 1 puts the animation at its end, and the reversed speed then plays it back to
        // its first frame; the AnimationEndListener the caller added restores the forward speed
        // when the play ends.
        view.setAnimation(colorRes);
        view.setProgress(1f);
        view.reverseAnimationSpeed();
        view.playAnimation();
    }

    /**
     * Stops what the view plays, or is to play once its drawing loads, then sets a fixed frame for
     * a status and registers no listener, for redrawing after the views are rebound. CURRENT shows
     * the done dot at its first frame, and COMPLETE shows it at its last frame.
     */
    private void applyStepState(LottieAnimationView animationView, Status status, TextView textView) {
        animationView.cancelAnimation();
        switch (status) {
            case IDLE:
                // Frame 0 of the current dot matches where a reversed IDLE play in updateStepN
                // stops.
                animationView.setAnimation(currentDotRes);
                animationView.setProgress(0f);
                textView.setEnabled(false);
                break;

            case CURRENT:
                animationView.setAnimation(doneDotRes);
                // Frame 0 matches where a reversed COMPLETE-to-CURRENT play in updateStepN stops.
                animationView.setProgress(0f);
                textView.setEnabled(true);
                break;

            case COMPLETE:
                animationView.setAnimation(doneDotRes);
                animationView.setProgress(1f);
                textView.setEnabled(true);
                break;
        }

    }

    /**
     * Read by updateStep5 in four-step mode to copy step 4's status.
     */
    public Status getStep4Status(){
        return step4Status;
    }

    /**
     * Arrays.asList over the values at call time, from step 1 to step 5: a fixed-size list that
     * does not follow later status changes, and setting its items does not change the controller.
     */
    public List<Status> getStatuses() {
        return Arrays.asList(step1Status, step2Status, step3Status, step4Status, step5Status);
    }

    /**
     * Changes stored statuses only, and the views keep their old look until refreshViews runs; a
     * later updateStepN(IDLE) then returns early because the stored status already matches.
     */
    public void reset() {
        step1Status = Status.IDLE;
        step2Status = Status.IDLE;
        step3Status = Status.IDLE;
        step4Status = Status.IDLE;
        step5Status = Status.IDLE;
    }

    /**
     * Takes effect at the next refreshViews and the next updateStep5 call.
     */
    public void setFourStepLayout(boolean isFour){
        if (isFour) {
            stepCount = 4;
        } else {
            stepCount = 5;
        }
    }

    /**
     * These setters record a status without touching views or playing animations and return this
     * for chaining; refreshViews draws them, and a later updateStepN with the same value returns
     * early.
     */
    public MetroIndicatorController setStep1Status(Status status) {
        step1Status = status;
        return this;
    }

    public MetroIndicatorController setStep2Status(Status status) {
        step2Status = status;
        return this;
    }

    public MetroIndicatorController setStep3Status(Status status) {
        step3Status = status;
        return this;
    }

    public MetroIndicatorController setStep4Status(Status status) {
        step4Status = status;
        return this;
    }

    public MetroIndicatorController setStep5Status(Status status){
        step5Status = status;
        return this;
    }

    /**
     * Animates step 1 from its stored status to the given one when they differ, then stores it; a
     * null status throws NullPointerException at the switch.
     */
    public MetroIndicatorController updateStep1(Status status){
        if(status == step1Status){
            return this;
        }
        LottieAnimationView animationView = metroLottieStep1;
        switch (status) {
            case IDLE:
                // Inside the IDLE case this test always holds, so the current dot plays backwards
                // from its last frame and the label is disabled.
                if (status.ordinal() < Status.CURRENT.ordinal()) {
                    // The listener is added before the play starts so it catches this play's end
                    // and undoes the reversed speed.
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, currentDotRes);
                    metroTextStep1.setEnabled(false);
                }else{
                    metroTextStep1.setEnabled(false);
                }
                break;
            case CURRENT:
                // With status CURRENT the first test is false, so this reduces to a stored
                // COMPLETE: COMPLETE to CURRENT plays the done dot backwards and leaves the label
                // as it was, while IDLE to CURRENT enables the label and plays the current dot
                // forward.
                if(status.ordinal() > Status.CURRENT.ordinal() || status.ordinal() < Status.COMPLETE.ordinal() && step1Status == Status.COMPLETE){
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, doneDotRes);
                }else {
                    metroTextStep1.setEnabled(true);
                    animationView.setAnimation(R.raw.ots_currentdot_v2);
                    animationView.playAnimation();
                }
                break;
            // COMPLETE plays the done dot forward from any earlier status and adds no listener,
            // since no reversed speed needs undoing.
            case COMPLETE:
                metroTextStep1.setEnabled(true);
                animationView.setAnimation(R.raw.ots_donedot_v3);
                animationView.playAnimation();
                break;
        }
        // Stored only after the views change, so the early return compares against the last
        // animated or set status.
        step1Status = status;
        return this;
    }

    /**
     * Same steps as updateStep1, applied to step 2's dot, label and stored status.
     */
    public MetroIndicatorController updateStep2(Status status){
        if(status == step2Status){
            return this;
        }
        LottieAnimationView animationView = metroLottieStep2;
        switch (status) {
            case IDLE:
                if (status.ordinal() < Status.CURRENT.ordinal()) {
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, currentDotRes);
                    metroTextStep2.setEnabled(false);
                }else{
                    metroTextStep2.setEnabled(false);
                }
                break;
            case CURRENT:
                if(status.ordinal() > Status.CURRENT.ordinal() || status.ordinal() < Status.COMPLETE.ordinal() && step2Status == Status.COMPLETE){
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, doneDotRes);
                }else {
                    metroTextStep2.setEnabled(true);
                    animationView.setAnimation(R.raw.ots_currentdot_v2);
                    animationView.playAnimation();
                }
                break;
            case COMPLETE:
                metroTextStep2.setEnabled(true);
                animationView.setAnimation(R.raw.ots_donedot_v3);
                animationView.playAnimation();
                break;
        }
        step2Status = status;
        return this;
    }

    /**
     * Same steps as updateStep1, applied to step 3's dot, label and stored status.
     */
    public MetroIndicatorController updateStep3(Status status){
        if(status == step3Status){
            return this;
        }
        LottieAnimationView animationView = metroLottieStep3;
        switch (status) {
            case IDLE:
                if (status.ordinal() < Status.CURRENT.ordinal()) {
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, currentDotRes);
                    metroTextStep3.setEnabled(false);
                }else{
                    metroTextStep3.setEnabled(false);
                }
                break;
            case CURRENT:
                if(status.ordinal() > Status.CURRENT.ordinal() || status.ordinal() < Status.COMPLETE.ordinal() && step3Status == Status.COMPLETE){
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, doneDotRes);
                }else {
                    metroTextStep3.setEnabled(true);
                    animationView.setAnimation(R.raw.ots_currentdot_v2);
                    animationView.playAnimation();
                }
                break;
            case COMPLETE:
                metroTextStep3.setEnabled(true);
                animationView.setAnimation(R.raw.ots_donedot_v3);
                animationView.playAnimation();
                break;
        }
        step3Status = status;
        return this;
    }

    /**
     * Same steps as updateStep1, applied to step 4's dot, label and stored status.
     */
    public MetroIndicatorController updateStep4(Status status){
        if(status == step4Status){
            return this;
        }
        LottieAnimationView animationView = metroLottieStep4;
        switch (status) {
            case IDLE:
                if (status.ordinal() < Status.CURRENT.ordinal()) {
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, currentDotRes);
                    metroTextStep4.setEnabled(false);
                }else {
                    metroTextStep4.setEnabled(false);
                }
                break;
            case CURRENT:
                if(status.ordinal() > Status.CURRENT.ordinal() || status.ordinal() < Status.COMPLETE.ordinal() && step4Status == Status.COMPLETE){
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, doneDotRes);
                }else {
                    metroTextStep4.setEnabled(true);
                    animationView.setAnimation(R.raw.ots_currentdot_v2);
                    animationView.playAnimation();
                }
                break;
            case COMPLETE:
                metroTextStep4.setEnabled(true);
                animationView.setAnimation(R.raw.ots_donedot_v3);
                animationView.playAnimation();
                break;
        }
        step4Status = status;
        return this;
    }

    /**
     * Same steps as updateStep1 for the fifth dot, except that in four-step mode the argument is
     * replaced by step 4's stored status; for example, with step 4 at CURRENT, updateStep5(IDLE)
     * moves the fifth dot to CURRENT.
     */
    public MetroIndicatorController updateStep5(Status status){
        if(stepCount == 4){
            status = getStep4Status();
        }
        // This early return compares the status after the four-step substitution above.
        if(status == step5Status){
            return this;
        }
        LottieAnimationView animationView = metroLottieStep5;
        switch (status) {
            case IDLE:
                if (status.ordinal() < Status.CURRENT.ordinal()) {
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, currentDotRes);
                    metroTextStep5.setEnabled(false);
                } else {
                    metroTextStep5.setEnabled(false);
                }
                break;

            case CURRENT:
                if (status.ordinal() > Status.CURRENT.ordinal() || status.ordinal() < Status.COMPLETE.ordinal() && step5Status == Status.COMPLETE) {
                    animationView.addAnimatorListener(new AnimationEndListener(animationView));
                    applyAnimation(animationView, doneDotRes);
                } else {
                    metroTextStep5.setEnabled(true);
                    animationView.setAnimation(R.raw.ots_currentdot_v2);
                    animationView.playAnimation();
                }
                break;

            case COMPLETE:
                metroTextStep5.setEnabled(true);
                animationView.setAnimation(R.raw.ots_donedot_v3);
                animationView.playAnimation();
                break;
        }
        step5Status = status;
        return this;
    }

    /**
     * Points the view fields at a new hierarchy without redrawing it; call refreshViews afterwards
     * so the new views show the stored statuses.
     */
    public MetroIndicatorController rebind(View view) {
        ButterKnife.bind(this, view);
        return this;
    }

    /**
     * Same as rebind using the fragment's root view; requireView throws IllegalStateException when
     * the fragment has no view yet.
     */
    public MetroIndicatorController bindFragment(Fragment fragment) {
        ButterKnife.bind(this, fragment.requireView());
        return this;
    }

    /**
     * Draws every dot and label from the stored statuses, then applies the step-count layout;
     * step5Status is drawn as stored with no copy from step 4, so in four-step mode it shows what
     * the last updateStep5 or setStep5Status left.
     */
    public MetroIndicatorController refreshViews() {
        // Ripristina animazioni e testi
        applyStepState(metroLottieStep1, step1Status, metroTextStep1);
        applyStepState(metroLottieStep2, step2Status, metroTextStep2);
        applyStepState(metroLottieStep3, step3Status, metroTextStep3);
        applyStepState(metroLottieStep4, step4Status, metroTextStep4);
        applyStepState(metroLottieStep5, step5Status, metroTextStep5);

        // Four-step mode hides the fourth container and gives the fifth label the step-4 text, so
        // the fifth slot serves as the fourth step; five-step mode restores both.
        if (stepCount == 4) {
            metroTextStep5.setText(R.string.metro_step_4);
            metroContainer4.setVisibility(View.GONE);
        }else {
            metroContainer4.setVisibility(View.VISIBLE);
            metroTextStep5.setText(R.string.metro_step_5);
        }
        return this;
    }

    /**
     * Lets an owner expose its controller to other code.
     */
    public interface ControllerProvider {
        MetroIndicatorController getController();
    }

    /**
     * One-shot listener added before each reversed play: when that play ends it flips the speed
     * back so the next playAnimation runs forward, then removes itself so listeners do not build
     * up across updates.
     */
    private class AnimationEndListener extends AnimationUtils.AnimationEndListener {
        private final LottieAnimationView animationView;

        private AnimationEndListener(LottieAnimationView animationView) {
            this.animationView = animationView;
        }

        /**
         * The one-argument end callback and the start callback stay empty; the work is done in the
         * two-argument end callback.
         */
        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation, boolean isReverse) {

        }

        @Override
        public void onAnimationEnd(Animator animation, boolean isReverse) {
            animationView.reverseAnimationSpeed();
            animationView.removeAnimatorListener(this);
        }
    }

    public interface StepCompleteListener {
        void onComplete();
    }

    /**
     * Adds nothing to ControllerProvider.
     */
    public interface MetroIndicatorHost extends ControllerProvider {
    }
}
