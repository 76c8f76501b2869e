/*
 * Plain JUnit checks of the three validators the activation steps call: each test feeds one valid
 * value, then variants that each differ in a single respect, so every false result points at one
 * rule.
 */
package it.renriza.vodafonelean.sim_activation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import it.renriza.vodafonelean.data.sim_activation.Iccid;
import it.renriza.vodafonelean.sim_activation.ui.FiscalCodeVerifier;

/** The checks the activation steps rest on: ICCID format, fiscal code and VAT number. */
public class SimActivationRulesTest {

    /**
     * One instance from getInstance serves every test method.
     */
    private final FiscalCodeVerifier verifier = FiscalCodeVerifier.getInstance();

    @Test
    public void iccidNeedsTheCarrierPrefixAndNineteenCharacters() {
        assertTrue(Iccid.isValid("8939100000000000110"));
        // Eighteen characters, one short of the valid value above.
        assertFalse(Iccid.isValid("893910000000000011"));
        // Right length, but the prefix reads 8949 instead of 8939.
        assertFalse(Iccid.isValid("8949100000000000110"));
        assertFalse(Iccid.isValid(null));
    }

    @Test
    public void fiscalCodeMatchesNamesAndCheckCharacter() {
        // Lowercase input passes, so the code is compared without regard to case.
        assertTrue(verifier.verify("Rossi", "Mario", "rssmra80a01h501u"));
        assertFalse(verifier.verify("Rossi", "Mario", "RSSMRA80A01H501X"));
        assertFalse(verifier.verify("Bianchi", "Mario", "RSSMRA80A01H501U"));
        // Fifteen characters: the check character is missing.
        assertFalse(verifier.verify("Rossi", "Mario", "RSSMRA80A01H501"));
    }

    @Test
    public void fiscalCodeIsComputedFromBirthDataAndSex() {
        assertTrue(verifier.verify("Mario", "Rossi", "1", "1", "1980", true, null, "H501", false, "RSSMRA80A01H501U"));
        // a woman's day is counted from 41: the same data of a man does not match
        assertFalse(verifier.verify("Maria", "Rossi", "1", "1", "1980", false, null, "H501", false, "RSSMRA80A01H501U"));
        // Only the second date field changes, from 1 to 13, and the match fails.
        assertFalse(verifier.verify("Mario", "Rossi", "1", "13", "1980", true, null, "H501", false, "RSSMRA80A01H501U"));
    }

    @Test
    public void vatNumberNeedsElevenDigitsAndItsCheckDigit() {
        assertTrue(FiscalCodeVerifier.isValidVatNumber("01234567897"));
        assertFalse(FiscalCodeVerifier.isValidVatNumber("01234567890"));
        assertFalse(FiscalCodeVerifier.isValidVatNumber("0123456789"));
    }
}
