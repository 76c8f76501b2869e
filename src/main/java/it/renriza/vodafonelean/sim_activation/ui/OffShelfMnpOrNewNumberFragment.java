/*
 * Lets the user pick one activation route (MNP, a new number as GA, or a data option that takes
 * the HOME path), saves that choice and moves the flow on through the host activity. Clicks on a
 * radio button enable the proceed button. The proceed handler writes a shared-preference flag and
 * calls one proceed method, which builds OffShelfSaveDataModel objects and passes them to
 * listener.saveAndNavigate. The host must implement OffShelfFragmentListener, as onAttach
 * requires. Offers loaded by the presenter come back through showOffers and go to the listener,
 * and onResume clears the selection each time the screen returns.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import androidx.core.util.Pair;


import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.sim_activation.ActivationConstants;
import it.renriza.vodafonelean.sim_activation.offshelf.OfferCatalogPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.OfferCatalogPresenterImpl;
import it.renriza.vodafonelean.sim_activation.offshelf.OfferCatalogView;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfMnpOrNewNumberFragment extends BaseFragment implements OfferCatalogView, CountProvider {

    /**
     * Tag passed with the activation-type save on every path; the GA and HOME paths also save a
     * second model under the operator selection tag.
     */
    public static String landingFragmentTag = "ACTIVATION_OFFSHELF_5_STEPS_LANDING_FRAG";

    @BindView(R.id.activation_mnp_container)
    RadioGroup radioGroup;

    @BindView(R.id.activation_mnp_old_number_check)
    RadioButton mnpRadioButton;

    @BindView(R.id.activation_mnp_new_number_check)
    RadioButton newRadioButton;

    @BindView(R.id.activation_mnp_new_number_data_check)
    RadioButton newDataRadioButton;

    @BindView(R.id.metroStatusBar)
    ViewGroup metro;

    @BindView(R.id.try_ho_activation_type_detail)
    TextView try_ho_activation_type_detail;

    @BindView(R.id.proceed_cta)
    Button proceedCta;
    @BindView(R.id.layout_convergente)
    LinearLayout layoutConvergente;

    /**
     * Created in onCreate; onResult can replace it with another instance.
     */
    private OfferCatalogPresenter presenter;
    private OffShelfFragmentListener listener;
    /**
     * Read from the "ARG_SPID" argument in onCreate; stays null when no arguments were set. When
     * true, initViews hides the data option and shows the layoutConvergente container.
     */
    private Boolean spid;

    /**
     * The hosting activity must implement this; resetStepState runs before an MNP save, and
     * onOffersLoaded receives the catalog the presenter fetched.
     */
    public interface OffShelfFragmentListener extends ActivationFlowHost {

        void resetStepState();

        void onOffersLoaded(List<TariffInfo> offers);
    }

    /**
     * Puts spid in the arguments bundle so that onCreate can read it back, including after the
     * fragment is re-created.
     */
    public static OffShelfMnpOrNewNumberFragment newInstance(Boolean spid) {
        final Bundle args = new Bundle();
        args.putBoolean("ARG_SPID", spid);
        final OffShelfMnpOrNewNumberFragment fragment = new OffShelfMnpOrNewNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets the host's step state first, then saves a model with only the MNP activation type
     * set; unlike the other two paths it loads no offer catalog.
     */
    private void proceedWithMnp() {
        resetStepState();

        final OffShelfSaveDataModel.OffShelfSaveDataModelBuilder activationBuilder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        activationBuilder.withActivationType(ActivationTypeEnum.MNP);
        listener.saveAndNavigate(
                activationBuilder.build(),
                landingFragmentTag,
                1);
    }

    /**
     * Starts the GA catalog load, whose result arrives later through showOffers, then makes two
     * saves: the GA type under the landing tag, and OLO id 1 under the operator selection tag.
     */
    private void proceedWithNewNumber() {
        presenter.loadOfferCatalog(ActivationTypeEnum.GA);

        final OffShelfSaveDataModel.OffShelfSaveDataModelBuilder activationBuilder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        activationBuilder.withActivationType(ActivationTypeEnum.GA);
        listener.saveAndNavigate(
                activationBuilder.build(),
                landingFragmentTag,
                1);

        // A separate builder, so this second save carries only the OLO id and no activation type.
        final OffShelfSaveDataModel.OffShelfSaveDataModelBuilder operatorBuilder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        operatorBuilder.withOloId(1);
        listener.saveAndNavigate(
                operatorBuilder.build(),
                "OFF_SHELF_OPERATOR_SELECTION_FRAG",
                1);
    }

    /**
     * Same two-save sequence as proceedWithNewNumber, but with the HOME activation type and the
     * HOME catalog.
     */
    private void proceedWithHome() {
        presenter.loadOfferCatalog(ActivationTypeEnum.HOME);

        final OffShelfSaveDataModel.OffShelfSaveDataModelBuilder activationBuilder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        activationBuilder.withActivationType(ActivationTypeEnum.HOME);
        listener.saveAndNavigate(
                activationBuilder.build(),
                landingFragmentTag,
                1);

        final OffShelfSaveDataModel.OffShelfSaveDataModelBuilder operatorBuilder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        operatorBuilder.withOloId(1);
        listener.saveAndNavigate(
                operatorBuilder.build(),
                "OFF_SHELF_OPERATOR_SELECTION_FRAG",
                1);
    }

    /**
     * Hiding the detail changes only the text view; showing it also hides the data radio button,
     * so that option disappears whenever the detail is shown.
     */
    private void setHoDetailVisibility(int value) {
        try_ho_activation_type_detail.setVisibility(value);
        if (value == View.VISIBLE) {
            newDataRadioButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the session holds an activation whose document type id is 2. Both
     * null checks run first, so getDocumentTypeId is not called on a missing activation and the
     * comparison never unboxes null. It also sets the detail visibility, so getTrackingMap changes
     * the UI when it calls this.
     */
    private boolean checkHoActivation() {

        if ((VodafoneLeanApp.getInstance(getContext())
                .getDataSource()
                .getSessionRepository()
                .getActivation()) != null &&
                (VodafoneLeanApp.getInstance(getContext())
                        .getDataSource()
                        .getSessionRepository()
                        .getActivation().getDocumentTypeId()) != null &&
                (VodafoneLeanApp.getInstance(getContext())
                        .getDataSource()
                        .getSessionRepository()
                        .getActivation().getDocumentTypeId()) == 2) {

            setHoDetailVisibility(View.VISIBLE);
            return true;
        } else {
            setHoDetailVisibility(View.GONE);
            return false;
        }
    }

    private void resetStepState() {
        listener.resetStepState();
    }

    /**
     * Each check handler ignores the click event: it marks its own button and enables proceed,
     * which onResume and showError disable again.
     */
    private void onMnpChecked(Object event) {
        this.mnpRadioButton.setChecked(true);
        this.proceedCta.setEnabled(true);
    }

    private void onNewNumberChecked(Object event) {
        this.newRadioButton.setChecked(true);
        this.proceedCta.setEnabled(true);
    }

    private void onNewDataChecked(Object event) {
        this.newDataRadioButton.setChecked(true);
        this.proceedCta.setEnabled(true);
    }

    /**
     * Branch order matters. Anything that is neither MNP nor a new number falls to the HOME path,
     * including the data option. The flag is true only on that path, and commit writes it
     * synchronously before navigation starts.
     */
    private void onProceedClicked(Object event) {
        if (this.mnpRadioButton.isChecked()) {
            requireContext().getSharedPreferences("ACTIVATION_TYPE_PREF", Context.MODE_PRIVATE).
                    edit().putBoolean("ACTIVATION_TYPE_DATA_KEY", false).commit();
            proceedWithMnp();
        } else if (this.newRadioButton.isChecked()) {
            requireContext().getSharedPreferences("ACTIVATION_TYPE_PREF", Context.MODE_PRIVATE).
                    edit().putBoolean("ACTIVATION_TYPE_DATA_KEY", false).commit();
            proceedWithNewNumber();
        } else {
            requireContext().getSharedPreferences("ACTIVATION_TYPE_PREF", Context.MODE_PRIVATE).
                    edit().putBoolean("ACTIVATION_TYPE_DATA_KEY", true).commit();
            proceedWithHome();
        }
    }

    /**
     * Called by the presenter when a catalog load completes; hides the loader and hands the list
     * to the host.
     */
    @Override
    public void showOffers(List<TariffInfo> offerPage) {
        hideLoading();
        listener.onOffersLoaded(offerPage);
    }

    /**
     * Picks the page name from checkHoActivation, which also updates the detail visibility as a
     * side effect.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        final Map<String, Object> params = new HashMap<>();
        params.put("page_section", "Attivazione");
        params.put("page_subsection", "Tipo di attivazione");
        if (checkHoActivation())
            return new Pair<>(
                    "Lean:Attivazione:ProvaHo:MNP vs GA vs MBB",
                    params);
        return new Pair<>(
                "Lean:Attivazione:MNP vs GA vs MBB",
                params);
    }

    /**
     * Shows the message only when the host is a BaseActivity, then clears the selection and
     * disables proceed so the user must choose again.
     */
    @Override
    public void showError(int title, int error) {

        if (getActivity() instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) getActivity();
            activity.showErrorMessage(title, error);
        }

        radioGroup.clearCheck();
        proceedCta.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) requireActivity()).setLoaderVisibleWithBackground(false);
    }


    /**
     * throttleFirst lets the first click through and drops the rest for 1000 ms; a double tap at 0
     * ms and 300 ms runs the handler once. The returned disposables are not kept, hence the
     * CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {

        new MetroIndicatorController(metro);
        // spid true hides the data option and shows the layoutConvergente container; false does
        // the reverse.
        if (spid){
            newDataRadioButton.setVisibility(View.GONE);
            layoutConvergente.setVisibility(View.VISIBLE);
        } else{
            newDataRadioButton.setVisibility(View.VISIBLE);
            layoutConvergente.setVisibility(View.GONE);
        }
        RxView.clicks(mnpRadioButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onMnpChecked);

        RxView.clicks(newRadioButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onNewNumberChecked);

        // The data option is shown and wired only when ActivationConstants.enabled is true, the HO
        // check fails and spid is false; otherwise it stays hidden and gets no click handler.
        if (!ActivationConstants.enabled || checkHoActivation() || spid) {
            newDataRadioButton.setVisibility(View.GONE);
        } else {
            newDataRadioButton.setVisibility(View.VISIBLE);
            RxView.clicks(newDataRadioButton)
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(this::onNewDataChecked);
        }

        RxView.clicks(proceedCta)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(this::onProceedClicked);
    }

    @Override
    public void showLoading() {
        ((BaseActivity) requireActivity()).setLoaderVisibleWithBackground(true);
    }

    /**
     * Throws a RuntimeException when the context does not implement the listener, because every
     * proceed path calls it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof OffShelfFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OffShelfLandingFragmentInteractionListener");
        } else {
            listener = (OffShelfFragmentListener) context;
        }
    }

    /**
     * Builds the presenter with this fragment as its view and the session repository from the
     * app's data source.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final DataComponent dataComponent =
                VodafoneLeanApp.getInstance(requireContext()).getDataSource();

        this.presenter = new OfferCatalogPresenterImpl(
                this, dataComponent.getSessionRepository()
        );

        if (getArguments() != null) {
            this.spid = getArguments().getBoolean("ARG_SPID");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.inflateAndBind(inflater,
                container,
                savedInstanceState,
                R.layout.fragment_activation_offshelf_mnp_type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment's own onDestroy has run.
        presenter.onDestroy();
    }

    /**
     * Each resume resets the choice. If the activity provides a metro controller, it binds this
     * fragment, marks step 1 current and step 2 idle, then redraws.
     */
    @Override
    public void onResume() {
        super.onResume();

        radioGroup.clearCheck();
        proceedCta.setEnabled(false);

        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            final MetroIndicatorController.ControllerProvider provider =
                    (MetroIndicatorController.ControllerProvider) getActivity();

            final MetroIndicatorController metroController = provider.getController();
            metroController.bindFragment(this);
            metroController.setStep2Status(MetroIndicatorController.Status.IDLE);
            metroController.setStep1Status(MetroIndicatorController.Status.CURRENT);
            metroController.refreshViews();
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step1;
    }

    @Override
    public void onResult(OfferCatalogPresenter presenter) {
        // Swaps in the presenter handed back through onResult, so later catalog loads go to it.
        this.presenter = presenter;
    }
}
