/*
 * Marker type with no methods; Beacons, GeoZones, Settings and Surfaces implement it so
 * Module.transferConfig can accept them.
 */
package net.pelvevik.android.core.modules;

public interface Transferable {
}
