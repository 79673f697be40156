/*
 * ORM entity for a sponsor or banner. Gson fills it from API JSON using the serialized names, and
 * the entity is stored through SponsorsRepository. Before insert or update it flattens the API
 * tags into a space-separated filterableTags column and comma-joins dateIds into a private column.
 * After a load it splits that column back into dateIds. Fields without @Column, such as apiTags
 * and deleted_at, are not stored, so they are only set on instances built from the API.
 */
package com.briterio.sponsors.model.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.OneToMany
import co.selrania.android.orm.annotation.PostLoad
import co.selrania.android.orm.annotation.PrePersist
import co.selrania.android.orm.annotation.PreUpdate
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.database.entity.Tags
import com.briterio.sponsors.model.repository.SponsorsRepository
import com.briterio.tags.entity.EntityTagLink
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Entity(repositoryClass = SponsorsRepository::class)
class Sponsors : BaseEntity {

    @PrimaryKey
    @Column
    var id: Int = 0
    /**
     * BaseEntity expects a string id, so the integer key is converted.
     */
    override fun getId() = id.toString()

    // Api
    var deleted_at: String? = null
    var published: Boolean = true
    var modified_at: String = ""

    // Db
    @Column
    @JvmField
    var title: String? = null

    /**
     * A searchable string built from apiTags in onPrePersist rather than set directly.
     */
    @Column
    var filterableTags: String? = null

    /**
     * Not a column; it exists only on API-built instances, which is what triggers the tag rebuild.
     */
    @SerializedName("tags")
    var apiTags: Tags? = null

    @Column
    @JvmField
    var image: ImageSet? = null

    /** Sponsor type, see [TYPE_BANNER] and [TYPE_SPONSOR] */
    @Column
    var type: String? = null

    /** The relative priority of this sponsor, used for ordering */
    @Column
    var priority: Int = 0

    // Api
    @Column(version = Version(defaultValue = "0.2"))
    @SerializedName("height_ratio")
    var bannerHeightRatio: Float = .2f

    // Db
    @OneToMany(mappedBy = "sponsor_id")
    @Transient
    @JvmField
    var tagLinks: List<EntityTagLink>? = null

    // Api
    @SerializedName("date_ids")
    var dateIds: List<String>? = null

    // Db
    @Column
    private var _dbDateIds: String? = null

    @Column
    @JvmField
    var link: ItemLink? = null

    /**
     * Build the filterable tags string and join dateIds with a comma before saving to DB
     */
    @PrePersist
    @PreUpdate
    fun onPrePersist() {
        // Rebuilds only when apiTags is set, so instances loaded from the database keep their
        // stored value.
        apiTags?.let { tags ->
            filterableTags = ""
            // Empty tags leave the column as "", which clears any earlier tags.
            if (!tags.isNullOrEmpty())
                // Each tag's first component is appended after a space, so components "x" and "y"
                // give " x y" with a leading space.
                tags.forEach { tag ->
                    filterableTags += " " + tag.component1()
                }
        }
        // Null dateIds leave the stored column as it was.
        dateIds?.let {
            _dbDateIds = dateIds?.joinToString(",")
        }
    }

    /**
     * Split dateIds string into a list of dateIds.
     */
    @PostLoad
    fun onPostLoad() {
        // Reverses the join, so "4,7" becomes ["4", "7"], and a null column gives null dateIds.
        dateIds = _dbDateIds?.split(",")
    }

    companion object {
        const val TYPE_BANNER = "banner"
        const val TYPE_SPONSOR = "sponsor"
        /**
         * Names the database column that backs the type field.
         */
        const val COLUMN_TYPE = "type"
    }
}
