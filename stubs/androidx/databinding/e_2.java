/*
 * Stand-in for the androidx data-binding runtime: DataBindingUtil under the shrunk name the app
 * uses. d() = getDefaultComponent (none is set, as in an app without binding adapters).
 */
package androidx.databinding;

public final class e_2 {

    private static d defaultComponent;

    private e_2() {
    }

    public static d d() {
        return defaultComponent;
    }
}
