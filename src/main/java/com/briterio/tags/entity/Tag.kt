package com.briterio.tags.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity

import com.briterio.tags.repository.TagRepository

/**
 * A tag/topic of the content (artists, stages, cards, ...), identified by its slug.
 * Linked to the tagged items through [EntityTagLink].
 */
@Entity(repositoryClass = TagRepository::class)
class Tag : BaseEntity
{
    @Column
    @PrimaryKey
    var slug: String? = null

    override fun getId(): String? = slug

    @Column
    var name: String? = null

    @Column
    var priority: Int = 0

    // Shown on the items
    @Column
    var visible: Boolean = true

    // Offered as a filter (search)
    @Column
    var filter: Boolean = true

    @Column
    var color: String? = null

    @Column
    var textColor: String? = null
}
