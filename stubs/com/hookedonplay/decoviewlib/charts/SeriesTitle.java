/*
 * Stand-in for DecoView (no registry serves it): the title item a series draws in its ring, a
 * value text with a suffix line. The library's published API has no such item (the app used a
 * fork), so the class and its builder's setters are named for what they set.
 */
package com.hookedonplay.decoviewlib.charts;

import android.graphics.Paint;
import android.graphics.Typeface;

public class SeriesTitle {

    private final String text;
    private final String suffix;
    private final int color;
    private final int suffixColor;
    private final float textSize;
    private final float suffixSize;
    private final Paint.Align align;
    private final Paint.Align suffixAlign;
    private final Typeface typeface;

    private SeriesTitle(Builder builder) {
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

    public static class Builder {
        private final String text;
        private final String suffix;
        private int color = 0xFF000000;
        private int suffixColor = 0xFF808080;
        private float textSize = 16f;
        private float suffixSize = 12f;
        private Paint.Align align = Paint.Align.CENTER;
        private Paint.Align suffixAlign = Paint.Align.CENTER;
        private Typeface typeface = Typeface.DEFAULT;

        public Builder(String text, String suffix) {
            this.text = text == null ? "" : text;
            this.suffix = suffix == null ? "" : suffix;
        }

        public Builder setColorText(int color) {
            this.color = color;
            return this;
        }

        public Builder setSuffixColor(int suffixColor) {
            this.suffixColor = suffixColor;
            return this;
        }

        public Builder setFontSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setSuffixFontSize(float suffixSize) {
            this.suffixSize = suffixSize;
            return this;
        }

        public Builder setTextAlign(Paint.Align align) {
            this.align = align;
            return this;
        }

        public Builder setSuffixAlign(Paint.Align suffixAlign) {
            this.suffixAlign = suffixAlign;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public SeriesTitle build() {
            return new SeriesTitle(this);
        }
    }
}
