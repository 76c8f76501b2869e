/*
 * Parses an SVG document from the stream Glide provides into an androidsvg SVG object. It sets the
 * document's width and height from the requested size when Glide gives one. SvgDrawableTranscoder
 * then turns the returned resource into a drawable.
 */
package it.renriza.vodafonelean.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public boolean handles(InputStream source, Options options) {
        // Accepts every stream; data that cannot be parsed is reported by decode as an IOException
        // instead.
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source,
                       int width,
                       int height,
                       Options options) throws IOException {
        try {
            final SVG svg = SVG.getFromInputStream(source);

            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL marker, meaning no size was
            // requested, so the size declared inside the SVG is kept. Each dimension is checked
            // separately. For example, width 300 with height MIN_VALUE sets only the width.
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth(width);
            }

            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height);
            }

            // SimpleResource wraps the SVG with nothing to pool or release.
            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            // Wrapped because decode may only throw IOException.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
