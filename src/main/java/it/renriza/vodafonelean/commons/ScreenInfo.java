package it.renriza.vodafonelean.commons;

/**
 * A page whose progress button its host drives while a request runs.
 */
public interface ScreenInfo extends ProgressButtonProvider {
}
