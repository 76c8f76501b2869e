/*
 * Wraps any adapter given to the spinner so that a prompt row sits at position 0, and wraps the
 * item-selected listener so the positions it receives are shifted back by one. performClick marks
 * the spinner opened and reports the open to the events listener. The next window focus gain while
 * marked reports the close. The opened flag is what links those two calls.
 */
package it.renriza.vodafonelean.commons.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that tells its listener when its drop-down opens and when it closes again, and shows a
 * hint row (the prompt) before the items of its adapter: getSelectedItemPosition() counts the hint
 * (0 = nothing chosen, i + 1 = item i), while getItemAtPosition(i), getAdapter().getItem(i) and the
 * item-selected listener's position (-1 for the hint) count the items alone.
 */
public class MaterialSpinner extends AppCompatSpinner {

    public interface SpinnerEventsListener {
        void onSpinnerOpened(AppCompatSpinner spinner);

        void onSpinnerClosed(AppCompatSpinner spinner);
    }

    /**
     * Gets the open and close events; while it is null they are dropped, but the opened flag is
     * still kept.
     */
    private SpinnerEventsListener listener;

    /**
     * Set by performClick and cleared by the next window focus gain, so each open gets at most one
     * close report.
     */
    private boolean opened;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(final SpinnerAdapter items) {
        // A null adapter is passed on unwrapped. Otherwise the wrapper reads items live, so
        // changes in the inner adapter show in counts and rows without wrapping again.
        super.setAdapter(items == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra row for the hint: 3 items give 4 rows, and an empty adapter gives only
                // the hint row.
                return items.getCount() + 1;
            }

            @Override
            public Object getItem(int position) {
                // Not shifted by the hint: position i returns item i, and the last position, equal
                // to the item count, returns null.
                return position < items.getCount() ? items.getItem(position) : null;
            }

            @Override
            public long getItemId(int position) {
                // The position itself, so ids count the hint: the hint's id is 0 and item i's id
                // is i + 1.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are shifted down by one, so position 3 draws item 2. Position 0 borrows
                // item 0's row so the hint gets the items' look. With no items there is no row to
                // borrow, and row() builds one.
                return row(position, items.isEmpty() ? null : items.getView(Math.max(position - 1, 0), convertView, parent), parent);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return row(position, items.isEmpty() ? null : items.getDropDownView(Math.max(position - 1, 0), convertView, parent), parent);
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                // Forwarding the observers lets the spinner refresh when the inner adapter reports
                // a change.
                items.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                items.unregisterDataSetObserver(observer);
            }
        });
    }

    /** Row 0, the hint, is drawn as the first item's row showing the prompt instead. */
    private View row(int position, View itemRow, ViewGroup parent) {
        if (position > 0) {
            return itemRow;
        }
        // A non-TextView item row can't show the prompt, so a bare TextView without the items'
        // styling takes its place.
        TextView hint = itemRow instanceof TextView ? (TextView) itemRow : new TextView(parent.getContext());
        hint.setText(getPrompt());
        return hint;
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shifts back by one, so the hint at 0 arrives as -1 and the row drawn at 3
                // arrives as 2. The id is passed on unshifted.
                listener.onItemSelected(parent, view, position - 1, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    public void setSpinnerEventsListener(SpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Marked before super opens the drop-down, so the flag is already set when the popup takes
        // window focus.
        opened = true;
        if (listener != null) {
            listener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    /**
     * The window gets its focus back when the drop-down closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Without the flag, every focus gain, such as coming back from another window, would
        // report a close.
        if (opened && hasWindowFocus) {
            opened = false;
            if (listener != null) {
                listener.onSpinnerClosed(this);
            }
        }
    }
}
