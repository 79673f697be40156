/*
 * Ties the PelveVik wrapper to the app lifecycle and to incoming data. Coming to the foreground
 * starts it when it is allowed and not yet running. Leaving the foreground stops it unless
 * background location is granted. handleData copies known keys from the data map into aliases on
 * the CC instance.
 */
package com.briterio.pelvevik

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.base.CoreApp
import com.briterio.base.IModule

import net.pelvevik.android.core.PelveVik as CC

class Module : IModule {
    override fun onAppEnterForeground(context: Context) {
        super.onAppEnterForeground(context)

        // ACCESS_BACKGROUND_LOCATION exists from API 29, and on older versions neither lifecycle
        // hook starts or stops anything.
        if(Build.VERSION.SDK_INT >= 29) {
            // isEnabled also checks that the CC instance exists, so an instance that has been
            // stopped is started again through enable.
            if (!PelveVik.isEnabled() && PelveVik.isAllowed(context))
                PelveVik.enable(context)
        }
    }

    override fun onAppLeaveForeground(context: Context) {
        super.onAppLeaveForeground(context)

        if(Build.VERSION.SDK_INT >= 29) {
            //Is background location allowed
            // If background location is not allowed, disable the SDK
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PelveVik.disable()
            }
        }
    }

    override fun handleData(context: Context, key: String?, data: Map<String, Any>)
    {
        // A missing or non-String value fails the as String cast, so the exception is logged and
        // the keys after it are skipped; for example, a bad snsEndpoint stops tracker_user_id from
        // being set.
        try {
            if (data.containsKey("snsEndpoint")) {
                CC.getInstance()?.setAlias(
                    "sns_user_id",
                    "${data["snsEndpoint"] as String}_${CoreApp.from(context).currentLocale}"
                )
            }

            if (data.containsKey("tracker_user_id")) {
                CC.getInstance()?.setAlias("tracker_user_id", data["tracker_user_id"] as String)
            }

            if (data.containsKey("Validation code")) {
                CC.getInstance()?.setAlias("Validation code", data["Validation code"] as String)
            }
        }
        catch(e: Exception) {
            ServiceProvider.get(LoggingService::class.java).log(this, e)
        }
    }
}
