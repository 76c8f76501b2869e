/*
 * Shows the foreign-cost rows and the ship operators of an offer inside an accordion. setOffers
 * must run before initViews, because initViews reads offers through fillCosts and
 * updateOperatorsShip. fillCosts takes the sorted categories of the first bundle and appends, for
 * each one, a header and then that category's product rows to costs_container. expand, collapse
 * and the animator listener share collapsed and isAnimating, so taps during the 400 ms icon
 * rotation are ignored. initViews ends with one toggle, so the accordion opens expanded.
 */
package it.renriza.vodafonelean.active_offer.ui.offshore;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.data.offer.OfferProduct;
import it.renriza.vodafonelean.data.source.consent.OfferSessionState;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.cachapa.expandablelayout.util.FastOutSlowInInterpolator;

public class OffshoreFragment extends BaseFragment implements CountProvider {

    @BindView(R.id.message_textview)
    TextView message;

    @BindView(R.id.update_and_validity_time)
    TextView update_and_validity_time;

    @BindView(R.id.costs_container)
    LinearLayout costs_container;

    @BindView(R.id.offshore_operator_ExpandableLayout)
    ExpandableLayout offshoreOperatorExpandableLayout;

    @BindView(R.id.offshore_operators_accordion_icon)
    ImageView accordionIcon;

    @BindView(R.id.operators_ship)
    TextView operatorsShip;

    /**
     * Only the first bundle feeds the cost rows and hasCode, while the operator names are read
     * from every bundle.
     */
    private List<OfferBundle> offers;

    /**
     * Set true when an icon rotation starts and false when it ends; expand and collapse return
     * early while it is true.
     */
    private boolean isAnimating = false;
    /**
     * Starts true, so the first toggleAccordion call expands.
     */
    private boolean collapsed = true;

    /**
     * The same listener serves both rotations; only start and end change state.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            isAnimating = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            isAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };


    /**
     * Joins the non-empty descriptor subtitles of all bundles with ", " and skips null bundles and
     * descriptors. For example, subtitles "A", null and "B" give "A, B". The first match replaces
     * whatever the view held, and each later match is appended to the view's current text. If no
     * bundle has a subtitle, the layout's text is left unchanged.
     */
    private void updateOperatorsShip() {
        boolean first = true;
        for (OfferBundle item : offers) {
            if (item != null && item.getDescriptor() != null && item.getDescriptor().getSubtitle() != null && !item.getDescriptor().getSubtitle().isEmpty()) {
                if (first) {
                    first = false;
                    operatorsShip.setText(item.getDescriptor().getSubtitle());
                } else {
                    String advanceText = operatorsShip.getText().toString() + ", ";
                    operatorsShip.setText(advanceText + item.getDescriptor().getSubtitle());
                }
            }
        }
    }

    /**
     * Appends views to costs_container and removes nothing first, so the rows are built once per
     * initViews.
     */
    private void fillCosts() {

        for (String category : getCategories()) {
            addCategory(category);
            for (OfferProduct item : getItemsByCategory(category)) {
                addCostItem(item);
            }
        }
    }

    private void addCategory(String category) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root layout's own layout params are not applied.
        View divider = inflater.inflate(R.layout.abroad_offer_cost_detail_category, null);

        TextView categoryText = divider.findViewById(R.id.category);
        categoryText.setText(category);

        costs_container.addView(divider);

    }

    @SuppressLint("SetTextI18n")
    private void addCostItem(OfferProduct item) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.abroad_offer_cost_detail_item, null);

        TextView eventName = row.findViewById(R.id.abroadEventName);
        eventName.setText(TextFormatUtils.getLocalizedString(getContext(), "abroad_", Long.toString(item.getProductId()), item.getProductName()));
        // SMS products use the product id with the "_1" suffix instead when the first bundle has
        // no price.
        if (!hasCode() && item.getCategory().equalsIgnoreCase("SMS"))
            eventName.setText(TextFormatUtils.getLocalizedString(getContext(), "abroad_", Long.toString(item.getProductId()) + "_1", item.getProductName()));

        TextView costAndUnit = row.findViewById(R.id.cost_and_unit);
        // Shows the localized label for the product type, followed by the code with "euro"
        // replaced by the euro string resource.
        costAndUnit.setText(TextFormatUtils.getLocalizedString(getContext(), "abroad_cost_", item.getType(), item.getType()) + " " + item.getCode().replace("euro", getString(R.string.euro)));

        TextView humanReadableCost = row.findViewById(R.id.human_readable_cost);

        // Per-MB consumption data products take the type as a price per MB and multiply it by 1024
        // to get a price per GB. For example, type "0.01" gives 10.24 euro per GB.
        if (item.getCategory().equalsIgnoreCase("Dati") && item.getProductName().toUpperCase().contains("CONSUMO") && item.getCode().toUpperCase().contains("MB")) {
            try {
                // price per MB shown as price per GB
                double price = Double.parseDouble(item.getType());
                price *= 1024d;
                humanReadableCost.setText(ViewUtils.formatDecimalTwoPlaces(price) + " " + getString(R.string.euro) + "/" + getString(R.string.gigabyte_label));
                humanReadableCost.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                humanReadableCost.setVisibility(View.GONE);
            }
        } else {
            // In the other products, a non-empty status is the initial charge. It is written in
            // bold in place of the ##scatto## placeholder. With no status, the view keeps the
            // visibility set by the layout.
            if (item.getStatus() != null && !item.getStatus().isEmpty()) {
                String text = getString(R.string.abroad_call_initial_cost).replace("##scatto##", "<b>" + ViewUtils.normalizeDecimalString(item.getStatus()) + " " + getString(R.string.euro) + "</b>");
                // Html.fromHtml(String) is deprecated from API 24, so the flag-taking overload is
                // used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    humanReadableCost.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    humanReadableCost.setText(Html.fromHtml(text));
                }
                humanReadableCost.setAllCaps(false);
                humanReadableCost.setVisibility(View.VISIBLE);
            }
        }

        costs_container.addView(row);

    }

    /**
     * Reads only the first bundle's products and adds each category once, ignoring case, in the
     * spelling it first has. Null or empty input gives an empty list.
     */
    private List<String> getCategories() {
        List<String> result = new LinkedList<String>();

        if (offers != null && !offers.isEmpty()) {
            OfferBundle b = offers.get(0);
            if (b != null && b.getProducts() != null && !b.getProducts().isEmpty()) {


                List<OfferProduct> offerProductList = b.getProducts();
                // The first product's category is added up front, so the loop below never adds it
                // a second time.
                String currentCategory = offerProductList.get(0).getCategory();
                result.add(currentCategory);
                for (OfferProduct product : offerProductList) {
                    boolean added = false;
                    for (String category : result) {
                        added |= category.equalsIgnoreCase(product.getCategory());
                    }
                    if (!added) {
                        result.add(product.getCategory());
                    }
                }

            }
        }

        // Sorting is case-sensitive, so upper-case names come first. For example, "Voce", "Dati"
        // and "sms" sort to "Dati", "Voce", "sms".
        Collections.sort(result);


        return result;
    }

    /**
     * Returns the products of the first bundle whose category matches, ignoring case, in their
     * original order. It gives an empty list when there is no bundle or no product.
     */
    private List<OfferProduct> getItemsByCategory(String currentCategory) {
        List<OfferProduct> result = new LinkedList<OfferProduct>();

        if (offers != null && !offers.isEmpty()) {
            OfferBundle b = offers.get(0);
            if (b != null && b.getProducts() != null && !b.getProducts().isEmpty()) {

                List<OfferProduct> offerProductList = b.getProducts();
                String category = offerProductList.get(0).getCategory();
                for (OfferProduct product : offerProductList) {
                    if (product.getCategory().equalsIgnoreCase(currentCategory)) {
                        result.add(product);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Presence of a price on the first bundle only changes the SMS row names, and the method needs
     * offers to be non-empty.
     */
    private boolean hasCode() {
        return offers.get(0).getPrice() != null;
    }

    /**
     * Passes no arguments, so the caller must still call setOffers before the view is built.
     */
    public static OffshoreFragment newInstance() {
        return new OffshoreFragment();
    }

    public void setOffers(List<OfferBundle> offers) {
        this.offers = offers;
    }

    public void toggleAccordion() {
        if (collapsed)
            expand();
        else
            collapse();
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:AreaRiservata:DettaglioOfferta:estero:viaggio in nave";
    }

    @Override
    protected void initViews() {

        message.setText(getString(R.string.abroad_offshore_message));
        // The validity line is formatted with the code and the name held in the OfferSessionState
        // singleton.
        update_and_validity_time.setText(getString(R.string.abroad_costs_validity, OfferSessionState.getInstance().getCode(), OfferSessionState.getInstance().getName()));
        fillCosts();
        updateOperatorsShip();

        toggleAccordion();
    }

    /**
     * The icon rotates back to 0 degrees over 400 ms while the layout runs its own collapse
     * animation. collapsed is set before either one starts.
     */
    public void collapse() {
        if (isAnimating) return;

        collapsed = true;

        accordionIcon.animate()
                .rotation(0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(animatorListener)
                .start();
        offshoreOperatorExpandableLayout.collapse();
    }

    /**
     * This mirrors collapse, rotating the icon to -180 degrees so it points the other way while
     * the layout expands.
     */
    public void expand() {
        if (isAnimating) return;

        collapsed = false;

        accordionIcon.animate()
                .rotation(-180f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(animatorListener)
                .start();
        offshoreOperatorExpandableLayout.expand();
    }

    /**
     * Invoked through the binding's debounced click listener on accordionLayout.
     */
    @OnClick(R.id.accordionLayout)
    public void onAccordionClick() {
        toggleAccordion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_offer_offshore);
    }

    @Override
    public int getTitleRes() {
        return R.string.abroad_offshore_title;
    }
}
