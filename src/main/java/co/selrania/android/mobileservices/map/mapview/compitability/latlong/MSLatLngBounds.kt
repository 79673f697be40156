/*
 * Describes a latitude and longitude box by its southwest and northeast corners and converts it to
 * and from Google's LatLngBounds. Either corner may be null. In that case asGms and center return
 * null and contains returns false. A box whose west longitude is greater than its east longitude
 * is read as crossing the 180 degree line, both in center and in contains. The nested Builder
 * grows a box one point at a time: latitude as a plain min/max, and longitude as an arc extended
 * on whichever side is shorter. build then returns a box with both corners set.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.latlong

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.max
import kotlin.math.min

class MSLatLngBounds(val southwest: MSLatLng?, val northeast: MSLatLng?) {

    companion object {
        @JvmStatic
        fun create(value: LatLngBounds): MSLatLngBounds =
            MSLatLngBounds(MSLatLng.create(value.southwest), MSLatLng.create(value.northeast))

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }

        @JvmStatic
        fun LatLngBounds.asMS(): MSLatLngBounds = create(this)

        /**
         * Degrees travelled westward, in [0, 360) for inputs in [-180, 180]. For example, going
         * from -170 to 170 gives (-170 - 170 + 360) % 360 = 20.
         */
        private fun westwardDistance(from: Double, to: Double): Double {
            return (from - to + 360.0) % 360.0
        }

        /**
         * Eastward counterpart. For example, going from 170 to -170 gives (-170 - 170 + 360) % 360
         * = 20.
         */
        private fun eastwardDistance(from: Double, to: Double): Double {
            return (to - from + 360.0) % 360.0
        }
    }

    val asGms: LatLngBounds?
        get() {
            return if (southwest != null && northeast != null) {
                LatLngBounds(southwest.asGms, northeast.asGms)
            } else null
        }

    /**
     * Example with west 160 and east -170: the east edge becomes 190, so the center longitude is
     * (190 + 160) / 2 = 175.
     */
    val center: MSLatLng?
        get() {
            return if (southwest != null && northeast != null) {
                val centerLatitude = (southwest.latitude + northeast.latitude) / 2.0
                val eastLongitude = northeast.longitude
                val westLongitude = southwest.longitude
                // Bounds passing over the 180deg longitude line get their east edge shifted by a full turn.
                val adjustedEastLongitude = if (westLongitude <= eastLongitude) {
                    eastLongitude
                } else {
                    eastLongitude + 360.0
                }
                MSLatLng(centerLatitude, (adjustedEastLongitude + westLongitude) / 2.0)
            } else null
        }

    private fun containsLongitude(longitude: Double): Boolean {
        return southwest != null && northeast != null && if (southwest.longitude <= northeast.longitude) {
            southwest.longitude <= longitude && longitude <= northeast.longitude
        } else {
            // Bounds passes over the 180deg longitude line.
            southwest.longitude <= longitude || longitude <= northeast.longitude
        }
    }

    /**
     * Latitude is checked as a plain closed range, while longitude goes through containsLongitude
     * so that boxes crossing the 180 degree line also match.
     */
    operator fun contains(latLng: MSLatLng?): Boolean {
        return latLng != null && southwest != null && northeast != null &&
                (latLng.latitude >= southwest.latitude && latLng.latitude <= northeast.latitude) &&
                this.containsLongitude(latLng.longitude)
    }

    class Builder {
        /**
         * The infinite starting values let the first include set both latitude limits. A NaN west
         * longitude marks that no point has been included yet.
         */
        private var minLatitude = Double.POSITIVE_INFINITY
        private var maxLatitude = Double.NEGATIVE_INFINITY
        private var westLongitude = Double.NaN
        private var eastLongitude = Double.NaN

        fun include(latLng: MSLatLng): Builder {
            minLatitude = min(minLatitude, latLng.latitude)
            maxLatitude = max(maxLatitude, latLng.latitude)
            val longitude = latLng.longitude
            // The first point sets only the west edge here. It then falls through to the last
            // assignment, which sets the east edge too, so both edges equal that longitude.
            if (westLongitude.isNaN()) {
                westLongitude = longitude
            } else {
                val west = westLongitude
                val east = eastLongitude
                // Already covered, also when the range passes over the 180deg longitude line.
                val covered = if (west <= east) {
                    longitude in west..east
                } else {
                    west <= longitude || longitude <= east
                }
                if (covered) {
                    return this
                }
                // Extend on the side that needs the smaller stretch.
                if (westwardDistance(westLongitude, longitude) < eastwardDistance(eastLongitude, longitude)) {
                    westLongitude = longitude
                    return this
                }
            }
            eastLongitude = longitude
            return this
        }

        fun build(): MSLatLngBounds {
            // This throws IllegalStateException if include was never called, since the west
            // longitude is then still NaN.
            Preconditions.checkState(!java.lang.Double.isNaN(this.westLongitude), "no included points")
            return MSLatLngBounds(
                MSLatLng(minLatitude, westLongitude),
                MSLatLng(maxLatitude, eastLongitude))
        }
    }

}
