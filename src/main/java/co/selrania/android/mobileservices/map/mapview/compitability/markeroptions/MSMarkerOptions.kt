/*
 * Wraps a marker options client behind IMSMarkerOptions and forwards every setter and getter
 * unchanged. The companion builds instances in two ways. One wraps existing Google MarkerOptions.
 * The no-argument create first checks MSCore.servicesHostMode and then wraps fresh MarkerOptions.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.markeroptions

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode
import co.selrania.android.mobileservices.core.extra.MSUnknownServiceHostException
import co.selrania.android.mobileservices.map.mapview.compitability.bitmapdescriptor.MSBitmapDescriptor
import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import co.selrania.android.mobileservices.map.mapview.compitability.markeroptions.clients.GMSMarkerOptionsClient
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The private constructor means instances come only from the companion's create overloads or from
 * asMS.
 */
class MSMarkerOptions private constructor(private val client: IMSMarkerOptions): IMSMarkerOptions
{
    override val gmsMarkerOptions: MarkerOptions?
        get() = client.gmsMarkerOptions

    override fun toString(): String
    {
        // Reports the global host mode at call time rather than anything held by these options.
        return "Marker options on [${MSCore.servicesHostMode.localizedName}]"
    }

    // Returns whatever the client returns rather than this wrapper. After the first call, a chain
    // such as create().position(p).title(t) continues on the client object. The setters below do
    // the same.
    override fun position(position: MSLatLng): IMSMarkerOptions
    {
        return client.position(position)
    }

    override fun zIndex(index: Float): IMSMarkerOptions
    {
        return client.zIndex(index)
    }

    override fun title(title: String?): IMSMarkerOptions
    {
        return client.title(title)
    }

    override fun snippet(snippet: String?): IMSMarkerOptions
    {
        return client.snippet(snippet)
    }

    override fun draggable(draggable: Boolean): IMSMarkerOptions
    {
        return client.draggable(draggable)
    }

    override fun visible(visible: Boolean): IMSMarkerOptions
    {
        return client.visible(visible)
    }

    override fun flat(flat: Boolean): IMSMarkerOptions
    {
        return client.flat(flat)
    }

    override fun rotation(rotation: Float): IMSMarkerOptions
    {
        return client.rotation(rotation)
    }

    // Passes a possibly null descriptor on; what null means is up to the client.
    override fun icon(descriptor: MSBitmapDescriptor?)
    {
        client.icon(descriptor)
    }

    override fun anchor(x: Float, y: Float): IMSMarkerOptions
    {
        return client.anchor(x, y)
    }

    override fun infoWindowAnchor(x: Float, y: Float): IMSMarkerOptions
    {
        return client.infoWindowAnchor(x, y)
    }

    override fun alpha(alpha: Float): IMSMarkerOptions
    {
        return client.alpha(alpha)
    }

    // The getters read the client's values each time; nothing is cached here.
    override val position: MSLatLng
        get() = client.position

    override val zIndex: Float
        get() = client.zIndex

    override val title: String
        get() = client.title

    override val snippet: String
        get() = client.snippet

    override val draggable: Boolean
        get() = client.draggable

    override val visible: Boolean
        get() = client.visible

    override val flat: Boolean
        get() = client.flat

    override val rotation: Float
        get() = client.rotation

    override val icon: MSBitmapDescriptor
        get() = client.icon

    override val alpha: Float
        get() = client.alpha

    override val infoWindowAnchorU: Float
        get() = client.infoWindowAnchorU

    override val infoWindowAnchorV: Float
        get() = client.infoWindowAnchorV

    override val anchorU: Float
        get() = client.anchorU

    override val anchorV: Float
        get() = client.anchorV

    companion object {
        /**
         * Used as the argument of MSUnknownServiceHostException when the host mode is not Google
         * services.
         */
        const val SERVICE_NAME = "Marker options"

        /**
         * Wraps the given options without checking the host mode.
         */
        @JvmStatic
        fun create(gmsOptions: MarkerOptions): IMSMarkerOptions = MSMarkerOptions(GMSMarkerOptionsClient(gmsOptions))

        // Only Google services hosts are supported; any other host mode throws
        @JvmStatic
        fun create() = when(MSCore.servicesHostMode){
            // Starts from empty Google MarkerOptions, so every option keeps the library's default
            // until a setter runs.
            MSHostMode.GOOGLE_SERVICES -> MSMarkerOptions(GMSMarkerOptionsClient(MarkerOptions()))
            else -> throw MSUnknownServiceHostException(SERVICE_NAME)
        }

        /**
         * Same as create(this); callers need MSMarkerOptions.Companion in scope to use it.
         */
        @JvmStatic
        fun MarkerOptions.asMS(): IMSMarkerOptions = create(this)
    }
}
