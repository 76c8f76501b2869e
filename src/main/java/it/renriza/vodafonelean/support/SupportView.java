/*
 * Lists the callbacks the presenter uses to drive the support screen, plus delivery of a presenter
 * through Callback.
 */
package it.renriza.vodafonelean.support;

import it.renriza.vodafonelean.base.Callback;

public interface SupportView extends Callback<SupportPresenter> {
    void openUrl(String url);
    void close();
    void showErrorMessage(int resText, int errorCode);
    void handleBack();
    void setLoading2(boolean value);
}
