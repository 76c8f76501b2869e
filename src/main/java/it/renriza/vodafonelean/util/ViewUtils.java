package it.renriza.vodafonelean.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import it.renriza.vodafonelean.data.source.consent.OfferSessionState;
import it.renriza.vodafonelean.data.tutorial.Tutorial;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class ViewUtils {

    /**
     * Add a filter that disallows the insertion of surrogate characters (such as emoji)
     * @param inputFilter the input filter to integrate
     * @return the updated array
     */
    public static InputFilter[] addNonControlFilter(InputFilter[] inputFilter){
        // Copies the given filters into a new array and appends the new filter last, so it runs
        // after the existing ones.
        ArrayList<InputFilter> filter = new ArrayList<>(Arrays.asList(inputFilter));
        InputFilter nonControlFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // A surrogate anywhere in the inserted text rejects the whole insertion by
                    // returning an empty string; null keeps the input unchanged. Characters
                    // outside the BMP, such as most emoji, are stored as surrogate pairs.
                    if (Character.getType(source.charAt(i)) == Character.SURROGATE) {
                        return "";
                    }
                }
                return null;
            }
        };
        filter.add(nonControlFilter);
        return filter.toArray(new InputFilter[filter.size()]);
    }

    /**
     * Formats a double to show only two decimal digits using a comma instead of a dot
     * @param price the input price as double
     * @return the formatted double with two decimals separates with comma
     */
    public static String formatDecimalComma(double price){
        String decimalPrice;
        try {
            // Shows at least two and at most four decimals: 3.5 gives "3,50" and 3.14159 gives
            // "3,1416". The patterns have no grouping, so swapping '.' for ',' only touches the
            // decimal point.
            decimalPrice = new DecimalFormat("###0.00##").format(price).replace(".", ",");
        }catch (Exception e){
            decimalPrice = Double.toString(price);
        }
        return decimalPrice;
    }

    public static String normalizeDecimalString(String formattedPrice) {
        String decimalPrice = formattedPrice;
        try {
            // Input that doesn't parse as a double is returned unchanged.
            decimalPrice = new DecimalFormat("####0.00##").format(Double.parseDouble(formattedPrice)).replace(".", ",");
        }catch (Exception e){}
        return decimalPrice;
    }

    /**
     * Formats a double to show only two decimal digits, using a comma separator
     * @param price the input price as double
     * @return the formatted double
     */
    public static String formatDecimalTwoPlaces(double price){
        String decimalPrice;
        try {
            // Always two decimals: 3.14159 gives "3,14".
            decimalPrice = new DecimalFormat("####0.00").format(price).replace(".", ",");
        }catch (Exception e){
            decimalPrice = Double.toString(price);
        }
        return decimalPrice;
    }

    /**
     * Falls back to defaultId when no drawable is named prefix plus the lower-cased name.
     */
    public static int getDrawableId(Context context, String prefix, String name, int defaultId) {
        String fullName = prefix + name.toLowerCase();
        int id = context.getResources().getIdentifier(fullName, "drawable", context.getPackageName());
        if (id != 0) {
            return id;
        } else return defaultId;
    }

    public static Tutorial getTutorial(Context context) {
        return OfferSessionState.getInstance().getTutorial();
    }

}
