/*
 * Stand-in for DecoView (no registry serves it): the label text item a series draws beside its
 * ring, under the shrunk name the app uses. Builder b: j = colour, k = text size,
 * l = vertical offset, m = alignment, n = typeface, i = build.
 */
package com.hookedonplay.decoviewlib.charts;

import android.graphics.Paint;
import android.graphics.Typeface;

public class h_2 {

    private final String text;
    private final int color;
    private final float textSize;
    private final float offsetY;
    private final Paint.Align align;
    private final Typeface typeface;

    private h_2(b builder) {
        text = builder.text;
        color = builder.color;
        textSize = builder.textSize;
        offsetY = builder.offsetY;
        align = builder.align;
        typeface = builder.typeface;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public static class b {
        private final String text;
        private int color = 0xFF000000;
        private float textSize = 12f;
        private float offsetY;
        private Paint.Align align = Paint.Align.LEFT;
        private Typeface typeface = Typeface.DEFAULT;

        public b(String text) {
            this.text = text == null ? "" : text;
        }

        public b j(int color) {
            this.color = color;
            return this;
        }

        public b k(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public b l(float offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public b m(Paint.Align align) {
            this.align = align;
            return this;
        }

        public b n(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public h_2 i() {
            return new h_2(this);
        }
    }
}
