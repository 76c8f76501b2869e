/*
 * Stand-in for android-maps-utils' marker clustering (com.google.maps.android), which draws on Google
 * Maps (see com.google.android.gms.maps, a stand-in too): draws a marker's image: the content view (its amu_text child showing the text) over the
 * background.
 */
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Draws the set content view, with its amu_text child showing the label, into a bitmap; unlike
 * android-maps-utils it has no default bubble before setContentView and no style or rotation
 * options.
 */
public class IconGenerator {

    private final FrameLayout container;
    private final int textId;
    private TextView text;

    public IconGenerator(Context context) {
        container = new FrameLayout(context);
        textId = context.getResources().getIdentifier("amu_text", "id", context.getPackageName());
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        container.addView(contentView);
        View found = contentView.findViewById(textId);
        text = found instanceof TextView ? (TextView) found : null;
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    public Bitmap makeIcon(CharSequence label) {
        if (text != null) {
            text.setText(label);
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(icon));
        return icon;
    }
}
