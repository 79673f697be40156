/*
 * Plugs PelveVik into the widget factory interface. init starts it when isAllowed permits, and
 * build draws no view; an "sns" request only copies snsEndpoint into the sns_user_id alias.
 */
package com.briterio.pelvevik

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService

import com.briterio.base.WidgetFactory as IWidgetFactory

import net.pelvevik.android.core.PelveVik as CC

class WidgetFactory : IWidgetFactory {
    override fun init(context: Context) {
        PelveVik.init(context)

        if (PelveVik.isAllowed(context))
            PelveVik.enable(context)
    }

    override fun build(
        context: Context,
        widget: String?,
        parentView: ViewGroup?,
        params: Bundle?
    ): View? {
        // Other widget names and a null bundle are ignored.
        if (widget == "sns" && params != null) {
            try {
                if (params.containsKey("snsEndpoint")) {
                    CC.getInstance()?.setAlias(
                        "sns_user_id",
                        params.getString("snsEndpoint")
                    )
                }
            }
            catch (e: Exception) {
                ServiceProvider.get(LoggingService::class.java).log(this, e)
            }
        }

        // Every widget name, sns included, yields no view.
        return null
    }
}
