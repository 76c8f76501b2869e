/*
 * Keeps one shared operator selection across a text field, a spinner and a suggestion popup.
 * setOperators fills the spinner with each entry's getDocumentNumber value. onOperatorsFound takes
 * the matches for the typed text: it selects the first match outright when the text equals its
 * getDocumentType, and otherwise lists the matches in a popup anchored to the input. Picking a
 * popup row, or an exact match, moves the spinner, stores the entry's getExpirationDate value as
 * the selected code and tells the listener. The context, input, spinner and listener must be set
 * first, since these paths use them directly.
 */
package it.renriza.vodafonelean.sim_activation.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility to manage the activation data fields with operator spinner and the pop-up menu.
 */
public class OperatorSelector {

    private List<ActivationData> operators = new ArrayList<>();
    /**
     * Holds the getDocumentNumber of each entry in operators, index for index, so an index found
     * in one list is used on the other.
     */
    private List<String> operatorNames = new ArrayList<>();
    private String selectedCode;
    private TextInputEditText input;
    private Context context;
    private ListPopupWindow popup;
    private MaterialSpinner spinner;
    private ActivationData selectedOperator;
    /**
     * The entries behind the rows of the current popup, in row order; the click listener maps a
     * row position straight into this list.
     */
    private List<ActivationData> matchedOperators;
    private List<String> matchedNames;

    /**
     * The single shared object that getInstance creates on first use; the setters write into it,
     * so calling them again replaces the views set earlier.
     */
    private static OperatorSelector instance;

    private OperatorSelectionListener listener;

    private AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // position is a row of the popup built from matchedNames, so it indexes
                    // matchedOperators directly.
                    selectedOperator = matchedOperators.get(position);

                    // Update text
                    input.setText(selectedOperator.getDocumentType());
                    input.setSelection(input.length());

                    // select operator
                    spinner.setSelection(operatorNames.indexOf(selectedOperator.getDocumentNumber()) + 1);
                    // Uses the same index as the spinner line above but without the +1 that
                    // spinner positions carry: a name at index 2 selects spinner position 3 and
                    // reads operators[2]. The picked entry's name must therefore be present in
                    // operatorNames.
                    selectedCode = operators.get(operatorNames.indexOf(selectedOperator.getDocumentNumber())).getExpirationDate();

                    // Close popup
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }

                    // The listener runs 200 ms later on this thread's looper, after the text,
                    // spinner and popup updates above.
                    new Handler().postDelayed(() -> notifyListener(), 200);
                }

                private void notifyListener() {
                    listener.onSelectionChanged();
                }
            };

    private OperatorSelector() {
    }

    /** Return an instance of a pop-up ArrayAdapter */
    private ArrayAdapter<String> createPopupAdapter(List<String> list) {
        return new ArrayAdapter<>(context, R.layout.spinner_item_drop_large, list);
    }

    /** Return pop-up */
    private ListPopupWindow createPopup(List<String> list) {
        ListPopupWindow popup = new ListPopupWindow(context);
        popup.setAdapter(createPopupAdapter(list));
        popup.setOnItemClickListener(itemClickListener);
        popup.setAnchorView(input);
        return popup;
    }

    public static OperatorSelector getInstance() {
        if (instance == null) {
            instance = new OperatorSelector();
        }
        return instance;
    }

    /** Return an instance of an ArrayAdapter */
    private ArrayAdapter<String> createSpinnerAdapter(List<String> list) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_selected, list);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_drop_large);
        return spinnerAdapter;
    }

    /** Fill spinner with items */
    public void setOperators(List<ActivationData> operators) {
        // Copies the given list, so later changes by the caller do not alter the stored entries.
        this.operators = new ArrayList<>(operators);
        this.operatorNames = new ArrayList<>();
        for (ActivationData oloOperatorModel : operators) {
            operatorNames.add(oloOperatorModel.getDocumentNumber());
        }
        spinner.setAdapter(createSpinnerAdapter(operatorNames));
        // A selection made before this list arrived is applied to the new spinner adapter, and
        // selectedCode is recomputed from the new list.
        if (selectedOperator != null) {
            spinner.setSelection(operatorNames.indexOf(selectedOperator.getDocumentNumber()) + 1);
            selectedCode = operators.get(operatorNames.indexOf(selectedOperator.getDocumentNumber())).getExpirationDate();
        }
    }

    /** Close pop-up */
    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public ActivationData getSelectedOperator() {
        return selectedOperator;
    }

    /** find the position of an item in the list of items */
    public int getOperatorPosition(String code) {
        List<String> codes = new ArrayList<>();
        for (ActivationData op : operators) {
            codes.add(op.getExpirationDate());
        }
        return codes.indexOf(code) + 1;
    }

    public String getOperatorCode(int position) {
        return operators.get(position - 1).getExpirationDate();
    }

    public String getSelectedCode() {
        // Null becomes "", so callers get a string even before any selection.
        return selectedCode != null ? selectedCode : "";
    }

    public OperatorSelector setInput(TextInputEditText input) {
        instance.input = input;
        return instance;
    }

    public void setSelectedOperator(ActivationData selectedOperator) {
        this.selectedOperator = selectedOperator;
    }

    public OperatorSelector setContext(Context context) {
        instance.context = context;
        return instance;
    }

    public OperatorSelector setListener(OperatorSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public OperatorSelector setSpinner(MaterialSpinner spinner) {
        instance.spinner = spinner;
        return instance;
    }

    /** Shows the operators matching the input text in the pop-up */
    public void onOperatorsFound(List<ActivationData> operators) {
        // No matches clears the selection and closes the popup; the listener is not notified in
        // this branch.
        if (operators.isEmpty()) {
            setSelectedOperator(null);
            if (popup != null) {
                popup.dismiss();
            }
        } else {
            // Write operator names to the popup
            matchedOperators = new ArrayList<>(operators);
            matchedNames = new ArrayList<>();
            for (ActivationData operator : operators) {
                matchedNames.add(operator.getDocumentType());
            }

            if (popup != null) {
                popup.dismiss();
            }

            // The previous popup is closed and replaced, so it never lists old matches.
            popup = null;
            popup = createPopup(matchedNames);

            // When the typed text equals the first match's getDocumentType, ignoring case, that
            // match is taken as chosen and no popup is shown; typing "abc" for "ABC" selects it
            // directly.
            if (input.getText().toString().equalsIgnoreCase(operators.get(0).getDocumentType())) {
                popup.dismiss();
                popup = null;
                setSelectedOperator(operators.get(0));
                spinner.setSelection(operatorNames.indexOf(selectedOperator.getDocumentNumber()) + 1);
                // this.operators is the full list from setOperators, not the matches passed in,
                // because operatorNames indexes that full list.
                selectedCode = this.operators.get(operatorNames.indexOf(selectedOperator.getDocumentNumber())).getExpirationDate();

            } else {
                // show popup menu
                setSelectedOperator(null);
                // Any other text drops the current selection until the user picks a popup row.
                popup.show();
            }

            listener.onSelectionChanged();
        }
    }

    public void refreshSpinner() {
        // The adapter is replaced only when there are names and the spinner has none or its count
        // minus one differs from the name count; otherwise the existing adapter stays in place.
        if (!operatorNames.isEmpty() && (spinner.getAdapter() == null || spinner.getCount() - 1 != operatorNames.size())) {
            spinner.setAdapter(createSpinnerAdapter(operatorNames));
        }
    }

    public interface OperatorSelectionListener {
        void onSelectionChanged();
    }
}
