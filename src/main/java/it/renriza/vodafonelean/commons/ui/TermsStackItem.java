package it.renriza.vodafonelean.commons.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A condition on a swipe-stack card: its tick box, its label and the text that explains it.
 */
public class TermsStackItem extends TinderStackItem {

    public TermsStackItem(Context context, String label, String description, boolean checked) {
        super(context, checked);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        texts.addView(labelView);
        texts.addView(descriptionView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
