/*
 * Stand-in for the crosswall coverflow CoverTransformer (no registry serves the library), which
 * the app extends: pages shrink by scale per page away from the centre, move by the pager margin
 * (towards the centre, so they overlap) and space value, and turn by rotationY degrees.
 */
package me.crosswall.lib.coverflow.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CoverTransformer implements ViewPager.PageTransformer {

    private final float scale;
    private final float pagerMargin;
    private final float spaceValue;
    private final float rotationY;

    public CoverTransformer(float scale, float pagerMargin, float spaceValue, float rotationY) {
        this.scale = scale;
        this.pagerMargin = pagerMargin;
        this.spaceValue = spaceValue;
        this.rotationY = rotationY;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        if (scale != 0f) {
            float s = Math.max(0f, 1f - scale * distance);
            page.setScaleX(s);
            page.setScaleY(s);
        }
        if (pagerMargin != 0f) {
            float shift = -pagerMargin * position;
            if (spaceValue != 0f) {
                shift += spaceValue * distance * Math.signum(position);
            }
            page.setTranslationX(shift);
        }
        if (rotationY != 0f) {
            page.setRotationY(-rotationY * Math.max(-1f, Math.min(1f, position)));
        }
    }
}
