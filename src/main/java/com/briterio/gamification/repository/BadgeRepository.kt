/*
 * Reads and deletes Badge rows for a game through the inherited query builder, plus one raw SQL
 * query on the underlying database. The completion check runs two queries in order. The first
 * finds a locked badge whose trigger is game completion. The second counts the game's other locked
 * badges, and the first badge is returned only when that count is zero.
 */
package com.briterio.gamification.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.query.filter.NotEqualsFilter

import com.briterio.gamification.model.Badge

class BadgeRepository(databaseManager: BaseDatabaseManager) : BaseRepository<Badge>(databaseManager) {

    fun deleteByGameId(id: Int) {
        delete().where(EqualsFilter(Badge.COLUMN_GAME_ID, id.toString())).run()
    }

    /**
     * Example: with a locked completion badge and two other locked badges, the count is 2 and the
     * result is null. Once both others are unlocked, the count is 0 and the completion badge comes
     * back.
     */
    fun getCompletionBadgeToUnlock(gameId: String): Badge? {
        val completionBadge = select().where(
            AndFilter(
                EqualsFilter(Badge.COLUMN_GAME_ID, gameId),
                EqualsFilter(Badge.COLUMN_TRIGGER, Badge.TRIGGER_GAME_COMPLETED),
                EqualsFilter(Badge.COLUMN_IS_UNLOCKED, "0")
            )
        ).first() ?: return null

        val remainingBadges = select().where(
            AndFilter(
                EqualsFilter(Badge.COLUMN_GAME_ID, gameId),
                EqualsFilter(Badge.COLUMN_IS_UNLOCKED, "0"),
                NotEqualsFilter(Badge.COLUMN_TRIGGER, Badge.TRIGGER_GAME_COMPLETED)
            )
        ).count()

        return if (remainingBadges == 0L) completionBadge else null
    }

    fun getLocallyUnlockedBadgeIds(): List<Int> {
        val data = mDatabaseManager.database
        val c = data.rawQuery(
            "SELECT _id FROM Badge WHERE isUnlocked=1 AND requiresValidation=0",
            arrayOf()
        )
        // Collects column 0 (_id) of each matching row. The cursor is closed on both paths, and a
        // query with no rows yields an empty list.
        if (c.moveToFirst() && c.count != 0) {
            val ids = arrayListOf<Int>()

            do {
                val badgeId = c.getInt(0)

                ids.add(badgeId)
            } while (c.moveToNext())

            c.close()

            return ids
        }

        c.close()

        return listOf()
    }
}
