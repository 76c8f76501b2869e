/*
 * Maps the two ambassador dispatch keys to enum constants: IGM_EMAIL to EMAIL and IGM_SMS to SMS.
 */
package it.renriza.vodafonelean.data.mgm;

public enum IgmAmbassadorDispatchMethodEnum {
    EMAIL("IGM_EMAIL"), SMS("IGM_SMS");

    private String stringKey;

    IgmAmbassadorDispatchMethodEnum(String sKey) {
        stringKey = sKey;
    }

    /**
     * Scans every constant and compares its key without regard to case, so "igm_sms" gives SMS. A
     * null or unknown key matches nothing and returns null.
     */
    public static IgmAmbassadorDispatchMethodEnum getEnum(String sKey) {
        IgmAmbassadorDispatchMethodEnum retVal = null;
        IgmAmbassadorDispatchMethodEnum[] vals = IgmAmbassadorDispatchMethodEnum.values();
        for (IgmAmbassadorDispatchMethodEnum val : vals) {
            if (val.stringKey.equalsIgnoreCase(sKey)) {
                retVal = val;
            }
        }
        return retVal;
    }
}
