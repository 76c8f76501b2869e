/*
 * Holds one FastOutSlowInInterpolator, created when the class loads, which TopSnackbar's slide-in
 * and slide-out animations share.
 */
package it.renriza.vodafonelean.commons.ui.messagesnackbar;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class SnackbarInterpolators {

    public static final Interpolator interpolator;

    static {
        new LinearInterpolator();
        interpolator = new FastOutSlowInInterpolator();
        new DecelerateInterpolator();
    }
}
