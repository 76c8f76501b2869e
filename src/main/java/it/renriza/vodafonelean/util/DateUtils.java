/*
 * Static helpers that move, truncate, compare and format java.util.Date values through Calendar
 * and SimpleDateFormat, mostly in the device's default time zone. The today-checks take the
 * current moment from getNowInRome and cut every date to midnight with truncateToDay, so time of
 * day never affects them. daysBetween uses a separate truncation that switches to UTC before the
 * instant is computed. Each formatter turns a null date into an empty string.
 */
package it.renriza.vodafonelean.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {


    /**
     * Adds one calendar month in the default zone, keeping the time of day; a day missing from the
     * next month is clamped, so 31 January becomes 28 or 29 February.
     */
    public static Date addOneMonth(Date date){

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal.add(Calendar.MONTH, 1);

        return cal.getTime();

    }

    /**
     * Ritorna la data di 60 giorni fa rispetto ad ora
     */
    public static Date getDateSixtyDaysAgo(){
        // Keeps the current time of day rather than truncating to midnight.
        GregorianCalendar cal = new GregorianCalendar();
        cal.add(Calendar.DAY_OF_MONTH, -60);
        return cal.getTime();
    }

    /**
     * Ritorna il Timestamp riferito al fuso orario di Roma (CET o CEST)
     */
    public static Date getNowInRome() {

        // now
        Calendar now = Calendar.getInstance();

        // rome
        TimeZone romeTimeZone = TimeZone.getTimeZone("Europe/Rome");
        now.setTimeZone(romeTimeZone);

        return now.getTime();
    }


    /**
     * Ritorna i giorni di differenza tra due date
     */
    public static long daysBetween(Date date1, Date date2){

        // Both dates go through the same truncation, so the gap is a whole number of days and the
        // conversion loses nothing: 10 March 23:00 and 12 March 01:00 give 2, swapped they give
        // -2.
        Date date1Trunc = truncateToUtcDay(date1);


        Date date2Trunc = truncateToUtcDay(date2);

        long differenceMills = date2Trunc.getTime() - date1Trunc.getTime();

        long differenceDays = TimeUnit.DAYS.convert(differenceMills, TimeUnit.MILLISECONDS);

        return differenceDays;
    }

    /**
     * Ritorna il primo giorno del mese corrente alle 00:00
     */
    public static Date getFirstDayOfMonth(){

        Calendar cal=Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, 0); //anything 0 - 23
        // Cleared fields count as zero when Calendar recomputes the time, so the result is exactly
        // 00:00:00.000 on day 1 in the default zone.
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        return cal.getTime();
    }


    /**
     * Ritorna I minuti di differenza tra due date
     */
    public static long minutesBetween(Date date1, Date date2){

        // The raw gap is not truncated to days; TimeUnit drops the remainder toward zero, so
        // 119,999 ms gives 1, and an earlier date2 gives a negative count.
        long difference = date2.getTime() - date1.getTime();
        return TimeUnit.MINUTES.convert(difference, TimeUnit.MILLISECONDS);

    }

    /**
     * Ritorna la data formattata con /
     */
    public static String formatDateSlash(Date date){

        String convertedDate =  "";
        // A new formatter per call means no SimpleDateFormat instance, which holds mutable state
        // while formatting, is shared; 5 January 2018 becomes 05/01/2018.
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        if(date!=null)
            convertedDate = sdf.format(date.getTime()).toUpperCase();

        return convertedDate;

    }


    /*** Restituisce la data e l'ora in formato yyyy/MM/dd HH:mm:ss **/
    public static String formatDateTime(Date date) {
        String convertedDate = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        if (date != null)
            convertedDate = dateFormat.format(date.getTime()).toUpperCase();
        return convertedDate;
    }

    /**
     * Se passata la data 2018-01-01 restituisce la stringa formattata 01 gennaio 2018
     */
    public static String formatDateItalian(Date date){
        String convertedDate =  "";

        // Locale.ITALY fixes Italian month names whatever the device locale, and this result is
        // not upper-cased.
        DateFormat year = new SimpleDateFormat("dd MMMM yyyy",Locale.ITALY);

        if(date!=null)
            convertedDate = year.format(date.getTime());

        return convertedDate;
    }

    public static String formatDateShortMonth(Date date){
        String convertedDate =  "";

        // MMM takes the short month name from the default locale, so an English device gives e.g.
        // 05 JAN after upper-casing.
        DateFormat sdf = new SimpleDateFormat("dd MMM");

        if(date!=null)
            convertedDate = sdf.format(date.getTime()).toUpperCase();

        return convertedDate;
    }

    public static String formatDateShortYear(Date date){
        String convertedDate =  "";

        DateFormat sdf = new SimpleDateFormat("dd/MM/yy");

        if(date!=null)
            convertedDate = sdf.format(date.getTime()).toUpperCase();

        return convertedDate;
    }

    /*** Restituisce solo l'ora del giorno in formato HH:mm:ss **/
    public static String formatTimeOfDay(Date currDate) {
        String convertedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        if (currDate != null)
            convertedDate = sdf.format(currDate.getTime()).toUpperCase();

        return convertedDate;
    }


    /**
     * Ritorna un calendar di oggi con millisecondi/secondi/minuti e ora al massimo
     */
    public static Calendar getMaxTimeCalendar(){

        Calendar cal = Calendar.getInstance();

        // getMaximum gives 999, 59, 59 and 23, so the calendar stands at 23:59:59.999 today; it is
        // returned as a Calendar so callers can still adjust it.
        cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));
        cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
        cal.set(Calendar.MINUTE, cal.getMaximum(Calendar.MINUTE));
        cal.set(Calendar.HOUR_OF_DAY, cal.getMaximum(Calendar.HOUR_OF_DAY));

        return cal;
    }


    /**
     * Compares exact instants with both bounds inclusive.
     */
    public static boolean isInRange(Date vd, Date vdValidFrom, Date vdValidUntil){

        // controllo da valid from a valid until
        return  !(vd.before(vdValidFrom)) &&
                !(vd.after(vdValidUntil));

    }

    public static boolean isBeforeToday(Date vdValidUntil){
        // Compared with <=, so a date falling on today returns true, as does any earlier day.
        Date vdValidUntilTruncToDay = truncateToDay(vdValidUntil);
        Date todayTruncToDay = truncateToDay(getNowInRome());
        // controllo che vd valid until non sia successivo a today
        return vdValidUntilTruncToDay.getTime() <=  todayTruncToDay.getTime();
    }

    /**
     * A today equal to either bound's calendar day counts as in range.
     */
    public static boolean isTodayInRange(Date vdValidFrom, Date vdValidUntil){
        Date vdValidFromTruncToDay = truncateToDay(vdValidFrom);
        Date vdValidUntilTruncToDay = truncateToDay(vdValidUntil);
        Date todayTruncToDay = truncateToDay(getNowInRome());

        // controllo che today sia in range con valid until e from
        return  !(todayTruncToDay.getTime() < vdValidFromTruncToDay.getTime()) &&
                !(todayTruncToDay.getTime() > vdValidUntilTruncToDay.getTime());

    }

    private static Date truncateToDay(Date date){

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        return cal.getTime();

    }

    /**
     * Fields are filled from the date in the default zone and zeroed; Calendar computes the
     * instant only in getTime, after the zone switch, so they are read as UTC, giving 00:00 UTC of
     * the local calendar day, and any two results differ by whole 24-hour days.
     */
    private static Date truncateToUtcDay(Date date){

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        TimeZone tz = TimeZone.getTimeZone("UTC");

        cal.setTimeZone(tz);

        return cal.getTime();

    }



}
