/*
 * Describes a map as read from JSON, with Gson names mapping snake_case keys onto Kotlin
 * properties, and copies it into a DynamicMap. The nested BoundingBox and Coordinate types hold
 * the corner points that both the copy and the minPoint/maxPoint helpers read. Property defaults
 * stay in place for any key absent from the JSON.
 */
package com.briterio.fullmap.model.pojo

import com.briterio.fullmap.model.repository.DynamicMap
import com.briterio.pois.model.database.entity.Category
import com.briterio.pois.model.database.entity.Floor
import com.google.gson.annotations.SerializedName

class ApiMap {
    var id: Int? = null

    var published: Boolean = false

    @SerializedName("map_type")
    var mapType: String? = null

    var name: String? = null

    @SerializedName("bounding_box")
    var boundingBox: BoundingBox? = null

    @SerializedName("min_zoom_level")
    var minZoomLevel: Int = 0

    /**
     * The default of 30 is kept when the key is missing and is copied unchanged into DynamicMap.
     */
    @SerializedName("max_zoom_level")
    var maxZoomLevel: Int = 30

    @SerializedName("show_user_location")
    var showUserLocation: Boolean = false

    @SerializedName("rotate_enabled")
    var isRotationEnabled: Boolean = false

    @SerializedName("tilt_enabled")
    var isTiltEnabled: Boolean = false

    @SerializedName("background_color")
    var backgroundColor: String? = null

    @SerializedName("limit_to_bounds")
    var limitToBounds: Boolean = false

    @SerializedName("modified_at")
    var modifiedAt: String? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    var floors: List<Floor>? = null

    @SerializedName("categories")
    var categories: List<Category>? = null

    /**
     * Flattens the bounding box into four nullable corner fields, so a missing box or corner
     * leaves the matching fields null; floors, categories and deletedAt are not carried over.
     */
    fun asDynamicMap(): DynamicMap {
        return DynamicMap().also { map ->
            map.idNumber = id
            map.published = published
            map.name = name
            map.boundingBoxTopLeftLatitude = boundingBox?.topLeft?.lat
            map.boundingBoxTopLeftLongitude = boundingBox?.topLeft?.lon
            map.boundingBoxBottomRightLatitude = boundingBox?.bottomRight?.lat
            map.boundingBoxBottomRightLongitude = boundingBox?.bottomRight?.lon
            map.limitToBounds = limitToBounds
            map.minZoomLevel = minZoomLevel
            map.maxZoomLevel = maxZoomLevel
            map.mapType = mapType
            map.showUserLocation = showUserLocation
            map.isRotationEnabled = isRotationEnabled
            map.isTiltEnabled = isTiltEnabled
            map.backgroundColor = backgroundColor
            map.modifiedAt = modifiedAt
        }
    }

    data class BoundingBox(
        var topLeft: Coordinate? = null,
        var bottomRight: Coordinate? = null
    )

    /**
     * Both values default to 0.0, so a corner with lat or lon missing reads as 0.0 rather than
     * null.
     */
    data class Coordinate(
        var lat: Double = 0.0,
        var lon: Double = 0.0
    )
}
