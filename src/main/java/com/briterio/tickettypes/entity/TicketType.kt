/*
 * Defines the ticket type record that Gson parses from the API and the ORM stores through
 * TicketTypeRepository. The API sends its colors nested in styling, which has no @Column. The sync
 * therefore copies them into the flat list color columns before saving. The color getters then
 * turn those stored strings into color ints.
 */
package com.briterio.tickettypes.entity

import android.graphics.Color
import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = TicketTypeRepository::class)
class TicketType : BaseEntity {

	companion object {
		/**
		 * Column name that lookups use to filter by identifier.
		 */
		const val COLUMN_IDENTIFIER = "identifier"
	}

	// JVM getter renamed so it does not clash with BaseEntity.getId()
	@Column
	@PrimaryKey
	@get:JvmName("getId_2")
	var id: Int? = null

	@Column
	var identifier: String? = null

	@Column
	var name: String? = null

	@Column
	var image: ImageSet? = null

	@Column
	@SerializedName("detail_image")
	var detailImage: ImageSet? = null

	@Column
	var list_title_color: String? = null

	@Column
	var list_value_color: String? = null

	var styling: TicketTypeStyling? = null

	@Column
	var published: Boolean = true

    @Column
    var modified_at: String = ""

	@Column
	var deleted_at: String? = null

	/**
	 * Returns id as a string, so a null id gives "null".
	 */
	override fun getId() = id.toString()

	/**
	 * Color.parseColor throws on strings it cannot read, and that case or a null column returns
	 * null. For example, "#FF0000" parses but "xyz" gives null.
	 */
	fun getTitleColor(): Int? {
		return try {
			list_title_color?.let {
				Color.parseColor(it)
			}
		} catch (e: Exception) {
			null
		}
	}

	fun getValueColor(): Int? {
		return try {
			list_value_color?.let {
				Color.parseColor(it)
			}
		} catch (e: Exception) {
			null
		}
	}

	class TicketTypeStyling{
		var list_title_color: String? = null
		var list_value_color: String? = null
	}

}
