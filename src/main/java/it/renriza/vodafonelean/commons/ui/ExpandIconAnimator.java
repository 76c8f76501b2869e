package it.renriza.vodafonelean.commons.ui;

import android.view.View;

/**
 * Turns an expand arrow upside down on each toggle and back on the next one.
 */
public class ExpandIconAnimator {

    private final View icon;
    private boolean expanded = false;

    public ExpandIconAnimator(View icon) {
        this.icon = icon;
    }

    public void toggle() {
        expanded = !expanded;
        icon.animate().rotation(expanded ? 180f : 0f).start();
    }
}
