/*
 * Declares one method through which implementers hand out a CircularProgressButton.
 */
package it.renriza.vodafonelean.commons;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public interface ProgressButtonProvider {
	CircularProgressButton getProgressButton();
}
