/*
 * Stand-in for DecoView's SeriesLabel (no registry serves DecoView): the label text a series draws
 * beside its ring. setColorText, setFontSize, setTypeface and build are the library's names; the
 * vertical offset and the alignment come from the fork the app used, named for what they set.
 */
package com.hookedonplay.decoviewlib.charts;

import android.graphics.Paint;
import android.graphics.Typeface;

public class SeriesLabel {

    private final String text;
    private final int color;
    private final float textSize;
    private final float offsetY;
    private final Paint.Align align;
    private final Typeface typeface;

    private SeriesLabel(Builder builder) {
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

    public static class Builder {
        private final String text;
        private int color = 0xFF000000;
        private float textSize = 12f;
        private float offsetY;
        private Paint.Align align = Paint.Align.LEFT;
        private Typeface typeface = Typeface.DEFAULT;

        public Builder(String text) {
            this.text = text == null ? "" : text;
        }

        public Builder setColorText(int color) {
            this.color = color;
            return this;
        }

        public Builder setFontSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setOffsetY(float offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setTextAlign(Paint.Align align) {
            this.align = align;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public SeriesLabel build() {
            return new SeriesLabel(this);
        }
    }
}
