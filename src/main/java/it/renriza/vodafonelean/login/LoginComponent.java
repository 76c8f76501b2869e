/*
 * Injection entry point that fills a LoginActivity with its dependencies.
 */
package it.renriza.vodafonelean.login;

public interface LoginComponent {
  void inject(LoginActivity activity);
}
