/*
 * Adds queries on the read flag of stored notifications: collecting ids already read, which sync
 * uses to carry read state across replacements, and finding when the newest unread one was sent.
 */
package com.briterio.notification.repository

import co.selrania.android.orm.base.BaseDatabaseManager
import co.selrania.android.orm.base.BaseRepository
import co.selrania.android.orm.query.filter.EqualsFilter
import co.selrania.android.orm.type.ISO8601Date
import co.selrania.android.orm.util.Order
import co.selrania.android.orm.util.OrderBy
import com.briterio.notification.entity.PushNotification

class PushNotificationRepository(databaseManager: BaseDatabaseManager) :
    BaseRepository<PushNotification>(databaseManager)
{
    /**
     * Return ids of all notifications previously marked as read.
     */
    fun getReadNotificationIds() : List<String>
    {
        // The flag is matched against "0" here and "1" below, so read rows are those whose flag
        // holds 0.
        return select()
            .where(
                EqualsFilter(
                    PushNotification.COLUMN_IS_UNREAD,
                    "0"
                )
            )
            .all()
            .map { it.id }
    }

    /**
     * Returns epoch milliseconds of the newest unread notification by sentTime, or null when none
     * is unread or toCalendar yields null for its sentTime.
     */
    fun getLatestUnreadNotificationTimestamp(): Long?
    {
        return select()
            .where(
                EqualsFilter(
                    PushNotification.COLUMN_IS_UNREAD,
                    "1"
                )
            )
            .orderBy(
                OrderBy.create(
                    PushNotification.COLUMN_SENT_TIME,
                    Order.DESC
                )
            )
            .first()
            ?.sentTime
            ?.let { ISO8601Date.ISO8601.toCalendar(it)?.time?.time }
    }
}
