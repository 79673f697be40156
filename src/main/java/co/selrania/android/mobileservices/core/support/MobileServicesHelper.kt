/*
 * Chooses a services helper from the host mode reported by MSCore and wraps it, so every interface
 * call is passed on to the chosen implementation.
 */
package co.selrania.android.mobileservices.core.support

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import co.selrania.android.mobileservices.core.MSCore
import co.selrania.android.mobileservices.core.enums.MSHostMode

import kotlin.jvm.JvmStatic

class MobileServicesHelper(
        implementation: IMobileServicesHelper
) : IMobileServicesHelper by implementation {

    companion object {

        const val SERVICE_NAME = "Mobile Services Helper"

        @JvmStatic
        val instance: IMobileServicesHelper
            /**
             * Builds a new wrapper on every read. Any host mode other than GOOGLE_SERVICES,
             * including UNKNOWN, throws RuntimeException.
             */
            @Throws(RuntimeException::class)
            get() = when (MSCore.servicesHostMode) {
                MSHostMode.GOOGLE_SERVICES -> MobileServicesHelper(
                        GMSServicesHelper
                )
                else -> throw RuntimeException(
                        "Unable to detect any of required services"
                )
            }

    }

    /**
     * Reads the host mode when called, so the text can differ from the mode in effect when the
     * wrapper was created.
     */
    override fun toString() =
            "Mobile Services Helper on [${MSCore.servicesHostMode.localizedName}]"

}
