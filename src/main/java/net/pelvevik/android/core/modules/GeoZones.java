/*
 * Transferable wrapper that holds a zone list by reference; the getter returns that same list.
 */
package net.pelvevik.android.core.modules;

import java.util.List;

public final class GeoZones implements Transferable {
    private final List<GeoZone> zones;

    public GeoZones(List<GeoZone> zones) {
        this.zones = zones;
    }


    public List<GeoZone> getZoneList() {
        return this.zones;
    }
}
