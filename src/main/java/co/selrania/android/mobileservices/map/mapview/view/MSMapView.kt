/*
 * A FrameLayout that picks a map implementation when it is built and forwards lifecycle calls to
 * it. The init block reads the ms_map_view_mode XML attribute, turns it into an activity or
 * fragment mode, asks MSMapServices for a matching IMSMapViewHelper and adds that helper's view as
 * the only child. Each lifecycle, state and map-request method then hands off to the helper, so
 * the host must call them from its own lifecycle for the map to work.
 */
package co.selrania.android.mobileservices.map.mapview.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.map.MSMapServices
import co.selrania.android.mobileservices.map.R
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap
import co.selrania.android.mobileservices.map.mapview.viewhelper.IMSMapViewHelper

open class MSMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IMapView {

    companion object {
        @JvmField val SERVICE_NAME = "Mobile Services Map View"
    }

    enum class MSMapViewMode {

        ACTIVITY,
        FRAGMENT;

        companion object {
            val DEFAULT_MODE: MSMapViewMode = ACTIVITY

            @JvmStatic
            fun fromInt(value: Int) =
                values().firstOrNull { it.ordinal == value } ?: DEFAULT_MODE
        }
    }

    private val mapViewMode: MSMapViewMode // current host: activity/fragment
    private val mapViewHelper: IMSMapViewHelper

    init {
        val mapViewAttr = context.obtainStyledAttributes(attrs, R.styleable.MSMapView)
        // A missing attribute reads as 0, which is ACTIVITY.
        val mapViewModeAttr = mapViewAttr.getInt(R.styleable.MSMapView_ms_map_view_mode, 0)
        mapViewAttr.recycle()

        mapViewMode = MSMapViewMode.fromInt(mapViewModeAttr)
        mapViewHelper = MSMapServices.getMapViewHelper(context, attrs, defStyleAttr, mapViewMode)

        isClickable = true
        removeAllViews()
        addView(mapViewHelper.view)
    }

    open fun onCreate(bundle: Bundle?) {
        mapViewHelper.onCreate(bundle)
    }

    open fun onResume() {
        mapViewHelper.onResume()
    }

    open fun onStart() {
        mapViewHelper.onStart()
    }

    open fun onPause() {
        mapViewHelper.onPause()
    }

    open fun onStop() {
        mapViewHelper.onStop()
    }

    open fun onDestroy() {
        mapViewHelper.onDestroy()
    }

    open fun onLowMemory() {
        mapViewHelper.onLowMemory()
    }

    open fun onSaveInstanceState(bundle: Bundle?) {
        mapViewHelper.onSaveInstanceState(bundle)
    }

    override fun getMapAsync(onResult: MSMap.OnMapReadyCallback) {
        mapViewHelper.getMapAsync(onResult)
    }

    override fun onCreateViewRoot(bundle: Bundle?) {
        mapViewHelper.onCreateViewRoot(bundle)
    }

    /**
     * Ambient calls go straight to the helper; here the bundle is non-null, unlike in onCreate.
     */
    open fun onEnterAmbient(bundle: Bundle) {
        mapViewHelper.onEnterAmbient(bundle)
    }

    open fun onExitAmbient() {
        mapViewHelper.onExitAmbient()
    }

    override fun toString(): String {
        return "Mobile Services Map View on [${MSCore.servicesHostMode.localizedName}]"
    }

}
