/*
 * Wraps a view tree whose root is a NestedScrollView and exposes some of its child views as public
 * final fields, so callers can set text, wire the deactivate button or give the RecyclerView its
 * adapter without repeating lookups. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, then hands it to bind. bind looks up every required id in a fixed order and
 * either builds the binding or throws NullPointerException naming the first id it could not find.
 * The only state is the view references, each set once in the constructor.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

/**
 * Binding class per il layout fragment_ho_plus_subscription.
 *
 * Questa classe fornisce accesso type-safe agli elementi UI definiti nel
 * fragment_ho_plus_subscription.xml:
 * Dichiara come campi pubblici le View che possiamo toccare a runtime (Button, TextView, RecyclerView, ecc.);
 * Espone un costruttore privato che riceve ogni View e ne memorizza alcune nel field corrispondente;
 * Offre un metodo inflate(...) per gonfiare il layout del fragment e restituire l’oggetto binding pronto all’uso;
 * Offre un metodo bind(View root) per collegare l’oggetto binding ad una View già inflated.
 */
public final class FragmentHoPlusSubscriptionBinding {

    /**
     * Holds the same object that was passed to bind, kept with its NestedScrollView type so
     * getRoot needs no cast.
     */
    private final NestedScrollView rootView;

    /**
     * The public references point at live views inside rootView, so changes made through them
     * appear in that tree.
     */
    @NonNull
    public final Button deactivateSubscriptionButton;

    @NonNull
    public final LinearLayout deactivationBox;

    @NonNull
    public final TextView itWillRenew;

    /**
     * Only the view is bound here; the layout manager and adapter are set elsewhere.
     */
    @NonNull
    public final RecyclerView partnerRecyclerview;

    @NonNull
    public final TextView priceCurrency;

    @NonNull
    public final TextView priceFirst;

    @NonNull
    public final TextView priceSecond;

    @NonNull
    public final TextView speedDetail;

    /**
     * Parameters follow the order in which bind looks the views up, which is alphabetical by id.
     * Many share the TextView or ConstraintLayout type, so swapping two arguments still compiles
     * but binds the wrong view; keep this list and the call in bind aligned.
     */
    private FragmentHoPlusSubscriptionBinding(
            @NonNull NestedScrollView rootView,
            @NonNull TextView allHoPlusPros,
            @NonNull Button deactivateSubscriptionButton,
            @NonNull LinearLayout deactivationBox,
            @NonNull TextView hoPlusAdvantage,
            @NonNull ImageView hoPlusLogo,
            @NonNull ImageView iconSpeedDetail,
            @NonNull TextView itWillRenew,
            @NonNull RecyclerView partnerRecyclerview,
            @NonNull ConstraintLayout priceBoxContainer,
            @NonNull TextView priceCurrency,
            @NonNull TextView priceFirst,
            @NonNull TextView priceSecond,
            @NonNull ConstraintLayout speedAdvantageContainer,
            @NonNull TextView speedDetail,
            @NonNull TextView subscriptionActive,
            @NonNull ConstraintLayout subscriptionCardContainer
    ) {
        this.rootView = rootView;
        this.deactivateSubscriptionButton = deactivateSubscriptionButton;
        this.deactivationBox = deactivationBox;
        this.itWillRenew = itWillRenew;
        this.partnerRecyclerview = partnerRecyclerview;
        this.priceCurrency = priceCurrency;
        this.priceFirst = priceFirst;
        this.priceSecond = priceSecond;
        this.speedDetail = speedDetail;

    }
//Metodo getRoot() per restituire la View principale associata a questo binding
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }


    //Metodo statico inflate per effettuare l’inflate del layout XML e restituire il rispettivo binding
    @NonNull
    public static FragmentHoPlusSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so the addView below is the only point where the tree joins
        // parent.
        View root = inflater.inflate(R.layout.fragment_ho_plus_subscription, parent, false);
        // The view is attached before bind runs, so if bind throws, the root has already been
        // added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must itself be a NestedScrollView and contain all sixteen ids below.
     * findViewById checks rootView and its descendants and returns the first match, so if an id is
     * duplicated, whichever copy is found first is bound.
     */
    @NonNull
    public static FragmentHoPlusSubscriptionBinding bind(@NonNull View rootView) {
        // Ogni view mancante esce dal blocco etichettato e segnala l'id non trovato
        int id;
        // id is declared outside the labeled block so it stays in scope after a break and still
        // holds the id of the lookup that failed. The views are declared inside the block, which
        // is why the successful return is inside it too.
        missingId:
        {
            // Lookups run in this order and stop at the first null. With both price_first and
            // speed_detail absent, the message names only price_first.
            id = R.id.all_ho_plus_pros;
            TextView allHoPlusPros = rootView.findViewById(id);
            if (allHoPlusPros == null) {
                break missingId;
            }

            id = R.id.deactivate_subscription_button;
            Button deactivateSubscriptionButton = rootView.findViewById(id);
            if (deactivateSubscriptionButton == null) {
                break missingId;
            }

            id = R.id.deactivation_box;
            LinearLayout deactivationBox = rootView.findViewById(id);
            if (deactivationBox == null) {
                break missingId;
            }

            id = R.id.ho_plus_advantage;
            TextView hoPlusAdvantage = rootView.findViewById(id);
            if (hoPlusAdvantage == null) {
                break missingId;
            }

            id = R.id.ho_plus_logo;
            ImageView hoPlusLogo = rootView.findViewById(id);
            if (hoPlusLogo == null) {
                break missingId;
            }

            id = R.id.icon_speed_detail;
            ImageView iconSpeedDetail = rootView.findViewById(id);
            if (iconSpeedDetail == null) {
                break missingId;
            }

            id = R.id.it_will_renew;
            TextView itWillRenew = rootView.findViewById(id);
            if (itWillRenew == null) {
                break missingId;
            }

            id = R.id.partner_recyclerview;
            RecyclerView partnerRecyclerview = rootView.findViewById(id);
            if (partnerRecyclerview == null) {
                break missingId;
            }

            id = R.id.price_box_container;
            ConstraintLayout priceBoxContainer = rootView.findViewById(id);
            if (priceBoxContainer == null) {
                break missingId;
            }

            id = R.id.price_currency;
            TextView priceCurrency = rootView.findViewById(id);
            if (priceCurrency == null) {
                break missingId;
            }

            id = R.id.price_first;
            TextView priceFirst = rootView.findViewById(id);
            if (priceFirst == null) {
                break missingId;
            }

            id = R.id.price_second;
            TextView priceSecond = rootView.findViewById(id);
            if (priceSecond == null) {
                break missingId;
            }

            id = R.id.speed_advantage_container;
            ConstraintLayout speedAdvantageContainer = rootView.findViewById(id);
            if (speedAdvantageContainer == null) {
                break missingId;
            }

            id = R.id.speed_detail;
            TextView speedDetail = rootView.findViewById(id);
            if (speedDetail == null) {
                break missingId;
            }

            id = R.id.subscription_active;
            TextView subscriptionActive = rootView.findViewById(id);
            if (subscriptionActive == null) {
                break missingId;
            }

            id = R.id.subscription_card_container;
            ConstraintLayout subscriptionCardContainer = rootView.findViewById(id);
            if (subscriptionCardContainer == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; if the root is another type, the
            // cast throws ClassCastException, not NullPointerException.
            return new FragmentHoPlusSubscriptionBinding((NestedScrollView) rootView, allHoPlusPros, deactivateSubscriptionButton,
                    deactivationBox, hoPlusAdvantage, hoPlusLogo, iconSpeedDetail, itWillRenew,
                    partnerRecyclerview, priceBoxContainer, priceCurrency, priceFirst, priceSecond,
                    speedAdvantageContainer, speedDetail, subscriptionActive, subscriptionCardContainer);
        }
        // Reached only through a break, so id is the one that failed. getResourceName returns a
        // name of the form package:id/entry; with deactivation_box missing, the message ends in
        // id/deactivation_box. Labels and local variables use separate namespaces in Java, so this
        // variable can share the label's name.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
