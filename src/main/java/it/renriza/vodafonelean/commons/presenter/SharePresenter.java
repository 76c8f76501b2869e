package it.renriza.vodafonelean.commons.presenter;

/**
 * A screen that offers the invite link through its share sheet.
 */
public interface SharePresenter {
    void showShareSheet(String referralCode);
}
