package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.stickers.NonSwipeableViewPager;

/**
 * Bindings for layout: {@code R.layout.activity_sticker_questionario}
 * XML file: res/layout/activity_sticker_questionario.xml
 * ------------------------------------------------------------------------------------------------
 * Binding per l'activity che ospita il questionario relativo a una sticker.
 * Permette di accedere in modo type-safe agli elementi UI (ViewPager, progress bar, contatori, bottoni, toolbar).
 */
public final class StickerQuestionarioBinding {

    /** Root view principale (ConstraintLayout). */
    @NonNull
    private final ConstraintLayout rootView;

    /** Binding include per la toolbar @+id/app_bar_sticker_questionario. */
    @NonNull
    public final PageToolbarBinding appBarSticker;

    /** Bottone CTA (@+id/ctaQuestionario). */
    @NonNull
    public final Button cta;

    /** ViewPager non scorrevole (@+id/questionPager) per le domande. */
    @NonNull
    public final NonSwipeableViewPager questionPager;

    /** ProgressBar (@+id/questionProgress). */
    @NonNull
    public final ProgressBar questionProgress;

    /** TextView per il numero di quesito corrente (@+id/questionProgressCounterCurrent). */
    @NonNull
    public final TextView questionProgressCounterCurrent;

    /** TextView per il totale dei quesiti (@+id/questionProgressCounterTotal). */
    @NonNull
    public final TextView questionProgressCounterTotal;

    /** TextView per il divisorio (@+id/questionProgressDivider). */
    @NonNull
    public final TextView questionProgressDivider;

    /**
     * Costruttore privato: viene istanziato da bind(...).
     */
    private StickerQuestionarioBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PageToolbarBinding appBarSticker,
            @NonNull Button cta,
            @NonNull NonSwipeableViewPager questionPager,
            @NonNull ProgressBar questionProgress,
            @NonNull TextView questionProgressCounterCurrent,
            @NonNull TextView questionProgressCounterTotal,
            @NonNull TextView questionProgressDivider,
            @NonNull ConstraintLayout rootCl
    ) {
        // Assigned once. appBarSticker is the nested binding that bind builds from the included
        // toolbar view.
        this.rootView                     = rootView;
        this.appBarSticker                = appBarSticker;
        this.cta                          = cta;
        this.questionPager                = questionPager;
        this.questionProgress             = questionProgress;
        this.questionProgressCounterCurrent = questionProgressCounterCurrent;
        this.questionProgressCounterTotal   = questionProgressCounterTotal;
        this.questionProgressDivider        = questionProgressDivider;
        // rootCl è lo stesso ConstraintLayout della root e non viene memorizzato.
    }

    /** @return la root View da cui accedere alle view figlie. */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflater convenience: inflata senza parent e senza attach.
     */
    @NonNull
    public static StickerQuestionarioBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means no layout params come from a parent, and
        // addView is never reached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflater canonico: crea la view gerarchica activity_sticker_questionario.xml
     * e collega ogni campo UI all'oggetto binding.
     *
     * @param inflater      LayoutInflater di sistema
     * @param parent       ViewGroup contenitore esterno (opzionale)
     * @param attachToParent true per aggiungere immediatamente al parent
     * @return istanza di StickerQuestionarioBinding con view popolate
     */
    @NonNull
    public static StickerQuestionarioBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the layout root, which bind then casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_sticker_questionario, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Cerca e collega ogni View alle chiavi id definite in XML. Se un id non matcha, scaglia NPE.
     */
    @NonNull
    public static StickerQuestionarioBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.app_bar_sticker_questionario;
        // The include is looked up as plain View. It must be found and non-null before
        // PageToolbarBinding.bind runs, and that call receives the include's root rather than this
        // layout's root.
        View appBarView = rootView.findViewById(id);
        if (appBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Binding separato per la toolbar
        PageToolbarBinding appBarBinding = PageToolbarBinding.bind(appBarView);

        // The field cta maps to id ctaQuestionario. The ids in this layout are camelCase, unlike
        // the snake_case ids used in the other layouts.
        id = R.id.ctaQuestionario;
        Button cta = rootView.findViewById(id);
        if (cta == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.questionPager;
        // The view under this id must be a NonSwipeableViewPager or a subclass of it, otherwise
        // the lookup fails with ClassCastException instead of the missing-view exception.
        NonSwipeableViewPager questionPager = rootView.findViewById(id);
        if (questionPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.questionProgress;
        ProgressBar questionProgress = rootView.findViewById(id);
        if (questionProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.questionProgressCounterCurrent;
        TextView counterCurrent = rootView.findViewById(id);
        if (counterCurrent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.questionProgressCounterTotal;
        TextView counterTotal = rootView.findViewById(id);
        if (counterTotal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.questionProgressDivider;
        TextView divider = rootView.findViewById(id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Cast della root a ConstraintLayout
        ConstraintLayout rootCl = (ConstraintLayout) rootView;

        // The same cast root fills both the first and the last constructor argument.
        return new StickerQuestionarioBinding(
                rootCl,
                appBarBinding,
                cta,
                questionPager,
                questionProgress,
                counterCurrent,
                counterTotal,
                divider,
                rootCl
        );
    }
}
