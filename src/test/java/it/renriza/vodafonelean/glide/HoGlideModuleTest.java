/*
 * Checks under Robolectric that Glide uses the app's module, by looking at its request manager and
 * its SVG decoding path.
 */
package it.renriza.vodafonelean.glide;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.caverock.androidsvg.SVG;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoGlideModuleTest {

    /** Glide picks up the app's module: its request manager, and SVG files decoded to pictures. */
    @Test
    public void glideUsesTheAppModule() {
        Application app = RuntimeEnvironment.getApplication();
        // Glide.with returns the module's request manager type only when the app's module is in
        // use.
        assertTrue(Glide.with(app) instanceof AppRequestManager);
        // SVG appearing among the resource classes for File to PictureDrawable shows that a
        // File-to-SVG decoder and an SVG-to-picture transcoder are both registered.
        assertTrue(Glide.get(app).getRegistry().getRegisteredResourceClasses(File.class, Object.class, PictureDrawable.class).contains(SVG.class));
    }
}
