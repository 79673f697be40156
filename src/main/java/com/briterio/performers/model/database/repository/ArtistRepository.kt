/*
 * Runs raw SQL against the Artist table through the ORM's database manager, and returns either
 * open cursors, which the caller must close, or simple answers. The companion's
 * generateArtistTagSql builds a fragment that starts with " AND (" and names
 * Artist.filterableTags. It is meant to be appended to an existing WHERE clause of a query that
 * has Artist in scope; PerformanceRepository reuses it that way.
 */
package com.briterio.performers.model.database.repository

import android.database.Cursor
import android.text.TextUtils

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

import com.briterio.performers.model.database.entity.Artist

class ArtistRepository(dbm: BaseDatabaseManager) : BaseRepository<Artist>(dbm) {

    fun hasArtistsWithTracks(): Boolean {
        // This counts rows whose tracks_json is neither NULL nor the literal empty JSON array
        // '[]'.
        val sql = "SELECT COUNT(*) FROM ${mEntitySpec.name} WHERE tracks_json <> '[]' AND tracks_json IS NOT NULL"
        val cursor = mDatabaseManager.getDatabase()!!.rawQuery(sql, emptyArray())
        // use closes the cursor even when reading throws.
        return cursor.use { it.moveToFirst() && it.getInt(0) > 0 }
    }

    fun cursorFindByArtistId(artistIds: Array<String?>): Cursor? {
        //If there is no artistId return null
        if (artistIds.isEmpty()) return null

        // Each id gets its own placeholder, so the bind array lines up one to one with the IN
        // list.
        val sql = "SELECT * FROM ${mEntitySpec.name} WHERE _id IN (${makePlaceholders(artistIds.size)})"
        return mDatabaseManager.getDatabase()!!.rawQuery(sql, artistIds)
    }

    //Searches artists shown in search by name, biography or tags
    fun cursorSearch(query: String): Cursor? {
        val db = mDatabaseManager.getDatabase()!!
        val sqlArtist =
                "SELECT DISTINCT Artist.* FROM Artist " +
                "WHERE Artist.show_in_search=1 AND " +
                "(Artist.name LIKE ? OR Artist.biography LIKE ? OR Artist.searchableTags LIKE ?) " +
                "ORDER BY Artist.priority ASC"
        // The same wrapped term is bound three times, once per LIKE. A % or _ inside the query
        // still acts as a LIKE wildcard.
        return db.rawQuery(sqlArtist, arrayOf("%$query%", "%$query%", "%$query%"))
    }
    
    /**
     * Builds one placeholder per bound value; for example, len 3 gives "?,?,?", whose length 2*3-1
     * = 5 is the buffer size chosen here. Callers above check for an empty array first so this
     * throw is not reached.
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

    companion object {
        /**
         * A null or empty tagsFilter yields "". For "rock,jazz" with mode "or", this yields " AND
         * (Artist.filterableTags LIKE '%rock%'  OR Artist.filterableTags LIKE '%jazz%' ) ". Any
         * other mode joins with AND. Items are not trimmed, so "rock, jazz" searches for " jazz".
         */
        @JvmStatic
        fun generateArtistTagSql(tagsFilter: String?, filterMode: String?) =
            tagsFilter?.let {
                if (!TextUtils.isEmpty(tagsFilter)) {
                    val items = it.split(",").toTypedArray()
                    val boolGate = if ("or" == filterMode) " OR " else " AND "
                    var tagFilter = " AND ("
                    // Join the tag conditions with the chosen boolean operator
                    for (i in items.indices) {
                        if (i != 0) tagFilter += boolGate
                        // Quotes are doubled so a tag cannot end the SQL literal
                        tagFilter += "Artist.filterableTags LIKE '%${items[i].replace("'", "''")}%' "
                    }
                    tagFilter += ") "
                    tagFilter
                } else null // Return empty-string tagFilter by default
            } ?: ""
    }
}
