/*
 * Describes a mapped surface with its geographic origin, floor, correction and scaling values. It
 * also turns the origin latitude into metres-per-degree scales for latitude and longitude. The two
 * scales are filled lazily by whichever getter runs first and then reused. equals and hashCode
 * cover only the identity, origin, app key, floor and geoConversion fields. The remaining
 * constructor fields are plain mutable data, each with a getter and a setter.
 */
package net.pelvevik.android.core.modules;

import java.util.Objects;

public final class Surface {
    private String surfaceId;
    private String name;
    private double originLat;
    private double originLng;
    private String appKey;
    private Integer floor;
    private boolean geoConversion;
    private Double xCorrectionScale;
    private Double yCorrectionScale;
    private String type;
    private Integer versions;
    private Integer zoom;
    private Double maxX;
    private Double minY;
    private Double xScalingFactor;
    private Double yScalingFactor;
    /**
     * Cache slots that stay null until the first call to getLatScale or getLngScale; the
     * constructor never sets them.
     */
    private Double lngScale;
    private Double latScale;
    /**
     * LAT_SCALE_BASE is the constant term; the other constants multiply cosines of multiples of
     * the origin latitude in computeLatScale and computeLngScale.
     */
    private static final double LAT_SCALE_BASE = 111132.95255D;
    private static final double LNG_SCALE_COS1 = 111412.87733D;
    private static final double LAT_SCALE_COS2 = -559.84957D;
    private static final double LNG_SCALE_COS3 = -93.50412D;
    private static final double LAT_SCALE_COS4 = 1.17514D;
    private static final double LNG_SCALE_COS5 = 0.11774D;
    private static final double LAT_SCALE_COS6 = -0.0023D;
    private static final double LNG_SCALE_COS7 = -1.65E-4D;

    public Integer getFloor() {
        return this.floor;
    }

    public String getAppKey() {
        return this.appKey;
    }

    /**
     * Sixteen positional arguments, many of them Double or Integer side by side, so a swapped pair
     * compiles unnoticed. originLat and originLng are in degrees, since the scale formulas convert
     * the latitude with PI/180.
     */
    public Surface(String surfaceId, String name, double originLat, double originLng, String appKey, Integer floor, boolean geoConversion, Double xCorrectionScale, Double yCorrectionScale, String type, Integer versions, Integer zoom, Double maxX, Double minY, Double xScalingFactor, Double yScalingFactor) {
        this.surfaceId = surfaceId;
        this.name = name;
        this.originLat = originLat;
        this.originLng = originLng;
        this.appKey = appKey;
        this.floor = floor;
        this.geoConversion = geoConversion;
        this.xCorrectionScale = xCorrectionScale;
        this.yCorrectionScale = yCorrectionScale;
        this.type = type;
        this.versions = versions;
        this.zoom = zoom;
        this.maxX = maxX;
        this.minY = minY;
        this.xScalingFactor = xScalingFactor;
        this.yScalingFactor = yScalingFactor;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    public void setXCorrectionScale(Double xCorrectionScale) {
        this.xCorrectionScale = xCorrectionScale;
    }

    public void setYCorrectionScale(Double yCorrectionScale) {
        this.yCorrectionScale = yCorrectionScale;
    }

    public boolean isGeoConversion() {
        return this.geoConversion;
    }

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public Double getMinY() {
        return this.minY;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getXCorrectionScale() {
        return this.xCorrectionScale;
    }

    public void setVersions(Integer versions) {
        this.versions = versions;
    }

    public void setMaxX(Double maxX) {
        this.maxX = maxX;
    }

    public Double getMaxX() {
        return this.maxX;
    }

    public String getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public String getSurfaceId() {
        return this.surfaceId;
    }

    public Integer getZoom() {
        return this.zoom;
    }

    public double getOriginLat() {
        return this.originLat;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public double getOriginLng() {
        return this.originLng;
    }

    public void setSurfaceId(String surfaceId) {
        this.surfaceId = surfaceId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public Integer getVersions() {
        return this.versions;
    }

    public void setMinY(Double minY) {
        this.minY = minY;
    }


    public void setGeoConversion(boolean geoConversion) {
        this.geoConversion = geoConversion;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }


    public Double getYCorrectionScale() {
        return this.yCorrectionScale;
    }

    // Both scales are computed lazily from the origin latitude and cached together
    public Double getLatScale() {
        // Recomputes both scales if either is missing, so the pair always comes from the same
        // originLat; once set, they stay cached for the life of the object.
        if (this.latScale == null || this.lngScale == null) {
            this.latScale = computeLatScale();
            this.lngScale = computeLngScale();
        }
        return this.latScale;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            Surface surface = (Surface) o;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. surfaceId,
            // name and appKey are dereferenced on this side, so they must be non-null, while floor
            // may be null because Objects.equals handles it.
            return Double.compare(surface.originLat, this.originLat) == 0 && Double.compare(surface.originLng, this.originLng) == 0 && this.geoConversion == surface.geoConversion && this.surfaceId.equals(surface.surfaceId) && this.name.equals(surface.name) && this.appKey.equals(surface.appKey) && Objects.equals(this.floor, surface.floor);
        } else {
            return false;
        }
    }

    /**
     * Uses the same lazy fill as getLatScale; whichever getter runs first fills both fields.
     */
    public Double getLngScale() {
        if (this.latScale == null || this.lngScale == null) {
            this.latScale = computeLatScale();
            this.lngScale = computeLngScale();
        }
        return this.lngScale;
    }

    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal surfaces hash alike; the
        // cached scales and the other fields are left out of both.
        return Objects.hash(this.surfaceId, this.name, this.originLat, this.originLng, this.appKey, this.floor, this.geoConversion);
    }

    // Metres per degree of latitude at the origin latitude
    private double computeLatScale() {
        // Worked values: at originLat 0 every cosine is 1, giving 111132.95255 - 559.84957 +
        // 1.17514 - 0.0023 = 110574.27582. At 90 the 2x and 6x terms flip sign, giving
        // 111693.97956.
        return Math.cos(this.originLat * 2.0D * Math.PI / 180.0D) * LAT_SCALE_COS2 + LAT_SCALE_BASE + Math.cos(this.originLat * 4.0D * Math.PI / 180.0D) * LAT_SCALE_COS4 + Math.cos(this.originLat * 6.0D * Math.PI / 180.0D) * LAT_SCALE_COS6;
    }

    public Double getYScalingFactor() {
        return this.yScalingFactor;
    }

    public void setXScalingFactor(Double xScalingFactor) {
        this.xScalingFactor = xScalingFactor;
    }

    public void setYScalingFactor(Double yScalingFactor) {
        this.yScalingFactor = yScalingFactor;
    }

    public Double getXScalingFactor() {
        return this.xScalingFactor;
    }

    // Metres per degree of longitude at the origin latitude
    private double computeLngScale() {
        // Uses odd multiples of the latitude. At originLat 0 the result is 111412.87733 - 93.50412
        // + 0.11774 - 0.000165 = 111319.490785; at 90 every cosine is near zero, so the scale
        // approaches zero.
        return Math.cos(this.originLat * Math.PI / 180.0D) * LNG_SCALE_COS1 + Math.cos(this.originLat * 3.0D * Math.PI / 180.0D) * LNG_SCALE_COS3 + Math.cos(this.originLat * 5.0D * Math.PI / 180.0D) * LNG_SCALE_COS5 + Math.cos(this.originLat * 7.0D * Math.PI / 180.0D) * LNG_SCALE_COS7;
    }

}
