/*
 * Injection entry point: inject hands RestartActivity its presenter.
 */
package it.renriza.vodafonelean.restart;

public interface RestartComponent {
   void inject(RestartActivity activity);
}
