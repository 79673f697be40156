/*
 * Album entity whose fields are filled by Gson from API JSON, using the SerializedName keys, and
 * stored by the ORM through the Column fields. Before each insert or update, onPrePersist flattens
 * the in-memory API tags into two space-separated text columns, which are the only place those
 * tags are stored. apiTags must therefore be set before saving for those columns to be rebuilt.
 */
package com.briterio.albums.model.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.OneToMany
import co.selrania.android.orm.annotation.PrePersist
import co.selrania.android.orm.annotation.PreUpdate
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet
import com.briterio.albums.model.repository.AlbumRepository
import com.briterio.edition.model.database.entity.Tags
import com.briterio.tags.entity.EntityTagLink
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = AlbumRepository::class)
class Album : BaseEntity {

    companion object {

        const val UITYPE_GRID = "grid"
        const val UITYPE_LIST = "list"
    }

    @PrimaryKey
    @Column
    @SerializedName("id") val albumId: String? = null
    /**
     * Kotlin's toString on a null albumId gives the text "null", not null.
     */
    override fun getId(): String = albumId.toString()

    @Column val name: String? = null
    @Column val priority: Int = 0
    @Column val published: Boolean = false
    @Column @SerializedName("show_in_albums") val showInAlbums = false
    @Column(version = Version(defaultValue = "1")) var show_in_search: Boolean = true
    @Column val deleted_at: String? = null
    @Column val modified_at: String? = null
    @Column @SerializedName("cover_image") val image: ImageSet? = null
    @Column @SerializedName("ui_type") var uiType: String? = null

    @Column var itemCount: Int = 0

    @OneToMany(mappedBy = "album_id")
    @Transient var tagLinks: List<EntityTagLink>? = null
    /**
     * This field has no column, so its content survives saving only through searchableTags and
     * filterableTags.
     */
    @SerializedName("tags") var apiTags: Tags? = null

    /**
     * This field has no column here; the items are held only on the parsed object.
     */
    @SerializedName("album_items") var items: List<AlbumItem>? = null

    @PrePersist
    @PreUpdate
    fun onPrePersist() {
        // When apiTags is null, both tag columns keep their previous values. Otherwise they are
        // reset to empty text, so a save with an empty tag list clears them.
        apiTags?.let { tags ->
            searchableTags = ""
            filterableTags = ""
            if(!tags.isEmpty()) {
                // Searchable text uses only the names of tags whose filter flag is true, while the
                // filterable text uses every tag's slug. For example, Rock with filter true and
                // slug rock, plus Live with filter false and slug live, gives "Rock" and "rock
                // live".
                searchableTags += tags.filter { it.filter }
                        .map { it.name }
                        .joinToString(" ")
                filterableTags += tags.map { it.slug }.joinToString(" ")
            }
        }
    }

    @Column var searchableTags: String? = null
    @Column var filterableTags: String? = null
}
