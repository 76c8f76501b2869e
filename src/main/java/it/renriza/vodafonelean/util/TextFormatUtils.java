/*
 * Static helpers that turn values into display text and back: query strings into maps, dates to
 * and from fixed patterns, numbers with comma decimals, phone numbers with prefixes stripped and
 * digits spaced, and <b> markers into bold spans. Several helpers reuse others, e.g.
 * formatTrimmedFloat wraps formatCommaTwoDecimals, and formatCurrencyTrimmed and getDecimalPart
 * wrap formatCurrencyItalian. Each call builds its own SimpleDateFormat or DecimalFormat, so no
 * formatter is shared between calls, and patterns without a given locale follow the device
 * default.
 */
package it.renriza.vodafonelean.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.data.account.PhoneAccount;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utilities class to format text
 */
public class TextFormatUtils {

    /**
     * Get a map with key the parameter name and values values.
     * @param url string to get the parameters from
     * @return the map of all parameters with key and values
     */
    public static Map<String, String> parseQueryParams(String url) {
        // Uses only the text after the first '?' up to any second one; a url without '?', or with
        // nothing after it, throws ArrayIndexOutOfBoundsException.
        String queryPart = url.split("\\?")[1];
        String[] params = queryPart.split("&");
        Map<String, String> resultMap = new HashMap<>();

        for (String param : params) {
            String[] keyAndValuePair = param.split("=");
            // A parameter without '=' maps to null, so "a=1&b" gives {a=1, b=null}; a repeated key
            // keeps its last value, and nothing is URL-decoded.
            resultMap.put(keyAndValuePair[0], keyAndValuePair.length > 1 ? keyAndValuePair[1] : null);
        }
        return resultMap;
    }

    /**
     * Extract short version of a string
     * @param str the long string
     * @return the short version of the string passed as parameter
     */
    public static String getShortVersion(String str) {
        if (str == null || str.isEmpty())
            return "1.0";
        // Keeps the first two dot-separated parts, so "2.3.1" gives "2.3"; input with no dot
        // throws ArrayIndexOutOfBoundsException.
        String[] parsedStr = str.split("\\.");
        return parsedStr[0] + "." + parsedStr[1];
    }

    /**
     * Returns the string resource named prefix plus lowercased name; if none exists, a numeric
     * defaultString is reformatted by ViewUtils.formatDecimalComma ("5" gives "5,00"), and any
     * other value, null included, is returned unchanged.
     */
    public static String getLocalizedString(Context context, String prefix, String name, String defaultString){
        String fullName = prefix  + name.toLowerCase();
        int id = context.getResources().getIdentifier(fullName, "string", context.getPackageName());
        if (id != 0) {
            return context.getString(id);
        } else {
            try {
                return ViewUtils.formatDecimalComma(Double.parseDouble(defaultString));
            }catch (Exception e){
                return defaultString;
            }
        }
    }

    public static boolean isWholeNumber(double num) {
        // Whole means String.valueOf shows no non-zero digit after the dot: 3.0 gives true, while
        // 3.05 and 3.5 give false.
        Pattern pattern = Pattern.compile("\\.\\d*[1-9]+\\d*$");
        return !pattern.matcher(String.valueOf(num)).find();
    }

    public static Date parseShortDate(String date){
        // Uses the default locale; a parse failure prints the stack trace and returns null, so
        // callers must check for null.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy");
        Date result = null;
        try {
            result = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Date parseDate(String date, String format){
        // Follows the same null-on-failure rule as parseShortDate; an invalid pattern instead
        // throws IllegalArgumentException from the constructor.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date result = null;
        try {
            result = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Splits on <b>, then each piece on </b>: the part before </b> goes through Html.fromHtml and
     * gets the bold font span, the part after is appended plain, and pieces without </b> are
     * plain. For example, "Pay <b>5</b> now" gives "Pay " plain, "5" bold and " now" plain.
     */
    public static SpannableString styleBoldText(Context context, String message) {
        SpannableString spannableString = new SpannableString("");
        if (message.contains("<b>")) {
            for (String s : message.split("<b>")) {
                if (s.contains("</b>")) {
                    String[] boldPlainText = s.split("</b>");
                    for (int i = 0; i < boldPlainText.length; i++) {
                        String item = boldPlainText[i];
                        SpannableString spannableValue = new SpannableString(Html.fromHtml(item));
                        spannableValue.setSpan(new CustomTypefaceSpan(VodafoneLeanApp.getInstance(context).getBoldFont()), 0, spannableValue.length(), 0);
                        // TextUtils.concat keeps its inputs' spans, so bold runs added earlier
                        // survive each rebuild.
                        spannableString = new SpannableString(TextUtils.concat(spannableString, spannableValue));
                        // Append the regular text that follows the bold section
                        if (boldPlainText.length == 2) {
                            // Moving i past the plain part keeps it from being bolded; this
                            // happens only when a piece splits into exactly two parts, and
                            // otherwise every part is bolded.
                            i++;
                            spannableString = new SpannableString(TextUtils.concat(spannableString, boldPlainText[i]));
                        }
                    }
                } else {
                    spannableString = new SpannableString(TextUtils.concat(spannableString, s));
                }
            }
        } else {
            // Plain text is never passed through Html.fromHtml, so entities outside bold runs stay
            // as written.
            spannableString = new SpannableString(TextUtils.concat(spannableString, message));
        }
        return spannableString;
    }

    public static String formatDuration(Long seconds) {
        // A null value counts as zero. Seconds become milliseconds, then hours, minutes within the
        // hour and seconds within the minute: 3725 gives "01:02:05". Hours are not capped, so
        // 90000 gives "25:00:00".
        Long length = seconds == null ? 0 : seconds * 1000L;
        String duration = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(length),
                TimeUnit.MILLISECONDS.toMinutes(length) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(length)),
                TimeUnit.MILLISECONDS.toSeconds(length) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(length))
        );
        return duration;
    }

    public static SpannableStringBuilder applyTypefaceToSubstrings(String fullString, Typeface font, String... substrings) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullString);
        for (String substring: substrings){
            // Only the first occurrence of each substring is styled; a substring that is not found
            // has start -1 and is skipped.
            int start = fullString.indexOf(substring);
            int end = start + substring.length();
            if (start >= 0 && end >= 0) {
                // EXCLUSIVE_INCLUSIVE lets text inserted right after a run take the font too.
                ssb.setSpan(new CustomTypefaceSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return ssb;
    }

    public static String integerToString(Integer n){
        if (n == null)
            return null;
        else return n.toString();
    }

    /**
     * Null or empty input gives "", and a number rejected by PhoneAccount.isValidPhoneNumber gives
     * null. A valid number starting with '+' loses three characters, one starting with '0' loses
     * four, and any other is returned unchanged.
     */
    public static String stripPhonePrefix(String phoneNumber) {
        String strippedTelNumber = phoneNumber;
        if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber)) {
            if (PhoneAccount.isValidPhoneNumber(phoneNumber)) {
                if (phoneNumber.charAt(0) == '+') {
                    strippedTelNumber = phoneNumber.substring(3, phoneNumber.length());
                } else if (phoneNumber.charAt(0) == '0') {
                    strippedTelNumber = phoneNumber.substring(4, phoneNumber.length());
                }
            } else
                strippedTelNumber = null;
            return strippedTelNumber;
        } else
            return "";
    }

    /**
     * Get a string in bold html format
     * @param str string to convert
     * @return the converted input string
     */
    public static String wrapBold(String str){
        // Produces the markers that styleBoldText splits on; str is not HTML-escaped.
        return "<b>" + str + "</b>";
    }
    /**
     * Convert the first letter found in the string to upper case
     * @return the string, with its first letter capitalized
     */
    public static String capitalizeFirst(String name){
        String capitalizedName = name;
        if (name != null && !name.isEmpty()) {
            // Uppercases only the first letter that begins a word and leaves the rest as is: "3
            // apples, pears" gives "3 Apples, pears". Null, empty or letterless input is returned
            // unchanged.
            Pattern lowerCaseFirst = Pattern.compile("\\b\\p{L}");
            Matcher matcher = lowerCaseFirst.matcher(name);
            if (matcher.find()) {
                StringBuilder str = new StringBuilder(name);
                str.setCharAt(matcher.start(), Character.toUpperCase(str.charAt(matcher.start())));
                capitalizedName = str.toString();
            }
        }
        return capitalizedName;
    }

    /**
     * Check if a string is a valid hashtag
     * @param str string to check
     * @return true if the string is an hashtag
     */
    public static boolean isValidHashtag(String str) {
        // Accepts 4 to 20 characters made of '#' followed only by ASCII letters in either case,
        // digits, '.', '_' or '-', and rejects any "#ho." start. So "#deal_1" is valid, while
        // "#HO.x1" and "#café" are not.
        if (str.length() < 4 || str.length() > 20)
            return false;
        if (str.toLowerCase().startsWith("#ho."))
            return false;

        final String HASHTAG_PATTERN = "[#][A-Z0-9._-]+";
        Pattern pattern = Pattern.compile(HASHTAG_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Formats a file size in a human readable string
     * @param size the file size to format
     * @return the formatted string
     */
    public static String formatFileSize(long size){
        // Picks the largest unit whose value is strictly above 1, dividing by 1024 at each step,
        // and prints two decimals with the default locale's separator. With a dot separator, 1536
        // gives "1.50 KB", while exactly 1024 stays "1024.00 Bytes".
        final double KILO = 1024.0;
        double bytes = (double) size;
        double kilobytes = (bytes / KILO);
        double megabytes = (kilobytes / KILO);
        double gigabytes = (megabytes / KILO);
        double teraBytes = (gigabytes / KILO);
        DecimalFormat df = new DecimalFormat("0.00");
        // Use the largest unit whose value is greater than one
        if (teraBytes > 1.0)
            return df.format(teraBytes).concat(" TB");
        if (gigabytes > 1.0)
            return df.format(gigabytes).concat(" GB");
        if (megabytes > 1.0)
            return df.format(megabytes).concat(" MB");
        if (kilobytes > 1.0)
            return df.format(kilobytes).concat(" KB");
        return df.format(bytes).concat(" Bytes");
    }

    public static String formatShortDate(Date date){
        return new SimpleDateFormat("dd/MM/yy").format(date);
    }

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * timestamp is epoch milliseconds; the result keeps only the day and full month name, dropping
     * year and time.
     */
    public static String formatLongDate(Long timestamp) {
        return formatDayMonth(new Date(timestamp));
    }

    public static String formatDayMonth(Date date) {
        return new SimpleDateFormat("dd MMMM").format(date);
    }

    /**
     * Formats day and month separately so only the month's first letter is uppercased, e.g.
     * "marzo" becomes "Marzo".
     */
    public static String formatDayMonthCapitalized(Date date) {
        SimpleDateFormat ddFormat = new SimpleDateFormat("dd");
        SimpleDateFormat mmFormat = new SimpleDateFormat("MMMM");
        String mm = mmFormat.format(date).substring(0, 1).toUpperCase() + mmFormat.format(date).substring(1);
        return ddFormat.format(date) + " " + mm;
    }

    /**
     * Locale.ITALY is fixed here, so the output does not follow the device locale.
     */
    public static String formatDateItalian(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(date);
    }

    public static String formatMonthYear(Date date) {
        return new SimpleDateFormat("MM/yyyy").format(date);
    }

    public static String formatDateDashes(Date date) {
        return new SimpleDateFormat("dd-MM-yy").format(date);
    }

    /**
     * Always gives two decimals with a comma and no grouping: 1.5f gives "1,50", and 1234.5f gives
     * "1234,50".
     */
    public static String formatCommaTwoDecimals(float value ){
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        df.setDecimalFormatSymbols(otherSymbols);
        return df.format(value);
    }

    /**
     * RoundingMode.DOWN truncates toward zero: 2.9f gives "2", and -2.9f gives "-2".
     */
    public static String formatFloorInt(float value) {
        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(value);
    }

    /**
     * The comma is always present because the pattern forces two decimals. A ",00" ending is
     * dropped whole, otherwise one trailing zero is removed: 3f gives "3", 3.5f gives "3,5", and
     * 3.25f gives "3,25".
     */
    public static String formatTrimmedFloat(float value) {
        String nf = formatCommaTwoDecimals(value);
        if (",00".equals(nf.substring(nf.indexOf(','))))
            nf = nf.substring(0, nf.indexOf(','));
        else if (nf.endsWith("0"))
            nf = nf.substring(0, nf.length() - 1);
        return nf;
    }

    /**
     * Math.round rounds halves up and clamps to the int range; any grouping from the locale's
     * default pattern is then shown with a dot separator.
     */
    public static String formatGroupedInt(float value) {
        int i = Math.round(value);
        DecimalFormat format = new DecimalFormat();
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setGroupingSeparator('.');
        format.setDecimalFormatSymbols(otherSymbols);
        return format.format(i);
    }

    /**
     * Strips the prefix as stripPhonePrefix does, then inserts one space after the third remaining
     * character: "1234567890" gives "123 4567890". Invalid numbers give null, and null or empty
     * input gives "".
     */
    public static String formatPhoneSpaced(String phone) {
        if (phone != null && !TextUtils.isEmpty(phone)) {
            String strippedTelNumber = null;

            if (PhoneAccount.isValidPhoneNumber(phone)) {
                if (phone.charAt(0) == '+') {
                    strippedTelNumber = phone.substring(3, phone.length());
                } else if (phone.charAt(0) == '0') {
                    strippedTelNumber = phone.substring(4, phone.length());
                } else {
                    strippedTelNumber = phone;
                }

                StringBuilder telnumBuilder = new StringBuilder();
                for (int i = 0; i < strippedTelNumber.length(); ++i) {
                    telnumBuilder.append(strippedTelNumber.charAt(i));
                    if (i == 2) {
                        telnumBuilder.append(" ");
                    }
                }
                strippedTelNumber = telnumBuilder.toString();
            }

            return strippedTelNumber;
        } else {
            return "";
        }
    }

    /**
     * Gives two decimals with a comma; the pattern "0.00" has no grouping, so no dot ever appears:
     * 1234.5f gives "1234,50".
     */
    public static String formatCurrencyItalian(float value) {
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setGroupingSeparator('.');
        otherSymbols.setDecimalSeparator(',');
        df.setDecimalFormatSymbols(otherSymbols);
        return df.format(value);
    }

    public static String formatFloorIntPlain(float value) {
        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(value);
    }

    /**
     * The pattern "0" gives a bare integer rounded HALF_EVEN by default: 2.5f gives "2", and 3.5f
     * gives "4".
     */
    public static String formatIntegerGrouped(float value) {
        DecimalFormat df = new DecimalFormat("0");
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setGroupingSeparator('.');
        otherSymbols.setDecimalSeparator(',');
        df.setDecimalFormatSymbols(otherSymbols);
        return df.format(value);
    }

    /**
     * Drops only an exact ",00" and keeps other trailing zeros: 3f gives "3", and 3.5f gives
     * "3,50".
     */
    public static String formatCurrencyTrimmed(float value) {
        String nf = formatCurrencyItalian(value);
        if (",00".equals(nf.substring(nf.indexOf(','))))
            nf = nf.substring(0, nf.indexOf(','));
        return nf;
    }


    /**
     * For a valid number, the prefix is removed as in formatPhoneSpaced, and spaces go after fixed
     * indices that depend on the first character: "1234567890" with no prefix gives "123 456 78
     * 90". A space is also appended when the last character sits on a break index. Invalid numbers
     * give null, and null or empty input gives "".
     */
    public static String formatPhoneGrouped(String telNumber) {

        if (telNumber != null && !TextUtils.isEmpty(telNumber)) {
            String strippedTelNumber = null;

            if (PhoneAccount.isValidPhoneNumber(telNumber)) {
                if (telNumber.charAt(0) == '+') {
                    strippedTelNumber = telNumber.substring(3);

                    StringBuilder telnumBuilder = new StringBuilder();
                    for (int i = 0; i < strippedTelNumber.length(); ++i) {
                        telnumBuilder.append(strippedTelNumber.charAt(i));

                        if (i == 2 || i == 5 || i == 8 || i == 10) {
                            telnumBuilder.append(" ");
                        }
                    }
                    strippedTelNumber = telnumBuilder.toString();
                } else if (telNumber.charAt(0) == '0') {
                    strippedTelNumber = telNumber.substring(4);

                    StringBuilder telnumBuilder = new StringBuilder();
                    for (int i = 0; i < strippedTelNumber.length(); ++i) {
                        telnumBuilder.append(strippedTelNumber.charAt(i));

                        if (i == 3 || i == 6 || i == 9 || i == 11) {
                            telnumBuilder.append(" ");
                        }
                    }
                    strippedTelNumber = telnumBuilder.toString();
                } else {
                    strippedTelNumber = telNumber;

                    StringBuilder telnumBuilder = new StringBuilder();
                    for (int i = 0; i < strippedTelNumber.length(); ++i) {
                        telnumBuilder.append(strippedTelNumber.charAt(i));

                        if (i == 2 || i == 5 || i == 7) {
                            telnumBuilder.append(" ");
                        }
                    }
                    strippedTelNumber = telnumBuilder.toString();
                }
            }
            return strippedTelNumber;
        } else {
            return "";
        }
    }

    /**
     * Rounds HALF_EVEN by default, so 2.25f gives "2,2".
     */
    public static String formatOneDecimal(float value) {
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        otherSymbols.setDecimalSeparator(',');
        df.setDecimalFormatSymbols(otherSymbols);

        return df.format(value);
    }

    public static String formatIntegerRounded(float value) {
        DecimalFormat df = new DecimalFormat("0");
        return df.format(value);
    }

    /**
     * A ",0" result is replaced by the rounded integer, so 4f gives "4" and 3.96f gives "4", while
     * 4.5f stays "4,5".
     */
    public static String formatOneDecimalTrimmed(float value) {
        String nf = formatOneDecimal(value);
        if (",0".equals(nf.substring(nf.indexOf(',')))) {
            nf = formatIntegerRounded(value);
        } else if (nf.endsWith("0")) {
            nf = nf.substring(0, nf.length() - 1);
        }
        return nf;
    }

    /**
     * Returns the two digits after the comma: 3.5f gives "50", and 3f gives "00".
     */
    public static String getDecimalPart(float value) {
        String nf = formatCurrencyItalian(value);
        return nf.substring(nf.indexOf(',') + 1);
    }
}
