/*
 * Injection entry point that fills a SplashActivity's dependencies.
 */
package it.renriza.vodafonelean.splash;

public interface SplashComponent {

    void inject(SplashActivity activity);
}
