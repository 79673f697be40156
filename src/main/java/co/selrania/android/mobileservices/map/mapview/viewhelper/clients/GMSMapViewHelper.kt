/*
 * Adapts a Google Maps MapView to IMSMapViewHelper, forwarding each lifecycle callback to the
 * matching MapView method. In FRAGMENT mode, onCreateViewRoot runs the create and resume steps
 * itself and initializes the maps SDK. In other modes it does nothing, and the host must call
 * onCreate and onResume. getMapAsync wraps the delivered GoogleMap in an MSMap before passing it
 * to the caller's callback.
 */
package co.selrania.android.mobileservices.map.mapview.viewhelper.clients

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap
import co.selrania.android.mobileservices.map.mapview.view.MSMapView
import co.selrania.android.mobileservices.map.mapview.viewhelper.IMSMapViewHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer

class GMSMapViewHelper(
    private val gmsMapView: MapView,
    private val mapViewMode: MSMapView.MSMapViewMode = MSMapView.MSMapViewMode.DEFAULT_MODE
) :
        IMSMapViewHelper {

    /**
     * rootView is the top of the hierarchy the MapView is attached to, or the MapView itself while
     * it is detached.
     */
    override val view: View
        get() = gmsMapView.rootView

    //region - Life-cycle

    override fun onCreateViewRoot(savedInstanceState: Bundle?) {
        if (mapViewMode == MSMapView.MSMapViewMode.FRAGMENT) {
            // onCreate has to run before onResume, which follows the MapView lifecycle order.
            gmsMapView.onCreate(savedInstanceState)
            gmsMapView.onResume()
            // Initialization failures are only printed, so onCreateViewRoot does not throw if the
            // SDK cannot initialize.
            try {
                MapsInitializer.initialize(gmsMapView.context.applicationContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    @Suppress("DEPRECATION")
    override fun onEnterAmbient(ambientDetails: Bundle) = gmsMapView.onEnterAmbient(ambientDetails)

    override fun onExitAmbient() = gmsMapView.onExitAmbient()

    override fun onCreate(savedInstanceState: Bundle?) = gmsMapView.onCreate(savedInstanceState)

    override fun onStart() = gmsMapView.onStart()

    override fun onResume() = gmsMapView.onResume()

    override fun onPause() = gmsMapView.onPause()

    override fun onStop() = gmsMapView.onStop()

    override fun onDestroy() = gmsMapView.onDestroy()

    override fun onLowMemory() = gmsMapView.onLowMemory()

    override fun onSaveInstanceState(outState: Bundle?) {
        // A null outState skips saving entirely rather than passing null on to the MapView.
        outState?.let {
            gmsMapView.onSaveInstanceState(it)
        }
    }
    //endregion

    //region - Map
    @SuppressLint("MissingPermission")
    override fun getMapAsync(onResult: MSMap.OnMapReadyCallback) {
        // The lambda runs once the map is ready, so onResult is called later, not during this
        // call.
        gmsMapView.getMapAsync { map: GoogleMap ->
            onResult.onMapReady(MSMap.create(googleMap = map))
        }
    }
    //endregion

}
