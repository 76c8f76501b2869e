/*
 * Shows the user's saved payment method, or an "add method" panel when none can be shown. The host
 * activity must implement AccountPaymentMethodsFragmentListener. The method arrives through
 * setPaymentMethod before the views are built, or through updatePaymentMethod, which also redraws.
 * initViews picks one of two panels based on which fields are present. Edit and delete icons open
 * a confirmation snackbar, and its button reports the action to the listener.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.PaymentMethodsSnackbar;
import it.renriza.vodafonelean.commons.ui.swipe_reveal_layout.SwipeRevealLayout;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.concurrent.TimeUnit;

public class AccountPaymentMethodsFragment extends BaseFragment implements CountProvider {
    @BindView(R.id.add_method_layout)
    View addMethodLayout;
    @BindView(R.id.method_layout)
    SwipeRevealLayout methodLayout;
    @BindView(R.id.logo_card)
    ImageView logoCard;
    @BindView(R.id.credit_card_prefix)
    TextView creditCardPrefix;
    @BindView(R.id.alert_message)
    TextView alertMessage;
    @BindView(R.id.expiration_date)
    TextView expirationDate;
    @BindView(R.id.delete_icon)
    ImageView deleteIcon;
    @BindView(R.id.edit_icon)
    ImageView editIcon;
    /**
     * Set in onAttach and nulled in onDetach.
     */
    private AccountPaymentMethodsFragmentListener listener;
    /**
     * The method currently shown; null shows the add panel.
     */
    private CreditCardInfo paymentMethod;
    /**
     * The most recent snackbar opened, kept so dismissSnackbar can close it.
     */
    private PaymentMethodsSnackbar messageSnackbar;


    public AccountPaymentMethodsFragment() {
        // Required empty public constructor
    }


    /**
     * Reports an add request as action code "SAVE" with the flag TRUE.
     */
    private void saveNewMethod() {
        listener.onPaymentMethodAction("SAVE", Boolean.TRUE);
    }

    /**
     * The confirm button closes the swipe row before notifying the listener and dismissing the
     * snackbar. The row is then not left open behind a deleted method.
     */
    private void showDeleteDialog() {
        PaymentMethodsSnackbar.Builder builder = new PaymentMethodsSnackbar.Builder(getActivity());
        builder.setButtonRes(R.string.payments_methods_delete, new PaymentMethodsSnackbar.ActionListener() {
            @Override
            public void onAction(PaymentMethodsSnackbar snackbar) {
                methodLayout.close(true);
                listener.onPaymentMethodDelete();
                snackbar.dismiss();
            }
        });
        builder.setTitle(getString(R.string.payments_methods_delete_title));
        builder.setMessage(getString(R.string.payments_methods_delete_message));
        builder.setSwipeable(true);
        messageSnackbar = builder.create();
        messageSnackbar.show();
    }

    /**
     * Same flow as the delete dialog, but it reports action code "UPDT" with the flag TRUE.
     */
    private void showEditDialog() {
        PaymentMethodsSnackbar.Builder builder = new PaymentMethodsSnackbar.Builder(getActivity());
        builder.setButtonRes(R.string.payments_methods_edit, new PaymentMethodsSnackbar.ActionListener() {
            @Override
            public void onAction(PaymentMethodsSnackbar snackbar) {
                methodLayout.close(true);
                listener.onPaymentMethodAction("UPDT", Boolean.TRUE);
                snackbar.dismiss();
            }
        });
        builder.setTitle(getString(R.string.payments_methods_edit_title));
        builder.setMessage(getString(R.string.payments_methods_edit_message));
        builder.setSwipeable(true);
        messageSnackbar = builder.create();
        messageSnackbar.show();
    }

    @Override
    protected void initViews() {
        // Reports the page view under this name, then replays the swipe hint if one is pending.
        trackAdformPage("GestioneProfilo-pagamento");
        resetSwipe();

        // Hidden up front so an alert from an earlier method does not remain after
        // updatePaymentMethod redraws.
        alertMessage.setVisibility(View.GONE);


        // A method is shown only with a card type and, unless it is PayPal, a holder name and a
        // status. For example, PayPal with type set but no holder or status passes; a card with
        // holder and type but null status fails and shows the add panel.
        if (paymentMethod != null &&
                (paymentMethod.getHolderName()!= null || paymentMethod.isPaypal()) && paymentMethod.getCardType() != null
                    && (paymentMethod.getStatus() != null || paymentMethod.isPaypal())) {
            // A null verified flag counts as unverified, so both icons are dimmed to half opacity
            // and disabled.
            if (!Boolean.TRUE.equals(paymentMethod.getVerified())) {
                editIcon.setEnabled(false);
                editIcon.setAlpha(0.5f);
                deleteIcon.setEnabled(false);
                deleteIcon.setAlpha(0.5f);
            } else {
                editIcon.setEnabled(true);
                editIcon.setAlpha(1f);
                deleteIcon.setEnabled(true);
                deleteIcon.setAlpha(1f);
            }

            // The condition above guarantees a non-null type here. A type not listed leaves the
            // logo unchanged.
            switch (paymentMethod.getCardType()) {
                case VISA:
                    logoCard.setImageDrawable(getResources().getDrawable(R.drawable.visa));
                    break;
                case MAESTRO:
                    logoCard.setImageDrawable(getResources().getDrawable(R.drawable.maestro));
                    break;
                case PAYPAL:
                    logoCard.setImageDrawable(getResources().getDrawable(R.drawable.paypal));
                    break;
                case MASTERCARD:
                    logoCard.setImageDrawable(getResources().getDrawable(R.drawable.mastercard));
                    break;
            }

            // PayPal has no holder or expiry to show, so both lines are hidden for it.
            if (!paymentMethod.isPaypal()) {
                creditCardPrefix.setText(getResources().getString(R.string.payments_methods_credit_card_prefix_text, paymentMethod.getHolderName()));
                creditCardPrefix.setVisibility(View.VISIBLE);
                expirationDate.setVisibility(View.VISIBLE);

                expirationDate.setText(TextFormatUtils.formatMonthYear(paymentMethod.getExpiryDate()));
            } else {
                creditCardPrefix.setVisibility(View.GONE);
                expirationDate.setVisibility(View.GONE);
            }

            // Checked again because PayPal can reach here with a null status. Statuses not listed
            // leave the alert hidden.
            if (paymentMethod.getStatus() != null) {
                switch (paymentMethod.getStatus()) {
                    case EXPIRING:
                        alertMessage.setVisibility(View.VISIBLE);
                        alertMessage.setText(getString(R.string.autorecharge_status_card_expiring));
                        break;
                    case EXPIRED:
                        alertMessage.setVisibility(View.VISIBLE);
                        alertMessage.setText(getString(R.string.autorecharge_status_card_expired));
                        break;
                    case TO_CHECK:
                        alertMessage.setVisibility(View.VISIBLE);
                        alertMessage.setText(getString(R.string.autorecharge_status_card_tocheck));
                        break;
                }
            }

            methodLayout.setVisibility(View.VISIBLE);
            addMethodLayout.setVisibility(View.GONE);
        } else {
            methodLayout.setVisibility(View.GONE);
            addMethodLayout.setVisibility(View.VISIBLE);
            // The add panel is clickable only when verified is exactly true; null or false leaves
            // it dimmed and disabled.
            if (paymentMethod != null && paymentMethod.getVerified() != null && paymentMethod.getVerified()) {

                addMethodLayout.setEnabled(true);
                addMethodLayout.setAlpha(1f);
                // throttleFirst passes the first click and ignores further clicks for 1000 ms, so
                // one tap sends one SAVE.
                RxView.clicks(addMethodLayout).throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {

                            @Override
                            public void accept(Object t) {
                                saveNewMethod();

                            }
                        });
            } else {

                addMethodLayout.setEnabled(false);
                addMethodLayout.setAlpha(0.5f);
            }


        }
    }

    /**
     * Plays the swipe hint only when the layout flags one as pending. The flag is cleared first,
     * so later calls do nothing. The two 40 by 400 hint animations start 500 ms and 2000 ms after
     * the call.
     */
    public void resetSwipe() {

        if (methodLayout.swipeHintPending) {
            methodLayout.swipeHintPending = false;
            methodLayout.prepareSwipeHint();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    methodLayout.animateSwipeHint(40, 400, new DecelerateInterpolator());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            methodLayout.animateSwipeHint(40, 400, new DecelerateInterpolator());
                        }
                    }, 1500);
                }
            }, 500);
        }
    }

    /**
     * Safe to call when no snackbar was ever opened.
     */
    public void dismissSnackbar() {
        if (messageSnackbar != null) {
            messageSnackbar.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AccountPaymentMethodsFragmentListener) {
            listener = (AccountPaymentMethodsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AccountPaymentMethodsFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_account_payment_methods);
    }

    @OnClick(R.id.delete_icon)
    public void onDeleteClick() {
        showDeleteDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick(R.id.edit_icon)
    public void onEditClick() {
        showEditDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only stores the method; it is drawn at the next initViews.
     */
    public void setPaymentMethod(CreditCardInfo paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Stores the method and redraws at once, so the views must already be bound.
     */
    public void updatePaymentMethod(CreditCardInfo paymentMethod) {
        this.paymentMethod = paymentMethod;
        initViews();
    }

    @Override
    public int getTitleRes() {
        return R.string.payments_methods;
    }

    /**
     * Host callbacks for a confirmed delete and for a save or update request, given as a status
     * code and a flag.
     */
    public interface AccountPaymentMethodsFragmentListener {
        void onPaymentMethodDelete();

        void onPaymentMethodAction(String status, Boolean add);
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:AccountPaymentMethodsFragment";
    }
}
