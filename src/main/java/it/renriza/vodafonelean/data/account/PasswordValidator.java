/*
 * Checks a password against three rules, and isValidPassword requires all of them: at least one
 * uppercase ASCII letter, at least one ASCII digit and at least eight characters.
 */
package it.renriza.vodafonelean.data.account;

import java.util.regex.Pattern;

public class PasswordValidator {

    public static boolean containsUppercase(String password){
        Pattern pattern = Pattern.compile("((?=.*[A-Z]).+)");
        return pattern.matcher(password).matches();
    }

    public static boolean isLongEnough(String password){
        // More than 7 means eight or more characters. A null password throws.
        return password.length() > 7;
    }

    public static boolean containsDigit(String password){
        Pattern pattern = Pattern.compile("((?=.*[0-9]).+)");
        return pattern.matcher(password).matches();
    }

    public static boolean isValidPassword(String password){
        return containsDigit(password)
                && isLongEnough(password)
                && containsUppercase(password);
    }
}
