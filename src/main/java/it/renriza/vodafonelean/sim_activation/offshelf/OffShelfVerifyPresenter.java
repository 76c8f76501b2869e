/*
 * Contract to verify a code, with the olo, line and flow values passed as given.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Lifecycle2;

public interface OffShelfVerifyPresenter extends Lifecycle2 {

    void verifyCode(Integer olo, String verificationCode, Integer line, Integer flow);

}
