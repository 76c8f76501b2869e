/*
 * Both verify methods trim and upper-case the typed code and reject it unless it has the
 * fiscal-code shape. They build the surname and name parts from consonants, then vowels, padded
 * with X. The first verify checks only that prefix and the check character; the second rebuilds
 * all 16 characters from the birth data.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import java.util.Locale;

/**
 * Checks Italian fiscal codes (16 characters: surname, name, birth date and sex, birth place,
 * check character) and VAT numbers (11 digits with a check digit).
 */
public class FiscalCodeVerifier {

    /**
     * Month m is the letter at index m - 1, so March gives C.
     */
    private static final String MONTHS = "ABCDEHLMPRST";
    /**
     * checkCharacter adds these values for a digit at indexes 0, 2, 4 and so on; ODD_LETTERS does
     * the same for letters, indexed from A.
     */
    private static final int[] ODD_DIGITS = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21};
    private static final int[] ODD_LETTERS = {1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23};
    private static final FiscalCodeVerifier INSTANCE = new FiscalCodeVerifier();

    public static FiscalCodeVerifier getInstance() {
        return INSTANCE;
    }

    public static boolean isValidVatNumber(String vat) {
        if (vat == null || !vat.matches("\\d{11}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            int digit = vat.charAt(i) - '0';
            // Digits at indexes 1, 3 and so on are doubled and brought back to one digit, e.g. 7
            // becomes 14, then 5.
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        // A sum of 43 needs a last digit of 7, and a sum of 40 needs 0.
        return (10 - sum % 10) % 10 == vat.charAt(10) - '0';
    }

    /**
     * The surname and name parts and the check character of the code match.
     */
    public boolean verify(String surname, String name, String fiscalCode) {
        String code = normalize(fiscalCode);
        // Short-circuiting means charAt(15) is reached only once the code is known to have 16
        // characters.
        return isWellFormed(code)
                && code.startsWith(surnameCode(surname) + nameCode(name))
                && code.charAt(15) == checkCharacter(code.substring(0, 15));
    }

    /**
     * The code computed from the personal data (birth place by its cadastral code) equals the one
     * typed.
     */
    public Boolean verify(String name, String surname, String day, String month, String year, boolean isMan,
                          String birthCityId, String cadastralCode, boolean isAbroadState, String fiscalCode) {
        String code = normalize(fiscalCode);
        if (!isWellFormed(code) || cadastralCode == null) {
            return false;
        }
        try {
            int d = Integer.parseInt(day.trim());
            int m = Integer.parseInt(month.trim());
            int y = Integer.parseInt(year.trim());
            if (m < 1 || m > 12 || d < 1 || d > 31) {
                return false;
            }
            // For a woman born 5 March 1985 this gives 85, C, 45, then the cadastral code; only a
            // 4-character cadastral code can reach the 16 characters the comparison needs.
            String partial = surnameCode(surname) + nameCode(name)
                    + String.format(Locale.ROOT, "%02d", y % 100) + MONTHS.charAt(m - 1)
                    + String.format(Locale.ROOT, "%02d", isMan ? d : d + 40)
                    + cadastralCode.toUpperCase(Locale.ROOT);
            return code.equals(partial + checkCharacter(partial));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String normalize(String code) {
        // A null code becomes empty, so it fails isWellFormed instead of throwing.
        return code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
    }

    private static boolean isWellFormed(String code) {
        return code.matches("[A-Z]{6}\\d{2}[A-Z]\\d{2}[A-Z]\\d{3}[A-Z]");
    }

    private static String letters(String text, boolean consonants) {
        StringBuilder out = new StringBuilder();
        for (char c : normalize(text).toCharArray()) {
            // Only A to Z survive upper-casing, so spaces, apostrophes and accented letters are
            // dropped.
            if (c >= 'A' && c <= 'Z' && ("AEIOU".indexOf(c) < 0) == consonants) {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String surnameCode(String surname) {
        return (letters(surname, true) + letters(surname, false) + "XXX").substring(0, 3);
    }

    private static String nameCode(String name) {
        String consonants = letters(name, true);
        if (consonants.length() >= 4) {
            // With four or more consonants the second one is skipped, so Francesco gives FNC,
            // while Mario gives MRA.
            return "" + consonants.charAt(0) + consonants.charAt(2) + consonants.charAt(3);
        }
        return (consonants + letters(name, false) + "XXX").substring(0, 3);
    }

    private static char checkCharacter(String first15) {
        int sum = 0;
        for (int i = 0; i < first15.length(); i++) {
            char c = first15.charAt(i);
            boolean digit = Character.isDigit(c);
            if (i % 2 == 0) {
                sum += digit ? ODD_DIGITS[c - '0'] : ODD_LETTERS[c - 'A'];
            } else {
                sum += digit ? c - '0' : c - 'A';
            }
        }
        // Characters at odd indexes add their digit value or their letter offset (A is 0), and the
        // sum modulo 26 picks the letter.
        return (char) ('A' + sum % 26);
    }
}
