package co.selrania.android.mobileservices.map.mapview.viewhelper

import android.os.Bundle
import android.view.View
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap

/**
 *  The map view of a services host, driven by the life-cycle of its [MSMapView] host.
 */
interface IMSMapViewHelper {

    val view: View

    fun onCreateViewRoot(savedInstanceState: Bundle?)

    fun onEnterAmbient(ambientDetails: Bundle)

    fun onExitAmbient()

    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onLowMemory()

    fun onSaveInstanceState(outState: Bundle?)

    fun getMapAsync(onResult: MSMap.OnMapReadyCallback)
}
