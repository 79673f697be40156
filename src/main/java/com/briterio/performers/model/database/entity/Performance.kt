/*
 * Describes one scheduled performance that points to its artist and stage by string ids, each also
 * exposed as a LazyEntity relation. Start and end times are kept as ISO 8601 strings and converted
 * on demand, to a Calendar by getCal or to epoch milliseconds by startMillis and endMillis. isNow
 * compares those milliseconds with the current clock.
 */
package com.briterio.performers.model.database.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.ManyToOne
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.LazyEntity
import co.selrania.android.orm.type.ISO8601Date
import com.briterio.performers.model.database.repository.PerformanceRepository
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.Transient

@Entity(repositoryClass = PerformanceRepository::class)
class Performance : BaseEntity {

    @PrimaryKey
    @JvmField
    @Column
    var id: Int = 0

    @Column
    @JvmField
    var name: String? = null

    @Column
    @JvmField
    var start_time: String? = null

    @Column
    @JvmField
    var end_time: String? = null

    @Column
    @JvmField
    var stage_id: String? = null

    @ManyToOne(mappedBy = "stage_id")
    @Transient
    @JvmField
    var stage: LazyEntity<Stage>? = null

    @Column
    @JvmField
    var artist_id: String? = null

    /**
     * Shares artist_id with Artist.performances, the other side of the same relation.
     */
    @ManyToOne(mappedBy = "artist_id")
    @Transient
    @JvmField
    var artist: LazyEntity<Artist>? = null

    @Column
    @SerializedName("body")
    @JvmField
    var biography: String? = null

    @Column
    var external_id: String? = null

    @Column
    var artist_type: String? = null

    /**
     * Stored under the edition_day_id column, while the Kotlin and JSON name stays date_id.
     */
    @Column(name = "edition_day_id")
    @JvmField
    var date_id: String? = null

    @Column
    var priority: Int = 0

    @Column
    var hide_end_time: Boolean = false


    @JvmField
    var is_placeholder: Boolean = false

    @JvmField
    var deleted_at: String? = null

    var modified_at: String = ""

    @JvmField
    var published: Boolean = true

    @Column
    var show_in_line_up: Boolean = true

    @Column
    var show_in_schedule: Boolean = true

    @Column
    var show_in_calendar: Boolean = true

    @Column(version = Version(defaultValue = "1"))
    var show_image_in_schedule: Boolean = true

    @JvmField
    var show_in_intake: Boolean = true

    /**
     * Gets the ID of the performance. Note that this is NOT its external ID, which may not exist.
     * @return The ID of this performance.
     */
    override fun getId(): String {
        return id.toString()
    }

    /**
     * Returns null when iso8601 is null or fails to parse. A given timezone only changes how the
     * Calendar reports its fields, not the instant; an unrecognised id falls back to GMT, as
     * TimeZone.getTimeZone does.
     */
    fun getCal(iso8601: String?, timezone: String?): Calendar? {
        var cal: Calendar? = null

        if (iso8601 != null) {
            try {
                cal = ISO8601Date.ISO8601.toCalendar(iso8601)
                if (timezone != null) {
                    cal!!.timeZone = TimeZone.getTimeZone(timezone)

                }
            } catch (ignored: ParseException) { }
        }

        return cal
    }

    val startMillis: Long
        get() {
            // A null or unparsable start_time gives 0 rather than throwing.
            return if (start_time != null) {
                try {
                    ISO8601Date.ISO8601.toCalendar(start_time!!).timeInMillis
                } catch (ignored: ParseException) {
                    0
                }
            } else {
                0
            }
        }

    val endMillis: Long
        get() {
            // Same as startMillis, except that any exception, not only ParseException, gives 0.
            return if (end_time != null) {
                try {
                    ISO8601Date.ISO8601.toCalendar(end_time!!).timeInMillis
                } catch (ignored: Exception) {
                    0
                }
            } else {
                0
            }
        }

    val isNow: Boolean
        get() {
            val now = System.currentTimeMillis()
            // Both bounds are inclusive: with a 10:00–11:00 slot, a current time of exactly 11:00
            // still counts. A missing end gives 0, so isNow is then false for any current time.
            return now >= startMillis && now <= endMillis
        }

    constructor()

    companion object {

        // Matches the start_time column name.
        const val COLUMN_START_TIME = "start_time"
        var SPECIAL_ARTIST_TYPE = "special"
    }

}
