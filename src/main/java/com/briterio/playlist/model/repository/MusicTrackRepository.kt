/*
 * Declares the repository for tracks with no members of its own, so every query comes from
 * BaseRepository bound to MusicTrack.
 */
package com.briterio.playlist.model.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository

import com.briterio.base.model.model.MusicTrack

class MusicTrackRepository(databaseManager: BaseDatabaseManager): BaseRepository<MusicTrack>(databaseManager) {

}
