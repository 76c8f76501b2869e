/*
 * Contract for supplying a MnpSignActivity with its dependencies through inject.
 */
package it.renriza.vodafonelean.mnp_after_sign;

public interface MnpSignComponent {
  void inject(MnpSignActivity mnpActivity);
}
