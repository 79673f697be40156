/*
 * Entity for one image or video in an album, parsed from API JSON and stored by the ORM. albumId
 * links the item to its album, and imageSet picks the image to show.
 */
package com.briterio.albums.model.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet
import com.briterio.albums.model.repository.AlbumItemRepository
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = AlbumItemRepository::class)
class AlbumItem : BaseEntity {

    companion object {
        const val TYPE_IMAGE = "image"
        const val TYPE_VIMEO = "vimeo"
        const val TYPE_YOUTUBE = "youtube"
        const val TYPE_VIDEO = "video"
    }

    @PrimaryKey
    @Column val id: Int? = null
    /**
     * A null id becomes the text "null".
     */
    override fun getId(): String = id.toString()

    @Column var albumId: String? = null
    @Column @SerializedName("subtitle") val description: String? = null
    @Column val title: String? = null
    @Column val type: String? = null
    @Column internal val image: ImageSet? = null

    @Column var deleted_at: String? = null
    @Column val modified_at: String? = null

    /**
     * Stored in a single column; MediaAlbumItem provides a Serializer that writes it as JSON text.
     */
    @Column val video: MediaAlbumItem? = null
    @Column var published: Boolean = true

    /**
     * Only the plain video type counts, so vimeo and youtube items give false.
     */
    val isVideoType get() = type == TYPE_VIDEO

    /**
     * Prefers the video's image. For example, an item with a video that has no image falls back to
     * the item's own image.
     */
    val imageSet get() = video?.image ?: image
}
