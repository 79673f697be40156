/*
 * Plugs the emergency button feature into the app. When the app comes to the foreground, it asks
 * EmergencyDataProvider for its sliders, and it opens EmergencyButtonFragment for the
 * "panicbutton" host. Every other URI goes to the IModule default.
 */
package com.briterio.emergencybutton

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.briterio.base.IModule
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.emergencybutton.dataprovider.EmergencyDataProvider
import com.briterio.emergencybutton.view.EmergencyButtonFragment

class Module : IModule {

    // The slider actions, kept for the emergency screen
    override fun onAppEnterForeground(context: Context) {
        // The return value is ignored; the call is made only for its effect inside the provider.
        DataProviders.from(context).get(EmergencyDataProvider::class.java).getSliders()
    }

    override fun open(context: Context, uri: Uri, options: Bundle?): CoreFragment? {

        // The host must match exactly, and the comparison is case-sensitive.
        if(uri.host == "panicbutton") {
            return EmergencyButtonFragment()
        }

        return super.open(context, uri, options)
    }

}
