/*
 * Repository for CardSubItem entities with no queries of its own, only the inherited
 * BaseRepository operations.
 */
package com.briterio.cards.model.database.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

import com.briterio.cards.model.database.entity.CardSubItem

internal class CardSubItemRepository(databaseManager: BaseDatabaseManager) : BaseRepository<CardSubItem>(databaseManager)
