/*
 * Drives the MSMapView and MSMarkerOptions wrappers under Robolectric. Before each test, the
 * Google Play services version is added to the app's metadata and MSCore is initialised, ahead of
 * any map view being created. The first test only proves the lifecycle calls complete without
 * throwing. The second reads the wrapped Google options back.
 */
package co.selrania.android.mobileservices.map.mapview.view

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.map.R
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.map.IMSMap
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.MSMarkerOptions
import com.google.android.gms.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map wrapper runs its own code up to the Google Maps SDK, which can't render here. */
@RunWith(RobolectricTestRunner::class)
class MSMapViewTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun initMobileServices() {
        // the meta-data the play-services-basement manifest merges into the app's
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        // The version is read from the library's own resource, so it matches the library in use.
        info.metaData = Bundle().apply {
            putInt("com.google.android.gms.version", context.resources.getInteger(com.google.android.gms.common.R.integer.google_play_services_version))
        }
        MSCore.init(context)
    }

    @Test
    fun mapViewHostsTheGoogleMapViewThroughItsLifeCycle() {
        // Inflated through a theme wrapper so the layout's views get the app theme.
        val themed = ContextThemeWrapper(context, com.briterio.base.R.style.AppTheme)
        val root = LayoutInflater.from(themed).inflate(R.layout.fragment_ms_map, null)
        val mapView = root.findViewById<MSMapView>(R.id.fragmentMapView)!!

        // The wrapper holds the Google MapView as its first child.
        assertTrue(mapView.getChildAt(0) is MapView)
        // The calls follow the order an owning screen makes: create, start and resume, then save,
        // pause, stop and destroy. The map callback is empty because no map is rendered here.
        mapView.onCreateViewRoot(null)
        mapView.onCreate(null)
        mapView.onStart()
        mapView.onResume()
        mapView.getMapAsync(object : MSMap.OnMapReadyCallback {
            override fun onMapReady(map: IMSMap) {}
        })
        mapView.onSaveInstanceState(Bundle())
        mapView.onPause()
        mapView.onStop()
        mapView.onDestroy()
    }

    @Test
    fun markerOptionsBuiltThroughTheWrapperReachTheGoogleOptions() {
        val options = MSMarkerOptions.create().apply {
            position(MSLatLng(51.05, 3.72))
            title("Main stage")
            anchor(0.5f, 1f)
            zIndex(2f)
        }

        // Values set through the wrapper are read back from the Google options it holds: latitude,
        // title and vertical anchor. The position also equals a new MSLatLng built from the same
        // values.
        val gms = options.gmsMarkerOptions!!
        assertEquals(51.05, gms.position.latitude, 0.0)
        assertEquals("Main stage", gms.title)
        assertEquals(1f, gms.anchorV, 0f)
        assertEquals(MSLatLng(51.05, 3.72), options.position)
        // A new option set with no snippet reads back as empty text, not null.
        assertEquals("", MSMarkerOptions.create().snippet)
    }
}
