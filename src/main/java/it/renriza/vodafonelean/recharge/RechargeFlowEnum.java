/*
 * Maps recharge flow types to string keys. getEnum scans every constant for an exact key match and
 * returns null when none matches, null input included. getEnumOrDefault turns that null into
 * DEFAULT, so "RECHARGE_FLOW_HO_PLUS_ACTIVATION" gives HO_PLUS_ACTIVATION and an unknown key gives
 * DEFAULT.
 */
package it.renriza.vodafonelean.recharge;

/**
 * Enum representing recharge flow type.
 */
public enum RechargeFlowEnum {

    DEFAULT("RECHARGE_FLOW_DEFAULT"),
    HO_SCAP_ACTIVATION("RECHARGE_FLOW_HO_SCAP_ACTIVATION"),
    HO_SCAP_REACTIVATION("RECHARGE_FLOW_HO_SCAP_REACTIVATION"),
    HO_PLUS_ACTIVATION("RECHARGE_FLOW_HO_PLUS_ACTIVATION"),
    HO_PLUS_REACTIVATION("RECHARGE_FLOW_HO_PLUS_REACTIVATION");

    private final String key;

    private RechargeFlowEnum(String key) {
        this.key = key;
    }

    public static RechargeFlowEnum getEnum(String value) {

        RechargeFlowEnum result = null;

        RechargeFlowEnum[] values = RechargeFlowEnum.values();
        for (RechargeFlowEnum item : values) {
            if (item.key.equals(value)) {
                result = item;
            }
        }
        return result;
    }

    public static RechargeFlowEnum getEnumOrDefault(String value) {
        RechargeFlowEnum result = getEnum(value);

        if (result == null) {
            result = DEFAULT;
        }

        return result;
    }
}
