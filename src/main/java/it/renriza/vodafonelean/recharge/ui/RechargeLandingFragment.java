/*
 * Runs the recharge landing screen: a phone number field, a cover-flow pager of recharge amounts,
 * a swipe panel with auto-recharge and stored-card details, and buttons to recharge, pay another
 * way or pick a contact. The host activity must implement RechargeLandingFragmentListener, which
 * onAttach enforces, and every user action is forwarded to it. The host pushes data back through
 * the public methods; updateRechargeData stores the card, looks up autorechargeStatus for the
 * current number, then rebuilds the swipe panel, its texts and the click listeners from it.
 * Private predicates over autorechargeStatus and guest mode pick the panel state and which
 * listeners are set.
 */
package it.renriza.vodafonelean.recharge.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.view.ViewCompat;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.ElevationOutlineProvider;
import it.renriza.vodafonelean.commons.ui.swipe_reveal_layout.SwipeRevealLayout;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeStatusEnum;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.CreditCardTypeEnum;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.recharge.ui.recharge_available.RechargeAvailablePagerAdapter;
import it.renriza.vodafonelean.recharge.ui.recharge_available.RechargeCoverFlowTransformer;
import it.renriza.vodafonelean.util.AutorechargeUtils;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class RechargeLandingFragment extends BaseFragment implements CountProvider {

    /**
     * The annotated views, colours, drawables and strings are filled in by the view-binding
     * library when the layout is bound, so they cannot be used before onCreateView.
     */
    @BindView(R.id.button_recharge)
    Button btnRecharge;

    @BindColor(R.color.black_gestione_anagrafica)
    int colorGrayLight;

    @BindView(R.id.fullscreen_content)
    ConstraintLayout fullScreenContent;

    @BindDrawable(R.drawable.autoricarica_bollo)
    Drawable imgAutoricaricaBollo;

    @BindDrawable(R.drawable.mastercard)
    Drawable imgMastercard;

    @BindDrawable(R.drawable.visa)
    Drawable imgVisa;

    @BindDrawable(R.drawable.maestro)
    Drawable imgMaestro;

    @BindDrawable(R.drawable.paypal)
    Drawable imgPaypal;

    @BindView(R.id.img_recharge_card_cicuit)
    ImageView imageRechargeCardCircuit;

    @BindView(R.id.contacts_image)
    ImageView imageViewContacts;

    @BindView(R.id.framelayout_autorecharge)
    ViewGroup layoutAutorecharge;

    @BindView(R.id.relativelayout_pay_with_other)
    RelativeLayout layoutPayWithOther;

    @BindDrawable(R.drawable.arrow_menu)
    Drawable imgArrowRight;

    @BindDrawable(R.drawable.arrow_sx)
    Drawable imgArrowLeft;

    @BindView(R.id.img_arrow_swipe_layout)
    ImageView imgArrowSwipeLayout;

    /**
     * Always given imgAutoricaricaBollo by refreshCardForNumber, whatever the card state.
     */
    @BindView(R.id.img_swipe_autoricarica) ImageView imgSwipeAutoricarica;

    @BindColor(R.color.error_color)
    int colorRed;

    @BindDrawable(R.drawable.select_on)
    Drawable switchOn;

    @BindDrawable(R.drawable.toggle_x)
    Drawable switchOff;

    /**
     * Holds the phone number as displayed, with the spacing added by
     * TextFormatUtils.formatPhoneSpaced; readers strip the spaces before use.
     */
    @BindView(R.id.recharge_phone_edit)
    TextInputEditText selectedContactNumber;

    /**
     * Its hint doubles as storage for the chosen contact's name: it shows numberLabelStr by
     * default, setPrefilledContact replaces it with the contact name, and submitRecharge reads it
     * back.
     */
    @BindView(R.id.phone_editlayout)
    TextInputLayout selectedContactName;

    @BindView(R.id.layout_save_card)
    ConstraintLayout layoutSaveCard;

    @BindView(R.id.topup_container)
    PagerContainer topUpPagerContainer;

    @BindView(R.id.recharge_viewpager)
    CustomViewPager rechargeViewpager;

    @BindView(R.id.txt_recharge_title)
    TextView textViewSwipeTitle;

    @BindView(R.id.txt_recharge_description)
    TextView textAutorechargeDesc;
    @BindView(R.id.txt_recharge_state)
    TextView textRechargeState;
    @BindView(R.id.txt_recharge_date)
    TextView textRechargeInfoOffer;

    @BindView(R.id.txt_recharge_card_circuit_number)
    TextView textRechargeCarcNumber;
    @BindView(R.id.txt_recharge_card_circuit_expired)
    TextView textRechargeCarcExpired;

    /**
     * Compared with the hint in submitRecharge; an equal hint means no contact name was chosen.
     */
    @BindString(R.string.phonenumber)
    String numberLabelStr;

    @BindString(R.string.recharge)
    String stringTopUp;

    @BindString(R.string.recharge_card_expires)
    String stringExpires;

    @BindString(R.string.card_expired)
    String stringCardExpired;

    @BindView(R.id.swipe_credit_card)
    SwipeRevealLayout swipeLayoutCreditCard;

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    private RechargeLandingFragmentListener listener;

    /**
     * The auto-recharge entry for the current number, found in cardInfo by number; null when there
     * is no card or no entry matches. Every show/hide predicate below reads it.
     */
    private AutorechargeModel autorechargeStatus;

    /**
     * Last card passed to updateRechargeData; may be null and is handed unchanged to
     * onPayWithOtherClick.
     */
    private CreditCardInfo cardInfo;

    //pager width
    float pagerHalfWidth;
    /**
     * Both half-widths are measured once after the first layout and used by the container touch
     * listener to tell whether a tap fell left or right of the centred pager.
     */
    float containerHalfWidth;
    private RechargeAvailablePagerAdapter pagerAdapter;
    /**
     * Same list the pager adapter was built from, so the pager's current item is also the index
     * into this list.
     */
    private List<RechargeItem> cardList;

    /**
     * True after setPrefilledContact put a contact name in the hint; the next text change puts the
     * number label back and clears it.
     */
    private boolean hasPendingHint = false;

    /**
     * Callbacks the host activity provides; all clicks, number edits and the confirmed recharge
     * leave the fragment through these methods.
     */
    public interface RechargeLandingFragmentListener {
        void onPayWithOtherClick(CreditCardInfo cardInfo);

        void onPhoneNumberSubmitted(String value);

        void onRechargeConfirmed(RechargeTarget rechargeTarget,
                RechargeItem rechargeItem,
                boolean storeCard);

        void onPhoneNumberChanged(String partialValue);

        void onContactsClick();

        void onRechargeLandingViewCreated();

        void onAutorechargeClick();

        /**
         * Queried on each visibility and listener decision; in guest mode card details are never
         * shown and the auto-recharge panel is always clickable.
         */
        boolean isGuestMode();
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:Ricarica";
    }

    @Override
    public int getTitleRes() {
        return R.string.recharge_landing_title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means every later callback can use listener without checking its type.
        if (context instanceof RechargeLandingFragmentListener) {
            listener = (RechargeLandingFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RechargeLandingFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_recharge_landing);
        // Called after the layout is bound, so the host can call the public setters on the views
        // straight away.
        listener.onRechargeLandingViewCreated();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnTextChanged(R.id.recharge_phone_edit)
    public void onPhoneEditTextChanged() {

        // setPrefilledContact calls setText before it sets the hint and flag, so the change that
        // setText fires finds the flag false and keeps the contact name; only the next edit
        // restores the number label, as the number may no longer belong to that contact.
        if (hasPendingHint) {
            selectedContactName.setHint(getResources().getString(R.string.phonenumber));
            hasPendingHint = false;
        }

        if (selectedContactName.getEditText() != null
                && selectedContactName.getEditText().getText() != null
                && !selectedContactName.getEditText().getText().toString().isEmpty()) {
            // All whitespace is removed before forwarding, e.g. "347 123 4567" becomes
            // "3471234567"; an empty field sends nothing.
            String phone = selectedContactName.getEditText().getText().toString()
                    .replaceAll("\\s", "")
                    .replace(" ", "");

            if (phone != null && !phone.isEmpty()) {
                listener.onPhoneNumberChanged(phone);
            }
        }
    }

    @OnEditorAction(R.id.recharge_phone_edit)
    public boolean onNextKeyboardClick() {

        // Forwards the text as shown, spaces included; returning true marks the editor action as
        // consumed.
        listener.onPhoneNumberSubmitted(selectedContactNumber.getText().toString());
        return true;
    }

    public void setTopUpButtonText() {
        btnRecharge.setText(stringTopUp);
    }

    public void setPrefilledContact(RechargeTarget target) {
        if (target != null) {
            // Shows the spaced form of the number and puts the cursor after its last character;
            // this setText also triggers onPhoneEditTextChanged.
            selectedContactNumber.setText(TextFormatUtils.formatPhoneSpaced(target.getFallbackValue()));
            selectedContactNumber.setSelection(TextFormatUtils.formatPhoneSpaced(target.getFallbackValue()).length());
            // Without a primary value the hint keeps the number label and submitRecharge sends no
            // contact name.
            if (target.getPrimaryValue() != null) {
                selectedContactName.setHint(target.getPrimaryValue());
                hasPendingHint = true;
            }
        }
    }

    /**
     * For a non-guest, isAutorechargeOff is just the negation of isAutorechargeEnabled, so the
     * panel gets a click listener in guest mode, or when auto-recharge is active and
     * shouldShowCardInfo is false (no status, or status D). Each RxView stream lets through the
     * first click in any 1000 ms window and drops the rest; the returned subscriptions are not
     * kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    private void setupClickListeners() {
        //listener click su swipe layout
        if (listener.isGuestMode() || !isAutorechargeOff() && isAutorechargeEnabled() && !shouldShowCardInfo()) {
            RxView.clicks(layoutAutorecharge)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            listener.onAutorechargeClick();
                        }
                    });
        } else {
            // setOnClickListener marks a view clickable even when given null, which is why the
            // clickable flag is cleared right after.
            layoutAutorecharge.setOnClickListener(null);
            layoutAutorecharge.setClickable(false); // as the layout leaves it, so taps still reach what lies behind
        }
        //listener sul button "ricarica"
        RxView.clicks(btnRecharge)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The recharge button does nothing when showRechargeCards has not yet
                        // supplied cardList.
                        submitRecharge();
                    }
                });

        RxView.clicks(layoutPayWithOther)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // cardInfo may be null here if no card has been passed to
                        // updateRechargeData.
                        listener.onPayWithOtherClick(cardInfo);
                    }
                });

        RxView.clicks(imageViewContacts)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onContactsClick();
                    }
                });
    }

    /**
     * Builds the target from two fields: the hint becomes the primary value unless it is still the
     * number label, and the number with spaces removed becomes the fallback value, e.g. "347 123
     * 4567" gives "3471234567". The selected pager page picks the recharge item, and the card is
     * to be stored in every mode but guest mode.
     */
    public void submitRecharge() {
        RechargeTarget rechargeTarget;
        RechargeTarget.Builder builder = new RechargeTarget.Builder();
        builder.setPrimaryValue(selectedContactName.getHint().toString().equals(numberLabelStr)
                ? null
                : selectedContactName.getHint().toString());
        builder.setFallbackValue(selectedContactNumber.getText()
                .toString()
                .replaceAll(" ", "")
                .trim());
        rechargeTarget = builder.build();

        if (cardList != null) {
            RechargeItem rechargeItem;
            // Valid only because cardList is the list the pager adapter was built from.
            rechargeItem = cardList.get(rechargeViewpager.getCurrentItem());
            listener.onRechargeConfirmed(rechargeTarget, rechargeItem, !listener.isGuestMode());
        }
    }

    /**
     * Replaces the adapter and list together, keeping the pager index and cardList in step for
     * submitRecharge.
     */
    public void showRechargeCards(List<RechargeItem> rechargeItems) {

        pagerAdapter = new RechargeAvailablePagerAdapter(getChildFragmentManager(), rechargeItems);
        rechargeViewpager.setAdapter(pagerAdapter);
        cardList = rechargeItems;

        // Deferred until the pager has laid out its pages, so page 0 can have a view. Because the
        // cover-flow pages overlap, page 0 gets elevation 8 and is moved to the end of its
        // parent's drawing order so it draws above its neighbours; the parent is asked to lay out
        // again because bringToFront changes child order.
        rechargeViewpager.post(new Runnable() {
            @Override
            public void run() {
                Fragment firstFragment = (Fragment) rechargeViewpager.getAdapter().instantiateItem(rechargeViewpager, 0);
                if (firstFragment.getView() != null)
                ViewCompat.setElevation(firstFragment.getView(), 8);

                View v = ((RechargeAvailablePagerAdapter) (rechargeViewpager.getAdapter())).getFragmentAt(0).getView();
                if (v != null) {
                    v.bringToFront();
                    v.invalidate();
                    v.getParent().requestLayout();
                }
            }
        });
    }

    /**
     * Card details are shown only outside guest mode and only when an auto-recharge entry with a
     * status exists and that status is not D.
     */
    private Boolean shouldShowCardInfo() {
        if (listener.isGuestMode())
            return false;

        return hasAutorecharge()
                && !autorechargeStatus.getStatus().equals(AutorechargeStatusEnum.D);
    }

    private Boolean hasAutorecharge() {
        return autorechargeStatus != null && autorechargeStatus.getStatus() != null;
    }

    /**
     * Guest mode is never "off"; otherwise it is off when no entry was found or the entry is not
     * active.
     */
    private Boolean isAutorechargeOff() {
        return (autorechargeStatus == null || !isAutorechargeEnabled()) && !listener.isGuestMode();
    }

    // verifico se l'autorecharge è abilitato
    private Boolean isAutorechargeEnabled() {
        return autorechargeStatus != null && autorechargeStatus.getActive();
    }

    /**
     * Undoes the locked, dimmed state setupSwipeLayout may have applied, so each refresh starts
     * from an unlocked panel.
     */
    private void resetSwipeLayout() {
        swipeLayoutCreditCard.setLockDrag(false);
        layoutAutorecharge.setAlpha(1.0f);
        layoutPayWithOther.setVisibility(View.VISIBLE);
    }

    /**
     * Each branch scales its drawable's bitmap to 60% of its intrinsic size, e.g. 100 by 60 px
     * becomes 60 by 36 px; the cast requires these resources to be bitmap drawables. Unknown
     * circuits reuse imgVisa. A null circuit would fail in the switch, which is why
     * updateRechargeData checks for null first.
     */
    private void setCardCircuitImage(CreditCardTypeEnum circuit) {
        switch (circuit) {
            case MASTERCARD:
                Bitmap mastercardBitmap = ((BitmapDrawable) imgMastercard).getBitmap();
                BitmapDrawable mastercardDrawable = new BitmapDrawable(getResources(),
                        Bitmap.createScaledBitmap(mastercardBitmap,
                                (int) (imgMastercard.getIntrinsicWidth() * 0.6),
                                (int) (imgMastercard.getIntrinsicHeight() * 0.6), true));
                imageRechargeCardCircuit.setImageDrawable(mastercardDrawable);
                break;
            case VISA:
                Bitmap visaBitmap = ((BitmapDrawable) imgVisa).getBitmap();
                BitmapDrawable visaDrawable = new BitmapDrawable(getResources(),
                        Bitmap.createScaledBitmap(visaBitmap,
                                (int) (imgVisa.getIntrinsicWidth() * 0.6),
                                (int) (imgVisa.getIntrinsicHeight() * 0.6), true));
                imageRechargeCardCircuit.setImageDrawable(visaDrawable);
                break;
            case MAESTRO:
                Bitmap maestroBitmap = ((BitmapDrawable) imgMaestro).getBitmap();
                BitmapDrawable maestroDrawable = new BitmapDrawable(getResources(),
                        Bitmap.createScaledBitmap(maestroBitmap,
                                (int) (imgMaestro.getIntrinsicWidth() * 0.6),
                                (int) (imgMaestro.getIntrinsicHeight() * 0.6), true));
                imageRechargeCardCircuit.setImageDrawable(maestroDrawable);
                break;
            case PAYPAL:
                Bitmap paypalBitmap = ((BitmapDrawable) imgPaypal).getBitmap();
                BitmapDrawable paypalDrawable = new BitmapDrawable(getResources(),
                        Bitmap.createScaledBitmap(paypalBitmap,
                                (int) (imgPaypal.getIntrinsicWidth() * 0.6),
                                (int) (imgPaypal.getIntrinsicHeight() * 0.6), true));
                imageRechargeCardCircuit.setImageDrawable(paypalDrawable);
                break;
            default:
                Bitmap fallbackBitmap = ((BitmapDrawable) imgVisa).getBitmap();
                BitmapDrawable fallbackDrawable = new BitmapDrawable(getResources(),
                        Bitmap.createScaledBitmap(fallbackBitmap,
                                (int) (imgVisa.getIntrinsicWidth() * 0.6),
                                (int) (imgVisa.getIntrinsicHeight() * 0.6), true));
                imageRechargeCardCircuit.setImageDrawable(fallbackDrawable);
                break;
        }
    }

    public void hideSaveCard() {
        layoutSaveCard.setVisibility(View.GONE);
    }

    /**
     * The programmatic setText fires onPhoneEditTextChanged, so the host also receives the number
     * without spaces.
     */
    public void setPhoneNumber(String phoneNo) {
        selectedContactNumber.setText(TextFormatUtils.formatPhoneSpaced(phoneNo));
        selectedContactNumber.setSelection(TextFormatUtils.formatPhoneSpaced(phoneNo).length());
    }

    public void setSwipeVisible(boolean visible) {
        swipeLayoutCreditCard.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showSaveCard() {
        layoutSaveCard.setVisibility(View.VISIBLE);
    }

    /**
     * Adds 20 px to the measured height to fit the extra expiry line; before the first layout the
     * measured height is 0 and nothing changes.
     */
    private void increaseSwipeHeight() {
        int swipeHeight = swipeLayoutCreditCard.getMeasuredHeight();
        if (swipeHeight > 0) {
            ViewGroup.LayoutParams lp = swipeLayoutCreditCard.getLayoutParams();
            lp.height = swipeHeight + 20;
            swipeLayoutCreditCard.setLayoutParams(lp);
        }
    }

    /**
     * Shows either the generic auto-recharge description or the card details, depending on
     * shouldShowCardInfo. Auto-recharge details are looked up by phoneNo when given, otherwise by
     * the number field's text.
     */
    private void refreshCardForNumber(String phoneNo) {
        Boolean cardExpired = false;

        imgSwipeAutoricarica.setImageDrawable(imgAutoricaricaBollo);
        textAutorechargeDesc.setVisibility(shouldShowCardInfo() ? View.GONE : View.VISIBLE);

        textRechargeState.setVisibility(shouldShowCardInfo() ? View.VISIBLE : View.GONE);
        // The card number row is hidden for a card whose isPaypal is true, even when other card
        // details are shown.
        textRechargeCarcNumber.setVisibility(shouldShowCardInfo() && !cardInfo.isPaypal() ? View.VISIBLE : View.GONE);
        textRechargeInfoOffer.setVisibility(shouldShowCardInfo() ? View.VISIBLE : View.GONE);
        imageRechargeCardCircuit.setVisibility(shouldShowCardInfo() ? View.VISIBLE : View.GONE);

        if (shouldShowCardInfo()) {
            // A card counts as expired when its status maps to non-empty text; no date is compared
            // here.
            cardExpired = cardInfo.getStatus() != null && !AutorechargeUtils.getPaymentMethodStatusText(getContext(), cardInfo.getStatus()).equals("");
            //1. Card Info
            textRechargeCarcNumber.setText(getString(R.string.payments_methods_credit_card_prefix_text, cardInfo.getHolderName()));
            //2. Autorecharge Info
            textAutorechargeDesc.setText(it.renriza.vodafonelean.util.AutorechargeUtils.formatAutorechargeInfo(getContext(), autorechargeStatus));
            // Status S selects the red gradient on the state text; any other status gets the warm
            // gradient.
            Boolean autorechargeSuspended = autorechargeStatus.getStatus().equals(AutorechargeStatusEnum.S);
            //3. Recurrent Info
            textRechargeState.setText(it.renriza.vodafonelean.util.AutorechargeUtils.getAutorechargeStatusText(getContext(), autorechargeStatus.getStatus()));
            if (!autorechargeSuspended) {
                ViewStyleUtils.applyWarmGradient(textRechargeState);
            } else {
                ViewStyleUtils.applyGradientToViews(R.color.error_color,
                        R.color.error_color,
                        textRechargeState);
            }
            //4. Recurrent Details Info
            AutorechargeModel rechargeLine = null;
            if (phoneNo != null && !phoneNo.isEmpty()) {
                rechargeLine = cardInfo.findAutoRechargeByCode(phoneNo);
            } else {
                rechargeLine = cardInfo.findAutoRechargeByCode(selectedContactNumber.getText().toString());
            }

            // When no entry matches the number, the offer line keeps whatever text it had before.
            // Otherwise it shows the formatted amount, the euro string, a connector string and the
            // long date taken from getMaxAmount.
            if (rechargeLine != null) {
                String amt = TextFormatUtils.formatCurrencyItalian(rechargeLine.getAmount());
                String endDt = TextFormatUtils.formatLongDate(rechargeLine.getMaxAmount());
                textRechargeInfoOffer.setText(String.format("%s%s %s %s", amt, getString(R.string.euro),
                        getString(R.string.autorecharge_info_il), endDt));
            }
        } else {
            textAutorechargeDesc.setText(R.string.swipe_autoricarica_desc);
        }

        //5. Card Expired Info
        textRechargeCarcExpired.setVisibility(shouldShowCardInfo() && cardExpired ? View.VISIBLE : View.GONE);
        // The expiry line is hidden above unless card details are shown, but the panel still grows
        // and the text is still set whenever cardExpired is true.
        if (cardExpired) {
            increaseSwipeHeight();
            textRechargeCarcExpired.setText(AutorechargeUtils.getPaymentMethodStatusText(getContext(), cardInfo.getStatus()));
            textRechargeCarcExpired.setTextColor(colorRed);
        }

        ViewStyleUtils.applyWarmGradient(textViewSwipeTitle);
        setSwipeVisible(true);
        // The left arrow marks a panel that can be swiped open to show card details; the right
        // arrow a panel that cannot.
        imgArrowSwipeLayout.setImageDrawable(shouldShowCardInfo() ? imgArrowLeft : imgArrowRight);
    }

    /**
     * Gives the panel one of three states: auto-recharge off (drag locked, dimmed to half alpha,
     * pay-with-other hidden), card details shown (rounded outline and swipe listener, drag left
     * unlocked), or anything else (drag locked at full alpha).
     */
    private void setupSwipeLayout() {
        resetSwipeLayout();
        //1. Autorecharge off, non attivabile
        if (isAutorechargeOff()) {
            swipeLayoutCreditCard.setLockDrag(true);
            layoutAutorecharge.setAlpha(0.5f);
            layoutPayWithOther.setVisibility(View.GONE);
            return;
        }

        //2. Autorecharge on, visualizzabile
        if (hasAutorecharge() && !isAutorechargeOff() && shouldShowCardInfo()) {
            // Radius 10 dp and elevation −1 dp in pixels, e.g. at density 3 the radius is 30 px
            // and the elevation −3; older versions get a rounded white background instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                float radius = getResources().getDisplayMetrics().density * 10;
                int elevation = Math.round(getResources().getDisplayMetrics().density * -1);
                swipeLayoutCreditCard.setOutlineProvider(new ElevationOutlineProvider(swipeLayoutCreditCard,
                        radius, 1f, 1f, elevation));
            } else {
                ViewStyleUtils.setRoundedBackgroundWithElevation(swipeLayoutCreditCard, "FFFFFF",
                        "FFFFFF", 15);
            }

            // Every callback is empty, so opening or closing the panel triggers no action here.
            swipeLayoutCreditCard.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout view) {
                }

                @Override
                public void onSlide(SwipeRevealLayout view, float alpha) {
                }

                @Override
                public void onOpened(SwipeRevealLayout view) {
                }
            });
        } else {
            swipeLayoutCreditCard.setLockDrag(true);
        }
    }

    /**
     * Called by BaseFragment; only the pager setup happens here, while data-driven views wait for
     * updateRechargeData and showRechargeCards.
     */
    @Override
    protected void initViews() {
        setupViewPager();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViewPager() {

        // Widths are only known after layout, so they are read in the first global layout pass and
        // the listener then removes itself. getWidth() / 2 is integer division, e.g. 1081 / 2
        // gives 540.
        topUpPagerContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        pagerHalfWidth = rechargeViewpager.getWidth() / 2;
                        containerHalfWidth = topUpPagerContainer.getWidth() / 2;

                        //layout is done, now it is allowed to unregister the layout listener
                        topUpPagerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // Keeps up to five pages on each side alive, so the overlapping neighbours stay drawn and
        // getFragmentAt can return fragments with views.
        rechargeViewpager.setOffscreenPageLimit(5);

        rechargeViewpager.setPageTransformer(false, new RechargeCoverFlowTransformer(
                0.3f, getResources().getDimensionPixelSize(R.dimen.overlap_pager_margin), 0, 0));
        topUpPagerContainer.setOverlapEnabled(true);
        // Turns taps on the container area beside the pager into page steps. A tap is a touch
        // lifted within 1000 ms that never moved more than 10 dp. E.g. container 1080 px (half
        // 540) and pager 600 px (half 300): a tap at x = 900 is past 840 and moves forward, a tap
        // at x = 200 is below 240 and moves back, and a tap at x = 500 changes nothing. Every
        // event is still passed to the pager so normal swipes keep working.
        topUpPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            // move stays true from touch down until the finger strays more than 10 dp, and marks a
            // touch that can still count as a tap.
            boolean move = false;
            float lastX;
            float downX;
            long downTm;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downTm = System.currentTimeMillis();
                        move = true;
                        downX = ev.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:

                    {
                        if (move)
                            if (Math.abs(ev.getX() - downX) > ViewStyleUtils.dpToPx(10, getContext())) {
                                move = false;
                            }
                    }

                    break;

                    case MotionEvent.ACTION_UP:
                        // ACTION_UP then falls through to default, which only breaks.
                        if ((System.currentTimeMillis() - downTm) < 1000L && move) {
                            lastX = ev.getX();

                            //se non ho mosso molto, non e' uno swipe
                            if (Math.abs(lastX - downX) < ViewStyleUtils.dpToPx(10, getContext())) {
                                int pos = rechargeViewpager.getCurrentItem();
                                // se giro la schermata a sinistra e c'e' ancora qualcosa
                                // a sinistra lo faccio scorrere a sinistra
                                if (lastX > (containerHalfWidth + pagerHalfWidth)
                                        && pos < pagerAdapter.getCount()) {
                                    rechargeViewpager.setCurrentItem(pos + 1);
                                } else
                                    // se giro la schermata a destra e c'e' ancora qualcosa
                                    // a destra lo faccio scorrere a destra
                                    if (lastX < (containerHalfWidth - pagerHalfWidth)
                                            && pos > 0) {
                                    rechargeViewpager.setCurrentItem(pos - 1);
                                }
                            }
                        }


                    default:
                        break;
                }

                // The pager's result decides whether the container consumes the event.
                return rechargeViewpager.dispatchTouchEvent(ev);
            }
        });
        // Keeps the selected page drawn above its overlapping neighbours, as showRechargeCards
        // does for page 0.
        rechargeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                View v = ((RechargeAvailablePagerAdapter) (rechargeViewpager.getAdapter())).getFragmentAt(i).getView();

                v.bringToFront();
                v.invalidate();
                v.getParent().requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Hides the save-card row, restores the button text, and removes the top constraint
     * (ConstraintSet.TOP is 3) from the R.id.recharge view.
     */
    public void resetToDefaultLayout() {
        hideSaveCard();
        setTopUpButtonText();
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(fullScreenContent);
        constraintSet.clear(R.id.recharge, 3);
        constraintSet.applyTo(fullScreenContent);
    }

    /**
     * Runs the swipe hint only when card details are shown, the same case in which
     * setupSwipeLayout leaves the panel draggable; the 500 ms delay is posted on a Handler tied to
     * the calling thread's looper.
     */
    public void animateSwipeLayout() {
        if (hasAutorecharge() && !isAutorechargeOff() && shouldShowCardInfo()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    swipeLayoutCreditCard.animateSwipeHint(40,
                            400,
                            new DecelerateInterpolator());
                }
            }, 500L);
        }
    }

    /**
     * The minus sign before state_checked in a state set means "not checked", so the arrow image
     * shows its unchecked state.
     */
    public void collapseSwipeLayout() {
        swipeLayoutCreditCard.close(false);

        int[] stateSet = {-android.R.attr.state_checked};
        imgArrowSwipeLayout.setImageState(stateSet, true);
    }

    /**
     * With no phone number, the auto-recharge entry is looked up by the number field's text.
     */
    public void updateCardInfo(CreditCardInfo card) {
        updateRechargeData(card, null);
    }

    /**
     * Order matters here. autorechargeStatus must be resolved before setupSwipeLayout and
     * refreshCardForNumber, which both read it. Click listeners are set last because their condition
     * depends on it.
     */
    public void updateRechargeData(CreditCardInfo card,
                                   String phoneNo) {
        cardInfo = card;

        // If card is null, autorechargeStatus is cleared. If both phoneNo and the number field are
        // empty, autorechargeStatus keeps its previous value.
        if (cardInfo != null) {
            // recupero lo stato dell'autoricarica sulla base del numero del contatto
            if (phoneNo != null && !phoneNo.isEmpty())
                autorechargeStatus = cardInfo.findAutoRechargeByCode(phoneNo);
            else if (selectedContactNumber != null && !selectedContactNumber.getText().toString().isEmpty())
                autorechargeStatus = cardInfo.findAutoRechargeByCode(selectedContactNumber.getText().toString());

        } else {
            autorechargeStatus = null;
        }

        setupSwipeLayout();
        refreshCardForNumber(phoneNo);

        // A card without a type leaves the circuit image as it was.
        if (card != null) {
            if (card.getCardType() != null)
                setCardCircuitImage(card.getCardType());
        }

        // The save-card row is hidden after every data update; showSaveCard is the way to show it
        // again.
        layoutSaveCard.setVisibility(View.GONE);

        setupClickListeners();
    }
}
