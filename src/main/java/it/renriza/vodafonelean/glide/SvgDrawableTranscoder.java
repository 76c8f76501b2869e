/*
 * Second step after SvgDecoder. It records the decoded SVG once into a Picture and wraps that in a
 * drawable, so views replay the recording instead of parsing the SVG again.
 */
package it.renriza.vodafonelean.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Converts an {@link SVG} object in a {@link android.graphics.drawable.PictureDrawable}
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        final SVG svg = toTranscode.get();
        // The recording's size follows the SVG document size, which SvgDecoder may have set from
        // the request's width and height.
        final Picture picture = svg.renderToPicture();
        final PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
