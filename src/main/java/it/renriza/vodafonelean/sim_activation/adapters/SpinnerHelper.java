/*
 * Fills two spinners from one shared item list and copies each choice made in the first spinner
 * into the second. The chained setters supply the context, the spinners and the listener; after
 * setItems, populateFirstSpinner and populateSecondSpinner attach adapters and selection
 * listeners. Each selection stores the chosen item and calls the listener, so the listener must be
 * set before the spinners are populated.
 */
package it.renriza.vodafonelean.sim_activation.adapters;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility to fill two spinners with the same items and mirror the first selection on the second one.
 */
public class SpinnerHelper {
    private MaterialSpinner firstSpinner;
    private MaterialSpinner secondSpinner;

    private Context context;
    /**
     * Starts empty, so the populate methods do nothing until setItems supplies a list. setItems
     * keeps the caller's list itself, so later changes to it are seen here.
     */
    private List<String> items = new ArrayList<>();

    private String selectedFirst;
    private String selectedSecond;

    private SpinnerSelectionListener listener;

    /**
     * Return an instance of an ArrayAdapter with the content of the list
     */
    private ArrayAdapter<String> createAdapter(List<String> list){
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item_selected, list);
        adapter.setDropDownViewResource(R.layout.spinner_item_drop_large);

        return adapter;
    }

    /** OnItemSelectedListener for first spinner */
    private AdapterView.OnItemSelectedListener firstListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                    // -1 is AdapterView.INVALID_POSITION; returning here leaves the stored choice
                    // and the listener untouched.
                    if(pos == -1)
                        return;

                    // The position indexes items directly, while the second spinner gets the
                    // item's index plus one: a pick at position 1 stores items[1] and moves the
                    // second spinner to position 2.
                    selectedFirst = items.get(pos);

                    // select the same item in the second spinner
                    secondSpinner.setSelection(items.indexOf(selectedFirst) + 1);
                    listener.onSelectionChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            };

    /** OnItemSelectedListener for second spinner */
    private AdapterView.OnItemSelectedListener secondListener =
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                    if(pos == -1)
                        return;

                    selectedSecond = items.get(pos);
                    listener.onSelectionChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            };


    /** find the position of the item in the list of items */
    public int indexOfItem(String item) {
        // Returns -1 for an item not in the list; no spinner offset is added.
        return items.indexOf(item);
    }

    public String getSelected() {
        return selectedFirst;
    }

    public SpinnerHelper setListener(SpinnerSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public SpinnerHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerHelper setSecondSpinner(MaterialSpinner secondSpinner) {
        this.secondSpinner = secondSpinner;
        return this;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public SpinnerHelper setFirstSpinner(MaterialSpinner firstSpinner) {
        this.firstSpinner = firstSpinner;
        return this;
    }

    /**
     * Only stores the value; neither spinner is moved and the listener is not called.
     */
    public void setSelected(String selected) {
        this.selectedFirst = selected;
    }

    /** fill spinner with items */
    public void populateSecondSpinner(){
        // Needs context and secondSpinner set first. The adapter and listener are attached only
        // when there are items and the spinner has no adapter or its count minus one differs from
        // the item count.
        if(!items.isEmpty() && (secondSpinner.getAdapter() == null || secondSpinner.getCount() - 1 != items.size())) {
            secondSpinner.setAdapter(createAdapter(items));
            secondSpinner.setOnItemSelectedListener(secondListener);
        }
    }

    /** fill spinner with items */
    public void populateFirstSpinner(){
        // Same rule as populateSecondSpinner, applied to the first spinner with firstListener.
        if(!items.isEmpty() && (firstSpinner.getAdapter() == null || firstSpinner.getCount() - 1 != items.size())) {
            firstSpinner.setAdapter(createAdapter(items));
            firstSpinner.setOnItemSelectedListener(firstListener);
        }
    }

    /** Callback to receive spinner selection events */
    public interface SpinnerSelectionListener {
        void onSelectionChanged();
    }

    public void onFilter(String input) {
    }
}
