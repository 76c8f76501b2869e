/*
 * Gives a view a shadow outline that is a scaled, shifted copy of its background. The constructor
 * sets the view's elevation and stores the scale factors and vertical offset. When the framework
 * calls getOutline, it copies the background bounds into a reused Rect, shrinks that Rect around
 * its centre, moves it down and sets it as a rounded rectangle whose corner radius comes from a
 * dimension resource.
 */
package it.renriza.vodafonelean.commons.ui;

import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import it.homobile.ho.R;

public class ElevationOutlineProvider extends ViewOutlineProvider {
    /**
     * Reused on every getOutline call and changed in place, so no Rect is allocated for each
     * outline request.
     */
    private Rect bounds = new Rect();
    private Float scaleX, scaleY;
    private Integer offsetY;

    public ElevationOutlineProvider(View view, Float elevation, Float scaleX, Float scaleY, Integer offsetY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetY = offsetY;
        view.setElevation(elevation);
    }

    /**
     * Keeps a centred box whose sides are the given fractions of the originals: width 200 with
     * insetX 0.85 gives inX 170, so 15 comes off each side. With an odd leftover, integer halving
     * keeps the box one pixel wider. A factor above 1 gives a negative difference, so the box
     * grows.
     */
    private void insetRect(Rect bounds, Float insetX, Float insetY) {
        int inX = Math.round(bounds.width() * insetX);
        int inY = Math.round(bounds.height() * insetY);
        int insufficientX = (bounds.width() - inX) / 2;
        int insufficientY = (bounds.height() - inY) / 2;
        bounds.set(bounds.left + insufficientX,
                bounds.top + insufficientY,
                bounds.right - insufficientX,
                bounds.bottom - insufficientY);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Resources resources = view.getContext().getResources();
        if (view.getBackground() != null) {
            // Populate bounds with the view's background, which will be
            // the shape we want to outline
            view.getBackground().copyBounds(bounds);
        }
        insetRect(bounds, scaleX, scaleY);
        // A positive offsetY moves the outline, and so the shadow, downward.
        bounds.offset(0, offsetY);
        outline.setRoundRect(bounds, resources.getDimensionPixelSize(R.dimen.control_corner_material));
    }
}
