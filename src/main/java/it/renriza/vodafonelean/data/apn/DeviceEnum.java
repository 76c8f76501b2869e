/*
 * Lists supported device families; each constant stores a fixed label, returned by getValue, that
 * is independent of the constant's name.
 */
package it.renriza.vodafonelean.data.apn;

public enum DeviceEnum {
    IOS("Apple"),
    SAMSUNG("Samsung"),
    HUAWEI("Huawei"),
    XIAOMI("Xiaomi"),
    SONY("Sony"),
    WINDOWS_PHONE("Windows Phone"),
    OTHER_ANDROID("Altro");

    private final String value;
    DeviceEnum(String value) { this.value = value; }
    public String getValue() { return value; }
}
