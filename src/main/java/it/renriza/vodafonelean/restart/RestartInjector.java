/*
 * Writes the presenter into RestartActivity's package-private field; RestartComponentImpl calls it
 * from inject.
 */
package it.renriza.vodafonelean.restart;

public final class RestartInjector {
  public static void injectPresenter(RestartActivity instance, RestartPresenter value) {
     instance.presenter = value;
  }
}
