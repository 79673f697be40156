/*
 * Describes a floor of a map as a database row that Gson also fills. COLUMN_NUMBER names the
 * number column for queries, and getId returns the integer primary key as text.
 */
package com.briterio.pois.model.database.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity

import com.briterio.pois.model.database.repository.FloorRepository
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = FloorRepository::class)
class Floor : BaseEntity {

	companion object {
		const val COLUMN_NUMBER = "number"
	}

	@Column
	@PrimaryKey
	@JvmField
	var id: Int = 0

	@Column
	var number: Int = 0

	@Column
	var name: String? = null

	@Column
	var short_name: String? = null

	@Column
	var is_default: Boolean = false

	@Column
	var modified_at: String? = null

	@SerializedName("deleted_at")
	var deletedAt: String? = null

	@Column
	var mapId: String? = null

	override fun getId(): String {
		return id.toString()
	}


}
