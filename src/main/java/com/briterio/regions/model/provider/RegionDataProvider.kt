package com.briterio.regions.model.provider

import com.briterio.regions.model.api.ApiRegion
import com.briterio.regions.model.entity.GeoRegion

internal fun ApiRegion.asGeoRegion(activatedRegions: List<GeoRegion>): GeoRegion {
    val activatedRegion = activatedRegions.firstOrNull { it.id_2 == id }

    return GeoRegion().apply {
        this.id = this@asGeoRegion.id
        name = this@asGeoRegion.name
        type = this@asGeoRegion.type
        priority = this@asGeoRegion.priority ?: this.priority
        published = this@asGeoRegion.published ?: false
        startDate = this@asGeoRegion.startDate
        endDate = this@asGeoRegion.endDate
        snsTopic = this@asGeoRegion.snsTopic

        geofenceLat = this@asGeoRegion.geofence?.lat
        geofenceLng = this@asGeoRegion.geofence?.lng
        geofenceRadius = this@asGeoRegion.geofence?.radius

        onEnterMsgFrequency = this@asGeoRegion.onEnterMessage?.frequency
        onEnterMsgTitle = this@asGeoRegion.onEnterMessage?.title
        onEnterMsgBody = this@asGeoRegion.onEnterMessage?.body
        onEnterMsgLink = this@asGeoRegion.onEnterMessage?.link

        onExitMsgFrequency = this@asGeoRegion.onExitMessage?.frequency
        onExitMsgTitle = this@asGeoRegion.onExitMessage?.title
        onExitMsgBody = this@asGeoRegion.onExitMessage?.body
        onExitMsgLink = this@asGeoRegion.onExitMessage?.link

        hasSentEnterNotification = activatedRegion?.hasSentEnterNotification ?: false
        hasSentExitNotification = activatedRegion?.hasSentExitNotification ?: false
        isActivated = activatedRegion?.isActivated ?: false
    }
}
