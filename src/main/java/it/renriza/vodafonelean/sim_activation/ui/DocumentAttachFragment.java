/*
 * Screen where the user picks an identity document type from a spinner and confirms it. Selections
 * are reported right away through onDocumentTypeChanged, and the throttled next button reports the
 * final choice through submitSelection. The spinner's open and close events run toggleArrow, which
 * rotates an arrow image. The expanded and animating flags track which way the arrow points and
 * whether a rotation is still running. The host activity must implement DocumentAttachListener.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;
import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.sim_activation.adapters.TextArrayAdapter;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import java.util.concurrent.TimeUnit;

public class DocumentAttachFragment extends BaseFragment implements ProgressButtonProvider, MaterialSpinner.SpinnerEventsListener {

    /**
     * Set in onAttach and cleared in onDetach; the spinner and button callbacks use it without
     * null checks.
     */
    private DocumentAttachListener listener;

    @BindView(R.id.document_type_spinner)
    MaterialSpinner documentTypeSpinner;
    @BindView(R.id.spinner_arrow)
    ImageView spinner_arrow;
    /**
     * Set true while a rotation runs, by animatorListener; a new rotation cancels the running one
     * first.
     */
    private boolean animating = false;
    /**
     * True means the arrow rests at rotation 0. The first toggle therefore rotates it to -180.
     */
    private boolean expanded = true;

    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;

    public DocumentAttachFragment() {
        // Required empty public constructor
    }

    public static DocumentAttachFragment newInstance() {
        return new DocumentAttachFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_document_attach);
    }

    @Override
    protected void initViews() {
        // Spinner entries come from the documents_type string array. Their order decides which
        // enum constant each position maps to below.
        TextArrayAdapter<CharSequence> adapter = TextArrayAdapter.fromTextArray(getActivity(), R.array.documents_type, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        documentTypeSpinner.setAdapter(adapter);
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner position directly to a DocumentIdTypeEnum ordinal. Positions outside
                // the enum, such as -1 or an index past the last constant, are reported as null.
                if(position >= 0 && position < DocumentIdTypeEnum.values().length) {
                    listener.onDocumentTypeChanged(DocumentIdTypeEnum.values()[position]);
                } else {
                    listener.onDocumentTypeChanged(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // An empty selection is reported as null, the same as an out-of-range position.
                listener.onDocumentTypeChanged(null);
            }
        });

        // This fragment receives the spinner's open and close events to drive the arrow.
        documentTypeSpinner.setSpinnerEventsListener(this);
        // The width is 0 until layout has run, so the drop-down width is copied from the measured
        // spinner on the first layout pass. The listener then removes itself so this happens only
        // once.
        documentTypeSpinner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                documentTypeSpinner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                documentTypeSpinner.setDropDownWidth(documentTypeSpinner.getWidth());
            }
        });

        // Only the first click in each 1000 ms window reaches submitSelection.
        com.jakewharton.rxbinding2.view.RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object dbClick__) {
                        submitSelection();
                    }
                });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DocumentAttachListener) {
            listener = (DocumentAttachListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DocumentAttachListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Precondition: the selected position must be at least 1. The index is shifted down by one, so
     * position 1 gives values()[0] and position 3 gives values()[2]. At position 0 the index
     * becomes -1 and the array access throws.
     */
    public void submitSelection() {
        int position = documentTypeSpinner.getSelectedItemPosition();
        DocumentIdTypeEnum type = DocumentIdTypeEnum.values()[position - 1];

        listener.onDocumentTypeConfirmed(type);
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextButton;
    }

    public interface DocumentAttachListener {
        void onDocumentTypeConfirmed(DocumentIdTypeEnum documentType);
        void onDocumentTypeChanged(DocumentIdTypeEnum documentType);
    }

/* SPINNER USER LOGIC */
    @Override
    public void onSpinnerOpened(AppCompatSpinner view) {
        // Opening and closing both toggle, so the arrow flips on each event and its direction
        // depends only on the expanded flag.
        toggleArrow();
    }

    @Override
    public void onSpinnerClosed(AppCompatSpinner view) {
        toggleArrow();
    }

    /* ARROW LOGIC */

    public void toggleArrow() {
        // Picks the direction from expanded, which the rotate methods flip as soon as they start.
        if (expanded) {
            rotateArrowUp();
        } else {
            rotateArrowDown();
        }
    }

    public void rotateArrowUp() {
        // A running rotation is cancelled first, so the new one starts from the current angle.
        if (animating) {
            spinner_arrow.animate().cancel();
        }
        // Flipped before the animation runs, so a second toggle during the rotation already heads
        // back the other way.
        expanded = false;
        // rotation() takes an absolute angle, so the arrow ends at -180 degrees wherever it
        // starts; the move takes 400 ms.
        spinner_arrow.animate()
                .rotation(-180)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(animatorListener)
                .start();
    }

    public void rotateArrowDown() {
        if (animating) {
            spinner_arrow.animate().cancel();
        }
        // Mirrors rotateArrowUp: expanded is restored first, then the arrow turns back to 0
        // degrees.
        expanded = true;
        spinner_arrow.animate()
                .rotation(0)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(animatorListener)
                .start();
    }

    /**
     * Shared by both rotations. It only sets animating on start and clears it on end, and that
     * flag tells the rotate methods whether to cancel first.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    @Override
    protected String getTrackingPageName() {
        // Page name that BaseFragment's tracking uses for this screen.
        return "Attivazione:TipoDocumento";
    }
}
