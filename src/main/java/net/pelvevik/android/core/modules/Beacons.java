/*
 * Transferable wrapper around a beacon list; the list reference is kept and returned as given, not
 * copied.
 */
package net.pelvevik.android.core.modules;

import java.util.List;

public final class Beacons implements Transferable {

    private final List<Beacon> beacons;

    public Beacons(List<Beacon> beacons) {
        this.beacons = beacons;
    }

    public List<Beacon> getBeaconList() {
        return this.beacons;
    }
}
