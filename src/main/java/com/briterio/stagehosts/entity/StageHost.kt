/*
 * Stores one stage host as an ORM entity whose columns are filled from the API's JSON. The
 * startTime and endTime strings are turned into epoch milliseconds each time they are read. The
 * companion column names let StageHostDataProvider filter hosts by time range.
 */
package com.briterio.stagehosts.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.ManyToOne
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.LazyEntity
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.orm.type.ImageSet
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.performers.model.database.entity.Stage
import com.briterio.stagehosts.repository.StageHostRepository
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.util.Calendar

@Entity(repositoryClass = StageHostRepository::class)
class StageHost : BaseEntity
{
	@PrimaryKey
	@Column
	var id: Int = 0

	// Returns the numeric id as a string, because the base entity uses string ids. The provider's
	// deleteById and findById receive this string.
	override
	fun getId(): String
	{
		return id.toString()
	}

	// published, modified_at and deleted_at have no @Column annotation. The provider reads them
	// during sync to decide whether to store or delete the item.
	var published: Boolean = true

	var modified_at: String = ""

	var deleted_at: String? = null

	@JvmField
	@Column
	var stage_id: String? = null

	@Column
	var name: String? = null

	@Column
	@SerializedName("start_time")
	var startTime: String? = null

	@Column
	@SerializedName("end_time")
	var endTime: String? = null

	@Column
	var image: ImageSet? = null

	@Column
	@SerializedName("link")
	var link: ItemLink? = null

	// @Transient marks the backing field transient, so Gson skips this lazy reference. It is
	// resolved through the stage_id column named in mappedBy.
	@ManyToOne(mappedBy = "stage_id")
	@Transient
	var stage: LazyEntity<Stage>? = null

	//region Time

	val startMillis: Long
		get()
		{
			// Stays 0 when startTime is null, when toCalendar returns null, or when parsing throws
			// ParseException. Callers get the epoch rather than an error.
			var startMillis: Long = 0

			try
			{
				val calendar: Calendar? = startTime?.let { ISO8601Date.ISO8601.toCalendar(it) }

				if (calendar != null)
				{
					startMillis = calendar.timeInMillis
				}
			}
			catch (_: ParseException)
			{
			}

			return startMillis
		}

	val endMillis: Long
		get()
		{
			// Follows the same rules as startMillis: a missing or malformed endTime yields 0.
			var endMills: Long = 0

			try
			{
				val calendar: Calendar? = endTime?.let { ISO8601Date.ISO8601.toCalendar(it) }

				if (calendar != null)
				{
					endMills = calendar.timeInMillis
				}
			}
			catch (_: ParseException)
			{
			}

			return endMills
		}

	//endregion

	companion object
	{
		// getStageHosts uses these as column names in its filters, so they must match the
		// startTime and endTime properties.
		const val COLUMN_STARTTIME = "startTime"
		const val COLUMN_ENDTIME = "endTime"
	}
}
