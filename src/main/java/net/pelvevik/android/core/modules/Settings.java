/*
 * Configuration bundle passed to modules as a Transferable. It carries the app key, beacon UUID
 * and NID lists, Bluetooth on and off cycle times, flags for what data to send, a starting Tx
 * value, foreground and geo switches, geo frequencies, and minimum beacon and observation counts.
 * Every field uses a boxed or reference type, so any of them can be null and callers must check
 * before unboxing. Getters return the stored references directly, so the lists are shared with
 * whoever built the object.
 */
package net.pelvevik.android.core.modules;

import java.util.List;

import net.pelvevik.android.core.Location;

public final class Settings implements Transferable {
    private String appKey;
    private List<String> beaconUUIDs;
    private List<String> beaconNIDs;
    /**
     * Long, Boolean, Integer and Double fields may be null; auto-unboxing a null one, for example
     * in if (getGeoEnabled()), throws NullPointerException.
     */
    private Long bluetoothCycleOnTime;
    private Long bluetoothCycleOffTime;
    private Boolean sendRawData;
    private Boolean sendPositionData;
    private Boolean sendBeaconBatteryLevel;
    private Double startingTx;
    private Boolean foregroundOnly;
    private Boolean geoEnabled;
    private Integer geoMediumFrequency;
    private Integer geoHighFrequency;
    private Integer minBeaconCount;
    private Integer minObsCount;

    /**
     * Fifteen positional arguments, stored without checks. Several neighbouring arguments share a
     * type, such as the two List<String> values, the two Long cycle times or the three send flags,
     * so a swapped pair still compiles and silently mixes settings.
     */
    public Settings(final String appKey, final List<String> beaconUUIDs, final List<String> beaconNIDs, final Long bluetoothCycleOnTime, final Long bluetoothCycleOffTime, final Boolean sendRawData, final Boolean sendPositionData, final Boolean sendBeaconBatteryLevel, final Double startingTx, final Boolean foregroundOnly, final Boolean geoEnabled, final Integer geoMediumFrequency, final Integer geoHighFrequency, final Integer minBeaconCount, final Integer minObsCount) {
        this.appKey = appKey;
        this.beaconUUIDs = beaconUUIDs;
        this.beaconNIDs = beaconNIDs;
        this.bluetoothCycleOnTime = bluetoothCycleOnTime;
        this.bluetoothCycleOffTime = bluetoothCycleOffTime;
        this.sendRawData = sendRawData;
        this.sendPositionData = sendPositionData;
        this.sendBeaconBatteryLevel = sendBeaconBatteryLevel;
        this.startingTx = startingTx;
        this.foregroundOnly = foregroundOnly;
        this.geoEnabled = geoEnabled;
        this.geoMediumFrequency = geoMediumFrequency;
        this.geoHighFrequency = geoHighFrequency;
        this.minBeaconCount = minBeaconCount;
        this.minObsCount = minObsCount;
    }

    public void setGeoHighFrequency(Integer geoHighFrequency) {
        this.geoHighFrequency = geoHighFrequency;
    }

    /**
     * Returned as a nullable Double with no default applied.
     */
    public Double getStartingTx() {
        return this.startingTx;
    }

    public Boolean getSendBeaconBatteryLevel() {
        return this.sendBeaconBatteryLevel;
    }

    public void setSendPositionData(Boolean sendPositionData) {
        this.sendPositionData = sendPositionData;
    }

    public Integer getMinObsCount() {
        return this.minObsCount;
    }

    public void setMinBeaconCount(Integer minBeaconCount) {
        this.minBeaconCount = minBeaconCount;
    }

    public void setSendRawData(Boolean sendRawData) {
        this.sendRawData = sendRawData;
    }

    /**
     * Can be TRUE, FALSE or null, so Boolean.TRUE.equals(getGeoEnabled()) avoids an unboxing
     * failure.
     */
    public Boolean getGeoEnabled() {
        return this.geoEnabled;
    }

    /**
     * Null when constructed or set with null; no default count is substituted here.
     */
    public Integer getMinBeaconCount() {
        return this.minBeaconCount;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this configuration.
     */
    public List<String> getBeaconUUIDs() {
        return this.beaconUUIDs;
    }


    public String toString() {
        // Builds the text in declaration order from appKey through geoHighFrequency, with an
        // apostrophe after appKey and a closing brace at the end. Text from
        // BeaconBatteryLevel.unscramble and Location.unscramble goes between the fields, and null
        // fields print as null.
        return BeaconBatteryLevel.unscramble("") + this.appKey + '\'' + Location.unscramble("") + this.beaconUUIDs + BeaconBatteryLevel.unscramble("") + this.beaconNIDs + Location.unscramble("") + this.bluetoothCycleOnTime + BeaconBatteryLevel.unscramble("") + this.bluetoothCycleOffTime + Location.unscramble("") + this.sendRawData + BeaconBatteryLevel.unscramble("") + this.sendPositionData + Location.unscramble("") + this.sendBeaconBatteryLevel + BeaconBatteryLevel.unscramble("") + this.startingTx + Location.unscramble("") + this.foregroundOnly + BeaconBatteryLevel.unscramble("") + this.geoEnabled + Location.unscramble("") + this.geoMediumFrequency + BeaconBatteryLevel.unscramble("") + this.geoHighFrequency + '}';
    }

    public void setForegroundOnly(Boolean foregroundOnly) {
        this.foregroundOnly = foregroundOnly;
    }

    public void setBluetoothCycleOffTime(Long bluetoothCycleOffTime) {
        this.bluetoothCycleOffTime = bluetoothCycleOffTime;
    }

    public Boolean getForegroundOnly() {
        return this.foregroundOnly;
    }

    public void setBeaconUUIDs(List<String> beaconUUIDs) {
        this.beaconUUIDs = beaconUUIDs;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setStartingTx(Double startingTx) {
        this.startingTx = startingTx;
    }

    public Integer getGeoHighFrequency() {
        return this.geoHighFrequency;
    }

    public Integer getGeoMediumFrequency() {
        return this.geoMediumFrequency;
    }

    public Long getBluetoothCycleOffTime() {
        return this.bluetoothCycleOffTime;
    }

    public Long getBluetoothCycleOnTime() {
        // This is a boxed Long, so comparing two cycle times with == compares references; use
        // equals or unbox after a null check.
        return this.bluetoothCycleOnTime;
    }

    public void setGeoEnabled(Boolean geoEnabled) {
        this.geoEnabled = geoEnabled;
    }

    public List<String> getBeaconNIDs() {
        return this.beaconNIDs;
    }

    public Boolean getSendRawData() {
        return this.sendRawData;
    }

    public Boolean getSendPositionData() {
        return this.sendPositionData;
    }

    public void setBluetoothCycleOnTime(Long bluetoothCycleOnTime) {
        this.bluetoothCycleOnTime = bluetoothCycleOnTime;
    }

    public void setSendBeaconBatteryLevel(Boolean sendBeaconBatteryLevel) {
        this.sendBeaconBatteryLevel = sendBeaconBatteryLevel;
    }

    public void setGeoMediumFrequency(Integer geoMediumFrequency) {
        this.geoMediumFrequency = geoMediumFrequency;
    }

    public void setBeaconNIDs(List<String> beaconNIDs) {
        this.beaconNIDs = beaconNIDs;
    }

    public void setMinObsCount(Integer minObsCount) {
        this.minObsCount = minObsCount;
    }

}
