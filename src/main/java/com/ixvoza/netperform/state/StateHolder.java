/*
 * Static pair of values; isSet is true when the identifier is nonempty or the code is not -1, its
 * starting values.
 */
package com.ixvoza.netperform.state;

public class StateHolder {

    private static String identifier = "";
    private static int code = -1;

    public static String getIdentifier() {
        return identifier;
    }

    public static int getCode() {
        return code;
    }

    public static boolean isSet() {

        return !identifier.isEmpty() || code != -1;
    }

}
