/*
 * Mutable description of a geographic zone: id, app key, latitude and longitude as doubles, and
 * two integer radii. It defines no equals or hashCode, so two zones with the same values count as
 * different keys in sets and maps, and List.contains does not match them.
 */
package net.pelvevik.android.core.modules;

public final class GeoZone {

    private String id;
    private String appKey;
    private double lat;
    private double lng;
    private int radius1;
    private int radius2;

    /**
     * Values are stored unchecked; the coordinates and radii are not range-validated here.
     */
    public GeoZone(String id, String appKey, double lat, double lng, int radius1, int radius2) {
        this.id = id;
        this.appKey = appKey;
        this.lat = lat;
        this.lng = lng;
        this.radius1 = radius1;
        this.radius2 = radius2;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getRadius1() {
        return this.radius1;
    }

    public String getId() {
        return this.id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public void setRadius1(int radius1) {
        this.radius1 = radius1;
    }

    public double getLat() {
        return this.lat;
    }

    public void setRadius2(int radius2) {
        this.radius2 = radius2;
    }

    public int getRadius2() {
        return this.radius2;
    }
}
