package com.briterio.base.analytics

import android.content.Context

import co.selrania.android.analytics.Tracker
import co.selrania.android.analytics.cmcdp.CmCdpAnalytics

import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider

/**
 * The events the CDP tracker may send: the edition's custom field `cdp_events` (a list of event names).
 * Without it the tracker keeps the list it has.
 */
class BriterioEventFilter(private val context: Context) {

    val enabledEvents: Set<String>?
        get() {
            val edition = DataProviders.from(context).get(EditionDataProvider::class.java).parentEdition
            return (edition?.custom_fields?.get(CUSTOM_FIELD) as? List<*>)?.mapNotNull { it?.toString() }?.toSet()
        }

    fun syncFilter(tracker: Tracker) {
        enabledEvents?.let { tracker.setConfigProperty(CmCdpAnalytics.ENABLED_EVENTS, it) }
    }

    companion object {
        const val CUSTOM_FIELD = "cdp_events"
    }
}
