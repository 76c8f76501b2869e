/*
 * Stand-in for the androidx data-binding runtime: DataBindingUtil. getDefaultComponent returns
 * none, as in an app without binding adapters.
 */
package androidx.databinding;

public final class DataBindingUtil {

    private static DataBindingComponent defaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }
}
