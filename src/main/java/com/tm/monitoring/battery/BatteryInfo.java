package com.tm.monitoring.battery;

/** A battery reading: level in percent (-1 unknown), whether it charges, temperature in 0.1 °C. */
public class BatteryInfo {

    private final int level;
    private final boolean charging;
    private final int temperature;

    public BatteryInfo(int level, boolean charging, int temperature) {
        this.level = level;
        this.charging = charging;
        this.temperature = temperature;
    }

    public int getLevel() {
        return level;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getTemperature() {
        return temperature;
    }
}
