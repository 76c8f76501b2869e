/*
 * View callbacks for code verification: the result DTO, a price and a loading switch.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.VerifyCodeResponseDTO;

public interface OffShelfVerifyView extends Callback<OffShelfVerifyPresenter> {

    void showVerifyCodeResult(VerifyCodeResponseDTO verifyCodeResponseDTO);
    void showVerifyPrice(Float price);
    void setVerifyLoading(boolean onOff);

}
