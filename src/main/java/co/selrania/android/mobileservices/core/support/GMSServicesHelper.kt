/*
 * Implements the services helper for Google Play services. It reads the app id from a string
 * resource and hands availability checks and error dialogs to GoogleApiAvailability.
 */
package co.selrania.android.mobileservices.core.support

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import co.selrania.android.mobileservices.core.R

import com.google.android.gms.common.GoogleApiAvailability

object GMSServicesHelper : IMobileServicesHelper {

    override fun getAppId(context: Context): String =
            context.getString(R.string.google_app_id)

    override fun makeServicesAvailable(activity: Activity) {
        // makeGooglePlayServicesAvailable returns a Task, and it is dropped here, so callers get
        // no completion signal.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
    }

    override fun createErrorDialog(
            activity: Activity,
            errorCode: Int,
            requestCode: Int,
            onCancelListener: DialogInterface.OnCancelListener?
    ): Dialog = GoogleApiAvailability.getInstance().getErrorDialog(
            activity,
            errorCode,
            requestCode,
            onCancelListener
    )!!

}
