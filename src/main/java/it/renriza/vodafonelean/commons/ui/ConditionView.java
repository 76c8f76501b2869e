package it.renriza.vodafonelean.commons.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One clause on a conditions card: a check box with the clause title, and its description below.
 * Ticking or unticking it is reported to the listener.
 */
public class ConditionView extends LinearLayout {

    private ConditionViewListener listener;

    public ConditionView(Context context, String title, String description, boolean checked) {
        super(context);
        setOrientation(VERTICAL);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(title);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChange(isChecked);
            }
        });
        addView(checkBox);
        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        addView(descriptionView);
    }

    public void setListener(ConditionViewListener listener) {
        this.listener = listener;
    }

    public interface ConditionViewListener {
        void onCheckedChange(boolean checked);
    }
}
