/*
 * Queries the Performance table with raw SQL for day schedules, line-ups, calendars and lookups by
 * artist, stage or id. Most day queries append ArtistRepository.generateArtistTagSql's fragment,
 * so they LEFT JOIN Artist to make Artist.filterableTags available. Methods that return a Cursor
 * leave closing it to the caller. findDayWindow and hasLineup read their cursor and close it
 * before returning.
 */
package com.briterio.performers.model.database.repository

import android.database.Cursor
import android.text.TextUtils

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.type.ISO8601Date

import com.briterio.performers.model.database.entity.Performance

import java.text.ParseException

class PerformanceRepository(dbm: BaseDatabaseManager) : BaseRepository<Performance>(dbm) {

    /**
     * This returns every stored performance id as a string, reading the integer _id column in row
     * order.
     */
    fun getStoredPerformanceIds(): List<String> {
        val sql = "SELECT _id FROM Performance"
        val cursor = mDatabaseManager.getDatabase()!!.rawQuery(sql, arrayOf())

        if (cursor.moveToFirst()) {

            if (cursor.count == 0) {
                cursor.close()
                return emptyList()
            }

            // Read cursor, and just once, add all performance-ids to the list
            val ids = mutableListOf<String>()
            do {
                val id = cursor.getInt(0)
                ids += id.toString()
            } while (cursor.moveToNext())
            return ids
        } else {
            cursor.close()
            return emptyList()
        }
    }

    /**
     * Returns the earliest start and the latest end, in epoch milliseconds, of the scheduled,
     * non-zero-length performances on the day. With a tag filter, only performances whose artist
     * matches are counted.
     */
    fun findDayWindow(dayId: Int, tagsFilter: String?, filterMode: String?): android.util.Pair<Long, Long>? {
        val tagFilter = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)
        // If there is a tagFilter, we need to join the artist relation as well
        val sql = if (TextUtils.isEmpty(tagFilter)) {
            "SELECT MIN(start_time), MAX(end_time) FROM ${mEntitySpec.name} WHERE edition_day_id = ? AND start_time != end_time AND show_in_schedule=1 ORDER BY start_time ASC"
        } else {
            "SELECT MIN(Performance.start_time), MAX(Performance.end_time) FROM ${mEntitySpec.name} LEFT JOIN Artist ON (Performance.artist_id = Artist._id) " +
                    "WHERE Performance.edition_day_id = ? AND Performance.start_time != Performance.end_time AND Performance.show_in_schedule=1 $tagFilter" +
                    "ORDER BY start_time ASC"
        }

        val args = arrayOf(dayId.toString())
        val cursor = mDatabaseManager.getDatabase()!!.rawQuery(sql, args)
        if (!cursor.moveToFirst()) {
            cursor.close()
            return null
        } else if (cursor.count == 0) {
            cursor.close()
            return null
        }

        // An aggregate query returns one row even when nothing matches, with NULL values. A
        // NullPointerException or ParseException from reading or parsing those values turns into a
        // null result.
        try {
            val startTime = ISO8601Date.ISO8601.toCalendar(cursor.getString(0)).timeInMillis
            val endTime = ISO8601Date.ISO8601.toCalendar(cursor.getString(1)).timeInMillis
            return android.util.Pair<Long, Long>(startTime, endTime)
        } catch (e: ParseException) {
            return null
        } catch (e: NullPointerException) {
            return null
        } finally {
            cursor.close()
        }

    }

    /**
     * This excludes zero-length performances and any performance with no stage_id.
     */
    fun cursorFindByDay(dayId: Int, tagsFilter: String?, filterMode: String?): Cursor {
        val tagFilter = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)

        // If there is a tagFilter, we need to join the artist relation as well
        val sql = if (TextUtils.isEmpty(tagFilter)) {
            "SELECT * FROM ${mEntitySpec.name} WHERE edition_day_id = ? AND start_time != end_time AND show_in_schedule = 1 AND stage_id IS NOT NULL ORDER BY start_time ASC"
        } else {
            "SELECT ${mEntitySpec.name}.* FROM ${mEntitySpec.name} LEFT JOIN Artist ON (Performance.artist_id = Artist._id) " +
                    "WHERE Performance.edition_day_id = ? AND Performance.start_time != Performance.end_time AND " +
                    "Performance.show_in_schedule = 1 AND Performance.stage_id IS NOT NULL $tagFilter" +
                    "ORDER BY start_time ASC"
        }

        val args = arrayOf(dayId.toString())
        return mDatabaseManager.getDatabase()!!.rawQuery(sql, args)
    }

    /**
     * Unlike the tag-filtered overload, this one ignores show_in_schedule. An empty artistIds
     * makes makePlaceholders throw.
     */
    fun cursorFindByDay(dayId: Int, artistIds: Array<String>): Cursor {
        val sql = "SELECT * FROM ${mEntitySpec.name} " +
                "WHERE edition_day_id = ? AND start_time != end_time AND stage_id IS NOT NULL AND " +
                "artist_id IN (${makePlaceholders(artistIds.size)}) ORDER BY start_time ASC"

        val dayString = dayId.toString()
        // The day id is bound first to match the first ?, and the artist ids fill the IN list in
        // order.
        val args = arrayOf(dayString, *artistIds)
        return mDatabaseManager.getDatabase()!!.rawQuery(sql, args)
    }

    /**
     * This runs the full line-up query only to test whether it returns any row.
     */
    fun hasLineup(dayId: Int, tagsFilter: String?, filterMode: String?): Boolean {
        val cursor = cursorFindLineup(dayId, tagsFilter, filterMode)
        cursor.moveToFirst()
        val hasRows = cursor.count > 0
        cursor.close()
        return hasRows
    }

    /**
     * Because the join is a LEFT JOIN, performances without a matching artist remain when there is
     * no tag filter. A tag filter drops them, since LIKE on a NULL filterableTags is never true.
     * UPPER makes the final name ordering ignore case.
     */
    fun cursorFindLineup(dayId: Int, tagsFilter: String?, filterMode: String?): Cursor {
        val tagFilter = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)
        val sql = "SELECT ${mEntitySpec.name}.* FROM ${mEntitySpec.name} " +
                    "LEFT JOIN Artist ON (Performance.artist_id = Artist._id) " +
                    "WHERE edition_day_id = ? AND Performance.show_in_line_up = 1 $tagFilter " +
                    "ORDER BY priority ASC, start_time ASC, UPPER(Artist.name) ASC"

        return mDatabaseManager.getDatabase()!!.rawQuery(sql, arrayOf(dayId.toString()))
    }

    fun cursorFindLineup(dayId: Int, stageId: Int, tagsFilter: String?, filterMode: String?): Cursor {
        val tagFilter = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)
        val sql = "SELECT ${mEntitySpec.name}.* FROM ${mEntitySpec.name} " +
                "LEFT JOIN Artist ON (Performance.artist_id = Artist._id) " +
                "WHERE edition_day_id = ? AND Performance.show_in_line_up = 1 AND stage_id = ? $tagFilter " +
                "ORDER BY priority ASC, start_time ASC, UPPER(Artist.name) ASC"

        // The values are bound in placeholder order: day first, then stage.
        val args = arrayOf(dayId.toString(), stageId.toString())
        return mDatabaseManager.getDatabase()!!.rawQuery(sql, args)
    }

    fun cursorFindCalendar(dayId: Int, tagsFilter: String?, filterMode: String?, sortByTime: Boolean): Cursor {
        val tagFilter = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)
        // With sortByTime, start_time is compared before priority; otherwise priority is compared
        // first. Artist.name breaks any remaining ties in both cases.
        val orderBy = if (sortByTime) "start_time ASC, priority ASC, Artist.name ASC" else "priority ASC, start_time ASC, Artist.name ASC"
        // With an empty fragment, "= ? " is followed directly by "AND", so the SQL stays valid
        // with or without tags.
        val sql = "SELECT ${mEntitySpec.name}.* FROM ${mEntitySpec.name} " +
                    "LEFT JOIN Artist ON (Performance.artist_id = Artist._id) " +
                    "WHERE edition_day_id = ? $tagFilter" +
                    "AND Performance.show_in_calendar = 1 " +
                    "ORDER BY $orderBy"
        return mDatabaseManager.getDatabase()!!.rawQuery(sql, arrayOf(dayId.toString()))
    }

    /**
     * DISTINCT collapses performances that share a start_time, so each slot appears once in
     * ascending order. No rows gives an empty list.
     */
    fun findCalendarStartTimes(dayId: Int, tagsFilter: String?, filterMode: String?): List<String> {
        val tagFilter = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)
        val sql = "SELECT DISTINCT ${mEntitySpec.name}.start_time FROM ${mEntitySpec.name} " +
                "LEFT JOIN Artist ON (Performance.artist_id = Artist._id) " +
                "WHERE edition_day_id = ? $tagFilter" +
                "AND Performance.show_in_calendar = 1 " +
                "ORDER BY Performance.start_time ASC"
        val dayString = dayId.toString()
        val args = arrayOf(dayString)
        val cursor = mDatabaseManager.getDatabase()!!.rawQuery(sql, args)
        if (cursor.moveToFirst()) {
            val startTimes = ArrayList<String>()
            do {
                startTimes.add(cursor.getString(0))
            } while (cursor.moveToNext())
            return startTimes
        } else {
            return emptyList()
        }
    }

    /**
     * Returning null for an empty array avoids the exception that makePlaceholders throws for zero
     * placeholders.
     */
    fun cursorFindPerformancesByArtistId(artistIds: Array<String>): Cursor? {
        //If there is no artistId return null
        if (artistIds.isEmpty()) return null

        val sql = "SELECT * FROM ${mEntitySpec.name} WHERE artist_id IN (${makePlaceholders(artistIds.size)}) " +
                "ORDER BY start_time ASC"

        return mDatabaseManager.getDatabase()!!.rawQuery(sql, artistIds)
    }

    fun cursorFindPerformancesById(performanceIds: Array<String>): Cursor? {
        //If there is no performanceId return null
        if (performanceIds.isEmpty()) return null

        val sql = "SELECT * FROM ${mEntitySpec.name} WHERE _id IN (${makePlaceholders(performanceIds.size)}) " +
                "ORDER BY start_time ASC"

        return mDatabaseManager.getDatabase()!!.rawQuery(sql, performanceIds)
    }

    /**
     * This behaves the same as ArtistRepository.makePlaceholders: len 2 gives "?,?", and len below
     * 1 throws.
     */
    fun makePlaceholders(len: Int): String? {
        if (len < 1) {
            // It will lead to an invalid query anyway ..
            throw RuntimeException("No placeholders")
        } else {
            val sb = StringBuilder(len * 2 - 1)
            sb.append("?")
            for (i in 1 until len) {
                sb.append(",?")
            }
            return sb.toString()
        }
    }

    /**
     * This removes every performance row whose artist_id equals the given value.
     */
    fun deleteByArtistId(artistId: String?) {
        deleteByFilter(EqualsFilter("artist_id", artistId))
    }

    /**
     * With prioritizeUpcoming, only performances whose end_time is after now are returned, soonest
     * first. end_time and now are compared as text, so this relies on both using the same ISO 8601
     * format. Otherwise, every performance on the stage is returned, highest priority first.
     */
    fun getPerformancesByStage(stageId: String, prioritizeUpcoming: Boolean): Cursor? {
        val sql: String
        val params: Array<String>
        if (prioritizeUpcoming) {
            val now = ISO8601Date.ISO8601.now()
            sql = "SELECT * FROM ${mEntitySpec.name} WHERE stage_id=? AND end_time > ? ORDER BY start_time ASC"
            params = arrayOf(stageId, now!!)
        } else {
            sql = "SELECT * FROM ${mEntitySpec.name} " +
                    "WHERE stage_id=? " +
                    "ORDER BY priority DESC, start_time ASC, UPPER(name) ASC"
            params = arrayOf(stageId)
        }

        // Unlike the other methods, this returns null instead of throwing when no database is
        // available.
        return mDatabaseManager.getDatabase()?.rawQuery(sql, params)
    }

}
