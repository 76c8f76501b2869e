/*
 * Builds a horizontal row with the tick box first; subclasses add their content after it. Each
 * tick change is forwarded to the listener that is current at that moment.
 */
package it.renriza.vodafonelean.commons.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A row on a swipe-stack card that the user ticks; it tells its listener each time the tick changes.
 */
public class TinderStackItem extends LinearLayout {

    public interface CheckedListener {
        void onChecked(boolean isChecked);
    }

    /**
     * Protected so that subclasses can reach the box they sit beside.
     */
    protected final CheckBox checkBox;

    private CheckedListener listener;

    public TinderStackItem(Context context, boolean checked) {
        super(context);
        setOrientation(HORIZONTAL);
        checkBox = new CheckBox(context);
        // Checked before the change listener is attached, so the starting state is never reported.
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            // With no listener set the change is simply dropped; nothing is kept for one set
            // later.
            if (listener != null) {
                listener.onChecked(isChecked);
            }
        });
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(CheckedListener listener) {
        this.listener = listener;
    }
}
