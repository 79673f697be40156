/*
 * Holds a user-created point of interest with coordinates, image sets and a category that loads
 * lazily through categoryId. getId and location both require their backing fields to be set. Cache
 * files are named from the id.
 */
package com.briterio.pois.model.database.entity

import android.content.Context

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.ManyToOne
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.LazyEntity
import co.selrania.android.orm.type.ImageSet

import com.briterio.pois.model.database.repository.UserPoiRepository
import com.google.android.gms.maps.model.LatLng

import java.io.File

@Entity(repositoryClass = UserPoiRepository::class)
class UserPoi: BaseEntity {

	@Column @PrimaryKey
	var _id: String? = null

	@Column
	@JvmField
	var categoryId: String? = null

	@Column
	var mapId: String? = null

	@Column
	var name: String? = null

	@Column
	var locationLatitude: Double? = null

	@Column
	var locationLongitude: Double? = null

	@Column
	var uniqueId: String? = null

	@Column
	var listImage: ImageSet? = null

	@Column
	var overlayImage: ImageSet? = null

	@Column
	var markerImage: ImageSet? = null

	@Column
	var backgroundImage: ImageSet? = null

	@ManyToOne(mappedBy = "categoryId")
	@Transient
	@JvmField
	var category: LazyEntity<Category>? = null

	/**
	 * _id must be set before this is called, or it throws.
	 */
	override fun getId(): String {
		return _id!!
	}

	/**
	 * Both coordinates must be non-null, or the getter throws.
	 */
	val location: LatLng
		get() = LatLng(locationLatitude!!, locationLongitude!!)

	fun getCacheFile(context: Context, type: String): File? {
		try {
			// The path has the form <externalCache>/<id>.<type>.png, so id "a1" with type "list"
			// gives "a1.list.png". Any exception, including a missing external cache dir or a null
			// _id, makes the method return null.
			return File(context.applicationContext.externalCacheDir!!.path + "/" + getId() + "." + type + ".png")
		}
		catch (e: Exception) {
			// Could not determine file path.
		}

		return null
	}

}
