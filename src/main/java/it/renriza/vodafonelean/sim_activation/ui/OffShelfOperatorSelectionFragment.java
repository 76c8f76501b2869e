/*
 * Shows a searchable list of previous mobile operators, lets the user pick one, then requests the
 * tariff catalog for it and passes the resulting offers to the host activity. The host must
 * implement OperatorSelectionListener, and onCreateView builds the presenter. initViews shows the
 * loader and asks the presenter for operators, which comes back through showOperators or
 * showNoOperators. The next button then runs saveAndProceed, whose catalog request ends in
 * showOffers or showCatalogError. The shared selectedOperator field is set by a list tap or by
 * restoring saved data and is cleared by editing the search text; each change also enables or
 * disables the next button.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import com.jakewharton.rxbinding2.view.RxView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import androidx.core.util.Pair;


import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.sim_activation.adapters.OperatorAdapter;
import it.renriza.vodafonelean.sim_activation.offshelf.OperatorListPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.OperatorListPresenterImpl;
import it.renriza.vodafonelean.sim_activation.offshelf.OperatorListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfOperatorSelectionFragment extends BaseFragment implements OperatorListView, CountProvider {

    @BindView(R.id.activation_offshelf_operator_results)
    RecyclerView resultList;

    @BindView(R.id.activation_offshelf_operator_search)
    EditText searchEditText;

    @BindView(R.id.btn_next)
    CircularProgressButton nextBtn;

    private OperatorSelectionListener listener;
    private OperatorListPresenter presenter;

    /**
     * Copy of the collection the presenter delivered; the adapter is built on this list and
     * filters it as the search text changes.
     */
    private ArrayList<OloOperatorModel> operators;
    /**
     * Read by saveAndProceed for its id, description and value, so every path that clears it here
     * also disables the next button.
     */
    private OloOperatorModel selectedOperator;


    public OffShelfOperatorSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are empty; the fragment needs nothing from its caller and takes its saved state
     * from the host instead.
     */
    public static OffShelfOperatorSelectionFragment newInstance() {
        Bundle args = new Bundle();
        OffShelfOperatorSelectionFragment fragment = new OffShelfOperatorSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Presenter callback after loadCatalog succeeds: the button stops its progress animation and
     * the offers go straight to the host.
     */
    @Override
    public void showOffers(List<TariffInfo> offers) {
        nextBtn.revertAnimation();
        listener.onOperatorsSelected(offers);

    }

    /**
     * The screen name gets a ProvaHo segment when isHoTrial holds; the section and subsection
     * entries are the same for both.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Vecchio operatore");
        if (isHoTrial()) {
            return new Pair<>("Lean:Attivazione:ProvaHo:Scegli operatore", map);
        }
        return new Pair<>("Lean:Attivazione:Scegli operatore", map);
    }

    /**
     * Each null check runs before the next step, so a missing activation or document type id
     * yields false instead of a NullPointerException when the id is unboxed for the comparison
     * with 2.
     */
    private boolean isHoTrial() {
        return VodafoneLeanApp.getInstance(getContext()).getDataSource().getSessionRepository().getActivation() != null
               && VodafoneLeanApp.getInstance(getContext()).getDataSource().getSessionRepository().getActivation().getDocumentTypeId() != null
               && VodafoneLeanApp.getInstance(getContext()).getDataSource().getSessionRepository().getActivation().getDocumentTypeId() == 2;
    }

    /**
     * Presenter callback with the operator list. It wires the adapter with selectOperator as the
     * tap handler and adds the divider and the search watcher. It then restores any saved choice
     * and finally hides the loader shown in initViews.
     */
    @Override
    public void showOperators(Collection<OloOperatorModel> operators) {
        this.operators = new ArrayList<>(operators);
        final OperatorAdapter adapter = new OperatorAdapter(this.operators, this::selectOperator);
        resultList.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(requireContext().getDrawable(R.drawable.divider_horizontal_corner_top_bottom_white));
        resultList.addItemDecoration(dividerItemDecoration);


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No Need
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No Need
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is compared with the chosen description: with "Foo" selected,
                // typing "Foo " still matches and keeps it, while "Fo" drops the selection.
                String newText = s.toString().trim();
                // Editing the text away from the chosen operator drops the selection
                if (selectedOperator != null && !selectedOperator.getDescription().equals(newText)) {
                    nextBtn.setEnabled(false);
                    selectedOperator = null;
                }
                // Filtering runs on every edit, including the programmatic setText calls in
                // selectOperator and restoreSavedOperator.
                adapter.filter(newText);

            }
        });
        // Runs after the watcher is attached, so its setText also filters the list down to the
        // saved operator's text.
        restoreSavedOperator();

        hideProgress();
    }

    /**
     * An empty result leaves this screen by popping the back stack, after hiding the loader so it
     * does not stay over the previous screen.
     */
    @Override
    public void showNoOperators() {
        hideProgress();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * The button animation is always reverted; the error message appears only when the host is a
     * SimActivationActivity.
     */
    @Override
    public void showCatalogError() {
        nextBtn.revertAnimation();
        if (getActivity() instanceof SimActivationActivity) {
            ((SimActivationActivity) getActivity()).showErrorMessage(R.string.error_title_generic, -1);
        }
    }

    /**
     * Casts the host to BaseActivity, so it throws a ClassCastException if the fragment sits in
     * any other activity.
     */
    public void hideProgress() {
        ((BaseActivity) requireActivity()).setLoaderVisibleWithBackground(false);
    }

    /**
     * The loader is shown before the request so it covers the screen until showOperators or
     * showNoOperators hides it. throttleFirst keeps only the first click in each 1000 ms window,
     * so a double tap starts a single catalog request.
     */
    @Override
    protected void initViews() {
        showProgress();
        presenter.loadOperators();
        RxView
            .clicks(nextBtn)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(this::saveAndProceed);
    }

    public void showProgress() {
        ((BaseActivity) requireActivity()).setLoaderVisibleWithBackground(true);
    }

    /**
     * Any host that does not implement OperatorSelectionListener fails immediately with a
     * RuntimeException, so listener is non-null afterwards.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OperatorSelectionListener) {
            listener = (OperatorSelectionListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement OffShelfLandingFragmentInteractionListener");
        }
    }

    /**
     * The presenter is created before the layout is inflated and bound. It gets this fragment as
     * its view and the session repository as its data source.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        VodafoneLeanApp app = VodafoneLeanApp.getInstance(requireContext());
        DataComponent dataSource = app.getDataSource();

        presenter = new OperatorListPresenterImpl(this, dataSource.getSessionRepository());
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_operator_selection);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * selectedOperator is assigned before setText, so the watcher sees text equal to the
     * description and keeps the selection. This holds only while the description has no
     * surrounding whitespace, because the watcher trims.
     */
    private void selectOperator(OloOperatorModel operator) {
        selectedOperator = operator;
        searchEditText.setText(operator.getDescription());
        // The cursor moves to the end only when the field has focus, leaving it where the user
        // typed otherwise.
        if (searchEditText.isFocused()) {
            searchEditText.setSelection(searchEditText.getText().length());
        }
        nextBtn.setEnabled(true);
    }

    /**
     * The catalog request for the operator's id, using the MNP activation type, is asynchronous.
     * The selection is saved to the host under this screen's key in the same click, before the
     * presenter answers through showOffers or showCatalogError.
     */
    private void saveAndProceed(Object o) {
        nextBtn.startAnimation();
        presenter.loadCatalog(
            selectedOperator.getOloId(),
            ActivationTypeEnum.MNP);

        OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        builder.withOperator(selectedOperator.getDescription());
        builder.withOloId(selectedOperator.getOloId());
        builder.withOloValue(selectedOperator.getValue());
        listener.saveAndNavigate(builder.build(), "OFF_SHELF_OPERATOR_SELECTION_FRAG", 1);

    }

    /**
     * Reads the data saved under this screen's key for the host's current flow; with nothing
     * saved, the field and button keep their state.
     */
    public void restoreSavedOperator() {
        OffShelfSaveDataModel saveDataModel = listener.getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", listener.getFlowKey());
        if (saveDataModel != null) {
            // The text is set while selectedOperator still holds its previous value, so the
            // watcher cannot clear the selection assigned below.
            searchEditText.setText(saveDataModel.getOperator());
            // An oloId of 1 leaves no operator selected
            if (saveDataModel.getOloId() == 1) {
                selectedOperator = null;
                nextBtn.setEnabled(false);
            } else {
                // The selection is rebuilt from the saved id, description and value rather than
                // looked up in the operators list.
                OloOperatorModel.Builder builder = new OloOperatorModel.Builder();
                builder.withOloId(saveDataModel.getOloId());
                builder.withDescription(saveDataModel.getOperator());
                builder.withValue(saveDataModel.getOloValue());
                selectedOperator = builder.build();
                nextBtn.setEnabled(true);
            }
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.ots_operator_selection_title;
    }

    /**
     * The host receives the loaded offers here; saveAndNavigate, getSaveData and getFlowKey come
     * from ActivationFlowHost.
     */
    public interface OperatorSelectionListener extends ActivationFlowHost {
        void onOperatorsSelected(List<TariffInfo> result);
    }

    /**
     * Replaces the presenter created in onCreateView with the one passed in.
     */
    @Override
    public void onResult(OperatorListPresenter presenter) {
        this.presenter = presenter;
    }
}
