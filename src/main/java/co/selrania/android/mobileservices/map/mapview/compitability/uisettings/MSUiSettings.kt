/*
 * Builds the library's UI-settings interface from a Google Maps UiSettings object: create wraps it
 * in a GMSUiSettingsClient, and asMS is an extension shorthand that goes through create.
 * MSUiSettings itself forwards every interface call to the client passed to its constructor.
 */
package co.selrania.android.mobileservices.map.mapview.compitability.uisettings

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.map.mapview.compitability.uisettings.clients.GMSUiSettingsClient
import com.google.android.gms.maps.UiSettings as GMSUiSettings

class MSUiSettings private constructor(

    client: IMSUiSettings

) : IMSUiSettings by client {

    companion object {

        @JvmField
        val SERVICE_NAME = "Ui Settings"

        @JvmStatic
        fun create(gmsClient: GMSUiSettings): IMSUiSettings {
            return GMSUiSettingsClient(gmsClient)
        }

        @JvmStatic
        fun GMSUiSettings.asMS(): IMSUiSettings {
            return create(this)
        }

    }

    override fun toString(): String {
        return "Polygon on [${MSCore.servicesHostMode.localizedName}]"
    }

}
