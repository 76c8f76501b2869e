/*
 * Binds a view tree whose root is a LinearLayout and exposes as public final fields the four
 * TextViews bound from the spid_user_*_value ids. There is no inflate method here, so the caller
 * passes a view that already contains every id below. bind checks each id in turn and throws
 * NullPointerException naming the first one missing; otherwise it builds the binding through the
 * private constructor. The fields are set once and the class keeps no other state.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.homobile.ho.R;

/**
 * Binding type-safe per il componente che
 * mostra le informazioni SPID dell'utente (nome, cognome, codice fiscale, data di nascita).
 */
public final class SpidUserDataBinding {

    /** Riferimento alla root view di tipo LinearLayout. */
    @NonNull
    private final LinearLayout rootView;

    /** TextView (id: @+id/spid_user_dob_value) per mostrare la data di nascita. */
    @NonNull
    public final TextView dobValue;

    /** TextView (id: @+id/spid_user_fiscal_code_value) per mostrare il codice fiscale. */
    @NonNull
    public final TextView fiscalCodeValue;

    /** TextView (id: @+id/spid_user_name_value) per mostrare il nome utente. */
    @NonNull
    public final TextView nameValue;

    /** TextView (id: @+id/spid_user_surname_value) per mostrare il cognome utente. */
    @NonNull
    public final TextView surnameValue;

    /**
     * Costruttore privato: viene istanziato solo da bind(...).
     */
    private SpidUserDataBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout dobContainer,
            @NonNull LinearLayout fiscalCodeContainer,
            @NonNull ImageView icAlertDob,
            @NonNull ImageView icAlertFiscalCode,
            @NonNull ImageView icAlertName,
            @NonNull ImageView icAlertSurname,
            @NonNull LinearLayout nameContainer,
            @NonNull TextView dobLabel,
            @NonNull TextView dobValue,
            @NonNull TextView fiscalCodeLabel,
            @NonNull TextView fiscalCodeValue,
            @NonNull TextView nameLabel,
            @NonNull TextView nameValue,
            @NonNull TextView surnameLabel,
            @NonNull TextView surnameValue,
            @NonNull LinearLayout surnameContainer
    ) {
        // The constructor takes its views by position, and many share the TextView or LinearLayout
        // type. bind must pass each view in exactly its slot: swapping spidUserDobLabel and
        // dobValue would compile and leave dobValue pointing at the label.
        this.rootView         = rootView;
        this.dobValue         = dobValue;
        this.fiscalCodeValue  = fiscalCodeValue;
        this.nameValue        = nameValue;
        this.surnameValue     = surnameValue;
    }

    /** @return la root View (la LinearLayout) da cui accedere alle view figlie. */
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, after the cast, so callers get back the same instance
        // they passed in.
        return rootView;
    }

    /**
     * Cerca e collega ogni View alle chiavi id definite in XML. Se un id non matcha, scaglia NPE.
     */
    @NonNull
    public static SpidUserDataBinding bind(@NonNull View rootView) {
        // One variable is reused by every lookup, so the thrown message always reports the
        // resource name of the id just tried, in the form package:id/name.
        int id;

        // Each check throws at the first null, so the order decides which id is reported. With
        // both dob_container and spid_user_name_value absent, only dob_container is named. If an
        // id occurs more than once in the tree, findViewById binds the first match it finds.
        id = R.id.dob_container;
        LinearLayout dobContainer = rootView.findViewById(id);
        if (dobContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fiscal_code_container;
        LinearLayout fiscalCodeContainer = rootView.findViewById(id);
        if (fiscalCodeContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ic_alert_dob;
        ImageView icAlertDob = rootView.findViewById(id);
        if (icAlertDob == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ic_alert_fiscal_code;
        ImageView icAlertFiscalCode = rootView.findViewById(id);
        if (icAlertFiscalCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ic_alert_name;
        ImageView icAlertName = rootView.findViewById(id);
        if (icAlertName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ic_alert_surname;
        ImageView icAlertSurname = rootView.findViewById(id);
        if (icAlertSurname == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.name_container;
        LinearLayout nameContainer = rootView.findViewById(id);
        if (nameContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Field names drop the spid_user_ prefix of these ids. For example, dobValue is bound from
        // spid_user_dob_value, so search the layout by id, not by field name.
        id = R.id.spid_user_dob_label;
        TextView spidUserDobLabel = rootView.findViewById(id);
        if (spidUserDobLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // findViewById's generic result is cast to the declared type at this assignment. A view of
        // an unrelated class under this id fails with ClassCastException here, before the null
        // check.
        id = R.id.spid_user_dob_value;
        TextView dobValue = rootView.findViewById(id);
        if (dobValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.spid_user_fiscal_code_label;
        TextView spidUserFiscalCodeLabel = rootView.findViewById(id);
        if (spidUserFiscalCodeLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.spid_user_fiscal_code_value;
        TextView fiscalCodeValue = rootView.findViewById(id);
        if (fiscalCodeValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.spid_user_name_label;
        TextView spidUserNameLabel = rootView.findViewById(id);
        if (spidUserNameLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.spid_user_name_value;
        TextView nameValue = rootView.findViewById(id);
        if (nameValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.spid_user_surname_label;
        TextView spidUserSurnameLabel = rootView.findViewById(id);
        if (spidUserSurnameLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.spid_user_surname_value;
        TextView surnameValue = rootView.findViewById(id);
        if (surnameValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.surname_container;
        LinearLayout surnameContainer = rootView.findViewById(id);
        if (surnameContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // La root view esterna è un LinearLayout, cast necessario
        LinearLayout rootLinear = (LinearLayout) rootView;

        // The arguments do not follow lookup order. Containers and icons come first, except
        // surnameContainer, which goes last; label and value views alternate in between, matching
        // the constructor's parameters. When adding a view, change both lists together, or fields
        // will silently bind the wrong views.
        return new SpidUserDataBinding(
                rootLinear,
                dobContainer,
                fiscalCodeContainer,
                icAlertDob,
                icAlertFiscalCode,
                icAlertName,
                icAlertSurname,
                nameContainer,
                spidUserDobLabel,
                dobValue,
                spidUserFiscalCodeLabel,
                fiscalCodeValue,
                spidUserNameLabel,
                nameValue,
                spidUserSurnameLabel,
                surnameValue,
                surnameContainer
        );
    }
}
