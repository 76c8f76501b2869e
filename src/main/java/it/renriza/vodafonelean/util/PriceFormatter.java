package it.renriza.vodafonelean.util;

import android.content.Context;

/**
 * Prices and the labels around them: texts with <b> parts shown in the bold font, and a price
 * string split into its whole and decimal parts.
 */
public class PriceFormatter {

    /** The <b> parts of the text in the app's bold font. */
    public static CharSequence format(Context context, String text) {
        return TextFormatUtils.styleBoldText(context, text);
    }

    public static CharSequence formatLabel(Context context, String label) {
        return format(context, label);
    }

    /** Marks the whole text for the bold font of format. */
    public static String markup(String text) {
        return TextFormatUtils.wrapBold(text);
    }

    /** "9.99" gives "9"; "0.99" gives "00". */
    public static String getIntegerPart(String price) {
        return TextUtils2.Companion.getIntegerPart(price);
    }

    /** "9.99" gives "99". */
    public static String getDecimalPart(String price) {
        return TextUtils2.Companion.getDecimalPart(price);
    }
}
