/*
 * Actions the activity forwards from its fragments and its back handling; it also inherits the
 * Lifecycle2 contract.
 */
package it.renriza.vodafonelean.add_phone_number;

import it.renriza.vodafonelean.base.Lifecycle2;

public interface PhoneNumberPresenter extends Lifecycle2 {
    void onOtpChanged(String otp);
    void onBackRequested();

    void onPhoneNumberChanged(String s);

    void resendOtpCode();

    void submitOtp();

    void submitPhoneNumber(String otp);
}
