/*
 * Declares one method returning an int title resource id for implementers.
 */
package it.renriza.vodafonelean.commons;

public interface CountProvider {
	int getTitleRes();
}
