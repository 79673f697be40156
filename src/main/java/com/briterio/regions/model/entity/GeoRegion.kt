/*
 * Persists one geofence region with its entry and exit notification settings through the ORM
 * repository. shouldBeActivated combines the type, the published flag, the presence of coordinates
 * and radius, and a time-window check. isWithinTimeConstraints parses the ISO 8601 start and end
 * strings. It can also move the start back a day. isGeofenceEquals compares id, coordinates,
 * radius, publication, type, dates and topic.
 */
package com.briterio.regions.model.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ISO8601Date
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.regions.model.repository.GeoRegionRepository
import java.util.Calendar

@Entity(repositoryClass = GeoRegionRepository::class)
class GeoRegion : BaseEntity
{
    // Getter renamed so it does not clash with BaseEntity.getId(): String
    @Column @PrimaryKey
    @get:JvmName("getId_2")
    var id: Int? = null

    @Column
    var isActivated = false

    @Column
    var hasSentEnterNotification = false

    @Column
    var hasSentExitNotification = false

    @Column
    var name: String? = null

    @Column
    var type: String? = null

    @Column
    var geofenceLat: Double? = null

    @Column
    var geofenceLng: Double? = null

    @Column
    var geofenceRadius: Int? = null

    @Column
    var published = false

    @Column
    var startDate: String? = null

    @Column
    var endDate: String? = null

    @Column
    var snsTopic: String? = null

    @Column
    var onEnterMsgTitle: String? = null

    @Column
    var onEnterMsgBody: String? = null

    @Column
    var onEnterMsgLink: ItemLink? = null

    @Column
    var onEnterMsgFrequency: String? = null

    @Column
    var onExitMsgTitle: String? = null

    @Column
    var onExitMsgBody: String? = null

    @Column
    var onExitMsgLink: ItemLink? = null

    @Column
    var onExitMsgFrequency: String? = null

    @Column
    var priority: Int = 0

    companion object
    {
        const val FREQ_ALWAYS = "always"
        const val FREQ_NEVER  = "never"
        const val FREQ_ONCE   = "once"
    }

    // A null id yields the string "null", because calling toString on a null Int gives that
    // string.
    override fun getId(): String = id.toString()

    // Names, message fields, notification flags, activation state and priority are not compared,
    // so changes to only those still count as equal.
    fun isGeofenceEquals(region: GeoRegion): Boolean =
        this.id == region.id
        && this.geofenceLat == region.geofenceLat
        && this.geofenceLng == region.geofenceLng
        && this.geofenceRadius == region.geofenceRadius
        && this.published == region.published
        && this.type == region.type
        && this.startDate == region.startDate
        && this.endDate == region.endDate
        && this.snsTopic == region.snsTopic

    // Passing true lets a region whose start is up to one day ahead already qualify.
    fun shouldBeActivated(): Boolean =
        type == "geofence" && published
            && geofenceLat != null
            && geofenceLng != null
            && geofenceRadius != null
            && isWithinTimeConstraints(true)

    // A missing start or end date returns false, and the before and after checks are strict. With
    // pre-enabling, a start of 10 June 00:00 becomes 9 June 00:00.
    fun isWithinTimeConstraints(allowPreEnabling: Boolean = false): Boolean
    {
        val startDate = this.startDate?.let { ISO8601Date.ISO8601.toCalendar(it) }
        if (allowPreEnabling && startDate != null)
            startDate.add(Calendar.DAY_OF_YEAR, -1)

        val endDate   = this.endDate?.let { ISO8601Date.ISO8601.toCalendar(it) }

        val now = Calendar.getInstance()

        return startDate != null
            && startDate.before(now)
            && endDate != null
            && endDate.after(now)
    }

    // Type "geofence" with id 7 gives "geofence_7", and a null id gives "geofence_null".
    fun getGmsId(): String = "${type}_$id"
}
