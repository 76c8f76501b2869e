/*
 * Operations a fiscal-code screen asks of its presenter: commune search, fiscal code calculation,
 * and loading province and commune lists.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.annotation.SuppressLint;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CalculateFiscalCodeDTO;

public interface FiscalCodePresenter extends Lifecycle2 {

    void searchCommunes(String token);

    void calculateFiscalCode(CalculateFiscalCodeDTO codeDTO);

    @SuppressLint("CheckResult")
    void loadProvincesAndCommunes();

}
