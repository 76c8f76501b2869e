/*
 * Callbacks for the document upload presenter: one success per repository call, plus a shared
 * error.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;

public interface DocumentUploadView extends Callback<Object> {

    void showStoreSuccess();

    void showUploadSuccess();

    void showError();

    void showSubmitSuccess(String simRequestId);
}
