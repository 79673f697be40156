/*
 * Turns heat map data into weighted points for the Google Maps heat map utility, and derives two
 * corner coordinates from an optional bounding box. The corner helpers fall back to 0.0 for any
 * missing box, corner or value, so they never return null.
 */
package com.briterio.fullmap.model.model

import co.selrania.android.mobileservices.map.mapview.compitability.latlong.MSLatLng
import com.briterio.fullmap.model.pojo.ApiMap
import com.google.gson.annotations.SerializedName
import com.google.maps.android.heatmaps.WeightedLatLng

data class HeatMapPoints @JvmOverloads constructor(
    val points: List<List<Double>>? = emptyList(),
    @SerializedName("start_color") val startColor: String? = null,
    @SerializedName("end_color") val endColor: String? = null
) {
    // Each point is [lat, lon, weight]; entries with fewer than three values are skipped
    fun toWeightLatLong(): List<WeightedLatLng> {
        // A points list that is explicitly null in the data yields an empty list instead of
        // failing.
        if (points == null) return emptyList()
        return points
            .filter { it.size > 2 }
            .map {
                // Any values past the third are ignored.
                WeightedLatLng(MSLatLng(it[0], it[1]).asGms, it[2])
            }
    }
}

/**
 * Mixes corners: latitude from topLeft, longitude from bottomRight; e.g. topLeft (10, 20) and
 * bottomRight (5, 30) give (10, 30), while maxPoint gives (5, 20).
 */
fun ApiMap.BoundingBox?.minPoint(): ApiMap.Coordinate =
    ApiMap.Coordinate().apply {
        lat = this@minPoint?.topLeft?.lat ?: 0.0
        lon = this@minPoint?.bottomRight?.lon ?: 0.0
    }

fun ApiMap.BoundingBox?.maxPoint(): ApiMap.Coordinate =
    ApiMap.Coordinate().apply {
        lat = this@maxPoint?.bottomRight?.lat ?: 0.0
        lon = this@maxPoint?.topLeft?.lon ?: 0.0
    }
