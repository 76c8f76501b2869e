/*
 * Shows one saved payment card and lets the user remove it, acting as the view the presenter
 * drives. onCreate reads the card from the launching intent, inflates the layout, injects the
 * presenter through the component and then starts it. initViews draws the card, if one was read,
 * and routes throttled button taps to navigation or to presenter.deleteCard. The presenter reports
 * progress through showLoader and success through onDeleteSuccess, which animates the card away
 * and sets isDeleted. That flag goes back to the caller as the ARG_IS_DELETED result extra when
 * the screen is closed by back or by the close icon.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

import com.jakewharton.rxbinding2.view.RxView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ui.ElevationOutlineProvider;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class RechargeDeleteCardActivity extends BaseActivity
        implements RechargeDeleteCardView {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.layout_credit_card)
    ConstraintLayout layoutCreditCard;

    @BindView(R.id.btn_delete_card)
    CircularProgressButton btnDeleteCard;

    @BindView(R.id.txt_card_delete_question)
    TextView txtDeleteQuestion;

    @BindView(R.id.txt_card_number)
    TextView textViewCardNumber;

    @BindView(R.id.txt_circuit_value)
    TextView textViewCircuitValue;

    @BindView(R.id.txt_expiration_date_value)
    TextView textViewExpirationDate;

    @BindView(R.id.img_card_cicuit)
    ImageView imageViewCardCircuit;

    @BindView(R.id.txt_expiration_date_label)
    TextView textViewExpirationLabel;

    @BindView(R.id.btn_back_to_home)
    Button buttonBackToHome;

    @BindColor(R.color.bg_recharge_delete_card)
    int colorRed;

    @BindString(R.string.card_expired_return)
    String stringCardExpired;

    RechargeDeleteCardPresenter presenter;

    /**
     * Parcelable read from the ARG_CREDIT_CARD extra in onCreate. It stays null when the extra is
     * absent, and then nothing is drawn.
     */
    private CreditCardInfo creditCard;
    /**
     * Becomes true only in onDeleteSuccess and is returned as ARG_IS_DELETED by onBackPressed,
     * which tells the caller whether the card was removed.
     */
    private boolean isDeleted = false;

    private void showCard(CreditCardInfo card) {
        textViewCardNumber.setText("**** **** **** " + card.getHolderName());

        // A valid card shows its expiry as month/year. An expired one replaces the value with the
        // red, centred, upper-case card_expired_return text and hides the label.
        if(card.isNotExpired()) {
            Calendar calendar = Calendar.getInstance();
            // With a March expiry, Calendar.MONTH gives 2 and the shown text is 3, a slash and the
            // four-digit year, with no zero padding.
            calendar.setTime(card.getExpiryDate());

            //Calendar#MONTH is zero based
            textViewExpirationDate.setText((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
        }
        else {
            textViewExpirationDate.setText(stringCardExpired);
            textViewExpirationDate.setTextColor(colorRed);
            textViewExpirationDate.setAllCaps(true);
            textViewExpirationDate.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textViewExpirationLabel.setVisibility(View.GONE);
        }

        // Each listed card type sets both the label text and the logo. Any other value falls back
        // to the Visa label and logo.
        switch (card.getCardType()) {
            case VISA:
                textViewCircuitValue.setText(getResources().getString(R.string.visa));
                imageViewCardCircuit.setImageDrawable(getResources().getDrawable(R.drawable.visa));
                break;
            case MASTERCARD:
                textViewCircuitValue.setText(getResources().getString(R.string.mastercard));
                imageViewCardCircuit.setImageDrawable(getResources().getDrawable(R.drawable.mastercard));
                break;
            case MAESTRO:
                textViewCircuitValue.setText(getResources().getString(R.string.maestro));
                imageViewCardCircuit.setImageDrawable(getResources().getDrawable(R.drawable.maestro));
                break;
            case PAYPAL:
                textViewCircuitValue.setText(getResources().getString(R.string.paypal));
                imageViewCardCircuit.setImageDrawable(getResources().getDrawable(R.drawable.paypal));
                break;
            default:
                textViewCircuitValue.setText(getResources().getString(R.string.visa));
                imageViewCardCircuit.setImageDrawable(getResources().getDrawable(R.drawable.visa));
                break;
        }
    }

    @Override
    public void onDeleteSuccess() {
        isDeleted = true;
        // Moves the card to an x of minus the root width minus 100 pixels, fully past the left
        // edge. For example, a 1080-pixel root gives a target x of -1180.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutCreditCard, "x", -(rootViewGroup.getWidth())-100);
        ObjectAnimator questionFadeAnimator = ObjectAnimator.ofFloat(txtDeleteQuestion, "alpha", 0);
        ObjectAnimator buttonFadeAnimator = ObjectAnimator.ofFloat(btnDeleteCard, "alpha", 0);

        AnimatorSet set = new AnimatorSet();
        // All three animations share the 400 ms duration and the accelerating interpolator. The
        // presenter waits the same 400 ms before hiding the loader.
        set.playTogether(animator, buttonFadeAnimator, questionFadeAnimator);
        set.setDuration(400);
        set.setInterpolator(new AccelerateInterpolator());

        set.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
            @Override public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // The delete button is disabled only once it has faded out, so it stops taking
                // taps after the card is gone.
                btnDeleteCard.setEnabled(false);
            }
        });

        set.start();
    }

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
        overridePendingTransition(R.anim.slide_from_down, R.anim.do_not_move);

        // From Lollipop on, the card gets an outline with a 30 dp corner radius and a 1 dp
        // elevation, converted to pixels by display density. At density 3 that is a 90 px radius
        // and an elevation of 3. Older versions get a rounded white background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float cornerRadius = 30f * getResources().getDisplayMetrics().density;
            int elevation = Math.round(1 * getResources().getDisplayMetrics().density);
            layoutCreditCard.setOutlineProvider(new ElevationOutlineProvider(layoutCreditCard, cornerRadius, 1f, 0.95f, elevation));
        } else {
            ViewStyleUtils.setRoundedBackgroundWithElevation(layoutCreditCard,
                    "FFFFFF",
                    "FFFFFF",
                    15
            );
        }

        // Draws the card only when the launching intent carried one.
        if(creditCard != null)
            showCard(creditCard);

        // throttleFirst passes the first tap and drops any others within the next 1000 ms, so a
        // double tap does not start two navigations or two delete calls.
        RxView.clicks(buttonBackToHome)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> onBackToHomeClick());

        RxView.clicks(btnDeleteCard)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> presenter.deleteCard());
    }

    @Override
    public void showLoader(boolean show) {
        Log.d("act:recharge:delcard", "showloader: " + show);
        // Showing starts the button's progress animation. Hiding stops it and reverts the button
        // to its normal shape. The shared loading dialog follows the same flag.
        if (show) {
            btnDeleteCard.startAnimation();
        } else {
            btnDeleteCard.stopAnimation();
            btnDeleteCard.revertAnimation();
        }

        setLoadingDialogVisible(show);
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK. The caller tells a deletion apart from a plain close by
        // the ARG_IS_DELETED extra.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ARG_IS_DELETED", isDeleted);
        setResult(RESULT_OK , returnIntent);
        super.onBackPressed();
    }

    public void onBackToHomeClick() {
        Intent i = new Intent(this, DashBoardActivity.class);
        // CLEAR_TOP with NEW_TASK returns to an existing dashboard and drops the activities above
        // it. The two extras are read by the dashboard under these keys.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false);
        i.putExtra("RELOAD_PHONE_DATA", true);

        startActivity(i);
        // This activity finishes 2000 ms after the dashboard is started rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @OnClick(R.id.ic_close)
    public void onCloseClick() {
        // The close icon reuses the back path, so the deletion flag is returned here as well.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent.hasExtra("ARG_CREDIT_CARD")) {
            creditCard = intent.getParcelableExtra("ARG_CREDIT_CARD");
        }

        setContentView(R.layout.activity_recharge_delete_card);

        // Injection has to happen before presenter.start(), because presenter stays null until the
        // component sets it.
        DaggerRechargeDeleteCardComponent.builder()
                .module(new RechargeDeleteCardModule(this))
                .dataSource(VodafoneLeanApp.getInstance(this).getDataSource())
                .build().inject(this);

        presenter.start();
    }

    @Override
    protected void onPause() {
        // Plays the slide-down exit animation, paired with the slide-from-down entry set in
        // initViews.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release its pending request before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResult(RechargeDeleteCardPresenter data) {
        // Callback hook from the view interface. It replaces the presenter reference with the one
        // given.
        presenter = data;
    }
}
