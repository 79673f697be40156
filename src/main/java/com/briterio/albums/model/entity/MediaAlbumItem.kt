/*
 * Describes the video attached to an album item. Its nested Serializer converts it to and from
 * JSON text with the shared Gson instance, so it fits in one text column.
 */
package com.briterio.albums.model.entity

import co.selrania.android.orm.serializer.core.SerializableTextFieldType
import co.selrania.android.orm.type.ImageSet
import com.briterio.base.model.api.Api

data class MediaAlbumItem (

        val id: String,
        val type: String?,
        val url: String,
        val image: ImageSet?
) {
    class Serializer : SerializableTextFieldType<MediaAlbumItem>() {

        override fun canSerialize(clazz: Class<*>): Boolean {
            // Only an exact class match is accepted.
            return MediaAlbumItem::class.java == clazz
        }

        override fun serialize(obj: Any?): String? {
            // A value of any other type casts to null, and Gson writes null as the text "null".
            return Api.getGson().toJson(obj as? MediaAlbumItem)
        }

        override fun deserialize(value: String): MediaAlbumItem? {
            return Api.getGson().fromJson(value, MediaAlbumItem::class.java)
        }
    }
}
