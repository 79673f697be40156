/*
 * Gives data providers typed access to repositories held by the shared database storage, resolved
 * through the provider's context.
 */
package com.briterio.base.model.provider

import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.BaseRepository

import com.briterio.base.model.database.DatabaseStorage

open class DBDataProvider : DataProvider() {

    /**
     * The caller's expected type T decides the cast.
     */
    fun <T : BaseRepository<out BaseEntity>> getRepository(entityClass: Class<out BaseEntity>): T =
            DatabaseStorage.get(context).getRepository(entityClass) as T
}
