/*
 * Builds a roaming-cost detail screen from a list of offer bundles handed in through setOffers,
 * and reads only the first bundle. onCreate reads the values stored by newInstance. initViews then
 * sets up the toolbar, the call-prefix info block, a two-column list of other EU countries taken
 * from the bundle's labels, the intro message, and the cost list grouped by product category. Both
 * accordions, info and EU countries, work the same way: a boolean picks expand or collapse on each
 * tap, and an animating flag set by the icon-rotation listener makes taps do nothing until the
 * rotation ends. Tapping the support number places a phone call after a runtime permission check.
 */
package it.renriza.vodafonelean.active_offer.ui.offer_detail;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.data.offer.OfferLabel;
import it.renriza.vodafonelean.data.offer.OfferPrice;
import it.renriza.vodafonelean.data.offer.OfferProduct;
import it.renriza.vodafonelean.data.source.consent.OfferSessionState;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.cachapa.expandablelayout.util.FastOutSlowInInterpolator;

public class OfferDetailFragment extends BaseFragment implements CountProvider {


    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.message_textview)
    TextView message;
    @BindView(R.id.costs_container)
    LinearLayout costs_container;
    @BindView(R.id.update_and_validity_time)
    TextView update_and_validity_time;
    @BindView(R.id.abroad_cost_detail_utils_info)
    LinearLayout abroadCostDetailUtilsInfo;
    @BindView(R.id.infoExpandableLayout)
    ExpandableLayout infoExpandableLayout;
    @BindView(R.id.info_accordion_icon)
    ImageView infoAccordionIcon;
    @BindView(R.id.text_with_abroad_prefix)
    TextView textWithAbroadPrefix;
    @BindView(R.id.support_number)
    TextView supportNumber;
    @BindView(R.id.abroad_other_ue_countries)
    LinearLayout abroadOtherUeCountries;
    @BindView(R.id.ueCountriesExpandableLayout)
    ExpandableLayout ueCountriesExpandableLayout;
    @BindView(R.id.ue_countries_accordion_icon)
    ImageView ueCountriesAccordionIcon;
    @BindView(R.id.countryListLeftLayout)
    LinearLayout countryListLeftLayout;
    @BindView(R.id.countryListRightLayout)
    LinearLayout countryListRightLayout;

    /**
     * Set by setOffers, and only index 0 is ever read. It is not stored in the arguments, so after
     * the system recreates the fragment it stays null until setOffers is called again.
     */
    private List<OfferBundle> offers;
    /**
     * From FROM_HERE_ARG; initViews uses it to pick the intro message and the tracking page name.
     */
    private boolean fromHere;
    /**
     * From COUNTRY_ARG; setupToolbar shows it as the toolbar title.
     */
    private String countryName;

    /**
     * Sorted label texts of the first bundle, rebuilt on each setupUeCountries call.
     */
    private List<String> ueCountries;

    @BindView(R.id.toolbar_menu_ic)
    ImageView toolbar_menu_ic;
    @BindView(R.id.toolbar_arrow_ic)
    ImageView toolbar_arrow_ic;
    @BindView(R.id.page_title)
    TextView page_title;

    /**
     * Stays GONE when the fragment has no arguments; otherwise onCreate replaces it.
     */
    private int appBarVisibility = View.GONE;


    /**
     * True while the info icon rotates. expandInfo and collapseInfo return early while it is set,
     * so taps during the animation do nothing.
     */
    private boolean infoAnimating = false;
    /**
     * True means the next toggleInfo expands the section: expandInfo sets it false and
     * collapseInfo sets it true. Because it starts true, the toggleInfo call at the end of
     * initViews expands the info section.
     */
    private boolean infoExpanded = true;

    /**
     * Same role as infoAnimating, for the EU-countries icon.
     */
    private boolean ueAnimating = false;
    /**
     * Same meaning as infoExpanded: true means the next toggleUeCountries expands.
     */
    private boolean ueExpanded = true;

    /**
     * Returns the first bundle's descriptor title, or null when there are no bundles, the first
     * bundle is null or it has no descriptor.
     */
    private String getCallPrefix() {
        if (offers != null && !offers.isEmpty()) {
            OfferBundle first = offers.get(0);
            if (first != null && first.getDescriptor() != null) {
                return first.getDescriptor().getTitle();
            }
        }
        return null;
    }

    /**
     * The distinct categories keep the spelling first seen and are then sorted in String's
     * natural, case-sensitive order. For example, categories SMS, Dati, sms, Chiamate give
     * Chiamate, Dati, SMS. Returns an empty list when there are no bundles or no products.
     */
    private List<String> getCountryNames() {
        List<String> names = new LinkedList<>();

        if (offers != null && !offers.isEmpty()) {
            OfferBundle first = offers.get(0);
            if (first != null && first.getProducts() != null && !first.getProducts().isEmpty()) {
                List<OfferProduct> products = first.getProducts();

                // A category is added only when no name added before equals it, ignoring case, so
                // products need not be grouped by category.
                String prevString = products.get(0).getCategory();
                names.add(prevString);
                for (OfferProduct product : products) {
                    boolean added = false;
                    for (String name : names) {
                        added |= name.equalsIgnoreCase(product.getCategory());
                    }
                    if (!added) {
                        names.add(product.getCategory());
                    }

                }
            }
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Returns the first bundle's products whose category equals country, ignoring case, in their
     * original order. Because getCountryNames removes case-insensitive duplicates, each product
     * lands under exactly one header in populateCosts.
     */
    private List<OfferProduct> getCostsForCountry(String country) {
        List<OfferProduct> products = new LinkedList<>();
        if (offers != null && !offers.isEmpty()) {
            OfferBundle first = offers.get(0);
            if (first != null && first.getProducts() != null && !first.getProducts().isEmpty()) {
                List<OfferProduct> offerProducts = first.getProducts();
                offerProducts.get(0).getCategory();
                for (OfferProduct product : offerProducts) {

                    if (product.getCategory().equalsIgnoreCase(country)) {
                        products.add(product);
                    }

                }
            }
        }
        return products;
    }


    /**
     * Shared by expandInfo and collapseInfo, so the flag covers both directions. Cancel and repeat
     * leave the flag unchanged.
     */
    private Animator.AnimatorListener infoAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            infoAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            infoAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Same as infoAnimatorListener, but drives ueAnimating for the EU-countries accordion.
     */
    private Animator.AnimatorListener ueAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            ueAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ueAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Stores the title, a View visibility constant for the app bar, and fromHere under the keys
     * onCreate reads back. The offers are not passed here and must be supplied with setOffers.
     */
    public static OfferDetailFragment newInstance(String country, int appBarVisibility, boolean fromHere) {

        OfferDetailFragment fragment = new OfferDetailFragment();
        Bundle args = new Bundle();
        args.putString("COUNTRY_ARG", country);
        args.putBoolean("FROM_HERE_ARG", fromHere);
        args.putInt("APPBAR_VISIBILITY_ARG", appBarVisibility);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true when CALL_PHONE is granted. Otherwise it requests it with code 302 and returns
     * false at once, so no call is placed on this tap. The grant result arrives later through the
     * activity's permission callback.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasCallPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            String[] permissions = {Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions(getActivity(), permissions, 302);
        }

        return false;
    }

    /**
     * Shows the prefix block only when the first bundle's descriptor has a non-empty title, and
     * fills abroad_call_prefix with that title through getCallPrefix. In every other case the
     * block is hidden.
     */
    private void setupCallPrefix() {

        OfferBundle offer = null;

        if (offers != null) {
            offer = offers.get(0);
        }
        if (offer != null && offer.getDescriptor() != null) {
            // 400 ms matches the icon rotation used in expandInfo and collapseInfo.
            infoExpandableLayout.setDuration(400);
            if (offer.getDescriptor().getTitle() != null && !offer.getDescriptor().getTitle().isEmpty()) {
                abroadCostDetailUtilsInfo.setVisibility(View.VISIBLE);
                textWithAbroadPrefix.setText(getString(R.string.abroad_call_prefix, getCallPrefix()));
            } else {
                abroadCostDetailUtilsInfo.setVisibility(View.GONE);
            }
        } else {
            abroadCostDetailUtilsInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps only non-null, non-empty label texts. When none remain, or the first bundle has no
     * labels, the EU section is hidden. Rows are appended to the column layouts, so a second call
     * would add them again.
     */
    private void setupUeCountries() {
        OfferBundle offer = offers != null ? offers.get(0) : null;
        if (offer != null && offer.getLabels() != null && !offer.getLabels().isEmpty()) {
            ueCountries = new LinkedList<>();
            ueCountriesExpandableLayout.setDuration(400);
            for (OfferLabel label : offer.getLabels()) {
                if (label != null && label.getText() != null && !label.getText().isEmpty()) {
                    ueCountries.add(label.getText());
                }
            }
            if (!ueCountries.isEmpty()) {
                Collections.sort(ueCountries);
                // Split into two columns; the left one takes the extra country when the count is odd
                int counter = 0;
                int partition = 0;
                if (ueCountries.size() % 2 == 0) {
                    counter = ueCountries.size() / 2;
                } else {
                    partition = 1;
                    counter = ueCountries.size() / 2;
                }
                // With 5 names, counter is 2 and partition is 1, so indices 0 to 2 go left and 3
                // to 4 go right. With 4 names, 0 to 1 go left and 2 to 3 go right. Since the list
                // was sorted first, the left column holds the first names alphabetically.
                for (int i = 0; (i) < (counter + partition); i++) {
                    addUeCountry(ueCountries.get(i), true);
                }

                for (int i = counter + partition; i < ((counter * 2) + partition); i++) {
                    addUeCountry(ueCountries.get(i), false);
                }
                abroadOtherUeCountries.setVisibility(View.VISIBLE);
            } else {
                abroadOtherUeCountries.setVisibility(View.GONE);
            }

        } else {
            abroadOtherUeCountries.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_offer_detail and binds the annotated views through BaseFragment.
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_offer_detail);
    }


    /**
     * Rotates the icon to -180 degrees over 400 ms while the layout expands. The listener keeps
     * infoAnimating set for the rotation's length, so a second tap in that window is ignored.
     * After this, the next toggle collapses.
     */
    public void expandInfo() {
        if (infoAnimating) {
            return;
        }
        infoExpanded = false;
        infoAccordionIcon.animate()
                .rotation(-180)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(infoAnimatorListener)
                .start();
        infoExpandableLayout.expand();
    }

    /**
     * Mirror of expandInfo: rotates the icon back to 0 and collapses; the next toggle expands.
     */
    public void collapseInfo() {
        if (infoAnimating) {
            return;
        }
        infoExpanded = true;

        infoAccordionIcon.animate()
                .rotation(0)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(infoAnimatorListener)
                .start();
        infoExpandableLayout.collapse();
    }

    /**
     * A true infoExpanded means the section is to be expanded next.
     */
    public void toggleInfo() {
        if (infoExpanded) {
            expandInfo();
        } else {
            collapseInfo();
        }
    }

    /**
     * Same steps as expandInfo, applied to the EU-countries icon and layout.
     */
    public void expandUeCountries() {
        if (ueAnimating) {
            return;
        }
        ueExpanded = false;

        ueCountriesAccordionIcon.animate()
                .rotation(-180)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(ueAnimatorListener)
                .start();
        ueCountriesExpandableLayout.expand();
    }

    /**
     * Same steps as collapseInfo, for the EU-countries accordion.
     */
    public void collapseUeCountries() {
        if (ueAnimating) {
            return;
        }
        ueExpanded = true;

        ueCountriesAccordionIcon.animate()
                .rotation(0)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(ueAnimatorListener)
                .start();
        ueCountriesExpandableLayout.collapse();
    }

    /**
     * A true ueExpanded means the list is to be expanded next.
     */
    public void toggleUeCountries() {
        if (ueExpanded) {
            expandUeCountries();
        } else {
            collapseUeCountries();
        }
    }

    /**
     * True only when the first product of the first bundle is named Uguale Italia, ignoring case.
     * A null or empty list at any level gives false. When true, populateCosts shows the like-Italy
     * message instead of the cost list.
     */
    private boolean isSameAsItaly() {
        return (offers != null && !offers.isEmpty()
                && offers.get(0) != null
                && offers.get(0).getProducts() != null
                && !offers.get(0).getProducts().isEmpty()
                && offers.get(0).getProducts().get(0) != null
                && !offers.get(0).getProducts().get(0).getProductName().isEmpty()
                && offers.get(0).getProducts().get(0).getProductName().equalsIgnoreCase("Uguale Italia"));
    }


    /**
     * Appends a header row showing the category text at the end of costs_container.
     */
    private void addCategory(String category) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.abroad_offer_cost_detail_category, null);
        ((TextView) view.findViewById(R.id.category)).setText(category);
        costs_container.addView(view);
    }

    /**
     * Builds one cost row with a name, a price with its unit and an optional readable line, then
     * appends it after everything already in costs_container.
     */
    private void addCostItem(final OfferProduct product) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.abroad_offer_cost_detail_item, null);

        TextView costName = view.findViewById(R.id.abroadEventName);


        // The name is a localized string looked up by prefix abroad_ and the product id, with the
        // product name passed as well.
        costName.setText(TextFormatUtils.getLocalizedString(getContext(), "abroad_", Long.toString(product.getProductId()), product.getProductName()));
        // Without a data price the SMS entry uses the alternative "_1" label
        if (!hasDataCost() && product.getCategory().equalsIgnoreCase("SMS")) {
            costName.setText(TextFormatUtils.getLocalizedString(getContext(), "abroad_", Long.toString(product.getProductId()) + "_1", product.getProductName()));
        }


        ((TextView) view.findViewById(R.id.cost_and_unit)).setText(TextFormatUtils.getLocalizedString(getContext(), "abroad_cost_", product.getType(), product.getType()) + " " + product.getCode().replace("euro", getString(R.string.euro)));


        TextView humanReadableCost = view.findViewById(R.id.human_readable_cost);

        // Here the type holds a price per MB, which is multiplied by 1024 into a per-GB figure. A
        // type of 0.01 gives 10.24, shown with the euro and gigabyte labels. A type that does not
        // parse as a number hides the line.
        if (product.getCategory().equalsIgnoreCase("Dati") && product.getProductName().toUpperCase().contains("CONSUMO") && product.getCode().toUpperCase().contains("MB")) {
            try {
                Double val = Double.parseDouble(product.getType());
                val = val * 1024d;
                humanReadableCost.setText(ViewUtils.formatDecimalTwoPlaces(val) + " " + getString(R.string.euro) + "/" + getString(R.string.gigabyte_label));
                humanReadableCost.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                humanReadableCost.setVisibility(View.GONE);
            }


        } else {


            // In every other case, a non-empty status is the initial charge. It replaces
            // ##scatto## in abroad_call_initial_cost, bolded and with the euro label, and the
            // result is parsed as HTML. With an empty status the line keeps the visibility set in
            // its layout.
            if (product.getStatus() != null && !product.getStatus().isEmpty()) {
                String costStr = getString(R.string.abroad_call_initial_cost)
                        .replace("##scatto##", "<b>" + ViewUtils.normalizeDecimalString(product.getStatus()) + " " + getString(R.string.euro) + "</b>");
                // The overload of Html.fromHtml that takes flags exists only from API 24; older
                // releases use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    humanReadableCost.setText(Html.fromHtml(costStr, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    humanReadableCost.setText(Html.fromHtml(costStr));
                }
                humanReadableCost.setAllCaps(false);
                humanReadableCost.setVisibility(View.VISIBLE);
            }
        }


        costs_container.addView(view);
    }

    /**
     * Treats the price amount as megabytes and divides it by 1024 for the gigabyte label, so 2048
     * becomes 2.0 before formatting. The caller checks that the amount is non-null, since unboxing
     * a null would throw.
     */
    private void addDataIncluded(OfferPrice price) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.abroad_offer_cost_detail_item, null);
        TextView costName = view.findViewById(R.id.abroadEventName);

        costName.setText(getResources().getString(R.string.inclusi_nell_offerta));
        TextView cost_and_unit = view.findViewById(R.id.cost_and_unit);
        Double val = price.getAmount();
        cost_and_unit.setText(ViewUtils.formatDecimalTwoPlaces(val / 1024d) + " " + getResources().getString(R.string.gigabyte_long_label));
        costs_container.addView(view);

    }

    /**
     * Below API 23, CALL_PHONE is granted at install time, so the check is skipped. Otherwise the
     * call happens only when hasCallPermission returns true, and a refused or pending request is
     * only logged. The abroad_support_phone_number string is dialled directly with ACTION_CALL.
     */
    @SuppressLint("MissingPermission")
    public void callSupportNumber() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasCallPermission()) {
            Log.i("OFFER_DETAIL_TAG", Manifest.permission.CALL_PHONE + ": no permission");
        } else {
            String supportLabel = getString(R.string.abroad_support_phone_number);

            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + supportLabel));
            startActivity(intent);
        }
    }

    /**
     * Appends one country row to the left or right column, after any rows already there.
     */
    private void addUeCountry(String countryName, boolean onLeft) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.abroad_offer_cost_detail_ue_country_item, null);
        TextView countryLabel = view.findViewById(R.id.country_name);
        countryLabel.setText(countryName);
        if (onLeft) {
            countryListLeftLayout.addView(view);
        } else {
            countryListRightLayout.addView(view);
        }
    }

    /**
     * Writes the validity line from OfferSessionState's code and name. Then it shows either the
     * like-Italy message or, for each sorted category, a header followed by that category's
     * products.
     */
    private void populateCosts() {
        update_and_validity_time.setText(getString(R.string.abroad_costs_validity, OfferSessionState.getInstance().getCode(), OfferSessionState.getInstance().getName()));

        if (isSameAsItaly()) {
            message.setText(getString(R.string.abroad_offer_message_like_italy));
            costs_container.setVisibility(View.GONE);
        } else {
            List<String> countries = getCountryNames();

            for (String s : countries) {
                addCategory(s);

                // In the Dati category, an included-data row is added before every product when
                // the price has an amount, so two data products give two such rows. Other
                // categories get none.
                OfferPrice offerPrice = offers.get(0).getPrice();
                List<OfferProduct> costs = getCostsForCountry(s);
                for (OfferProduct product : costs
                ) {
                    if (offerPrice != null && offerPrice.getAmount() != null && s.equalsIgnoreCase("Dati")) {
                        addDataIncluded(offerPrice);
                    }
                    addCostItem(product);
                }
            }

        }
    }

    /**
     * The host activity must be an ActiveOfferActivity; any other host throws ClassCastException
     * on tap.
     */
    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackClick() {
        ((ActiveOfferActivity) getActivity()).onBackClick();
    }

    @OnClick(R.id.utils_info_layout)
    public void onInfoAccordionClick() {
        toggleInfo();
    }


    @OnClick(R.id.support_number)
    public void onPhoneNumberClick() {
        callSupportNumber();
    }

    @OnClick(R.id.ue_countries_layout)
    public void onUeCountriesAccordionClick() {
        toggleUeCountries();
    }


    /**
     * Must be called before initViews for the cost, prefix and EU sections to be filled. The list
     * is stored by reference.
     */
    public void setOffers(List<OfferBundle> offers) {
        this.offers = offers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reads back the three values stored by newInstance; the key strings must match exactly.
        if (getArguments() != null) {

            countryName = getArguments().getString("COUNTRY_ARG");
            fromHere = getArguments().getBoolean("FROM_HERE_ARG");
            appBarVisibility = getArguments().getInt("APPBAR_VISIBILITY_ARG");
        }
    }

    @Override
    protected void initViews() {

        // Uses appBarVisibility and countryName, which onCreate has already read.
        setupToolbar(appBarVisibility, countryName);


        setupCallPrefix();

        setupUeCountries();

        // fromHere picks between two intro messages and two Adform page names.
        if (!fromHere) {
            message.setText(getString(R.string.abroad_offer_message));
            trackAdformPage("Estero-Viaggio");
        } else {
            message.setText(getString(R.string.abroad_offer_message_from_here));
            trackAdformPage("Estero-Chiamo");
        }

        // Without offers the cost list stays empty, but the message set above is still shown.
        if (offers != null) {
            populateCosts();
        }

        // Because infoExpanded starts true, this call expands the info section.
        toggleInfo();
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:Estero:OfferDetail";
    }

    /**
     * Applies the given visibility to the whole app bar, hides the menu icon, shows the back arrow
     * and sets the title.
     */
    public void setupToolbar(int appBarVisibility, String countryName) {
        appBar.setVisibility(appBarVisibility);
        toolbar_menu_ic.setVisibility(View.GONE);
        toolbar_arrow_ic.setVisibility(View.VISIBLE);
        page_title.setText(countryName);
    }

    /**
     * True when the first bundle has a price. It needs a non-empty offers list, which holds when
     * it is reached from populateCosts.
     */
    private boolean hasDataCost() {
        return offers.get(0).getPrice() != null;
    }

    @Override
    public int getTitleRes() {
        return R.string.abroad;
    }
}
