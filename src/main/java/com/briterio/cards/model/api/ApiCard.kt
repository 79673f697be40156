/*
 * Holds one card as Gson-mapped fields from the cards endpoint, most of them exposed as public
 * Java fields through @JvmField. Field names match the JSON keys, except that @SerializedName maps
 * the card_image key onto card_overview_image. Nested Styling, InstagramDimensions and ArtistRef
 * objects and the ApiCardSubItem list carry grouped data. isActive reads start_date and end_date,
 * parses both with one shared formatter, and reports whether the current time falls between them.
 */
package com.briterio.cards.model.api

import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.type.ImageSet
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.database.entity.Tags
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ApiCard : BaseEntity {

    @JvmField
    var android_max_version: String? = null

    @JvmField
    var android_min_version: String? = null

    @JvmField
    var action_tag : String? = null

    @JvmField
    var article_body : String? = null

    @JvmField
    var artist_id : Long = 0

    @JvmField
    var author : String? = null

    @JvmField
    var avatar : String? = null

    @JvmField
    var bg_color : String? = null

    @JvmField
    var card_background_image : ImageSet? = null

    /**
     * The JSON key is card_image and only the Kotlin name differs, so renaming this property does
     * not change what Gson parses.
     */
    @SerializedName("card_image")
    @JvmField
    var card_overview_image : ImageSet? = null

    @JvmField
    var card_detail_image : ImageSet? = null

    var card_type : String? = null

    @JvmField
    var condition : String? = null

    @JvmField
    var end_date : String? = null

    @JvmField
    var font_color : String? = null

    var items : List<ApiCardSubItem>? = null

    @JvmField
    var items_snap : Boolean = false

    @JvmField
    var link : ItemLink? = null

    var news_feed_external_id: String? = null

    @JvmField
    var news_feed_external_url: String? = null

    @JvmField
    var practical_id : Long = 0

    @JvmField
    var priority : Int = 0

    @JvmField
    var social_link_name : String? = null

    @JvmField
    var start_date : String? = null

    @JvmField
    var tag : String? = null

    @JvmField
    var tags : Tags? = null

    @JvmField
    var title : String? = null

    @JvmField
    var body : String? = null

    @JvmField
    var title_font_color : String? = null

    @JvmField
    var styling_title_color : String? = null

    @JvmField
    var styling_body_color : String? = null

    @JvmField
    var styling_bg_color : String? = null

    @JvmField
    var card_image_alignment : String? = null

    @JvmField
    var instagram_id : Long = 0
    var instagram_dimensions : InstagramDimensions? = null
    @JvmField
    var instagram_likes : Int = 0
    @JvmField
    var instagram_type : String? = null
    @JvmField
    var instagram_code : String? = null
    @JvmField
    var instagram_aspectratio : Float = 0.0f
    @JvmField
    var instagram_video_uri : String? = null

    var replace_artist : ArtistRef? = null

    var replace_artist_id : Int = 0

    /**
     * Starts at -1, while Card's info_state starts at 0.
     */
    @JvmField
    var info_state = -1

    var styling : Styling? = null

    @JvmField
    var android_enabled = true

    @JvmField
    var modified_at = ""

    @JvmField
    var published : Boolean = true

    var items_visible : Int = 1

    var item_height_ratio : Float = 1f

    var deleted_at : String? = null

    /**
     * Gson fills these from a nested styling object. Each SerializedName repeats the property
     * name, so renaming a property keeps its JSON key.
     */
    inner class Styling {
        @SerializedName("background_color")
        var background_color : String? = null
        @SerializedName("title_color")
        var title_color : String? = null
        @SerializedName("body_color")
        var body_color : String? = null
        @SerializedName("image_alignment")
        var image_alignment : String? = null
    }

    inner class InstagramDimensions {
        var width : Int = 0
        var height : Int = 0
    }

    inner class ArtistRef {
        var id : Int = 0
    }

    /**
     * Every property is nullable, so a sub-item missing any key still builds, with nulls in those
     * properties.
     */
    data class ApiCardSubItem(
        val id: String?,
        val link: ItemLink?,
        val title: String?,
        val subtitle: String?,
        val image: ImageSet?,
        val modified_at: String?
    )

    @JvmField
    var id : Long = 0

    /**
     * Returns the numeric id as text, so 1234 gives "1234" and a missing id gives "0".
     */
    override fun getId(): String = this.id.toString()

    /**
     * True only when both dates are present, both parse, and now lies strictly between them, so a
     * start exactly equal to now is not active yet. Each read logs the raw dates, so calling this
     * for every card writes one log line per card.
     */
    val isActive: Boolean
        get() {
            val start = start_date
            val end = end_date

            ServiceProvider.get(LoggingService::class.java)
                .log("Card", "start_date($start), end_date($end)")

            // A missing start or end makes the card inactive, so an open-ended range never counts
            // as active.
            if (start != null && end != null) {
                var startDate: Date? = null
                var endDate: Date? = null

                // A parse failure on either string logs the message and the stack trace and
                // returns false instead of throwing.
                try {
                    startDate = sDateFormat.parse(start)
                    endDate = sDateFormat.parse(end)
                }
                catch (e: Exception) {
                    ServiceProvider.get(LoggingService::class.java).log("Card", "Error parsing date: ${e.localizedMessage}")
                    e.printStackTrace()

                    return false
                }

                // The comparison uses epoch milliseconds, and the offset written in the text is
                // applied during parsing, so the result does not depend on the device time zone.
                val now = System.currentTimeMillis()

                return (startDate != null && endDate != null && startDate.time < now && endDate.time > now)
            }
            else {
                return false
            }
        }

    companion object {
        /**
         * The text must have a numeric offset in a form that Z accepts, such as +0200, directly
         * after the seconds; other shapes fail to parse and make isActive false. Locale.ENGLISH
         * keeps parsing independent of the device locale.
         */
        private val sDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH)
    }
}
