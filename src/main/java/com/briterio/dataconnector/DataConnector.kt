/*
 * Base class for pluggable data connectors. Every hook is an open no-op, so a subclass overrides
 * only the callbacks it needs.
 */
package com.briterio.dataconnector

import android.content.Context
import android.net.Uri
import android.os.Bundle

abstract class DataConnector {

    open fun initialize(context: Context) {

    }

    open fun setFavorited(performanceId: String, isFavorited: Boolean) {

    }

    open fun trackEvent(name: String, properties: Map<String, Any>? = null) {

    }

    open fun trackScreenName(name: String, properties: Map<String, Any>? = null) {

    }

    open fun onAppLaunched() {

    }

    open fun onAppEnterForeground() {

    }

    open fun onAppLeaveForeground() {

    }

    open fun requireSync() {

    }

    /**
     * Returns false by default, so a connector claims no deep link unless it overrides this.
     */
    open fun canHandleDeepLink(context: Context, uri: Uri, options: Bundle?): Boolean {
        return false
    }

    /**
     * Filled by DataConnectorManager's setVariable and setConfigProperty calls.
     */
    val userProperties: MutableMap<String, Any> = mutableMapOf()
}
