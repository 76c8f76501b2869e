/*
 * Shows one step of an off-shelf activation offer. The product passed to newInstance travels as
 * JSON in the arguments and is decoded in onCreateView. initViews then fills the description, the
 * data allowance and two split prices from it. initViews also builds an OffShelfSaveDataModel with
 * the offer's pricing and hands it to the host through saveAndNavigate. The host activity must
 * implement Navigator, which onAttach checks, because every save-data read and every navigation
 * goes through it. Tapping next reads the registration step's saved data and sends old customers
 * down one flow and everyone else down another.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;
import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CatalogProductDTO;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.concurrent.TimeUnit;

public class OffShelfConvergenzaFragment extends BaseFragment implements CountProvider{

    /**
     * Fully qualified class name, also passed to saveAndNavigate together with this step's data.
     */
    public static final String TAG = OffShelfConvergenzaFragment.class.getName();

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.more_info)
    TextView more_info;

    @BindView(R.id.pager_activation_offer_qty)
    TextView pager_activation_offer_qty;

    @BindView(R.id.pager_activation_offer_qty_label)
    TextView pager_activation_offer_qty_label;

    @BindView(R.id.pager_activation_offer_price_A)
    TextView pager_activation_offer_price_A;

    @BindView(R.id.pager_activation_offer_price_cents_A)
    TextView pager_activation_offer_price_cents_A;

    @BindView(R.id.pager_activation_offer_price)
    TextView pager_activation_offer_price;

    @BindView(R.id.pager_activation_offer_price_cents)
    TextView pager_activation_offer_price_cents;

    @BindView(R.id.scroll_mnp)
    ScrollView scrollContainer;

    @BindView(R.id.pager_activation_offer_price_currency)
    TextView pager_activation_offer_price_currency;

    /**
     * Set in onCreateView from the JSON argument and read throughout initViews.
     */
    private CatalogProductDTO product;
    /**
     * Host activity, set in onAttach. Every save-data read, save and navigation call goes through
     * it.
     */
    private Navigator navigator;

    private void adjustForSmallScreen() {

        if (Double.valueOf(ViewStyleUtils.getScreenDiagonalInches(requireContext())) < 4.98) {
            //screens under 4.98 inches get adjusted margins and smaller price text
            ViewStyleUtils.setMargins(scrollContainer, (int) ViewStyleUtils.dpToPx(24, requireContext()),
                    0, (int) ViewStyleUtils.dpToPx(24, requireContext()), 0);
            // With one argument, setTextSize takes scaled pixels, so these smaller sizes still
            // follow the user's font-scale setting.
            pager_activation_offer_price_cents.setTextSize(19);
            pager_activation_offer_price.setTextSize(65);
            pager_activation_offer_price_currency.setTextSize(19);
        }
    }

    /**
     * The product is kept in the arguments as JSON, so a fragment recreated by the system reads it
     * back in onCreateView. initViews needs the product to be set before it runs.
     */
    public static OffShelfConvergenzaFragment newInstance(CatalogProductDTO product) {
        Bundle args = new Bundle();
        OffShelfConvergenzaFragment fragment = new OffShelfConvergenzaFragment();

        args.putString("product", new Gson().toJson(product));

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Silences the lint warning about the two subscribe calls below, whose Disposable results are
     * not kept.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {

        adjustForSmallScreen();

        // The template gets two trimmed currency strings: first the renewal value of the promo
        // found with type id 1, then the product try cost. Both are unboxed with floatValue, so
        // the product must carry them.
        description.setText(getString(R.string.ots_convergenza_fragment_description,
                TextFormatUtils.formatCurrencyTrimmed(
                        product.getPromoByTypeId(1)
                                .getPromoRenewalValue().floatValue()),
                TextFormatUtils.formatCurrencyTrimmed(product.getProductTryCost()
                        .floatValue())));

        more_info.setPaintFlags(more_info.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Quantity and unit come from the data saved under this key for the current flow key, not
        // from the product.
        OffShelfSaveDataModel data = this.navigator.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG",this.navigator.getFlowKey());
        pager_activation_offer_qty.setText(data.getDataQuantity());
        pager_activation_offer_qty_label.setText(data.getDataMeasure());

        // Each price is split across two views: the whole part goes through formatFloorIntPlain,
        // and the decimal part goes in a second view. The comma separator is added here, not by
        // the helper.
        pager_activation_offer_price_A.setText(TextFormatUtils.formatFloorIntPlain(product.getProductRenewalCost()
                .floatValue()));
        pager_activation_offer_price_cents_A.setText("," + TextFormatUtils.getDecimalPart(product.getProductRenewalCost()));

        // This second pair shows the try cost, while the A views above show the renewal cost.
        pager_activation_offer_price.setText(TextFormatUtils.formatFloorIntPlain(product.getProductTryCost()
                .floatValue()));
        pager_activation_offer_price_cents.setText("," + TextFormatUtils.getDecimalPart(product.getProductTryCost()));

        //store the offer's pricing data for the next steps
        OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        // Only the two activation costs are null-checked, and a missing one is stored as null. The
        // promo renewal value and the try cost are passed as they are.
        builder.withPromoRenewalValue(product.getPromoByTypeId(1).getPromoRenewalValue());
        builder.withProductDiscountActivationCost(product.getProductDiscountActivationCost() != null ?
                (product.getProductDiscountActivationCost().floatValue()) : null);
        builder.withProductActivationCost(product.getProductActivationCost() != null ?
                (product.getProductActivationCost().floatValue()) : null);
        builder.withRenewalCost(product.getProductTryCost());

        // This runs every time initViews does, before the user taps anything, so the host receives
        // this step's data even if next is never pressed.
        navigator.saveAndNavigate(builder.build(), TAG, 2);


        // throttleFirst lets the first tap through and drops others for one second. For example,
        // taps at 0, 400 and 1200 ms open more info only at 0 and 1200 ms.
        RxView.clicks(more_info)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aVoid) {
                        navigator.openMoreInfo();
                    }
                });

        RxView.clicks(btn_next)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aVoid) {
                        onNextClicked();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView in the fragment lifecycle, so navigator is set before
        // initViews uses it. A host that does not implement Navigator fails here with a
        // RuntimeException rather than later with a null navigator.
        if (context instanceof Navigator) {
            this.navigator = (Navigator) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OffShelfConvergenzaFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView, Bundle savedState) {
        // Decoded again on each view creation, giving a new object from the stored JSON, and done
        // before inflateAndBind is called.
        product = new Gson().fromJson(getArguments().getString("product"), CatalogProductDTO.class);
        return super.inflateAndBind(inflater, rootView, savedState, R.layout.fragment_offshelf_convergenza);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Only a host that provides the controller gets this fragment bound to it. The binding and
        // the refresh both happen before super.onResume.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller =
                    ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.bindFragment(this);
            controller.refreshViews();
        }

        super.onResume();
    }

    public void onNextClicked() {

        // Reads the registration step's saved data. The customer type is compared by its string
        // form, so any type whose string equals the old-customer string takes the old flow, and
        // all others take the new one.
        OffShelfSaveDataModel data = navigator.getSaveData(OffShelfRegistrationFragment.TAG,navigator.getFlowKey());
        //old customers follow a separate flow
        if(data.getFiscalCodeTypeEnum().getStringTypeCustomer().equals(CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER.getStringTypeCustomer()))
            navigator.goToOldCustomerFlow();
        else
            navigator.goToNewCustomerFlow();
    }

    /**
     * The host must also provide everything in ActivationFlowHost, which supplies getSaveData,
     * getFlowKey and saveAndNavigate used above.
     */
    public interface Navigator extends ActivationFlowHost {
        void goToNewCustomerFlow();
        void goToOldCustomerFlow();
        void openMoreInfo();
    }

    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step2;
    }
}
