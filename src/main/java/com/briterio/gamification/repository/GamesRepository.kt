/*
 * Declares the repository for Game rows, adding nothing to the inherited BaseRepository
 * operations.
 */
package com.briterio.gamification.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

import com.briterio.gamification.model.Game

class GamesRepository(databaseManager: BaseDatabaseManager) : BaseRepository<Game>(databaseManager)
