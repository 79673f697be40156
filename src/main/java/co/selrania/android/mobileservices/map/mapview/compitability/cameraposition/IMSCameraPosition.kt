/*
 * Read-only camera state that map wrappers can delegate to; only the target may be null.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.cameraposition

import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng

interface IMSCameraPosition
{
    val bearing : Float
    val target  : MSLatLng?
    val tilt    : Float
    val zoom    : Float
}
