package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * Bindings for layout: {@code R.layout.fragment_spid_flow_finished}
 * XML file: res/layout/fragment_spid_flow_finished.xml
 *
 * Binding per il fragment che rappresenta
 * la schermata finale del flusso SPID (Spid flow finish screen).
 */
public final class SpidFlowFinishedBinding {

    /**
     * Root view principale: il ConstraintLayout che contiene
     * icona, titolo, descrizione e CTA della schermata finale SPID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bottone CTA per proseguire (@+id/proceed_cta).
     */
    @NonNull
    public final Button proceedCta;

    /**
     * Costruttore privato: viene istanziato da bind()/inflate().
     *
     * @param rootView            root ConstraintLayout
     * @param proceedCta          bottone CTA
     * @param smeal               ImageView smile icon
     * @param spidFinishDesc              testo descrittivo
     * @param spidFinishTitle             titolo della schermata
     */
    private SpidFlowFinishedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button proceedCta,
            @NonNull ImageView smeal,
            @NonNull TextView spidFinishDesc,
            @NonNull TextView spidFinishTitle
    ) {
        this.rootView = rootView;
        this.proceedCta = proceedCta;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Metodo canonico che gonfia la gerarchia di view e restituisce il binding.
     *
     * @param inflater      LayoutInflater di sistema
     * @param parent       ViewGroup contenitore o null
     * @param attachToParent booleano se la view parte attaccata al parent
     * @return binding collegato al layout appena inflatedurato
     */
    @NonNull
    public static SpidFlowFinishedBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {

        // attachToRoot false makes inflate return the layout root, not parent, so bind receives
        // the view whose root must be a ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_spid_flow_finished, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Cuore del binding: cerca ciascuna view per id e costruisce l’oggetto.
     * Se un id non corrisponde a nessuna view, scaglia NullPointerException.
     *
     * @param rootView la View gonfiato dal layout XML
     * @return istanza di SpidFlowFinishedBinding popolata con le view trovate
     */
    @NonNull
    public static SpidFlowFinishedBinding bind(@NonNull View rootView) {
        int id;

        // Views are checked in this order, so when several ids are missing only the first one
        // found absent is named in the exception.
        id = R.id.proceed_cta;
        Button proceedCta = rootView.findViewById(id);
        if (proceedCta == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        // The variable smeal holds the view with id smile_icon. Only the R.id reference decides
        // which view is found.
        id = R.id.smile_icon;
        ImageView smeal = rootView.findViewById(id);
        if (smeal == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.spid_finish_desc;
        TextView spidFinishDesc = rootView.findViewById(id);
        if (spidFinishDesc == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.spid_finish_title;
        TextView spidFinishTitle = rootView.findViewById(id);
        if (spidFinishTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        // La root view principale è un ConstraintLayout, cast necessario
        ConstraintLayout rootConstraint = (ConstraintLayout) rootView;

        // Crea l’oggetto binding con tutte le view trovate
        return new SpidFlowFinishedBinding(
                rootConstraint,
                proceedCta,
                smeal,
                spidFinishDesc,
                spidFinishTitle
        );
    }
}
