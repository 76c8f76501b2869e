/*
 * Maps the traffic-kind strings VOCE, SMS, DATI and OTHER to matching constants and back; the
 * private field holds each constant's key, which equals its name.
 */
package it.renriza.vodafonelean.data.cost_details;

public enum TrafficDetailTypeEnum {
    VOCE("VOCE"),
    SMS("SMS"),
    DATI("DATI"),
    OTHER("OTHER");
    private String trafficDetailTypeEnum;
    TrafficDetailTypeEnum(String trafficDetailTypeEnum) {
        this.trafficDetailTypeEnum = trafficDetailTypeEnum;
    }
    public static TrafficDetailTypeEnum getEnum(String string) {
        TrafficDetailTypeEnum[] trafficDetailTypeEnums = values();
        TrafficDetailTypeEnum trafficDetailTypeEnum = null;
        for (TrafficDetailTypeEnum d: trafficDetailTypeEnums) {
            // Matching is exact and case-sensitive, so "dati" or null yields null.
            if(d.trafficDetailTypeEnum.equals(string))
                trafficDetailTypeEnum = d;
        }
        return trafficDetailTypeEnum;
    }

    public static String getString(TrafficDetailTypeEnum trafficDetailTypeEnum) {
        TrafficDetailTypeEnum[] trafficDetailTypeEnums = values();
        String string = null;
        for (TrafficDetailTypeEnum d: trafficDetailTypeEnums) {
            // getString returns the stored key, so getString(VOCE) gives "VOCE", and a null
            // argument gives null.
            if(d.equals(trafficDetailTypeEnum))
                string = d.trafficDetailTypeEnum;
        }
        return string;
    }

}
