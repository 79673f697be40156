/*
 * Looks up stored album items by their albumId column, which sync fills in before saving each
 * item, comparing the id as text.
 */
package com.briterio.albums.model.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter

import com.briterio.albums.model.entity.AlbumItem

class AlbumItemRepository(databaseManager: BaseDatabaseManager) :
    BaseRepository<AlbumItem>(databaseManager) {

    fun findByAlbum(albumId: String): List<AlbumItem> {
        return select()
            .where(
                EqualsFilter("albumId", albumId)
            )
            .all()
    }
}
