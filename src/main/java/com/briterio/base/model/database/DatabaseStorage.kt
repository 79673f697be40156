/*
 * Keeps one database manager per name, opened on first request and then reused, plus a selected
 * name that get uses; the selection starts at DEFAULT and changes only through select.
 */
package com.briterio.base.model.database

import android.content.Context
import co.selrania.android.orm.base.BaseDatabaseManager
import com.briterio.edition.model.database.entity.Edition
import kotlin.jvm.JvmStatic

// path: The name of the local edition: alias_locale
object DatabaseStorage {
    private val databases = mutableMapOf<String, BaseDatabaseManager>()

    @JvmStatic
    var selectedDatabase = DEFAULT
        private set

    @JvmStatic
    fun select(edition: Edition, locale: String) {
        // The name is the edition's route_identifier, an underscore, then the locale.
        select("${edition.route_identifier}_$locale")
    }

    fun select(edition: String) {
        selectedDatabase = edition
    }

    @JvmStatic
    fun get(context: Context)
            = getDatabase(context, selectedDatabase)

    @JvmStatic
    fun getDatabase(context: Context, edition: String, locale: String? = null): BaseDatabaseManager {
        // With edition "x" and locale "en" the key is "x_en"; a null locale keeps the edition
        // string as is.
        val path = locale?.let { "${edition}_$it" } ?: edition
        return databases.getOrPut(path) { openDatabase(context, path) }
    }
}
