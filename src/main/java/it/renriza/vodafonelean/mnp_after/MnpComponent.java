/*
 * Contract for injecting dependencies into an MnpActivity instance.
 */
package it.renriza.vodafonelean.mnp_after;

public interface MnpComponent {
    void inject(MnpActivity activity);
}
