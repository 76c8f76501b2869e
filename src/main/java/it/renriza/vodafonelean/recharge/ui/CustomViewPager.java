/*
 * A ViewPager that turns on custom child drawing order but returns each child's own index, so
 * children draw in plain index order, later ones on top.
 */
package it.renriza.vodafonelean.recharge.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public CustomViewPager (Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return i;
    }
}
