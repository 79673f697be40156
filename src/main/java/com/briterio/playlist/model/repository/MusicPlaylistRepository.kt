/*
 * Builds cursors over the playlist table for two listings: a free-text search written as raw SQL
 * and a tag-filtered listing built with the ORM query builder. Both keep only published rows and
 * sort ascending by priority. Callers must close the returned cursors.
 */
package com.briterio.playlist.model.repository

import android.database.Cursor

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy

import com.briterio.base.model.database.DatabaseUtils
import com.briterio.base.model.model.MusicPlaylist

class MusicPlaylistRepository(databaseManager: BaseDatabaseManager): BaseRepository<MusicPlaylist>(databaseManager) {

	/**
	 * Finds published, searchable playlists whose title or searchable tags contain the query, ordered by priority.
	 */
	internal fun cursorSearch(query: String): Cursor? {
		val sql = "SELECT * FROM ${mEntitySpec.name} WHERE (title LIKE ? OR searchableTags LIKE ?) AND published = 1 AND show_in_search = 1 ORDER BY priority ASC"
		// The query is wrapped in wildcards so it matches anywhere in the text. For example,
		// "rock" becomes "%rock%" and matches "Classic Rock Hits". Any % or _ typed by the user
		// also acts as a wildcard.
		val param = "%$query%"

		// The same pattern is bound to both placeholders, title and searchableTags. The result is
		// null when the manager has no database.
		return mDatabaseManager.database?.rawQuery(sql, arrayOf(param, param))
	}

	/**
	 * Published playlists shown in playlists, optionally narrowed by tags, ordered by priority.
	 */
	internal fun cursorPublishedAndDisplayable(tagsFilter: String?, filterMode: String?): Cursor {
		val tagsCondition = DatabaseUtils.getTagsFilter(tagsFilter, filterMode)
		val condition = AndFilter(EqualsFilter("published", "1"), EqualsFilter("showInPlaylists", "1"))
		// The tag condition is ANDed in only when getTagsFilter returns one.
		val finalFilter = if (tagsCondition != null) AndFilter(tagsCondition, condition) else condition

		return select()
						.where(finalFilter)
						.orderBy(OrderBy.create("priority", Order.ASC))
						.cursor()
	}
}
