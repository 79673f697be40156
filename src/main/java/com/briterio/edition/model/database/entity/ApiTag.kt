/*
 * Tag payload read from API JSON with the shared Gson. Its nested Serializer lets the ORM store an
 * ApiTag as a JSON text field.
 */
package com.briterio.edition.model.database.entity

import co.selrania.android.orm.serializer.core.SerializableTextFieldType

import com.briterio.base.model.api.Api
import com.google.gson.annotations.SerializedName

data class ApiTag(
    @JvmField
    var slug: String?,
    @JvmField
    var name: String? = null,
    @JvmField
    var priority: Int = 0,
    @JvmField
    var visible: Boolean = true,
    @JvmField
    var filter: Boolean = true,
    @JvmField
    val color: String? = null,
    @SerializedName("text_color")
    @JvmField
    val textColor: String? = null
) {

    class Serializer : SerializableTextFieldType<ApiTag>() {
        override fun serialize(obj: Any?): String {
            // A non-ApiTag obj becomes null through the safe cast, and Gson writes that as "null".
            return Api.getGson().toJson(obj as? ApiTag?)
        }

        override fun deserialize(value: String?): ApiTag? {
            return Api.getGson().fromJson(value, ApiTag::class.java)
        }

        /**
         * Claims only fields whose declared type is exactly ApiTag.
         */
        override fun canSerialize(clazz: Class<*>?): Boolean {
            return ApiTag::class.java == clazz
        }
    }
}
