/*
 * Deletes tag links for one item type, either for a single item or for every item of that type.
 */
package com.briterio.tags.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.AndFilter
import co.selrania.android.orm.query.filter.EqualsFilter

import com.briterio.tags.entity.EntityTagLink

class EntityTagLinkRepository(databaseManager: BaseDatabaseManager) : BaseRepository<EntityTagLink>(databaseManager)
{
    fun deleteTagLinks(itemType: String, typeId: String)
    {
        // The id column is built from the type, so itemType "card" filters on card_id; the type
        // string must match a column prefix.
        val columnName = "${itemType}_id"
        delete().where(AndFilter(EqualsFilter("itemType", itemType),
                                 EqualsFilter(columnName, typeId))).run()
    }

    fun deleteAllTagLinks(itemType: String)
    {
        delete().where(EqualsFilter("itemType", itemType)).run()
    }
}
