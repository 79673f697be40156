/*
 * Describes one map as a database entity that the ORM stores through MapRepository and that Gson
 * can fill from JSON using the snake-case names. It holds display settings such as zoom range,
 * rotation, tilt, colours and map type. It also keeps an optional bounding box as four separate
 * corner coordinates, which getLatLongBounds turns into map bounds.
 */
package com.briterio.fullmap.model.repository

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = MapRepository::class)
class DynamicMap : BaseEntity {

    @PrimaryKey
    @Column
    private var id: Int? = null

    @Column
    var name: String? = null

    @Column
    var published = false

    @Column
    @SerializedName("modified_at")
    var modifiedAt: String? = null

    /**
     * Exposes the private integer id, while getId below returns it as a String.
     */
    var idNumber: Int?
        get() = id
        set(id) {
            this.id = id
        }

    /**
     * Overrides the base entity's identifier with the string form of id.
     */
    override fun getId(): String? {
        return id.toString()
    }

    @Column
    @SerializedName("min_zoom_level")
    var minZoomLevel: Int = 0

    /**
     * The zoom range defaults to 0 through 30 when not set.
     */
    @Column
    @SerializedName("max_zoom_level")
    var maxZoomLevel: Int = 30

    @Column
    @SerializedName("rotate_enabled")
    var isRotationEnabled: Boolean = false

    @Column
    @SerializedName("background_color")
    var backgroundColor: String? = null

    @Column
    @SerializedName("map_type")
    var mapType: String? = null

    @Column
    @SerializedName("limit_to_bounds")
    var limitToBounds: Boolean = false

    @Column
    var boundingBoxTopLeftLatitude: Double? = null

    @Column
    var boundingBoxTopLeftLongitude: Double? = null

    @Column
    var boundingBoxBottomRightLatitude: Double? = null

    @Column
    var boundingBoxBottomRightLongitude: Double? = null

    @Column
    @SerializedName("tilt_enabled")
    var isTiltEnabled: Boolean = false

    @Column
    @SerializedName("show_user_location")
    var showUserLocation: Boolean = false

    /**
     * Returns bounds only when all four corner values are present, otherwise null. Both corners go
     * through the builder, so the result is the smallest box containing them whichever way round
     * they are: top-left (52.0, 4.0) and bottom-right (51.9, 4.1) give southwest (51.9, 4.0) and
     * northeast (52.0, 4.1).
     */
    fun getLatLongBounds(): LatLngBounds? {
        // Copied into locals so the null checks smart-cast them to Double.
        val topLeftLatitude = boundingBoxTopLeftLatitude
        val topLeftLongitude = boundingBoxTopLeftLongitude
        val bottomRightLatitude = boundingBoxBottomRightLatitude
        val bottomRightLongitude = boundingBoxBottomRightLongitude

        if (topLeftLatitude != null
                && topLeftLongitude != null
                && bottomRightLatitude != null
                && bottomRightLongitude != null) {
            val latLngBoundsBuilder = LatLngBounds.Builder()
            latLngBoundsBuilder.include(LatLng(topLeftLatitude, topLeftLongitude))
            latLngBoundsBuilder.include(LatLng(bottomRightLatitude, bottomRightLongitude))
            return latLngBoundsBuilder.build()
        }

        return null
    }

}
