/*
 * Shows the summary screen after an offer change, inside a ReviewChangeOfferFragment. start() puts
 * an OfferSummary and a phone number into the intent, and onCreate copies them into fields before
 * it inflates the layout. initViews builds the fragment from those fields, so they must be set
 * first. The close callback and the back button both open the dashboard, asking it to reload phone
 * data, and this activity finishes two seconds later.
 */
package it.renriza.vodafonelean.active_offer.change_offer_review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.offer.OfferSummary;

public class ChangeOfferReviewActivity extends BaseActivity implements ReviewChangeOfferFragment.ReviewChangeOfferListener {

    @BindView(R.id.root_viewgroup) CoordinatorLayout rootViewGroup;

    private OfferSummary reviewOffer;
    private String phoneNumber;

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    /**
     * Start ChangeOfferReviewActivity, showing the summary of the given offer.
     *
     * @param context activity context
     * @param offer the offer to show
     * @param phonenumber the phone number the offer refers to
     */
    public static void start(Context context, OfferSummary offer, String phonenumber) {
        Intent intent = new Intent(context, ChangeOfferReviewActivity.class);
        // These extra keys must match the ones read in onCreate, or the fields stay null.
        intent.putExtra("REVIEW_ARG", offer);
        intent.putExtra("PHONE_ARG", phonenumber);

        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // The fragment is added only when the inflated layout has the container; without it the
        // screen shows no summary.
        if (findViewById(R.id.change_offer_fragment_container) != null) {
            ReviewChangeOfferFragment fragment = ReviewChangeOfferFragment.newInstance(reviewOffer, phoneNumber);

            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, R.anim.fade_out)
                    .replace(R.id.change_offer_fragment_container, fragment, "ACTIVE_OFFERT_LANDING_TAG")
                    .commit();
        }
        overridePendingTransition(R.anim.slide_from_right_fast, R.anim.do_not_move);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_white));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, back runs the same dashboard navigation as the close
        // button.
        onCloseButtonClick();
    }

    @Override
    public void onCloseButtonClick() {

        Intent intent = new Intent(this, DashBoardActivity.class);
        // CLEAR_TOP brings an existing dashboard back to the front and removes the activities
        // above it in the task, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false);
        intent.putExtra("RELOAD_PHONE_DATA", true);
        startActivity(intent);

        // This activity stays alive for 2000 ms after the dashboard starts, then finishes on the
        // looper of the thread that called this method.
        new Handler().postDelayed(() -> finish(), 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra leaves its field null; with a null offer the fragment fills in only the
        // logo.
        if(intent.hasExtra("REVIEW_ARG")) {
            reviewOffer = intent.getParcelableExtra("REVIEW_ARG");
        }
        if(intent.hasExtra("PHONE_ARG")) {
            phoneNumber = intent.getStringExtra("PHONE_ARG");
        }
        // The layout is inflated after the extras are read, so the fields are ready for the view
        // setup that follows.
        setContentView(R.layout.activity_change_offer_review);
    }
}
