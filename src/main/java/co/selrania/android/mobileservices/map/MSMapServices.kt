/*
 * Gives static entry points for map features: it creates a map view helper through MSMapViewHelper
 * and measures the length of a path given as coordinates.
 */
package co.selrania.android.mobileservices.map

import android.content.Context
import android.location.Location
import android.util.AttributeSet

import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.view.MSMapView
import co.selrania.android.mobileservices.map.mapview.viewhelper.IMSMapViewHelper
import co.selrania.android.mobileservices.map.mapview.viewhelper.MSMapViewHelper

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object MSMapServices {

    const val SERVICE_NAME = "Map Services"

    /**
     * JvmOverloads gives Java callers overloads that omit the trailing defaults: no attributes,
     * style 0 and the default view mode.
     */
    @JvmStatic
    @JvmOverloads
    fun getMapViewHelper(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            mapViewMode: MSMapView.MSMapViewMode = MSMapView.MSMapViewMode.DEFAULT_MODE
    ): IMSMapViewHelper = MSMapViewHelper.create(
            context,
            attrs,
            defStyleAttr,
            mapViewMode
    )

    // Sums the distances between each pair of consecutive points.
    @JvmStatic
    fun distanceBetween(vararg points: MSLatLng): Float = points.foldIndexed(0f, { index, accumulator, point ->
        var messure = accumulator
        // The last point has no successor, so it adds nothing; with zero or one point the fold
        // returns 0.
        if (index != points.lastIndex) messure += Location("").run {
            latitude = point.latitude
            longitude = point.longitude

            this
        }.distanceTo(Location("").apply {
            // Each step uses Location.distanceTo, in meters; for points A, B and C the result is
            // d(A,B) + d(B,C).
            latitude = points[index.inc()].latitude
            longitude = points[index.inc()].longitude
        })

        messure
    })

}
