/*
 * Hosts an MSMapView inside a Fragment by inflating a layout that contains it and forwarding
 * view-root creation and map requests to it. onCreateView passes the saved state to the view's
 * onCreateViewRoot. onViewCreated then stores the view, calls its onCreate and runs any callbacks
 * queued with onMapViewCreated. Until onViewCreated has stored the view, getMapAsync and
 * onCreateViewRoot do nothing.
 */
package co.selrania.android.mobileservices.map.mapview.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.selrania.android.mobileservices.map.R
import co.selrania.android.mobileservices.map.mapview.compitability.map.MSMap
import co.selrania.android.mobileservices.map.mapview.view.IMapView
import co.selrania.android.mobileservices.map.mapview.view.MSMapView
import java.util.concurrent.ConcurrentLinkedQueue

class MSMapFragment : Fragment(), IMapView {

    private var msMapView: MSMapView? = null
    /**
     * Callbacks wait here until the map view exists; each one runs once and is then removed.
     */
    private val onMapViewCreatedCallbacks = ConcurrentLinkedQueue<() -> Unit>()

    companion object {
        @JvmStatic
        fun newInstance() = MSMapFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater
            .inflate(R.layout.fragment_ms_map, container, false)
            .also {
                val mapView = it.findViewById<MSMapView?>(R.id.fragmentMapView)
                mapView?.onCreateViewRoot(savedInstanceState)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        msMapView = view
            .findViewById<MSMapView?>(R.id.fragmentMapView)
            ?.also {
                it.onCreate(savedInstanceState)
                executeMapViewCreated()
            }
    }

    override fun onCreateViewRoot(bundle: Bundle?) {
        msMapView?.onCreateViewRoot(bundle)
    }

    override fun getMapAsync(onResult: MSMap.OnMapReadyCallback) {
        msMapView?.getMapAsync(onResult)
    }

    fun onMapViewCreated(execute: () -> Unit) {
        onMapViewCreatedCallbacks.add(execute)
    }

    /*** PRIVATE ***/

    private fun executeMapViewCreated() {
        // Polls only as many items as were queued when draining starts, so a callback that queues
        // another one leaves it for a later onViewCreated instead of running it in this pass.
        repeat(onMapViewCreatedCallbacks.size) {
            onMapViewCreatedCallbacks.poll()?.invoke()
        }
    }

}
