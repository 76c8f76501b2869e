/*
 * Stand-in for DecoView (no registry serves it): the title item a series draws in its ring, a
 * value text with a suffix line, under the shrunk name the app uses. Builder b: n = colour,
 * o = suffix colour, p = text size, q = suffix size, r = alignment, s = suffix alignment,
 * t = typeface, m = build.
 */
package com.hookedonplay.decoviewlib.charts;

import android.graphics.Paint;
import android.graphics.Typeface;

public class g_2 {

    private final String text;
    private final String suffix;
    private final int color;
    private final int suffixColor;
    private final float textSize;
    private final float suffixSize;
    private final Paint.Align align;
    private final Paint.Align suffixAlign;
    private final Typeface typeface;

    private g_2(b builder) {
        text = builder.text;
        suffix = builder.suffix;
        color = builder.color;
        suffixColor = builder.suffixColor;
        textSize = builder.textSize;
        suffixSize = builder.suffixSize;
        align = builder.align;
        suffixAlign = builder.suffixAlign;
        typeface = builder.typeface;
    }

    public String getText() {
        return text;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getColor() {
        return color;
    }

    public int getSuffixColor() {
        return suffixColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getSuffixSize() {
        return suffixSize;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public Paint.Align getSuffixAlign() {
        return suffixAlign;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public static class b {
        private final String text;
        private final String suffix;
        private int color = 0xFF000000;
        private int suffixColor = 0xFF808080;
        private float textSize = 16f;
        private float suffixSize = 12f;
        private Paint.Align align = Paint.Align.CENTER;
        private Paint.Align suffixAlign = Paint.Align.CENTER;
        private Typeface typeface = Typeface.DEFAULT;

        public b(String text, String suffix) {
            this.text = text == null ? "" : text;
            this.suffix = suffix == null ? "" : suffix;
        }

        public b n(int color) {
            this.color = color;
            return this;
        }

        public b o(int suffixColor) {
            this.suffixColor = suffixColor;
            return this;
        }

        public b p(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public b q(float suffixSize) {
            this.suffixSize = suffixSize;
            return this;
        }

        public b r(Paint.Align align) {
            this.align = align;
            return this;
        }

        public b s(Paint.Align suffixAlign) {
            this.suffixAlign = suffixAlign;
            return this;
        }

        public b t(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public g_2 m() {
            return new g_2(this);
        }
    }
}
