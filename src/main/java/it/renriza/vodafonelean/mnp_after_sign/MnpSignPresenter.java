/*
 * Operations the sign screen calls on its presenter: receiving the porting data, submitting
 * accepted conditions, recharging, and requesting, checking and resending the code.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import it.renriza.vodafonelean.base.BasePresenter;
import it.renriza.vodafonelean.data.mnp_after.MnpStatus;
import it.renriza.vodafonelean.data.mnp_after.PortingData;

public interface MnpSignPresenter extends BasePresenter {

    void setMnpData(PortingData mnpData);

    void submitRequest(MnpStatus request, boolean sign);

    void onRechargeRequested();

    void requestOtp();

    void checkOtp(String otp);

    void resendOtp();

    void requestOtpAgain();
}
