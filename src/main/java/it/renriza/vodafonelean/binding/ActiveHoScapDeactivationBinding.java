package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * Binding type-safe per il layout {@code fragment_active_ho_scap_deactivation.xml}.
 * <p>
 * Il layout rappresenta il fragment di disattivazione di un’offerta attiva:
 * un box di alert, i dettagli dell'offerta, il box di costo offerta e il bottone
 * di conferma.
 * </p>
 */
public final class ActiveHoScapDeactivationBinding {

    /** Root view di tipo {@link LinearLayout}. */
    @NonNull
    private final LinearLayout rootView;

    /** Riferimento a `@+id/alert_background` */
    @NonNull public final LinearLayout alertBackground;

    /** Riferimento a `@+id/confirm_button`. */
    @NonNull public final Button confirmButton;

    /** Riferimento a `@+id/cost_offer_internal_layout`. */
    @NonNull public final ConstraintLayout costOfferInternalLayout;

    /** Riferimento a `@+id/detail_offer`. */
    @NonNull public final ConstraintLayout detailOffer;

    /** Riferimento a `@+id/my_offer_phone_label`. */
    @NonNull public final TextView myOfferPhoneLabel;

    /** Riferimento a `@+id/offer_description`. */
    @NonNull public final TextView offerDescription;

    /** Riferimento a `@+id/speed_value`. */
    @NonNull public final TextView speedValue;

    /** Riferimento a `@+id/turbo_price_unit`. */
    @NonNull public final TextView turboPriceUnit;

    /** Riferimento a `@+id/turbo_price_value`. */
    @NonNull public final TextView turboPriceValue;

    /** Riferimento a `@+id/turbo_price_value_dec`. */
    @NonNull public final TextView turboPriceValueDec;

    /**
     * Costruttore privato: chiamato da {@link #bind(View)}.
     *
     * @param rootView       la LinearLayout di root
     * @param alertBackground    LinearLayout alert_background
     * @param confirmButton  bottone di conferma
     * @param costOfferInternalLayout  box costo offerta
     * @param detailOffer    sezione dettagli offerta
     * @param myOfferPhoneLabel       etichetta my_offer_phone_label
     * @param offerDescription        descrizione offerta
     * @param speedValue  TextView valore velocità
     * @param turboPriceUnit TextView unità prezzo turbo
     * @param turboPriceValue TextView parte intera prezzo turbo
     * @param turboPriceValueDec TextView parte decimale prezzo turbo
     */
    private ActiveHoScapDeactivationBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout alertBackground,
            @NonNull Button confirmButton,
            @NonNull ConstraintLayout costOfferInternalLayout,
            @NonNull ConstraintLayout detailOffer,
            @NonNull TextView myOfferPhoneLabel,
            @NonNull TextView offerDescription,
            @NonNull TextView offerDuration,
            @NonNull TextView speed4g,
            @NonNull TextView speedLabel,
            @NonNull TextView speedValue,
            @NonNull TextView turboPriceUnit,
            @NonNull TextView turboPriceValue,
            @NonNull TextView turboPriceValueDec
    ) {
        // The arguments are matched by position, and eight are TextView, so the call in bind must
        // keep the parameter order or views land in the wrong fields.
        this.rootView                   = rootView;
        this.alertBackground            = alertBackground;
        this.confirmButton              = confirmButton;
        this.costOfferInternalLayout    = costOfferInternalLayout;
        this.detailOffer                = detailOffer;
        this.myOfferPhoneLabel          = myOfferPhoneLabel;
        this.offerDescription           = offerDescription;
        this.speedValue                 = speedValue;
        this.turboPriceUnit             = turboPriceUnit;
        this.turboPriceValue            = turboPriceValue;
        this.turboPriceValueDec         = turboPriceValueDec;
        // Nota: `offerDuration`, `speed4g` e `speedLabel` non sono esposti come field.
    }

    /**
     * Richiede la {@link LinearLayout} di root del layout.
     *
     * @return la root LinearLayout del fragment
     */
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object passed to bind, cast to LinearLayout.
        return rootView;
    }

    /**
     * Inflate del layout e, se richiesto, aggiunta immediata al ViewGroup parent.
     *
     * @param inflater       LayoutInflater di sistema
     * @param parent         ViewGroup contenitore o null se non si necessita parent
     * @param attachToParent true per attaccare subito la root al parent
     * @return un’istanza di {@link ActiveHoScapDeactivationBinding}
     */
    @NonNull
    public static ActiveHoScapDeactivationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the layout root, the view bind casts to
        // LinearLayout. parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_active_ho_scap_deactivation, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise addView is called on null
            // and throws.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing id throws with the root already added to parent.
        return bind(root);
    }

    /**
     * Metodo principale che “binda” ogni ID di subview a un campo della classe.
     * Se un ID non esiste, scaglia {@link NullPointerException}.
     *
     * @param view la View root già inflatedurata
     * @return l’istanza di {@link ActiveHoScapDeactivationBinding} collegata
     */
    @NonNull
    public static ActiveHoScapDeactivationBinding bind(@NonNull View view) {
        // Here the parameter is named view. The root LinearLayout is obtained by casting it in the
        // constructor call at the end.
        int id;

        // Lookups run in alphabetical id order and stop at the first missing view, which is the
        // only one named in the exception.
        id = R.id.alert_background;
        LinearLayout alertBackground = view.findViewById(id);
        if (alertBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.confirm_button;
        Button confirmButton = view.findViewById(id);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.cost_offer_internal_layout;
        ConstraintLayout costOfferInternalLayout = view.findViewById(id);
        if (costOfferInternalLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.detail_offer;
        ConstraintLayout detailOffer = view.findViewById(id);
        if (detailOffer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.my_offer_phone_label;
        TextView myOfferPhoneLabel = view.findViewById(id);
        if (myOfferPhoneLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.offer_description;
        TextView offerDescription = view.findViewById(id);
        if (offerDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // offer_duration, speed_4g and speed_label are required just like the other views: a
        // layout without any of them fails in bind.
        id = R.id.offer_duration;
        TextView offerDuration = view.findViewById(id);
        if (offerDuration == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.speed_4g;
        TextView speed4g = view.findViewById(id);
        if (speed4g == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.speed_label;
        TextView speedLabel = view.findViewById(id);
        if (speedLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.speed_value;
        TextView speedValue = view.findViewById(id);
        if (speedValue == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.turbo_price_unit;
        TextView turboPriceUnit = view.findViewById(id);
        if (turboPriceUnit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.turbo_price_value;
        TextView turboPriceValue = view.findViewById(id);
        if (turboPriceValue == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.turbo_price_value_dec;
        TextView turboPriceValueDec = view.findViewById(id);
        if (turboPriceValueDec == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast to LinearLayout is the first argument but is evaluated only after all lookups,
        // so a root of another class raises ClassCastException only when every child id was found.
        return new ActiveHoScapDeactivationBinding(
                (LinearLayout) view,
                alertBackground,
                confirmButton,
                costOfferInternalLayout,
                detailOffer,
                myOfferPhoneLabel,
                offerDescription,
                offerDuration,
                speed4g,
                speedLabel,
                speedValue,
                turboPriceUnit,
                turboPriceValue,
                turboPriceValueDec
        );
    }
}
