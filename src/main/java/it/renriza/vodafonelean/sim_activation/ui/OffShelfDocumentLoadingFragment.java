/*
 * Loading screen that uploads the document photos and form data as soon as it is created, then
 * stores the document and submits the activation request. The host activity, reached through the
 * listener set in onAttach, supplies data saved by earlier screens of the flow and takes over
 * navigation at the end. The presenter runs three steps in order (upload, store, submit) and
 * answers through the view callbacks here. The submitRequest field carries the request built after
 * the upload into the submit step.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.RequestBodyParts;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.SubmitRequestDTO;
import it.renriza.vodafonelean.sim_activation.offshelf.DocumentUploadPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.DocumentUploadView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen to gather the documents photos and submit the request
 */
public class OffShelfDocumentLoadingFragment extends BaseFragment implements DocumentUploadView {
    @SuppressWarnings("unused")
    public static final String TAG = OffShelfDocumentLoadingFragment.class.getName();

    /**
     * Created in onCreate and handed both the listener and this fragment as its view; onDestroy
     * passes the fragment's destruction on to it.
     */
    private DocumentUploadPresenter presenter;
    /**
     * Set in onAttach and cleared in onDetach, so every use must fall between those two calls.
     */
    private OffShelfCameraDocumentLoadingListener listener;
    /**
     * Read once in onCreate from the activation-type screen's saved data; it picks the code sent
     * with the upload and the branch taken after submit.
     */
    ActivationWhereEnum activationWhere;
    /**
     * Built in showUploadSuccess and read again in showStoreSuccess, so the store step must follow
     * a successful upload.
     */
    private SubmitRequestDTO submitRequest;


    public interface OffShelfCameraDocumentLoadingListener extends ActivationFlowHost {
        void onStoreFinished();
        void onFinishFlow();
        void showError();
    }

    @Override
    protected void initViews() {
    }

    /**
     * Wraps <filesDir>/<imageName>.jpg as a multipart field named imageName with file name
     * imageName.jpg, e.g. field imageFront with file imageFront.jpg; the file must already exist
     * there.
     */
    private MultipartBody.Part createImagePart(String imageName) {
        File file = new File(getContext().getFilesDir(), imageName + ".jpg");
        String fileName = file.getName();
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(imageName, fileName, requestBody);
    }

    private RequestBody createTextPart(String data) {
        return RequestBody.create(MediaType.parse("text/plain"), data);
    }

    /**
     * Collects the expiry, document type and document detail saved in the current flow and turns
     * them into text and image parts for the upload.
     */
    private RequestBodyParts buildDocumentRequest() {
        OffShelfSaveDataModel docExp = listener.getSaveData("ACTIVATION_DOCUMENT_EXP_FRAG", listener.getFlowKey());
        OffShelfSaveDataModel docType = listener.getSaveData("ACTIVATION_DOCUMENT_FRAG", listener.getFlowKey());
        OffShelfSaveDataModel docDetail = listener.getSaveData("ACTIVATION_DOCUMENT_DETAIL_FRAG", listener.getFlowKey());
        // Expiry goes out as day/month/year with two-digit day and month, e.g. the fifth of March
        // gives 05/03 followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
        String inputString = sdf.format(docExp.getExpiryDate());

        String activationWhereString;

        // APP maps to "9", KIOSK to "10", and any other value, null included, to "26".
        if (activationWhere == ActivationWhereEnum.APP) {
            activationWhereString = "9";
        } else if(activationWhere == ActivationWhereEnum.KIOSK) {
            activationWhereString = "10";
        } else {
            activationWhereString = "26";
        }

        // Parts in order: the literal "true", the document type key, the document number, the
        // formatted expiry, the front photo, the back photo and the place code.
        RequestBodyParts.Builder builder = new RequestBodyParts.Builder()
                .withThumbnail(createTextPart(Boolean.toString(true)))
                .withJsonBody(createTextPart(docType.getDocumentType().getTypeKey()))
                .withImageBody(createTextPart(docDetail.getDocumentNumberIdTxt()))
                .withDocumentBody(createTextPart(inputString))
                .withHeaderPart(createImagePart("imageFront"))
                .withFooterPart(createImagePart("imageBack"))
                .withSignature(createTextPart(activationWhereString));
        return builder.build();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onAttach before onCreate, so listener is already set here;
        // the activation-type data must have been saved earlier in the flow.
        activationWhere = listener.getSaveData(OffShelfActivationTypeFragment.TAG, listener.getFlowKey()).getActivationWhere();
        DataComponent component = VodafoneLeanApp.getInstance(requireContext()).getDataSource();
        presenter = new DocumentUploadPresenter(component.getSessionRepository(), component.getCustomerRepository(), listener, this);
        // The upload starts here rather than when the view is shown, so it runs each time the
        // fragment is created.
        presenter.uploadDocument(buildDocumentRequest());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OffShelfCameraDocumentLoadingListener) {
            listener = (OffShelfCameraDocumentLoadingListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OffShelfCameraDocumentLoadingListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_documet_loader);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void showUploadSuccess() {
        // Step two: the customer id comes from the MNP request when present, else from the SIM
        // request, else it stays 0.
        submitRequest = presenter.buildSubmitRequest();
        long customerId = 0;
        if (submitRequest.getMnpRequest() != null) {
            customerId = submitRequest.getMnpRequest().getCustomerId();
        } else if (submitRequest.getSimRequest() != null) {
            customerId = submitRequest.getSimRequest().getCustomerId();
        }
        presenter.storeDocument(customerId);
    }

    @Override
    public void showStoreSuccess() {
        presenter.submitRequest(submitRequest);
    }

    @Override
    public void showSubmitSuccess(String id) {
        // APP and TABACCAI end the flow at once; every other place, KIOSK included, saves the
        // returned id under the store-complete tag with action 5 and then reports the store
        // finished.
        if (activationWhere == ActivationWhereEnum.APP || activationWhere == ActivationWhereEnum.TABACCAI) {
            listener.onFinishFlow();
        } else {
            listener.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withSimRequestId(id).build(), "OFF_SHELF_STORE_COMPLETE_FRAGMENT", 5);
            listener.onStoreFinished();
        }
    }

    @Override
    public void showError() {
        listener.showError();
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> trackingMap = new HashMap<>();

        // Without activation-type data both keys are sent empty. With it, the previous-operator
        // key is added only for MNP, as an empty string when no operator was saved, and is left
        // out for other types.
        OffShelfSaveDataModel mnpOrNew = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag,
                listener.getFlowKey());
        if (mnpOrNew != null) {
            trackingMap.put("activation_type", mnpOrNew.getActivationType().name());

            if (mnpOrNew.getActivationType().equals(ActivationTypeEnum.MNP)) {
                OffShelfSaveDataModel saveDataModel = listener.getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", listener.getFlowKey());
                if (saveDataModel != null) {
                    trackingMap.put("visitor_previous_operator_id", saveDataModel.getOloValue());
                } else {
                    trackingMap.put("visitor_previous_operator_id", "");
                }
            }
        } else {
            trackingMap.put("activation_type", "");
            trackingMap.put("visitor_previous_operator_id", "");
        }
        return new Pair<>("Lean:Attivazione:Documento:Foto loading", trackingMap);
    }

    @Override
    public void onResult(Object presenter) {
    }
}
