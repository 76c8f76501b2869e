/*
 * Dialog body that describes a "Prova Ho" offer. It receives the offer type and a TariffInfo
 * through its arguments and computes the price to show. It fills the first message from a string
 * chosen by type, then builds the second message with a tappable link on its middle part.
 * onCreateView restores hoType and offer from the arguments before inflating, and initViews reads
 * both. The close button asks a SimActivationActivity host to close the dialog and records an
 * analytics event.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

public class OffShelfTryHoDialogFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    private static String typeKey = "PROVA_HO_TYPE";
    private static String offerKey  = "PROVA_HO_SELECTED_OFFER";

    @BindView(R.id.activation_offshelf_prova_ho_message_1) TextView activation_offshelf_prova_ho_message_1;
    @BindView(R.id.activation_offshelf_prova_ho_message_2) TextView activation_offshelf_prova_ho_message_2;


    private OffShelfOfferSelectorFragment.ProvaHoTypeEnum hoType;
    private TariffInfo offer;

    /**
     * The type is stored by enum name and the offer as a Parcelable, so both can be read back from
     * the arguments; type must not be null, since name() is called on it.
     */
    public static OffShelfTryHoDialogFragment newInstance(OffShelfOfferSelectorFragment.ProvaHoTypeEnum type,
                                                          TariffInfo tariffInfo) {
        OffShelfTryHoDialogFragment f = new OffShelfTryHoDialogFragment();
        Bundle args = new Bundle();
        args.putString(typeKey,type.name());
        args.putParcelable(offerKey,tariffInfo );
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initViews() {
        // price is what the user pays and originPrice the undiscounted amount, and the list price
        // is used over the net price when present. Example: list 10.0 with discount 2.0 gives
        // price 8.0 and originPrice 10.0; no list price, net 9.0 and discount 0 give 9.0 for both.
        // A null or non-positive discount is ignored. With no list price, netPrice must be set
        // because it is unboxed.
        Float price, originPrice;
        if (offer.getListPrice() != null) {
            if (offer.getDiscount() != null && offer.getDiscount() > 0) {
                price = offer.getListPrice() - offer.getDiscount();
            } else {
                price = offer.getListPrice();
            }
            originPrice = offer.getListPrice();
        } else {
            if (offer.getDiscount() != null && offer.getDiscount() > 0) {
                price = offer.getNetPrice() - offer.getDiscount();
            } else {
                price = offer.getNetPrice();
            }
            originPrice = offer.getNetPrice();
        }

        // Each type picks its own format string; only the two discount variants also pass
        // originPrice, so the old price is shown next to the new one.
        if(hoType != null) {
            if (hoType.equals(OffShelfOfferSelectorFragment.ProvaHoTypeEnum.GA)) {
                activation_offshelf_prova_ho_message_1.setText(TextFormatUtils.styleBoldText(getContext(),getString(R.string.ots_offert_dialog_body_try_ho_ga,
                        offer.getCategory(),
                        TextFormatUtils.formatCurrencyItalian(price)
                        )));
            } else if (hoType.equals(OffShelfOfferSelectorFragment.ProvaHoTypeEnum.GA_DISCOUNT)) {
                activation_offshelf_prova_ho_message_1.setText(TextFormatUtils.styleBoldText(getContext(),getString(R.string.ots_offert_dialog_body_try_ho_ga_discount,
                        offer.getCategory(),
                        TextFormatUtils.formatCurrencyItalian(price),
                        TextFormatUtils.formatCurrencyItalian(originPrice)
                        )));
            } else if (hoType.equals(OffShelfOfferSelectorFragment.ProvaHoTypeEnum.MNP)) {
                activation_offshelf_prova_ho_message_1.setText(TextFormatUtils.styleBoldText(getContext(),getString(R.string.ots_offert_dialog_body_try_ho_mnp,
                        offer.getCategory(),
                        TextFormatUtils.formatCurrencyItalian(price)
                )));
            } else if (hoType.equals(OffShelfOfferSelectorFragment.ProvaHoTypeEnum.MNP_DISCOUNT)) {
                activation_offshelf_prova_ho_message_1.setText(TextFormatUtils.styleBoldText(getContext(),getString(R.string.ots_offert_dialog_body_try_ho_mnp_discount,
                        offer.getCategory(),
                        TextFormatUtils.formatCurrencyItalian(price),
                        TextFormatUtils.formatCurrencyItalian(originPrice)
                        )));
            }
        }

        // Only part two gets the link span. Example: a 3-character part one plus the space gives
        // start 4; a 5-character part two brings the length to 9, so end is 8 and the span covers
        // offsets 4 to 7.
        SpannableStringBuilder snackFormattedBody = new SpannableStringBuilder(getString(R.string.ots_offert_dialog_body_part_one, offer.getName()));
        snackFormattedBody.append(" ");
        int start = snackFormattedBody.length();
        snackFormattedBody.append(getString(R.string.ots_offer_dialog_body_part_two));
        int end = snackFormattedBody.length()-1;
        snackFormattedBody.append(getString(R.string.ots_offer_dialog_body_part_three));
        snackFormattedBody.setSpan(new URLSpan("https://www.telco-brand.example/condizioni-generali.html#condizioniGeneraliDiContratto-4"), start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activation_offshelf_prova_ho_message_2.setText(snackFormattedBody);
        // LinkMovementMethod makes the URLSpan respond to taps; without it the span would only be
        // styled.
        activation_offshelf_prova_ho_message_2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.activation_offshelf_prova_ho_close_button)
    public void closeClick() {
        // With any other host, the close tap does nothing, not even the analytics event.
        if (getActivity() instanceof SimActivationActivity) {
            AnalyticsTracker.INSTANCE.trackEvent("Lean:Attivazione:ProvaHo:Offerta:Dettagli:Close");
            ((SimActivationActivity) getActivity()).closeDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be present and hold a valid type name, because valueOf throws for an
        // unknown or empty name.
        hoType =  OffShelfOfferSelectorFragment.ProvaHoTypeEnum.valueOf(getArguments().getString(typeKey,""));
        offer = getArguments().getParcelable(offerKey);
        return super.inflateAndBind(inflater,container,savedInstanceState, R.layout.fragment_activation_offshelf_try_ho_dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
