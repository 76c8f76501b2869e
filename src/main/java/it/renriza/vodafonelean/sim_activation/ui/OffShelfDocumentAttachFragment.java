/*
 * Lets the user pick an identity document type from a spinner as step 4 of the off-shelf
 * activation flow, then saves that choice and moves on. The host activity, reached through the
 * DocumentAttachListener captured in onAttach, supplies saved data and the flow key, takes the
 * chosen type, and does the saving and navigation. initViews wires the spinner, drop-down width,
 * arrow rotation and next button, then restores any earlier choice. onResume marks steps 1 to 3
 * complete and step 4 current on the metro indicator. The spinner's open and close events rotate
 * an arrow through the collapsed and animating flags.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;
import it.renriza.vodafonelean.data.account.DocumentIdTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.sim_activation.adapters.TextArrayAdapter;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * getProgressButton and getTitleRes serve the ProgressButtonProvider and CountProvider roles, and
 * onSpinnerOpened and onSpinnerClosed serve the spinner events listener.
 */
public class OffShelfDocumentAttachFragment extends BaseFragment implements CountProvider, ProgressButtonProvider, MaterialSpinner.SpinnerEventsListener {

    @BindView(R.id.document_info)
    TextView document_info;
    @BindView(R.id.document_type_spinner)
    MaterialSpinner documentTypeSpinner;
    @BindView(R.id.spinner_arrow)
    ImageView spinner_arrow;
    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;
    @BindView(R.id.ots_documents_detail_box)
    View ots_documents_detail_box;

    /**
     * Set in onAttach and cleared in onDetach, so every callback that uses it must run while the
     * fragment is attached.
     */
    private DocumentAttachListener listener;
    /**
     * Set at the start of an arrow rotation and cleared at its end. While it is true, expandArrow
     * and collapseArrow cancel the running rotation first.
     */
    private boolean animating = false;
    /**
     * True while the arrow rests at 0 degrees. toggleArrow reads it to choose the direction. It
     * starts true to match an unrotated arrow.
     */
    private boolean collapsed = true;

    /**
     * Shared by both rotations, so the animating flag tracks whichever rotation ran last.
     */
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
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

    //region New instance
    public static OffShelfDocumentAttachFragment newInstance() {
        // Takes no arguments, because every value this screen needs comes from the host listener.
        return new OffShelfDocumentAttachFragment();
    }

    //endregion

    //region Fragment lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_document_attach);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot act as the listener. Without this check the
        // failure would come later, at the first callback.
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
    public void onResume() {
        // The indicator is updated only when the activity provides a controller. The listener call
        // at the end still runs either way.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.bindFragment(this);
            controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
            controller.setStep2Status(MetroIndicatorController.Status.COMPLETE);
            controller.refreshViews();

            // Steps 3 and 4 go through the update calls after refreshViews. Step 4 is shown as
            // current, which matches the step-4 title this fragment reports.
            controller.updateStep3(MetroIndicatorController.Status.COMPLETE);
            controller.updateStep4(MetroIndicatorController.Status.CURRENT);
        }

        super.onResume();
        // Runs after super.onResume, so the host learns about the resume once the fragment is
        // fully resumed.
        listener.onFragmentResumed();
    }
    //endregion

    /**
     * Sets up the document type spinner and the next button, then restores the saved selection
     */
    @Override
    protected void initViews() {
        // The document type labels come from a string array resource. The spinner's selected
        // position is what saveDocumentType and restoreSavedDocumentType convert to and from
        // DocumentIdTypeEnum.
        ArrayAdapter adapter = TextArrayAdapter.fromTextArray(getActivity(),
                R.array.documents_type, R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        documentTypeSpinner.setAdapter(adapter);
        documentTypeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Position i is used directly as an index into
                        // DocumentIdTypeEnum.values(). Any position outside that range clears the
                        // host's selection and hides the detail box.
                        if (i >= 0 && i < DocumentIdTypeEnum.values().length) {
                            listener.setDocumentTypeSelection(DocumentIdTypeEnum.values()[i]);
                            // Some types show the detail box with text for that type, and others
                            // hide it. The default branch leaves both the box and the text
                            // unchanged.
                            switch (DocumentIdTypeEnum.values()[i]) {
                                case ID_CARD:
                                case ID_CARD_ELECTRONIC:
                                    // ID_CARD and ID_CARD_ELECTRONIC share the same detail text.
                                    document_info.setText(R.string.id_card_detail);
                                    ots_documents_detail_box.setVisibility(View.VISIBLE);
                                    break;
                                case PASSPORT:
                                    ots_documents_detail_box.setVisibility(View.GONE);
                                    break;
                                case LICENSE:
                                    document_info.setText(R.string.licence_detail);
                                    ots_documents_detail_box.setVisibility(View.VISIBLE);
                                    break;
                                case PERMESSO_DI_SOGGIORNO:
                                    document_info.setText(R.string.permesso_soggiorno_detail);
                                    ots_documents_detail_box.setVisibility(View.VISIBLE);
                                    break;
                                case IDENTIFICATION_AND_PRIVILEGE_CARD:
                                    document_info.setText(R.string.id_and_privilege_card_detail);
                                    ots_documents_detail_box.setVisibility(View.VISIBLE);
                                    break;
                                case MODELLO_AT_BT:
                                    ots_documents_detail_box.setVisibility(View.GONE);
                                    break;
                                case DOCUMENTO_DIPLOMATICO:
                                    ots_documents_detail_box.setVisibility(View.GONE);
                                    break;
                                case TESSERINO_DEI_PARLAMENTARI:
                                    ots_documents_detail_box.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            listener.setDocumentTypeSelection(null);
                            ots_documents_detail_box.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        listener.setDocumentTypeSelection(null);
                        ots_documents_detail_box.setVisibility(View.GONE);
                    }
                }
        );
        // spinner arrow rotation on open and close
        documentTypeSpinner.setSpinnerEventsListener(this);
        // Match the drop-down width to the spinner width
        documentTypeSpinner.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the width is copied only once, on
                        // the first layout pass. Before layout, getWidth would return 0.
                        documentTypeSpinner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        documentTypeSpinner.setDropDownWidth(documentTypeSpinner.getWidth());
                    }
                });
        // throttleFirst passes only the first click in each 1000 ms window. A quick double tap
        // therefore saves and navigates once.
        RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        saveDocumentType();
                    }
                });
        // Runs last, after the adapter and the item-selected listener are in place, so the
        // restored position goes through that same listener.
        restoreSavedDocumentType();
    }

    /**
     * Rotates the arrow back to 0 degrees over 400 ms. A running rotation is cancelled first.
     */
    public void collapseArrow() {
        // Stops any rotation still running before starting the new one, so two rotations don't
        // compete.
        if (animating) {
            spinner_arrow.animate().cancel();
        }
        collapsed = true;
        // rotation(0) sets an absolute target. An arrow stopped half-way at -90 degrees turns from
        // -90 back to 0.
        spinner_arrow.animate()
                .rotation(0)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(animationListener)
                .start();
    }

    /**
     * Rotates the arrow to -180 degrees over 400 ms. A running rotation is cancelled first.
     */
    public void expandArrow() {
        if (animating) {
            spinner_arrow.animate().cancel();
        }
        collapsed = false;
        spinner_arrow.animate()
                .rotation(-180)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(animationListener)
                .start();
    }

    /**
     * Restore selection from saved data
     * Item selected in spinner = (DocumentIdTypeEnum ordinal from saved data) + 1
     */
    public void restoreSavedDocumentType() {
        OffShelfSaveDataModel saveData;

        // Saved data is looked up by this fragment's key plus the flow key. A null result leaves
        // the spinner at its default and the button state unchanged.
        if ((saveData = listener.getSaveData("ACTIVATION_DOCUMENT_FRAG", listener.getFlowKey())) != null) {
            // The saved ordinal is shifted by one to get the spinner position. For example,
            // ordinal 2 selects position 3.
            documentTypeSpinner.setSelection(saveData.getDocumentType().ordinal() + 1);
            // A saved choice already exists, so next is enabled without waiting for a new
            // selection.
            nextButton.setEnabled(true);
        }
    }

    public void saveDocumentType() {
        // Undoes the one-position shift used on restore. Position 3 becomes index 2, which is
        // DocumentIdTypeEnum.values()[2].
        int selectedPosition = documentTypeSpinner.getSelectedItemPosition() - 1;
        DocumentIdTypeEnum documentIdType = DocumentIdTypeEnum.values()[selectedPosition];
        // The host receives the chosen type before the save-and-navigate call.
        listener.updateDocumentType(documentIdType);
        OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        builder.withDocumentType(documentIdType);
        // The key must match the one restoreSavedDocumentType reads. The 4 lines up with
        // ofs_title_step4 in getTitleRes and with step 4 set current in onResume.
        listener.saveAndNavigate(builder.build(), "ACTIVATION_DOCUMENT_FRAG", 4);
    }

    /**
     * Both opening and closing the spinner call this, so each event flips the arrow.
     */
    public void toggleArrow() {
        // Chooses the direction from the arrow's last requested state, not from its current angle.
        if (collapsed) {
            expandArrow();
        } else {
            collapseArrow();
        }
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        // Analytics attributes for this page. The values other than section and subsection are
        // read from the host at call time.
        Map<String, Object> activationProcessTracking = new HashMap<>();
        activationProcessTracking.put("page_section", "Attivazione");
        activationProcessTracking.put("page_subsection", "Tipo documento");
        activationProcessTracking.put("activation_type", listener.getActivationType2());
        activationProcessTracking.put("purchase_channel", listener.getPurchaseChannel());
        activationProcessTracking.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        activationProcessTracking.put("purchase_flow", listener.getPurchaseFlow());
        activationProcessTracking.put("purchase_type", listener.getPurchaseType());
        activationProcessTracking.put("&&products", listener.getProducts());
        // The first element is the tracked page name, and the second is the attribute map.
        return new Pair<>("Lean:Documento:Tipologia documento", activationProcessTracking);
    }

    @Override
    public void onSpinnerOpened(AppCompatSpinner spinner) {
        // Opening and closing both toggle the arrow. As long as the events alternate, collapsed
        // stays in step with the spinner's state.
        toggleArrow();
    }

    @Override
    public void onSpinnerClosed(AppCompatSpinner spinner) {
        toggleArrow();
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return nextButton;
    }

    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step4;
    }

    /**
     * Only these three callbacks are declared here. getSaveData, getFlowKey, saveAndNavigate and
     * the tracking getters used above come from the two extended interfaces.
     */
    public interface DocumentAttachListener extends ActivationFlowHost, ActivationTrackingListener {
        void setDocumentTypeSelection(DocumentIdTypeEnum documentType);

        void updateDocumentType(DocumentIdTypeEnum documentType);

        void onFragmentResumed();
    }
}
