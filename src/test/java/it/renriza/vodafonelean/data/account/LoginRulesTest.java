/*
 * Checks, with plain static calls and no shared state, the validators for passwords, e-mail
 * addresses, Italian mobile numbers, fiscal codes and ICCIDs by pairing samples that must pass
 * with samples that must fail.
 */
package it.renriza.vodafonelean.data.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.renriza.vodafonelean.data.sim_activation.Iccid;

import org.junit.Test;

/**
 * The input rules the login, registration and account screens enable their buttons on.
 */
public class LoginRulesTest {

    @Test
    public void passwordNeedsEightCharactersACapitalAndADigit() {
        // Exactly eight characters is enough, and the seven-character sample below fails, so the
        // minimum length is eight.
        assertTrue(PasswordValidator.isValidPassword("Passwor1"));
        assertFalse(PasswordValidator.isValidPassword("Passwo1"));
        // The all-lower-case sample and the sample without a digit both fail, so one capital
        // letter and one digit are each required.
        assertFalse(PasswordValidator.isValidPassword("password1"));
        assertFalse(PasswordValidator.isValidPassword("Password"));
        // An empty string holds no capital, so containsUppercase returns false rather than
        // throwing.
        assertFalse(PasswordValidator.containsUppercase(""));
    }

    @Test
    public void userIdIsAnEmailOrAnItalianMobileNumber() {
        assertTrue(EmailModel.isValidEmail("mario.rossi@example.it"));
        // A domain without a dot fails, and so does a local part containing a space.
        assertFalse(EmailModel.isValidEmail("mario.rossi@example"));
        assertFalse(EmailModel.isValidEmail("mario rossi@example.it"));

        assertTrue(PhoneAccount.isValidPhoneNumber("3331234567"));
        assertTrue(PhoneAccount.isValidPhoneNumber("+393331234567"));
        // After a 0039 prefix, nine digits are accepted, while eight bare digits below are
        // rejected.
        assertTrue(PhoneAccount.isValidPhoneNumber("0039333123456"));
        assertTrue(PhoneAccount.isValidPhoneNumber("333 1234567"));
        // One space after the three-digit prefix is allowed, but a second space is not.
        assertFalse(PhoneAccount.isValidPhoneNumber("333 12 34567"));
        assertFalse(PhoneAccount.isValidPhoneNumber("33312345"));
        assertFalse(PhoneAccount.isValidPhoneNumber("mario.rossi@example.it"));
    }

    @Test
    public void fiscalCodeHasTheItalianForm() {
        assertTrue(CustomerDetails.isValidFiscalCode("RSSMRA80A01H501U"));
        // Letters in place of the last digits still match, but lower case or a wrong letter in the
        // month position fails, and so does a missing final character or null.
        assertTrue(CustomerDetails.isValidFiscalCode("RSSMRA80A01H5LMU"));
        assertFalse(CustomerDetails.isValidFiscalCode("rssmra80a01h501u"));
        assertFalse(CustomerDetails.isValidFiscalCode("RSSMRA80Z01H501U"));
        assertFalse(CustomerDetails.isValidFiscalCode("RSSMRA80A01H501"));
        assertFalse(CustomerDetails.isValidFiscalCode(null));
    }

    @Test
    public void replacementSimCodeIsANineteenDigitIccidOfTheOperator() {
        assertTrue(Iccid.isValid("8939100000000000017"));
        // Eighteen digits fail, and changing the fifth digit also fails, so the prefix is checked
        // as well as the length. A null code gives false.
        assertFalse(Iccid.isValid("893910000000000001"));
        assertFalse(Iccid.isValid("8939200000000000017"));
        assertFalse(Iccid.isValid(null));
    }
}
