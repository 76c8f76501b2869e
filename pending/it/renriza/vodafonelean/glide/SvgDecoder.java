package it.renriza.vodafonelean.glide;

import com.bumptech.glide.load.engine.s;
import com.bumptech.glide.load.f_2;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements f_2<InputStream, SVG> {
    @Override
    public boolean a(InputStream source, com.bumptech.glide.load.e_2 options) {
        // Accepts every stream; data that cannot be parsed is reported by b as an IOException
        // instead.
        return true;
    }

    @Override
    public s<SVG> b(InputStream source,
                       int width,
                       int height,
                       com.bumptech.glide.load.e_2 options) throws IOException {
        try {
            final SVG svg = SVG.h(source);

            // Integer.MIN_VALUE means no size was given for that side, so the SVG is left as
            // parsed.
            if (width != Integer.MIN_VALUE) {
                svg.q(width);
            }

            if (height != Integer.MIN_VALUE) {
                svg.p(height);
            }

            return new com.bumptech.glide.load.k.b<>(svg);
        } catch (SVGParseException ex) {
            // Wrapped because b may only throw IOException.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
