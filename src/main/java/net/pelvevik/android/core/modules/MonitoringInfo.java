/*
 * Mutable snapshot that a module reports through getMonitoringInfo: beacon last-seen and battery
 * lists, the latest Bluetooth time, and the latest position with its timestamp. The class declares
 * no constructor, so the lists start null and the numbers start at zero until they are set.
 */
package net.pelvevik.android.core.modules;

import java.util.List;

public final class MonitoringInfo {
    private List<BeaconLastSeen> beaconsLastSeen;
    private List<BeaconBatteryLevel> beaconBatteryLevels;
    private long latestBt;
    private double latestLat;
    private double latestLng;
    private long latestGeoTimestamp;

    public void setBeaconsLastSeen(List<BeaconLastSeen> beaconsLastSeen) {
        this.beaconsLastSeen = beaconsLastSeen;
    }

    public void setBeaconBatteryLevels(List<BeaconBatteryLevel> beaconBatteryLevels) {
        this.beaconBatteryLevels = beaconBatteryLevels;
    }

    public long getLatestBt() {
        return this.latestBt;
    }

    public List<BeaconBatteryLevel> getBeaconBatteryLevels() {
        return this.beaconBatteryLevels;
    }

    public void setLatestBt(long latestBt) {
        this.latestBt = latestBt;
    }

    public long getLatestGeoTimestamp() {
        return this.latestGeoTimestamp;
    }

    /**
     * Latitude, longitude and their timestamp are written in one call so the three stay matched;
     * no setter changes only one of them.
     */
    public void setLatestLatLng(double lat, double lng, long timestamp) {
        this.latestLat = lat;
        this.latestLng = lng;
        this.latestGeoTimestamp = timestamp;
    }


    public double getLatestLng() {
        return this.latestLng;
    }

    public double getLatestLat() {
        return this.latestLat;
    }

    public List<BeaconLastSeen> getBeaconsLastSeen() {
        return this.beaconsLastSeen;
    }

}
