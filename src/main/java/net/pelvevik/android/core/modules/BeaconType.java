package net.pelvevik.android.core.modules;

/**
 * The advertising format of a beacon: iBeacon (matched on its UUID) or Eddystone (matched on its namespace id).
 */
public enum BeaconType {
    /**
     * Reordering changes ordinal() and the order of values().
     */
    IBEACON,
    EDDYSTONE
}
