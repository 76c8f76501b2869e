/*
 * Extends a progress button so that its background is held as a GradientDrawable. After the
 * superclass is built, it reads android:background from the XML attributes. A gradient is kept as
 * it is. A plain colour is rebuilt as a gradient of the same colour. A state list is set
 * unchanged, and any other drawable leaves the background set to null.
 */
package it.renriza.vodafonelean.commons.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import androidx.core.content.ContextCompat;

import it.homobile.ho.R;

public class CircularProgressButtonCustom extends CircularProgressButton {

    private GradientDrawable backgroundDrawable;

    public CircularProgressButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground(context, attrs);
    }

    private void initBackground(Context context, AttributeSet attrs) {
        // Without XML attributes, only the field gets the default shape; setBackground is not
        // called, so the view keeps whatever background the superclass gave it.
        if (attrs == null) {
            backgroundDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.shape_default);
        } else {
            // A one-element attribute array, so index 0 of the TypedArray reads
            // android:background.
            int[] originalAttr = new int[]{android.R.attr.background};
            TypedArray bgTypedArray = context.obtainStyledAttributes(attrs, originalAttr);
            Drawable d;
            try {
                // Any non-gradient drawable makes this cast throw ClassCastException and go to the
                // conversion below. A missing drawable casts as null and is set as a null
                // background.
                d = backgroundDrawable = (GradientDrawable) bgTypedArray.getDrawable(0);
            } catch (ClassCastException e) {
                d = bgTypedArray.getDrawable(0);
                if (d instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) d;
                    // Turning a ColorDrawable into a GradientDrawable of the same colour keeps the
                    // field filled for colour backgrounds.
                    backgroundDrawable = new GradientDrawable();
                    backgroundDrawable.setColor(colorDrawable.getColor());
                    d = backgroundDrawable;
                } else if (d instanceof StateListDrawable) {
                    d = d;
                } else {
                    d = null;
                }
            }
            // Hands the TypedArray back to the framework; it must not be read after this.
            bgTypedArray.recycle();
            setBackground(d);
        }
    }


    @Override
    public void stopAnimation() {
        try {
            // A NullPointerException from super.stopAnimation() is swallowed and never reaches the caller.
            super.stopAnimation();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
