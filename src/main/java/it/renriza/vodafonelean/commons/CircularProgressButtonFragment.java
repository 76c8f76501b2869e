package it.renriza.vodafonelean.commons;

/**
 * A fragment whose progress button its activity drives while a request runs.
 */
public interface CircularProgressButtonFragment extends ProgressButtonProvider {
}
