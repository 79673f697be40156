/*
 * Pairs an optional latitude and longitude with an optional altitude; both default to null.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.latlong

data class MSLatLngAlt(
    val latLng: MSLatLng? = null,
    val altitude: Double? = null
)
