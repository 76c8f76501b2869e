/*
 * String constants that other code reads by field name, grouped by feature; editing a value
 * changes the identifier every lookup uses while the field name stays the same.
 */
package it.renriza.vodafonelean.util;

public class PrefKeys {

    /**TUTORIAL**/
    public static String tutorialShowedKey = "SP_TUTORIAL_SHOWED";

    public static String apnActivityExtraKey = "APN_ACTIVITY_EXTRA";

    public static String fcmTokenKey = "SP_FCM_TOKEN";

    public static String pushAfterLoginKey = "SP_PUSH_AFTER_LOGIN";

    /**MGM**/
    public static String mgmSecondAttemptKey = "SP_MGM_COMPLETED_SECOND_ATTEMPT";


    /** FITNESS **/
    public static String fitnessPrefsName = "FITNESS_PREFS";

    public static String fitnessUniqueIdKey = "FITNESS_UNIQUE_ID";


}
