package it.renriza.vodafonelean.commons.ui;

import android.view.View;

/**
 * Turns an expand arrow half a turn on each toggle: down when collapsed, up when expanded.
 */
public class ExpandIconAnimator {

    private static final long DURATION = 300;

    private final View arrow;

    private boolean expanded;

    public ExpandIconAnimator(View arrow) {
        this.arrow = arrow;
    }

    public void toggle() {
        expanded = !expanded;
        arrow.animate().rotation(expanded ? 180f : 0f).setDuration(DURATION).start();
    }
}
