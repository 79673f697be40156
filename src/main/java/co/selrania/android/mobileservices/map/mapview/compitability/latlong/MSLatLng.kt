/*
 * Holds a latitude and longitude pair and converts it to and from Google's LatLng, with a null
 * Google value giving a null result.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.latlong

import com.google.android.gms.maps.model.LatLng

data class MSLatLng(val latitude: Double, val longitude: Double) {

    companion object {
        @JvmStatic
        fun create(value: LatLng?): MSLatLng? =
            value?.let { MSLatLng(it.latitude, it.longitude) }

        @JvmStatic
        fun LatLng?.asMS(): MSLatLng? = create(this)
    }

    val asGms: LatLng
        get() = LatLng(latitude, longitude)
}
