/*
 * Defines the shared database name constants and the routine that builds a database manager for a
 * name. It opens the manager through the collection manager, turns on write-ahead logging, and
 * registers the serializers for the custom field types.
 */
@file:JvmName("DatabaseStorageKt")

package com.briterio.base.model.database

import android.content.Context
import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.DatabaseCollectionManager
import co.selrania.android.orm.serializer.serializers.HashMapSerializer
import co.selrania.android.orm.type.ISO8601Date
import com.briterio.albums.model.entity.MediaAlbumItem
import com.briterio.edition.model.database.entity.ApiTag
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.database.entity.Tags
import com.briterio.performers.model.database.entity.SocialLinks
import com.briterio.ticket.TicketMetaDataList
import com.briterio.wallet.PaymentActionList
import com.briterio.wallet.WalletTransactionItemList

const val DEFAULT = "default"
const val GLOBAL = "global"

internal fun openDatabase(context: Context, name: String): BaseDatabaseManager {
    // Builds lock on the GLOBAL constant, so only one runs at a time.
    return synchronized(GLOBAL) {
        // Just basic database with setup
        val db = DatabaseCollectionManager.getInstance().buildDatabaseManager(context, name)
        // The safe call skips write-ahead logging when the manager has no open database.
        db.database?.enableWriteAheadLogging()

        // Note: it's easier to just register a few types as serializable...
        db.addSerializableFieldType(ISO8601Date.Serializer())
        db.addSerializableFieldType(SocialLinks.Serializer())
        db.addSerializableFieldType(TicketMetaDataList.Serializer())
        db.addSerializableFieldType(ItemLink.Serializer())
        db.addSerializableFieldType(HashMapSerializer())
        db.addSerializableFieldType(MediaAlbumItem.Serializer())
        db.addSerializableFieldType(ApiTag.Serializer())
        db.addSerializableFieldType(Tags.Serializer())
        db.addSerializableFieldType(PaymentActionList.Serializer())
        db.addSerializableFieldType(WalletTransactionItemList.Serializer())

        // The manager is the value of the synchronized block and so the function's result.
        db
    }
}
