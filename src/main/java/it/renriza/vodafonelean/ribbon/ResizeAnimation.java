/*
 * Animates a view's layout width and height linearly from start values to target values over 250
 * ms, writing the new size into the view's layout params on each frame.
 */
package it.renriza.vodafonelean.ribbon;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    private View view;
    private float toHeight;
    private float toWidth;
    private float fromHeight;
    private float fromWidth;

    public ResizeAnimation(View view, float fromWidth, float fromHeight, float toWidth, float toHeight) {
        this.toHeight = toHeight;
        this.toWidth = toWidth;
        this.fromHeight = fromHeight;
        this.fromWidth = fromWidth;
        this.view = view;
        setDuration(250);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: from 100 to 300 at interpolatedTime 0.5 gives 200. The int cast
        // below truncates any fractional pixel.
        float height =
                (toHeight - fromHeight) * interpolatedTime + fromHeight;
        float width = (toWidth - fromWidth) * interpolatedTime + fromWidth;
        ViewGroup.LayoutParams p = view.getLayoutParams();
        p.height = (int) height;
        p.width = (int) width;
        // The params object is changed in place, so this call is what applies the new size.
        view.requestLayout();
    }
}
