/*
 * Keeps one CheckEndUserByFiscalcodeRequestDTO in a lazily created, process-wide instance, so
 * separate parts of the app can share it. The request is null until setCheckEndUserRequest is
 * called, and it stays until replaced.
 */
package it.renriza.vodafonelean.data.source.activation;

import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CheckEndUserByFiscalcodeRequestDTO;

public class FiscalCodeHolder {
    private static FiscalCodeHolder instance;
    private CheckEndUserByFiscalcodeRequestDTO checkEndUserRequest;
    public static FiscalCodeHolder getInstance () {
        if (instance == null) {
            instance = new FiscalCodeHolder();
        }
        return instance;
    }
    public CheckEndUserByFiscalcodeRequestDTO getCheckEndUserRequest() {
        return checkEndUserRequest;
    }

    public void setCheckEndUserRequest(CheckEndUserByFiscalcodeRequestDTO checkEndUserRequest) {
        this.checkEndUserRequest = checkEndUserRequest;
    }
}
