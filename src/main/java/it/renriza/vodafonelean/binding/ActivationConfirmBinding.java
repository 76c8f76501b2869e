package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * Bindings for layout: {@code R.layout.fragment_active_ho_scap_activation_confirm}
 * XML file: res/layout/fragment_active_ho_scap_activation_confirm.xml
 * <p>
 * Binding class: accesso type-safe alle view del layout attraverso il riferimento agli id definiti negli XML.
 * Fragment che mostra il riepilogo dell'offerta selezionata (costi di attivazione, primo rinnovo, costo dell'offerta, totale)
 * e il bottone "Conferma".
 */
public final class ActivationConfirmBinding {

    /**
     * Riferimento alla root view del layout (ConstraintLayout).
     */
    private final ConstraintLayout rootView;

    /**
     * TextView che mostra il valore dei costi di attivazione.
     */
    @NonNull
    public final TextView activationCostsValue;

    /**
     * Bottone principale (Button) per confermare l’attivazione.
     */
    @NonNull
    public final Button confirm;

    /**
     * TextView che mostra il valore del primo rinnovo.
     */
    @NonNull
    public final TextView firstRenewalValue;

    /**
     * Etichetta del titolo dell'offerta (@+id/my_offer_title_label).
     */
    @NonNull
    public final TextView myOfferTitleLabel;

    /**
     * TextView che mostra la parte decimale del costo dell'offerta.
     */
    @NonNull
    public final TextView offerCostValueDec;

    /**
     * TextView che mostra la parte intera del costo dell'offerta.
     */
    @NonNull
    public final TextView offerCostValueInt;

    /**
     * ConstraintLayout che rappresenta la card dell'offerta selezionata.
     */
    @NonNull
    public final ConstraintLayout selectedOfferCard;

    /**
     * View vuota che funziona da “spaziatore”.
     */
    @NonNull
    public final View spacer;

    /**
     * TextView che mostra il valore del totale.
     */
    @NonNull
    public final TextView totalValue;

    /**
     * Costruttore privato: il costruttore viene invocato solo da bind().
     * Tutti i campi sono marcati come final.
     *
     * @param root                    Root view (ConstraintLayout)
     * @param activationCostsLabel    TextView etichetta costi di attivazione
     * @param activationCostsValue    TextView valore costi di attivazione
     * @param confirm                 Button per confermare l’attivazione
     * @param firstRenewalLabel       TextView etichetta “Primo rinnovo”
     * @param firstRenewalValue       TextView valore primo rinnovo
     * @param myOfferTitleLabel       TextView etichetta titolo offerta
     * @param offerCostCurrency       TextView valuta del costo dell'offerta
     * @param offerCostValueDec       TextView parte decimale del costo dell'offerta
     * @param offerCostValueInt       TextView parte intera del costo dell'offerta
     * @param offerTitle              TextView titolo dell'offerta
     * @param offersDayValue          TextView offers_day_value
     * @param selectedOfferCard       ConstraintLayout card dell'offerta selezionata
     * @param smsToConfermChangeOffer TextView sms_to_conferm_change_offer
     * @param spacer                  View spaziatrice vuota
     * @param totalCosts              TextView costi totali
     * @param totalLabel              TextView etichetta del totale
     * @param totalValue              TextView valore del totale
     */
    private ActivationConfirmBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView activationCostsLabel,
            @NonNull TextView activationCostsValue,
            @NonNull Button confirm,
            @NonNull TextView firstRenewalLabel,
            @NonNull TextView firstRenewalValue,
            @NonNull TextView myOfferTitleLabel,
            @NonNull TextView offerCostCurrency,
            @NonNull TextView offerCostValueDec,
            @NonNull TextView offerCostValueInt,
            @NonNull TextView offerTitle,
            @NonNull TextView offersDayValue,
            @NonNull ConstraintLayout selectedOfferCard,
            @NonNull TextView smsToConfermChangeOffer,
            @NonNull View spacer,
            @NonNull TextView totalCosts,
            @NonNull TextView totalLabel,
            @NonNull TextView totalValue
    ) {
        // All fields are final and set only here, so a binding stays tied to the one view tree
        // passed to bind. The arguments are matched by position, and most are TextView, so the
        // call in bind must keep this parameter order or views land in the wrong fields.
        this.rootView                = root;
        this.activationCostsValue    = activationCostsValue;
        this.confirm                 = confirm;
        this.firstRenewalValue       = firstRenewalValue;
        this.myOfferTitleLabel       = myOfferTitleLabel;
        this.offerCostValueDec       = offerCostValueDec;
        this.offerCostValueInt       = offerCostValueInt;
        this.selectedOfferCard       = selectedOfferCard;
        this.spacer                  = spacer;
        this.totalValue              = totalValue;
    }

    /**
     * Fornisce la root view del binding.
     *
     * @return la ConstraintLayout principale del fragment
     */
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very object given to bind. When created through inflate, this is the freshly
        // inflated layout root, even if it was also added to parent.
        return rootView;
    }

    /**
     * Metodo canonico per inflatare il layout e restituire il binding.
     * Qui parent può essere il container del fragment esternamente, e attachToParent controlla
     * se la view è immediatamente aggiunta al parent.
     *
     * @param inflater     LayoutInflater di sistema
     * @param parent       ViewGroup contenitore per l’inflate
     * @param attachToParent true se la root view va attaccata immediatamente al parent; false altrimenti
     * @return istanza di ActivationConfirmBinding con view inflated
     */
    @NonNull
    public static ActivationConfirmBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Se richiesto, aggiunge la view al parent
        View root = inflater.inflate(R.layout.fragment_active_ho_scap_activation_confirm, parent, false);
        // The layout is inflated with attachToRoot false, so inflate returns the layout root
        // itself and not parent. Passing parent still lets the inflater build the root's layout
        // params from it. Attaching happens only here, afterwards.
        if (attachToParent) {
            // attachToParent true needs a non-null parent, otherwise this call throws
            // NullPointerException before any view is bound.
            parent.addView(root);
        }
        // bind runs after the view has been added, so if a required id is missing the exception is
        // thrown with the root already inside parent.
        return bind(root);
    }

    /**
     * Cuore del binding: prende la View root già inflatedurata e recupera ciascuna sottoview
     * tramite il suo id definito in XML. Se un id manca, scaglierà un errore.
     *
     * @param rootView la View root letta dal layout
     * @return istanza di ActivationConfirmBinding collegata alle sottoview
     */
    @NonNull
    public static ActivationConfirmBinding bind(@NonNull View rootView) {
        // One variable is reused for the id being looked up, so each failure message names the
        // exact view that was missing.
        int id;

        // activation_costs_label
        id = R.id.activation_costs_label;
        // findViewById searches rootView itself and all its descendants. Lookups run in this
        // order, so when several ids are missing only the first one is reported and the rest are
        // never checked.
        TextView activationCostsLabel = rootView.findViewById(id);
        if (activationCostsLabel == null) {
            // getResourceName turns the numeric id into its "package:id/name" form for the
            // message. It is reached only on the failure path.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // activation_costs_value
        id = R.id.activation_costs_value;
        TextView activationCostsValue = rootView.findViewById(id);
        if (activationCostsValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // confirm
        id = R.id.confirm;
        // A subclass of Button found under this id also satisfies the lookup.
        Button confirm = rootView.findViewById(id);
        if (confirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // first_renewal_label
        id = R.id.first_renewal_label;
        TextView firstRenewalLabel = rootView.findViewById(id);
        if (firstRenewalLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // first_renewal_value
        id = R.id.first_renewal_value;
        TextView firstRenewalValue = rootView.findViewById(id);
        if (firstRenewalValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // my_offer_title_label
        id = R.id.my_offer_title_label;
        TextView myOfferTitleLabel = rootView.findViewById(id);
        if (myOfferTitleLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // offer_cost_currency
        id = R.id.offer_cost_currency;
        TextView offerCostCurrency = rootView.findViewById(id);
        if (offerCostCurrency == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // offer_cost_value_dec
        id = R.id.offer_cost_value_dec;
        TextView offerCostValueDec = rootView.findViewById(id);
        if (offerCostValueDec == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // offer_cost_value_int
        id = R.id.offer_cost_value_int;
        TextView offerCostValueInt = rootView.findViewById(id);
        if (offerCostValueInt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // offer_title
        id = R.id.offer_title;
        TextView offerTitle = rootView.findViewById(id);
        if (offerTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // offers_day_value
        id = R.id.offers_day_value;
        TextView offersDayValue = rootView.findViewById(id);
        if (offersDayValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // selected_offer_card
        id = R.id.selected_offer_card;
        // The generic findViewById takes its return type from the variable. If this id belongs to
        // a view of another class, the failure is a ClassCastException here and not the
        // NullPointerException below.
        ConstraintLayout selectedOfferCard = rootView.findViewById(id);
        if (selectedOfferCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // sms_to_conferm_change_offer
        id = R.id.sms_to_conferm_change_offer;
        TextView smsToConfermChangeOffer = rootView.findViewById(id);
        if (smsToConfermChangeOffer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // spacer (view vuota usata come spaziatore)
        id = R.id.spacer;
        // Declared as plain View, so any view class carrying this id is accepted.
        View spacer = rootView.findViewById(id);
        if (spacer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // total_costs
        id = R.id.total_costs;
        TextView totalCosts = rootView.findViewById(id);
        if (totalCosts == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // total_label
        id = R.id.total_label;
        TextView totalLabel = rootView.findViewById(id);
        if (totalLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // total_value
        id = R.id.total_value;
        // This is the last lookup. Only after it is rootView cast to ConstraintLayout, so a root
        // of another class raises ClassCastException only when every child id was found.
        TextView totalValue = rootView.findViewById(id);
        if (totalValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        //view padre, cioè la ConstraintLayout
        ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

        // Crea e restituisce il binding con tutte le view trovate.
        return new ActivationConfirmBinding(
                rootConstraintLayout,
                activationCostsLabel,
                activationCostsValue,
                confirm,
                firstRenewalLabel,
                firstRenewalValue,
                myOfferTitleLabel,
                offerCostCurrency,
                offerCostValueDec,
                offerCostValueInt,
                offerTitle,
                offersDayValue,
                selectedOfferCard,
                smsToConfermChangeOffer,
                spacer,
                totalCosts,
                totalLabel,
                totalValue
        );
    }
}
