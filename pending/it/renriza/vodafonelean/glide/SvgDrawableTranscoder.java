package it.renriza.vodafonelean.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.s;
import com.caverock.androidsvg.SVG;

/**
 * Converts an {@link SVG} object in a {@link android.graphics.drawable.PictureDrawable}
 */
public class SvgDrawableTranscoder implements com.bumptech.glide.load.k.h.e_2<SVG, PictureDrawable> {
    @Override
    public s<PictureDrawable> a(s<SVG> toTranscode, com.bumptech.glide.load.e_2 options) {
        // Every call builds a new PictureDrawable and a new resource from the SVG held in the
        // incoming resource.
        final SVG svg = toTranscode.get();
        final Picture picture = svg.k();
        final PictureDrawable drawable = new PictureDrawable(picture);
        return new com.bumptech.glide.load.k.b<>(drawable);
    }
}
