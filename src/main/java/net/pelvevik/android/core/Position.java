package net.pelvevik.android.core;

/**
 * A position of the device: outdoors from a location fix, indoors on a surface.
 */
public final class Position {

    private final String surfaceId;
    private final double lat;
    private final double lng;
    private final float accuracy;
    private final long timestamp;

    /**
     * @param surfaceId the surface the position is on, or null outdoors
     */
    public Position(String surfaceId, double lat, double lng, float accuracy, long timestamp) {
        this.surfaceId = surfaceId;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
    }

    public String toString() {
        return (this.surfaceId == null ? "" : this.surfaceId + Location.unscramble("")) + this.lat + Location.decode("") + this.lng + Location.unscramble("") + this.accuracy + Location.decode("") + this.timestamp;
    }
}
