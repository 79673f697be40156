/*
 * Adapts a Google Maps PolylineOptions builder to the IMSPolylineOptions interface. Getters read
 * straight from the wrapped builder and convert points back to MSLatLng. Each setter converts its
 * MSLatLng arguments with asGms, calls the matching Google builder method and wraps what that
 * returns through MSPolylineOptions.create, so calls can be chained.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.polyline.clients

import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.polyline.IMSPolylineOptions
import co.selrania.android.mobileservices.map.mapview.compitability.polyline.MSPolylineOptions

import com.google.android.gms.maps.model.PolylineOptions

class GMSPolylineOptionsClient(override val gmsPolylineOptions: PolylineOptions) : IMSPolylineOptions {

    /**
     * Builds a fresh list on each read, and the !! throws NullPointerException if MSLatLng.create
     * returns null for any stored point.
     */
    override val points: List<MSLatLng>
        get() = gmsPolylineOptions.points.map { MSLatLng.create(it)!! }

    /**
     * Google's builder methods change the wrapped PolylineOptions in place and return it, so this
     * client's own getters also reflect the added point.
     */
    override fun add(point: MSLatLng): IMSPolylineOptions =
            MSPolylineOptions.create(gmsPolylineOptions.add(point.asGms))

    /**
     * Spreads the array back into addAll, so both overloads append the points in argument order.
     */
    override fun add(vararg points: MSLatLng): IMSPolylineOptions = addAll(*points)

    override fun addAll(vararg point: MSLatLng): IMSPolylineOptions =
            MSPolylineOptions.create(gmsPolylineOptions.addAll(point.map { it.asGms }))

    override val isClickable: Boolean
        get() = gmsPolylineOptions.isClickable

    override fun clickable(value: Boolean): IMSPolylineOptions =
            MSPolylineOptions.create(gmsPolylineOptions.clickable(value))

    override val width: Float
        get() = gmsPolylineOptions.width

    override fun width(width: Float): IMSPolylineOptions =
            MSPolylineOptions.create(gmsPolylineOptions.width(width))

    override val color: Int
        get() = gmsPolylineOptions.color

    override fun color(value: Int): IMSPolylineOptions =
            MSPolylineOptions.create(gmsPolylineOptions.color(value))

    override val isVisible: Boolean
        get() = gmsPolylineOptions.isVisible

    override fun visible(value: Boolean): IMSPolylineOptions =
            MSPolylineOptions.create(gmsPolylineOptions.visible(value))

    override val geodesic: Boolean
        get() = gmsPolylineOptions.isGeodesic

    override fun geodesic(value: Boolean): IMSPolylineOptions =
            MSPolylineOptions.create(gmsPolylineOptions.geodesic(value))

    override val jointType: Int
        get() = gmsPolylineOptions.jointType

    override fun jointType(value: Int): IMSPolylineOptions =
            MSPolylineOptions.create(gmsPolylineOptions.jointType(value))

    override val zIndex: Float
        get() = gmsPolylineOptions.zIndex

    override fun zIndex(value: Float): IMSPolylineOptions = MSPolylineOptions.create(gmsPolylineOptions.zIndex(value))
}
