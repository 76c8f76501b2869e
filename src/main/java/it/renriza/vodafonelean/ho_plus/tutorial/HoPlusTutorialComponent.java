/*
 * Declares the single injection entry point that fills a tutorial activity's presenter.
 */
package it.renriza.vodafonelean.ho_plus.tutorial;

public interface HoPlusTutorialComponent {
    void inject(HoPlusTutorialActivity activity);
}
