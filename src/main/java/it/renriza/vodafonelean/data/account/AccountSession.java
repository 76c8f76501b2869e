/*
 * Keeps the signed-in account and username in static fields, so every AccountSession instance and
 * the static getCurrentAccount read and write the same state.
 */
package it.renriza.vodafonelean.data.account;

public class AccountSession {

    private static AccountInfo currentAccount;

    private static String currentUsername;

    public static AccountInfo getCurrentAccount() {
        return currentAccount;
    }

    public String getCurrentUsername() {
        return currentUsername;
    }

    public void setCurrentAccount(AccountInfo appUser) {
        this.currentAccount = appUser;
    }

    public void setCurrentUsername(String currentUsername) {
        this.currentUsername = currentUsername;
    }

    public Boolean hasCurrentAccount() {
        return this.currentAccount != null;
    }

    /**
     * Always returns true after clearing both fields.
     */
    public Boolean clearSession(){
        this.currentAccount = null;
        this.currentUsername = null;
        return true;
    }

}
