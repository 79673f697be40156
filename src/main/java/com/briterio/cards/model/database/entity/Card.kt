/*
 * Stores one card as a database row through the ORM, with CardRepository as its repository class.
 * Fields marked @Column map to columns, while items and tagLinks are lazily loaded lists of child
 * rows whose card_id points back to this card. apiTags and apiItems have no @Column and hold
 * API-shaped data next to the stored fields. Equality and hashing use serverId alone, not the
 * generated local id, and the companion defines the numeric type codes that ApiCard.cardType
 * returns.
 */
package com.briterio.cards.model.database.entity

import co.selrania.android.orm.annotation.Column
import co.selrania.android.orm.annotation.Entity
import co.selrania.android.orm.annotation.OneToMany
import co.selrania.android.orm.annotation.PrimaryKey
import co.selrania.android.orm.base.BaseEntity
import co.selrania.android.orm.base.LazyList
import co.selrania.android.orm.type.ImageSet
import com.briterio.cards.model.api.ApiCard
import com.briterio.cards.model.database.repository.CardRepository
import com.briterio.edition.model.database.entity.ItemLink
import com.briterio.edition.model.database.entity.Tags
import com.briterio.tags.entity.EntityTagLink

@Entity(repositoryClass = CardRepository::class)
class Card : BaseEntity {

    /**
     * Local key that the ORM is told to generate, and a new instance starts at 0. It is private,
     * read as an Int through id_2 or as text through getId, and written through setId.
     */
    @PrimaryKey(generate = true)
    @Column
    private var id : Int = 0
    
    /**
     * Sub-items whose card_id column refers to this card, loaded lazily through LazyList. The
     * field is JVM transient, so Java serialization skips it, and it is null on a new instance.
     */
    @OneToMany(mappedBy = "card_id")
    @Transient
    @JvmField
    var items: LazyList<CardSubItem>? = null
    
    /**
     * Tag links joined on the same card_id column as items, and likewise transient and null on a
     * new instance.
     */
    @OneToMany(mappedBy = "card_id")
    @Transient
    @JvmField
    var tagLinks: LazyList<EntityTagLink>? = null

    /**
     * Server identifier as text. equals and hashCode depend on it alone, so changing it while the
     * card sits in a HashSet, or is a HashMap key, leaves the entry unreachable under its new
     * hash.
     */
    @Column
    @JvmField var serverId : String? = null

    /**
     * ApiCard's priority also defaults to 0, so a missing value and an explicit 0 look the same
     * here.
     */
    @Column
    @JvmField var priority: Int = 0

    /**
     * Holds one of the companion's TYPE_ codes as returned by ApiCard.cardType, or -1 when the API
     * type was null or unrecognised; for example, "carousel" is stored as 39.
     */
    @Column
    @JvmField var card_type : Long = 0

    @Column
    @JvmField var title : String? = null

    @Column
    @JvmField var subtitle : String? = null

    @Column
    @JvmField var tag : String? = null

    @Column
    @JvmField var author : String? = null

    @Column
    @JvmField var avatar : String? = null

    @Column
    @JvmField var action_tag : String? = null

    @Column
    @JvmField var article_body : String? = null

    @Column
    @JvmField var body : String? = null

    @Column
    @JvmField var card_image_alignment : String? = null

    @Column
    @JvmField var practical_id: Long = 0

    @Column
    @JvmField var bg_color: String? = null

    @Column
    @JvmField var font_color: String? = null

    @Column
    @JvmField var body_color: String? = null

    /**
     * Corresponds to ApiCard's card_overview_image, which Gson fills from the card_image key.
     */
    @Column
    @JvmField var card_overview_image: ImageSet? = null

    @Column
    @JvmField var card_background_image: ImageSet? = null

    @Column
    @JvmField var card_detail_image: ImageSet? = null

    /**
     * Starts false and has no counterpart in ApiCard, so it is local state kept only in the row.
     */
    @Column
    @JvmField var hiddenByUser : Boolean = false

    /**
     * Plain Int view of the private key; getId returns the same number as text, so 42 becomes
     * "42".
     */
    val id_2 get() = id

    @Column
    @JvmField var artist_id : Long = 0

    /**
     * Kept as raw text. ApiCard.isActive parses this kind of value with its own formatter, but
     * Card does no date checks itself.
     */
    @Column
    @JvmField var start_date : String? = null

    @Column
    @JvmField var end_date : String? = null

    @Column
    @JvmField var link : ItemLink? = null

    @Column
    @JvmField var social_link_name: String? = null

    /**
     * Defaults to false, while ApiCard's published defaults to true, so a Card built without this
     * field set reads as unpublished.
     */
    @Column
    @JvmField var published : Boolean = false

    /**
     * Defaults to 0, while ApiCard's info_state starts at -1.
     */
    @Column
    @JvmField var info_state : Int = 0

    @Column
    @JvmField var instagram_id : Long = 0

    @Column
    @JvmField var instagram_likes : Int = 0

    @Column
    @JvmField var instagram_type : String? = null

    @Column
    @JvmField var instagram_code : String? = null

    @Column
    @JvmField var instagram_aspectratio : Float = 0f

    @Column
    @JvmField var instagram_video_uri : String? = null

    /**
     * Defaults to true, as in ApiCard.
     */
    @Column
    @JvmField var android_enabled = true

    /**
     * The version bounds are kept as text, and nothing in this class compares them.
     */
    @Column
    @JvmField var android_min_version : String? = null

    @Column
    @JvmField var android_max_version : String? = null

    /**
     * Nullable here, while ApiCard's modified_at defaults to an empty string.
     */
    @Column
    @JvmField var modified_at : String? = null

    @Column
    @JvmField var condition : String? = null

    @JvmField var apiTags : Tags? = null

    @Column
    @JvmField var snapItems : Boolean = false

    /**
     * Nullable, whereas ApiCard's items_visible is a non-null Int that defaults to 1, so null here
     * means no value was set.
     */
    @Column
    @JvmField var itemsVisibleOnScreen: Int? = null

    /**
     * Nullable counterpart of ApiCard's item_height_ratio, which defaults to 1f.
     */
    @Column
    @JvmField var itemHeightAspectRatio: Float? = null

    fun setId(id: Int) {
        this.id = id
    }

    fun getServerId(): String? = serverId

    fun setServerId(serverId: String?) {
        this.serverId = serverId
    }

    fun getPriority(): Int = priority

    fun setPriority(priority: Int) {
        this.priority = priority
    }

    fun getStart_date(): String? = start_date

    fun setStart_date(start_date: String?) {
        this.start_date = start_date
    }

    fun getEnd_date(): String? = end_date

    fun setEnd_date(end_date: String?) {
        this.end_date = end_date
    }

    fun getCard_type(): Long = card_type

    fun setCard_type(card_type: Long) {
        this.card_type = card_type
    }

    fun getTitle(): String? = title

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getSubtitle(): String? = subtitle

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun getTag(): String? = tag

    fun setTag(tag: String?) {
        this.tag = tag
    }

    fun getAuthor(): String? = author

    fun setAuthor(author: String?) {
        this.author = author
    }

    fun getAction_tag(): String? = action_tag

    fun setAction_tag(action_tag: String?) {
        this.action_tag = action_tag
    }

    fun getBody(): String? = body

    fun setBody(body: String?) {
        this.body = body
    }

    fun getArticle_body(): String? = article_body

    fun setArticle_body(article_body: String?) {
        this.article_body = article_body
    }

    fun getPractical_id(): Long = practical_id

    fun setPractical_id(practical_id: Long) {
        this.practical_id = practical_id
    }

    fun getArtist_id(): Long = artist_id

    fun setArtist_id(artist_id: Long) {
        this.artist_id = artist_id
    }

    fun getLink(): ItemLink? = link

    fun setLink(link: ItemLink?) {
        this.link = link
    }

    fun getAvatar(): String? = avatar

    fun setAvatar(avatar: String?) {
        this.avatar = avatar
    }

    fun getSocial_link_name(): String? = social_link_name

    fun setSocial_link_name(social_link_name: String?) {
        this.social_link_name = social_link_name
    }

    fun getBg_color(): String? = bg_color

    fun setBg_color(bg_color: String?) {
        this.bg_color = bg_color
    }

    fun getFont_color(): String? = font_color

    fun setFont_color(font_color: String?) {
        this.font_color = font_color
    }

    fun getBody_color(): String? = body_color

    fun setBody_color(body_color: String?) {
        this.body_color = body_color
    }

    fun getCard_overview_image(): ImageSet? = card_overview_image

    fun setCard_overview_image(card_overview_image: ImageSet?) {
        this.card_overview_image = card_overview_image
    }

    fun getCard_background_image(): ImageSet? = card_background_image

    fun setCard_background_image(card_background_image: ImageSet?) {
        this.card_background_image = card_background_image
    }

    fun getCard_image_alignment(): String? = card_image_alignment

    fun setCard_image_alignment(card_image_alignment: String?) {
        this.card_image_alignment = card_image_alignment
    }

    fun getCard_detail_image(): ImageSet? = card_detail_image

    fun setCard_detail_image(card_detail_image: ImageSet?) {
        this.card_detail_image = card_detail_image
    }

    fun getHiddenByUser(): Boolean = hiddenByUser

    fun setHiddenByUser(hiddenByUser: Boolean) {
        this.hiddenByUser = hiddenByUser
    }

    fun getPublished(): Boolean {
        return published
    }

    fun setPublished(published: Boolean) {
        this.published = published
    }

    fun getInfo_state(): Int {
        return info_state
    }

    fun setInfo_state(info_state: Int) {
        this.info_state = info_state
    }

    fun getInstagram_id(): Long {
        return instagram_id
    }

    fun setInstagram_id(instagram_id: Long) {
        this.instagram_id = instagram_id
    }

    fun getInstagram_likes(): Int {
        return instagram_likes
    }

    fun setInstagram_likes(instagram_likes: Int) {
        this.instagram_likes = instagram_likes
    }

    fun getInstagram_type(): String? {
        return instagram_type
    }

    fun setInstagram_type(instagram_type: String?) {
        this.instagram_type = instagram_type
    }

    fun getInstagram_code(): String? = instagram_code

    fun setInstagram_code(instagram_code: String?) {
        this.instagram_code = instagram_code
    }

    fun getInstagram_aspectratio(): Float = instagram_aspectratio

    fun setInstagram_aspectratio(instagram_aspectratio: Float) {
        this.instagram_aspectratio = instagram_aspectratio
    }

    fun getInstagram_video_uri(): String? = instagram_video_uri

    fun setInstagram_video_uri(instagram_video_uri: String?) {
        this.instagram_video_uri = instagram_video_uri
    }

    fun getAndroid_enabled(): Boolean {
        return android_enabled
    }

    fun setAndroid_enabled(android_enabled: Boolean) {
        this.android_enabled = android_enabled
    }

    fun getAndroid_min_version(): String? = android_min_version

    fun setAndroid_min_version(android_min_version: String?) {
        this.android_min_version = android_min_version
    }

    fun getAndroid_max_version(): String? = android_max_version

    fun setAndroid_max_version(android_max_version: String?) {
        this.android_max_version = android_max_version
    }

    fun getModified_at(): String? = modified_at

    fun setModified_at(modified_at: String?) {
        this.modified_at = modified_at
    }

    fun getCondition(): String? {
        return condition
    }

    fun setCondition(condition: String?) {
        this.condition = condition
    }

    fun getApiTags(): Tags? {
        return apiTags
    }

    fun setApiTags(apiTags: Tags?) {
        this.apiTags = apiTags
    }

    fun getSnapItems(): Boolean {
        return snapItems
    }

    fun setSnapItems(snapItems: Boolean) {
        this.snapItems = snapItems
    }

    fun getItemsVisibleOnScreen(): Int? {
        return itemsVisibleOnScreen
    }

    fun setItemsVisibleOnScreen(itemsVisibleOnScreen: Int?) {
        this.itemsVisibleOnScreen = itemsVisibleOnScreen
    }

    fun getItemHeightAspectRatio(): Float? {
        return itemHeightAspectRatio
    }

    fun setItemHeightAspectRatio(itemHeightAspectRatio: Float?) {
        this.itemHeightAspectRatio = itemHeightAspectRatio
    }

    /**
     * Returns the local key as text, so a card whose key is still 0 gives "0".
     */
    override fun getId(): String? {
        return (id).toString()
    }

    /**
     * Cards are equal when their serverId strings match, whatever their local id or other fields.
     * Two cards that both have a null serverId are equal, and any non-Card object is unequal.
     */
    override fun equals(obj: Any?): Boolean {

        if(obj is Card) {
            return obj.serverId == serverId
        }

        return false
    }

    /**
     * Follows equals by hashing serverId, with null giving 0, so equal cards always share a hash.
     */
    override fun hashCode(): Int {
        return serverId?.hashCode() ?: 0
    }

    @JvmField var apiItems: List<ApiCard.ApiCardSubItem>? = null

    fun getApiItems(): List<ApiCard.ApiCardSubItem>? = apiItems

    fun setApiItems(apiItems: List<ApiCard.ApiCardSubItem>?) {
        this.apiItems = apiItems
    }

    /**
     * The TYPE_ codes are the numbers ApiCard.cardType returns, except TYPE_PRACTICAL, which that
     * mapping never produces. The codes are written into card_type, so renumbering one makes rows
     * already stored read as a different type or as none.
     */
    companion object {
        public const val TYPE_INFO = 1L
        public const val TYPE_PRACTICAL = 6L

        public const val INSTAGRAM_TYPE_IMAGE = "image"
        public const val INSTAGRAM_TYPE_VIDEO = "video"

        //types til kort i appen
        public const val TYPE_SOCIALLOGIN = 12L //"connect"
        public const val TYPE_FAVREMINDER = 10L //"favreminder"
        public const val TYPE_WARNING = 5L //"warning"
        public const val TYPE_COUNTDOWN = 8L //"countdown"
        public const val TYPE_GOODBYE = 11L
        public const val TYPE_INSTAGRAM = 13L
        public const val TYPE_SOCIALLINK = 9L  //"social"

        public const val TYPE_NEWS = 14L
        public const val TYPE_CAROUSEL = 39L
        public const val TYPE_PLAYLIST = 37L

        public const val TYPE_PROMO = 16L

        /**
         * These are lowercase values, and comparing with == or equals is case-sensitive, so
         * "Facebook" would not match NTWRK_FB.
         */
        public const val NTWRK_FB = "facebook"
        public const val NTWRK_TWITTER = "twitter"
        public const val NTWRK_INSTAGRAM = "instagram"
        public const val NTWRK_SNAPCHAT = "snapchat"
        public const val NTWRK_YT = "youtube"
        public const val NTWRK_TIKTOK = "tiktok"
        public const val NTWRK_LINKEDIN = "linkedin"
        public const val NTWRK_DEEZER = "deezer"
        public const val NTWRK_SPOTIFY = "spotify"

        public const val URITYPE_LINK = "link"
        public const val URITYPE_INTERNALLINK = "internal_link"
        public const val URITYPE_LINK_BROWSER = "link_browser"

        public const val URITYPE_APP = "external_app"
    }

}
