package it.renriza.vodafonelean;

import it.homobile.ho.R;

/**
 * The styleable attribute sets that views read with literal indices.
 */
public final class StyleableAttrs {

    /** 0 max width, 6 elevation. */
    public static final int[] SnackbarLayout = R.styleable.TopSnackbarLayout;

    /** 0 style index. */
    public static final int[] CustomPageIndicator = R.styleable.CustomPageIndicator;

    /** 1 animation duration, 2 hardware layer, 3 scale factor, 5 visible count, 6 stack spacing. */
    public static final int[] SwipeRibbonNotification = R.styleable.SwipeRibbonNotification;

    private StyleableAttrs() {
    }
}
