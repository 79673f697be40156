package com.briterio.tags.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.ManyToOne
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.LazyEntity

import com.briterio.albums.model.entity.Album
import com.briterio.base.model.model.MusicPlaylist
import com.briterio.cards.model.database.entity.Card
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Stage
import com.briterio.pois.model.database.entity.Poi
import com.briterio.practical.model.entity.Practical
import com.briterio.sponsors.model.entity.Sponsors
import com.briterio.tags.repository.EntityTagLinkRepository

/**
 * This class is used as a link between an implementing item type and an EntityTag.
 * The limitation is that the itemType can only have one linked implementing entity (i.e. one
 * type**_id column) and is a crude way of linking the two.
 */
@Entity(repositoryClass = EntityTagLinkRepository::class)
class EntityTagLink : BaseEntity
{
    // Primary key; getId() throws if this is still null.
    @Column
    @PrimaryKey
    var linkId: String? = null
    // Must be one of the TYPE_ constants below. The repository turns it into a column name by
    // appending "_id", so only the matching *_id column is expected to be set.
    @Column
    var itemType: String? = null // card, poi, artist, etc. Type should have an _id column (see below)

    // The tagId that is linked to the entity item
    @Column
    @JvmField
    var tag_id: String? = null

    // Loaded from tag_id on demand and never stored.
    @ManyToOne(mappedBy = "tag_id")
    @Transient
    @JvmField
    var tag: LazyEntity<Tag>? = null

    // For Poi item type
    @Column
    @JvmField
    var poi_id: String? = null

    @ManyToOne(mappedBy = "poi_id")
    @Transient
    @JvmField
    var poi: LazyEntity<Poi>? = null

    // For Card item type
    @Column
    @JvmField
    var card_id: String? = null

    @ManyToOne(mappedBy = "card_id")
    @Transient
    @JvmField
    var card: LazyEntity<Card>? = null

    // For artist/performer item type
    @Column
    @JvmField
    var artist_id: String? = null

    @ManyToOne(mappedBy = "artist_id")
    @Transient
    @JvmField
    var artist: LazyEntity<Artist>? = null

    // For stage item type
    @Column
    @JvmField
    var stage_id: String? = null

    @ManyToOne(mappedBy = "stage_id")
    @Transient
    @JvmField
    var stage: LazyEntity<Stage>? = null

    // For album/gallery item type
    @Column
    @JvmField
    var album_id: String? = null

    @ManyToOne(mappedBy = "album_id")
    @Transient
    @JvmField
    var album: LazyEntity<Album>? = null

    // For practical item type
    @Column
    @JvmField
    var practical_id: String? = null

    @ManyToOne(mappedBy = "practical_id")
    @Transient
    @JvmField
    var pratical: LazyEntity<Practical>? = null

    // For sponsor item type
    @Column
    @JvmField
    var sponsor_id: String? = null

    @ManyToOne(mappedBy = "sponsor_id")
    @Transient
    @JvmField
    var sponsor: LazyEntity<Sponsors>? = null

    // For music playlist item type
    @Column
    @JvmField
    var musicplaylist_id : String? = null

    @ManyToOne(mappedBy = "musicplaylist_id")
    @Transient
    @JvmField
    var musicPlaylist: LazyEntity<MusicPlaylist>? = null

    // Throws a NullPointerException when linkId was not assigned.
    override fun getId(): String
    {
        return linkId!!
    }

    companion object
    {
        // Each value doubles as a column prefix: "poi" selects poi_id in
        // EntityTagLinkRepository.deleteTagLinks, so a value and its column must change together.
        const val TYPE_POI                 = "poi"
        const val TYPE_CARD                = "card"
        const val TYPE_ARTIST              = "artist"
        const val TYPE_STAGE               = "stage"
        const val TYPE_ALBUM               = "album" // or gallery
        const val TYPE_PRACTICAL           = "practical"
        const val TYPE_SPONSOR             = "sponsor"
        // Written without a separator so that it forms "musicplaylist_id".
        const val TYPE_MUSIC_PLAYLIST      = "musicplaylist"
    }
}
