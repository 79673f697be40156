/*
 * Defines the notification record that Gson parses from the API through the SerializedName keys
 * and that the ORM stores as a row keyed by _id. isUnread has no SerializedName: the client sets
 * it to keep reading state across syncs.
 */
package com.briterio.notification.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.notification.repository.PushNotificationRepository
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = PushNotificationRepository::class)
class PushNotification : BaseEntity
{

    @Column
    @SerializedName("show_inbox_until")
    var expiresAt: String? = null

    @Column
    @PrimaryKey
    @SerializedName("id")
    var _id: String? = null

    // Throws if _id is null, so any record handled by id must have been given one.
    override fun getId(): String = _id!!

    @Column
    @SerializedName("body")
    var body: String? = null

    @Column
    @SerializedName("image")
    var image: ImageSet? = null

    @Column
    @SerializedName("link")
    var link: ItemLink? = null

    @Column
    @SerializedName("title")
    var title: String? = null

    // Sync reports this value and compares it with the newest local change date.
    @Column
    @SerializedName("modified_at")
    var modifiedAt: String = ""

    @Column
    @SerializedName("sent_time")
    var sentTime: String = ""

    // When false, sync deletes the stored copy instead of saving it.
    @Column
    @SerializedName("show_inbox")
    var showInbox: Boolean = true

    // Defaults to true; sync recomputes it from stored read ids and markAsRead clears it.
    @Column
    var isUnread: Boolean = true

    companion object
    {
        // Used by query filters and sorting, so these must stay equal to the stored column names
        // of isUnread and sentTime.
        const val COLUMN_IS_UNREAD = "isUnread"
        const val COLUMN_SENT_TIME = "sentTime"

    }

}
