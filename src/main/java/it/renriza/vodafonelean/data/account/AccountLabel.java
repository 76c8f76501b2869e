/*
 * Wraps one label string that is set in the constructor and only read afterwards.
 */
package it.renriza.vodafonelean.data.account;

public class AccountLabel {
    private String label;
    public AccountLabel(String label){
        this.label = label;
    }

    public String getLabel(){ return this.label; }
}
