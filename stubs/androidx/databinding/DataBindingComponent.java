/*
 * Stand-in for the androidx data-binding runtime (not served here at a version this build
 * links): DataBindingComponent. No binding adapters are generated, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
