/*
 * Injection entry point: inject fills ApnActivity's presenter field.
 */
package it.renriza.vodafonelean.apn;

public interface ApnComponent {
  void inject(ApnActivity view);
}
