/*
 * Defines host-neutral helper operations: app id lookup, making services available, and building
 * an error dialog for an error code.
 */
package co.selrania.android.mobileservices.core.support

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

interface IMobileServicesHelper {

    fun getAppId(context: Context): String

    fun makeServicesAvailable(activity: Activity)

    /**
     * onCancelListener defaults to null, so Kotlin callers may omit it.
     */
    fun createErrorDialog(
            activity: Activity,
            errorCode: Int,
            requestCode: Int,
            onCancelListener: DialogInterface.OnCancelListener? = null
    ): Dialog

}
