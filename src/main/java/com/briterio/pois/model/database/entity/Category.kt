/*
 * Describes a map category stored in table CategoryV7 and read from JSON through Gson field names.
 * It holds display flags, colours, image sets, zoom bounds and edit permissions. Only fields
 * marked @Column are persisted. getId reports fixed_id rather than the primary-key id.
 */
package com.briterio.pois.model.database.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet

import com.briterio.pois.model.database.repository.CategoryRepository
import com.google.gson.annotations.SerializedName

@Entity(name = "CategoryV7", repositoryClass = CategoryRepository::class)
class Category : BaseEntity {

	/**
	 * These are the allowed values of type. TYPE_POI is also the column's Version default.
	 */
	companion object {
		const val TYPE_POI    = "poi"
		const val TYPE_USER   = "user"
		const val TYPE_FRIEND = "friend"
	}

	@PrimaryKey
	@Column
	@JvmField
	var id: Int = 0

	@Column
	var mapId: String? = null

	@Column
	var clickable: Boolean = false

	@Column
	@SerializedName("show_marker")
	var showMarker: Boolean = false

	@Column
	@SerializedName("show_polygon")
	var showPolygon: Boolean = false
	@Column
	@JvmField
	var name: String? = null

	@Column
	var border: Boolean = false

	@Column
	@JvmField
	var color: String? = null

	@Column
	var strokeColor: String? = null

	@Column
	@SerializedName("map_marker_image")
	var mapMarkerImage: ImageSet? = null

	@Column
	@SerializedName("list_icon_image")
	var listIconImage: ImageSet? = null

	@Column
	@SerializedName("list_background_image")
	var listBackgroundImage: ImageSet? = null

	@Column
	@SerializedName("map_overlay_image")
	var mapOverlayImage: ImageSet? = null

	@SerializedName("deleted_at")
	var deletedAt: String? = null

	@Column
	var fixed_id: Int = 0

	@Column
	@SerializedName("show_in_list")
	var showInList = false

	@Column
	@SerializedName("z_index")
	var zIndex = 0

	/**
	 * Int.MAX_VALUE makes a category with no priority sort last under ascending priority order.
	 */
	@Column
	var priority: Int = Int.MAX_VALUE

	/**
	 * -1 is the initial value both for the field and for the column's Version default.
	 */
	@Column(version = Version(defaultValue = "-1"))
	@SerializedName("min_zoom_level")
	var minZoomLevel: Int = -1

	@Column(version = Version(defaultValue = "-1"))
	@SerializedName("max_zoom_level")
	var maxZoomLevel: Int = -1

	@Column
	@SerializedName("modified_at")
	var modifiedAt: String = ""

	@Column(version = Version(defaultValue = TYPE_POI))
	@SerializedName("type")
	var type: String? = null

	/**
	 * All four permissions default to true when JSON omits them.
	 */
	@Column @SerializedName("can_add")
	var canAdd = true

	@Column @SerializedName("can_rename")
	var canRename = true

	@Column @SerializedName("can_move")
	var canMove = true

	@Column @SerializedName("can_delete")
	var canDelete = true

	/**
	 * The value comes from fixed_id, not from the primary key. For example, fixed_id 12 gives "12"
	 * whatever id holds.
	 */
	override fun getId(): String {
		return fixed_id.toString()
	}
}
