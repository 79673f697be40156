/*
 * Gives a list of ApiTag its own type, so the ORM can store it as one JSON text value through the
 * nested Serializer.
 */
package com.briterio.edition.model.database.entity

import co.selrania.android.orm.serializer.core.SerializableTextFieldType

import com.briterio.base.model.api.Api

class Tags : ArrayList<ApiTag>() {

    class Serializer : SerializableTextFieldType<Tags?>() {
        override fun serialize(obj: Any?): String? {
            return Api.getGson()
                .toJson(if (obj is Tags) obj else null)
        }

        /**
         * A JSON array reads back as a Tags instance because Tags itself is the target class.
         */
        override fun deserialize(`in`: String?): Tags? {
            return Api.getGson()
                .fromJson(`in`, Tags::class.java)
        }

        override fun canSerialize(clazz: Class<*>) = Tags::class.java == clazz
    }
}
