/*
 * Reads Stage rows through raw SQL, mostly stages that have qualifying performances on one edition
 * day, and returns cursors from the database manager's database. Each per-day method asks
 * ArtistRepository for a tag clause. If that clause is empty, it runs a plain subquery on
 * Performance; otherwise it joins Performance to Artist and appends the clause. The day id is
 * bound as a parameter, while tag text and favorite ids are spliced into the SQL after their
 * single quotes are doubled.
 */
package com.briterio.performers.model.database.repository

import android.database.Cursor
import android.text.TextUtils

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.utils.StringUtils

import com.briterio.performers.model.database.entity.Stage

/**
 * The manager is force-unwrapped, so passing null throws NullPointerException before the base
 * class receives it.
 */
class StageRepository(dbm: BaseDatabaseManager?) : BaseRepository<Stage>(dbm!!) {

    companion object {
        // Builds a " (...) " clause matching the comma separated tags, joined with OR or AND
        @JvmStatic
        fun generateStageTagSql(tagsFilter: String?, filterMode: String?): String {
            // A null or empty filter returns an empty string, which callers test with
            // TextUtils.isEmpty to pick the unfiltered query.
            if (tagsFilter == null || TextUtils.isEmpty(tagsFilter)) {
                return ""
            }

            // Tags are not trimmed, so "rock, jazz" searches for " jazz" with its leading space,
            // and an empty tag between commas becomes LIKE '%%'.
            val tags = tagsFilter.split(",")

            // Only the exact lowercase "or" selects OR; null or any other value gives AND.
            val mode = if (filterMode == "or") {
                " OR "
            } else {
                " AND "
            }

            var result = " ("

            for (i in tags.indices) {

                if (i != 0) {
                    result += mode
                }

                // For example, "rock,jazz" with mode "or" yields " (Stage.filterableTags LIKE
                // '%rock%'  OR Stage.filterableTags LIKE '%jazz%' ) ". Doubling quotes keeps a tag
                // such as o'neil inside the literal, but % and _ in a tag still act as wildcards.
                result += "Stage.filterableTags LIKE '%" + tags[i].replace("'", "''") + "%' "
            }

            result += ") "

            return result
        }
    }

    fun cursorFindForDay(dayId: Int, tagsFilter: String?, filterMode: String?): Cursor {
        val artistTagSql = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)

        // Keeps stages with at least one performance that day that is shown in the schedule and
        // whose start_time differs from end_time, ordered by priority and then by case-insensitive
        // name.
        val query = if (TextUtils.isEmpty(artistTagSql)) {
            "SELECT * FROM ${this.mEntitySpec.name} WHERE _id IN (SELECT stage_id FROM Performance WHERE edition_day_id = ?  AND show_in_schedule = 1 AND start_time != end_time) ORDER BY priority ASC, UPPER(name) ASC"
        } else {
            "SELECT ${this.mEntitySpec.name}.* FROM ${this.mEntitySpec.name} WHERE _id IN (SELECT stage_id FROM Performance LEFT JOIN Artist ON (Performance.artist_id = Artist._id) WHERE Performance.edition_day_id = ?  AND Performance.show_in_schedule = 1 AND Performance.start_time != Performance.end_time$artistTagSql) ORDER BY priority ASC, UPPER(name) ASC"
        }

        val args = arrayOf(dayId.toString())
        // The database is force-unwrapped and throws if the manager holds none; the single ?
        // receives the day id.
        return this.mDatabaseManager.database!!.rawQuery(query, args)
    }

    fun cursorFindFavoritesForDay(dayId: Int, favorites: Set<String>?, tagsFilter: String?, filterMode: String?): Cursor {
        val artistTagSql = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)

        // Each favorite performance id has its quotes doubled before StringUtils.implode joins the
        // ids, and the result is wrapped in parentheses for the IN test; a null set throws here.
        val ids = "(" + StringUtils.implode(favorites!!.map { it.replace("'", "''") }, ", ", "'", "'") + ")"

        // Applies the cursorFindForDay filter, limits it to the favorite performances, and orders
        // by priority only.
        val query = if (TextUtils.isEmpty(artistTagSql)) {
            "SELECT * FROM ${this.mEntitySpec.name} WHERE _id IN (SELECT stage_id FROM Performance WHERE edition_day_id = ?  AND show_in_schedule = 1 AND start_time != end_time AND Performance._id IN $ids ) ORDER BY priority ASC"
        } else {
            "SELECT ${this.mEntitySpec.name}.* FROM ${this.mEntitySpec.name} WHERE _id IN (SELECT stage_id FROM Performance LEFT JOIN Artist ON (Performance.artist_id = Artist._id) WHERE Performance.edition_day_id = ?  AND Performance.show_in_schedule = 1 AND Performance.start_time != Performance.end_time AND Performance._id IN $ids$artistTagSql ) ORDER BY priority ASC"
        }

        val args = arrayOf(dayId.toString())
        return this.mDatabaseManager.database!!.rawQuery(query, args)
    }

    fun cursorFindAllForDay(dayId: Int, tagsFilter: String?, filterMode: String?): Cursor {
        val artistTagSql = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)

        // Tests show_in_line_up instead of show_in_schedule and keeps performances whose start and
        // end times are equal; name is sorted without UPPER, so letter case affects the order.
        val query = if (TextUtils.isEmpty(artistTagSql)) {
            "SELECT * FROM ${this.mEntitySpec.name} WHERE _id IN (SELECT stage_id FROM Performance WHERE edition_day_id = ? AND show_in_line_up = 1) ORDER BY priority ASC, name ASC"
        } else {
            "SELECT ${this.mEntitySpec.name}.* FROM ${this.mEntitySpec.name} WHERE _id IN (SELECT Performance.stage_id FROM Performance LEFT JOIN Artist ON (Performance.artist_id = Artist._id) WHERE Performance.edition_day_id = ? AND Performance.show_in_line_up = 1 $artistTagSql ) ORDER BY priority ASC, name ASC"
        }

        val args = arrayOf(dayId.toString())
        return this.mDatabaseManager.database!!.rawQuery(query, args)
    }

    fun cursorFindAll(tagsFilter: String?, filterMode: String?): Cursor {
        val tagSql = StageRepository.generateStageTagSql(tagsFilter, filterMode)

        // The stage tag clause tests Stage.filterableTags directly, so no join or day filter is
        // involved.
        val query = if (TextUtils.isEmpty(tagSql)) {
            "SELECT * FROM ${this.mEntitySpec.name} ORDER BY priority ASC, UPPER(name) ASC"
        } else {
            "SELECT ${this.mEntitySpec.name}.* FROM ${this.mEntitySpec.name} WHERE $tagSql ORDER BY priority ASC, UPPER(name) ASC"
        }

        // The array is empty because the query has no placeholders.
        val args = arrayOf<String>()
        return this.mDatabaseManager.database!!.rawQuery(query, args)
    }

    fun cursorFindAllWithPerformanceForDay(dayId: Int, tagsFilter: String?, filterMode: String?): Cursor {
        val artistTagSql = ArtistRepository.generateArtistTagSql(tagsFilter, filterMode)

        // _Id still matches the _id column, because SQLite column names ignore case.
        val query = if (TextUtils.isEmpty(artistTagSql)) {
            "SELECT * FROM ${this.mEntitySpec.name} WHERE _Id IN (SELECT stage_id FROM Performance WHERE start_time != end_time AND edition_day_id = ? AND show_in_schedule = 1) ORDER BY priority ASC, UPPER(name) ASC"
        } else {
            "SELECT ${this.mEntitySpec.name}.* FROM ${this.mEntitySpec.name} WHERE _id IN (SELECT Performance.stage_id FROM Performance LEFT JOIN Artist ON (Performance.artist_id = Artist._id) WHERE Performance.start_time != Performance.end_time AND Performance.edition_day_id = ? AND Performance.show_in_schedule = 1 $artistTagSql ) ORDER BY priority ASC, UPPER(name) ASC"
        }

        val args = arrayOf(dayId.toString())
        return this.mDatabaseManager.database!!.rawQuery(query, args)
    }

    fun cursorSearch(query: String): Cursor {
        val sql = "SELECT * FROM ${this.mEntitySpec.name} WHERE show_in_search=1 AND (name LIKE ? OR searchableTags LIKE ?) ORDER BY priority ASC"
        // The search text is bound rather than spliced and is wrapped in % for a substring match;
        // only rows with show_in_search=1 qualify.
        val args = arrayOf("%$query%", "%$query%")
        return this.mDatabaseManager.database!!.rawQuery(sql, args)
    }

    fun cursorFindPerformances(stageId: String) {
        val query = "SELECT * FROM ${this.mEntitySpec.name} WHERE _Id IN (SELECT stage_id FROM Performance WHERE start_time != end_time AND edition_day_id = ? AND show_in_schedule = 1) ORDER BY priority ASC"
    }
}
