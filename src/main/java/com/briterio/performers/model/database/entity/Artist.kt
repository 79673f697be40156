/*
 * Represents a performer both as a Gson-parsed API object and as a stored entity of
 * ArtistRepository. Fields that only arrive from the API (apiTags, apiRelatedArtists) are
 * flattened into string columns by onPrePersist before each insert or update. tracks_json stays a
 * raw string until deserialise fills tracks. The hide-image settings are stored as strings and
 * read through boolean getters, and the performances list, joined on artist_id, feeds
 * guessIfHeadliner.
 */
package com.briterio.performers.model.database.entity

import android.text.TextUtils
import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.OneToMany
import co.selrania.android.orm.annotation.PrePersist
import co.selrania.android.orm.annotation.PreUpdate
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.annotation.Version
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet
import com.briterio.base.model.model.MusicTrack
import com.briterio.edition.model.database.entity.Tags
import com.briterio.performers.model.database.repository.ArtistRepository
import com.briterio.tags.entity.EntityTagLink
import com.briterio.tags.entity.Tag
import com.briterio.tags.entity.asTagList
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.Vector
import kotlin.jvm.Transient

@Entity(repositoryClass = ArtistRepository::class)
class Artist : BaseEntity {

    companion object {
        @JvmStatic
        fun createEmpty(): Artist {
            // Uses -1 as the id so an empty artist differs from a new Artist, whose id keeps the
            // default 0.
            val artist = Artist()
            artist.id = -1
            return artist
        }

        private const val HIDE_IMAGE_NEVER: String = "never"
        private const val HIDE_IMAGE_WHEN_EMPTY: String = "when_empty"
        private const val HIDE_IMAGE_ALWAYS: String = "always"

    }


    @PrimaryKey
    @JvmField
    @Column
    var id: Int = 0

    @Column
    @JvmField
    var name: String? = null

    @Column(name = "lineup_image")
    @JvmField
    var image: ImageSet? = null

    @Column
    @SerializedName("body")
    @JvmField
    var biography: String? = null

    @Column
    var searchableTags: String? = null

    @Column
    var filterableTags: String? = null

    @SerializedName("tags")
    var apiTags: Tags? = null

    val linkedTags: List<Tag>
        get() = tagLinks.asTagList()

    @SerializedName("hide_image_on_overview")
    @Column
    private var hideImageOnOverview: String? = null

    val shouldShowImageOnOverview: Boolean
        get() {
            // Null, "never" and any unrecognised value all show the image; "when_empty" shows it
            // only when image is non-null and not empty, and "always" hides it.
            val hideImageOnOverview = hideImageOnOverview
                    ?: return true

            return when (hideImageOnOverview) {
                HIDE_IMAGE_WHEN_EMPTY -> image != null && !image!!.isEmpty()
                HIDE_IMAGE_NEVER -> true
                HIDE_IMAGE_ALWAYS -> false
                else -> true
            }
        }

    @SerializedName("hide_image_on_detail")
    @Column
    private var hideImageOnDetail: String? = null

    val shouldShowImageOnDetail: Boolean
        get() {
            // Same mapping as shouldShowImageOnOverview, applied to the detail setting.
            val hideImageOnDetail = hideImageOnDetail
                    ?: return true

            return when (hideImageOnDetail) {
                HIDE_IMAGE_WHEN_EMPTY -> image != null && !image!!.isEmpty()
                HIDE_IMAGE_NEVER -> true
                HIDE_IMAGE_ALWAYS -> false
                else -> true
            }
        }

    @Column
    @SerializedName("published")
    @JvmField
    var published: Boolean? = null

    @SerializedName("links")
    @Column
    @JvmField
    var links: SocialLinks? = null

    @Column
    var priority: Int = 0

    @Column
    @JvmField
    var tracks_json: String? = null

    @Column
    @SerializedName("external_id")
    var external_id: String? = null

    @Transient
    @OneToMany(mappedBy = "artist_id")
    @JvmField
    var tagLinks: List<EntityTagLink>? = null

    @OneToMany(mappedBy = "artist_id")
    @JvmField
    var performances: List<Performance>? = null

    /**
     * Comma-separated ids of published related artists, written by onPrePersist and read back
     * through relatedArtistIds.
     */
    @Column
    internal var dbRelatedArtistIds: String? = null

    /**
     * Splits the stored list, e.g. "4,12" gives ["4", "12"]; null when nothing was stored.
     */
    val relatedArtistIds: List<String>?
        get() = dbRelatedArtistIds?.split(",")

    @SerializedName("related_artists")
    var apiRelatedArtists: List<Artist?>? = null

    @JvmField
    var tracks: List<MusicTrack>? = null

    @JvmField
    var deleted_at: String? = null

    @Column
    @JvmField
    var show_in_intake: Boolean = true

    @Column
    var show_in_artists: Boolean = true

    @Column(version = Version(defaultValue = "1"))
    var show_in_search: Boolean = true

    @Column(version = Version(defaultValue = "1"))
    var show_section_titles: Boolean = true

    @JvmField
    var modified_at: String = ""

    override fun getId(): String {
        return id.toString()
    }

    fun deserialise(gson: Gson) {
        // Null, empty and "[]" all give an empty Vector without calling Gson; tracks stays null
        // until this method runs.
        tracks = if (!TextUtils.isEmpty(tracks_json) && !TextUtils.equals("[]", tracks_json)) {
            val trackType = object : TypeToken<List<MusicTrack>>() {}.type
            gson.fromJson(tracks_json, trackType)
        } else {
            Vector()
        }
    }

    @PrePersist
    @PreUpdate
    fun onPrePersist() {
        // Runs only when apiTags is set, so an entity without API tags keeps its stored tag
        // strings.
        apiTags?.let { tags: Tags ->
            filterableTags = ""
            // Both strings are reset before appending, so each entry starts with a space: tags
            // (tagId 3, nid "x", searchable) and (tagId 7, not searchable) give searchableTags "
            // x" and filterableTags " 3 7".
            searchableTags = ""

            if (!tags.isEmpty()) {
                // Destructuring takes the first, second and fifth components of each tag as tagId,
                // nid and searchable.
                for ((tagId, nid, _, _, searchable) in tags) {
                    if (searchable) {
                        searchableTags += " " + nid
                    }

                    filterableTags += " " + tagId
                }
            }
        }

        // Only published related artists are kept, stored as a comma-separated id list
        dbRelatedArtistIds = apiRelatedArtists?.filter { it?.published == true }?.joinToString(",") { it?.id.toString() }
    }

    /**
     * Returns true as soon as any performance has a priority of 5 or less, e.g. priorities [8, 3]
     * give true at 3; a null or empty list, or any exception while iterating, gives false.
     */
    fun guessIfHeadliner(): Boolean {
        try {
            performances?.forEach { performance ->
                if (performance.priority <= 5) {
                    // This return inside forEach leaves guessIfHeadliner itself, not just the
                    // lambda.
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

}
