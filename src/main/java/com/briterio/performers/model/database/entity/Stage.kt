/*
 * Maps one stored stage row through the ORM, with lazy links to a Poi and to tag links. Before
 * each insert or update, onPrePersist flattens the in-memory apiTags into two space-joined text
 * columns that queries can match with LIKE. compareTo orders stages by ascending priority.
 */
package com.briterio.performers.model.database.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.ManyToOne
import co.selrania.android.orm.annotation.OneToMany
import co.selrania.android.orm.annotation.PrePersist
import co.selrania.android.orm.annotation.PreUpdate
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.LazyEntity
import co.selrania.android.orm.base.LazyList
import co.selrania.android.orm.type.ImageSet

import com.briterio.edition.model.database.entity.ApiTag
import com.briterio.edition.model.database.entity.Tags
import com.briterio.performers.model.database.repository.StageRepository
import com.briterio.pois.model.database.entity.Poi
import com.briterio.tags.entity.EntityTagLink
import com.google.gson.annotations.SerializedName

@Entity(repositoryClass = StageRepository::class)
class Stage: BaseEntity, Comparable<Stage> {

    @Transient @ManyToOne(mappedBy = "poiId") lateinit var poi: LazyEntity<Poi>
    @Transient @OneToMany(mappedBy = "stage_id") lateinit var tagLinks: LazyList<EntityTagLink>

    @JvmField
    @Column @PrimaryKey var id: Int = 0

    @JvmField @Column var name: String? = null
    @JvmField @Column var body: String? = null
    @JvmField @Column var color: String? = null
    @JvmField @Column var image: ImageSet? = null
    @JvmField @Column var priority: Int = 0
    @Column var deleted_at: String? = null

    @JvmField @Column @SerializedName("poi_id") var poiId: String? = null
    @Column @SerializedName("capacity") var capacity: ApiTag? = null
    @SerializedName("tags") var apiTags: Tags? = null
    @Column var filterableTags: String? = null
    @Column var searchableTags: String? = null

    @JvmField @Column(version = Version(defaultValue = "1")) var show_in_search: Boolean = true
    @Column(version = Version(defaultValue = "1")) var show_section_titles: Boolean = true

    var published: Boolean = true

    @Column var modified_at: String = ""

    override fun getId(): String {
        return id.toString()
    }

    /**
     * If apiTags is null, both columns keep their old values; an empty Tags resets both to "". For
     * example, tags {name "Main", slug "main", filter true} and {name "Side", slug "side", filter
     * false} give searchableTags "Main" and filterableTags "main side". Only names with filter
     * exactly true are searchable, but every slug is filterable.
     */
    @PrePersist @PreUpdate
    fun onPrePersist() {
        apiTags?.let { tags ->
            searchableTags = ""
            filterableTags = ""
            if (!tags.isEmpty()) {
                //Build searchable tags
                searchableTags += tags.filter { it.filter == true }.map { it.name }.joinToString(" ")
                //Build filter tags
                filterableTags += tags.map { it.slug }.joinToString(" ")
            }
        }
    }

    /**
     * A lower priority sorts first, and equal priorities compare as 0.
     */
    override fun compareTo(another: Stage) = priority - another.priority
}
