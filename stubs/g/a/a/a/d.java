/*
 * Stand-in for loading-button-android's drawable helper (no registry serves the library), under
 * the shrunk name the app calls: a(context, id) gives the drawable of that resource.
 */
package g.a.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class d {

    private d() {
    }

    public static Drawable a(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
