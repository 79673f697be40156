/*
 * Wraps a ticket's metadata entries and supplies an ORM text-field serializer that stores the
 * whole list as a JSON string through the shared Gson instance.
 */
package com.briterio.ticket

import co.selrania.android.orm.serializer.core.SerializableTextFieldType

import com.briterio.base.model.api.Api

class TicketMetaDataList(val items: List<TicketMetaData>)
{
    class Serializer : SerializableTextFieldType<TicketMetaDataList>()
    {
        /**
         * Matches only this exact class, not subclasses.
         */
        override fun canSerialize(clazz: Class<*>?): Boolean = TicketMetaDataList::class.java == clazz

        override fun serialize(obj: Any?): String? = Api.getGson().toJson(obj as? TicketMetaDataList)

        override fun deserialize(value: String?): TicketMetaDataList? = Api.getGson().fromJson(value, TicketMetaDataList::class.java)
    }
}
