/*
 * Renders one performance as a cell in the schedule grid and lets the user bookmark it. The
 * constructor's init fetches the favorites provider and the text colors, onFinishInflate finds the
 * child views, and bind then fills the title, time text, artist thumbnail and stage color and
 * paints the favorite state. A click opens the artist page, while a long-press or the star button
 * flips the bookmark in FavoritesDataProvider, repaints with an animation and logs analytics.
 * While attached to a window the view listens to the provider's broadcasts, so changes made
 * elsewhere repaint it. onLayout sizes the inner container to the padded area and hides the star
 * when the cell is narrow.
 */
package com.briterio.schedule.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.selrania.android.application.util.ScreenUtils

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.StyleUtil
import com.briterio.core.date.DateRes
import com.briterio.core.date.formatter.format
import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.model.database.entity.Artist
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.schedule.view.scheduleview.ScheduleEntryFrameLayout
import com.squareup.picasso.Picasso

class PerformanceView : ScheduleEntryFrameLayout, View.OnClickListener, View.OnLongClickListener {

    /**
     * Stays 0 until bind runs; bookmark lookups, analytics and the click URI all use this id.
     */
    private var mPerformanceId: Int = 0
    private var mArtistId: Int = 0

    // For analytics
    private var mPerformanceName: String? = null
    private var mArtistName: String? = null
    /**
     * Used three ways: as the bookmarked background, as the title color when not bookmarked, and,
     * with its alpha removed, as the unbookmarked background.
     */
    private var mStageColor: Int = 0
    private var mInfoColorUnselected: Int = 0
    private var mInfoColorSelected: Int = 0
    private var mTitleColorSelected: Int = 0

    /**
     * These child views are assigned in onFinishInflate and stay null until then, or for good if
     * the layout lacks the id, so every use goes through ?.
     */
    var txtInfo: TextView? = null
    var txtTitle: TextView? = null
    var btnFavorite: ImageView? = null
    var bgContainer: View? = null
    var contentContainer: LinearLayout? = null

    var stageIndicator: View? = null
    var imgArtist: ImageView? = null
    var viewContainer: FrameLayout? = null

    private var mFavoritesDataProvider: FavoritesDataProvider? = null

    /*
     * Constructors
     */

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * In edit mode the provider stays null, so every cell reads as not bookmarked in the layout
     * preview.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (!isInEditMode) {
            mFavoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)
        }

        this.setOnClickListener(this)
        this.setOnLongClickListener(this)

        // Each color is read from the textColor of a style, with the last argument used as the
        // fallback.
        mInfoColorUnselected = StyleUtil.getColorFromStyle(context, R.style.schedule_item_time, android.R.attr.textColor, Color.LTGRAY)
        mInfoColorSelected = StyleUtil.getColorFromStyle(context, R.style.schedule_item_time_favourite, android.R.attr.textColor, Color.WHITE)
        mTitleColorSelected = StyleUtil.getColorFromStyle(context, R.style.schedule_item_title_favourite, android.R.attr.textColor, Color.WHITE)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewContainer = findViewById(com.briterio.schedule.R.id.view_container)
        contentContainer = findViewById(com.briterio.schedule.R.id.content_container)
        bgContainer = findViewById(com.briterio.schedule.R.id.bg_container)
        stageIndicator = findViewById(com.briterio.schedule.R.id.stage_indicator)
        txtTitle = findViewById(com.briterio.schedule.R.id.txt_title)
        txtInfo = findViewById(com.briterio.schedule.R.id.txt_info)
        imgArtist = findViewById(com.briterio.schedule.R.id.img_artist)
        btnFavorite = findViewById(com.briterio.schedule.R.id.btn_favorite)

        // The star button shares the long-press path, so both gestures toggle the bookmark and log
        // it the same way.
        btnFavorite?.setOnClickListener {
            toggleFavorite()
        }
    }

    /**
     * Subscribing here and unsubscribing in onDetachedFromWindow keeps the receiver registered
     * only while the view is attached.
     */
    override fun onAttachedToWindow() {
        mFavoritesDataProvider?.subscribeOnArtists(mReceiver)

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        mFavoritesDataProvider?.unsubscribe(mReceiver)

        super.onDetachedFromWindow()
    }

    fun bind(model: Performance, stageColor: Int, date: EditionDate, isHorizontalSchedule: Boolean) {
        // The 8dp inset pads left, right and bottom in the vertical schedule, and only right and
        // bottom in the horizontal one.
        val inset = ScreenUtils.dp2px(context, 8f).toInt()

        if (!isHorizontalSchedule) {
            setPadding(inset, 0, inset, inset)
        } else {
            setPadding(0, 0, inset, inset)
        }

        mPerformanceId = model.id
        mPerformanceName = model.name
        mStageColor = stageColor

        // An empty Artist stands in when the relation is absent, so the name and image lookups
        // below still run.
        val artist = model.artist?.get() ?: Artist.createEmpty()
        // The !! throws if the performance has no artist_id.
        mArtistId = model.artist_id!!.toInt()
        // The trim predicate removes spaces and all control characters below the space from both
        // ends.
        mArtistName = artist.name?.trim { it <= ' ' } ?: ""

        stageIndicator?.setBackgroundColor(mStageColor)

        imgArtist?.apply {
            // Asks for an image URL sized to 56dp in pixels.
            val img = artist.image?.getUrl(ScreenUtils.dp2px(context, 56f).toInt())

            // The thumbnail is hidden when there is no URL or when the performance turns images
            // off for the schedule.
            if (img.isNullOrEmpty() || !model.show_image_in_schedule) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE

                Picasso.get().load(img).fit().centerCrop().into(this)
            }
        }

        // A freshly bound cell takes its colors at once, with no fade.
        updateFavoriteState(false)

        // The title prefers the performance's own name and falls back to the artist name, or to an
        // empty string.
        if (!model.name.isNullOrEmpty()) {
            val name = model.name!!.trim { it <= ' ' }
            txtTitle?.text = name
        } else {
            val name = artist.name?.trim { it <= ' ' } ?: ""
            txtTitle?.text = name
        }

        txtInfo?.text = DateRes.PerformanceSchedule.format(context, model, date)

        // For performances of at least half an hour, we reserve 2 lines for text. For shorter ones, only one.
        if ((model.endMillis - model.startMillis < 30 * 60 * 1000) || isHorizontalSchedule) {
            // A 25-minute set spans 1,500,000 ms, under the 1,800,000 ms limit, so it gets one
            // line; a 45-minute set gets two lines unless the schedule is horizontal.
            txtInfo?.maxLines = 1
            txtInfo?.ellipsize = TextUtils.TruncateAt.END
            txtTitle?.maxLines = 1
            txtTitle?.ellipsize = TextUtils.TruncateAt.END
        } else {
            txtInfo?.maxLines = 2
            txtInfo?.ellipsize = TextUtils.TruncateAt.END
            txtTitle?.maxLines = 2
            txtTitle?.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Reads the current bookmark from the provider, then sets the background, the text colors and
     * the star icon to match; animated is true only after a toggle.
     */
    private fun updateFavoriteState(animated: Boolean) {
        val bookmarked = mFavoritesDataProvider?.isBookmarkedPerformance(mPerformanceId) ?: false
        // Clearing the alpha keeps the hue but makes it fully transparent, e.g. 0xFF3366CC becomes
        // 0x003366CC, so ArgbEvaluator fades the stage hue in or out instead of passing through
        // black.
        val unselectedColor = mStageColor and 0x00ffffff

        if (bookmarked) {
            // Only the background animates, over 200 ms; the text colors change when the animation
            // ends.
            if (animated) {
                val animator = ValueAnimator.ofObject(ArgbEvaluator(), unselectedColor, mStageColor)
                animator.addUpdateListener { animation -> bgContainer?.setBackgroundColor(animation.animatedValue as Int) }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        txtTitle?.setTextColor(mTitleColorSelected)
                        txtInfo?.setTextColor(mInfoColorSelected)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                animator.duration = 200
                animator.start()
            } else {
                txtTitle?.setTextColor(mTitleColorSelected)
                txtInfo?.setTextColor(mInfoColorSelected)
                bgContainer?.setBackgroundColor(mStageColor)
            }
            // The star icon changes at once, even while the background is still fading.
            btnFavorite?.setImageResource(R.drawable.ico_schedule_item_active)
        } else {
            if (animated) {
                val animator = ValueAnimator.ofObject(ArgbEvaluator(), mStageColor, unselectedColor)
                animator.addUpdateListener { animation -> bgContainer?.setBackgroundColor(animation.animatedValue as Int) }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        txtTitle?.setTextColor(mStageColor)
                        txtInfo?.setTextColor(mInfoColorUnselected)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                animator.duration = 200
                animator.start()
            } else {
                txtTitle?.setTextColor(mStageColor)
                txtInfo?.setTextColor(mInfoColorUnselected)
                bgContainer?.setBackgroundColor(unselectedColor)
            }
            btnFavorite?.setImageResource(R.drawable.ico_schedule_item_inactive)
        }
    }

    /**
     * Any broadcast from the provider repaints this cell without animation.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateFavoriteState(false)
        }
    }

    /**
     * Opens artists/<artist id> with tracking and performance parameters through the app's URI
     * router.
     */
    override fun onClick(v: View) {
        CoreApp.from(v.context).apply {
            val uri = uriBuilder
                    .setPath("artists/$mArtistId")
                    .setParam("tracking", "schedule")
                    .setParam("performanceId", "" + mPerformanceId)
                    .setParam("keep_current_menu_selection", "true")
                    .setParam("showBackButton", "true")
                    .build()

            open(v.context, uri)
        }
    }

    /**
     * Returning true consumes the long-press, so no click follows it.
     */
    override fun onLongClick(v: View): Boolean {
        toggleFavorite()

        return true
    }

    /**
     * Needs mFavoritesDataProvider to be set, which init only does outside edit mode; otherwise
     * the !! throws.
     */
    private fun toggleFavorite() {
        val bookmarked = !mFavoritesDataProvider!!.isBookmarkedPerformance(mPerformanceId)

        mFavoritesDataProvider!!.setBookmarkedPerformance(mPerformanceId, bookmarked)
        // The new state is saved before repainting, because updateFavoriteState reads it back from
        // the provider.
        updateFavoriteState(true)

        // Logs an add event when the new state is bookmarked and a remove event otherwise.
        if (bookmarked) {
            // Track the fact that the user bookmarked or un-bookmarked the performance
            Analytics.getAnalytics().trackPerformanceBookmarkAdd(mPerformanceName
                    ?: "", mPerformanceId.toString(), mArtistName ?: "", mArtistId.toString())
        } else {
            Analytics.getAnalytics().trackPerformanceBookmarkRemove(mPerformanceName
                    ?: "", mPerformanceId.toString(), mArtistName
                    ?: "", mArtistId.toString())
        }
    }

    /**
     * Runs its own measure and layout for viewContainer only when the bounds change; otherwise the
     * parent's layout is kept.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed) {
            viewContainer?.let { vc ->
                val width = right - left - paddingLeft - paddingRight
                val height = bottom - top - paddingTop - paddingBottom

                vc.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                )

                // Layout the container
                vc.layout(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height)

                // Add extra padding and hide star if too little space
                imgArtist?.let {
                    // Runs only when both the thumbnail and the star exist; the star is shown only
                    // at 160dp or wider, and the content then gets 32dp of right padding so its
                    // text does not run under the star.
                    btnFavorite?.let { btn ->
                        val targetWidth = ScreenUtils.dp2px(context, 160f)
                        val showPerformerData = width >= targetWidth
                        btn.visibility = if (showPerformerData) View.VISIBLE else View.GONE

                        val pad = if (showPerformerData) ScreenUtils.dp2px(context, 32f).toInt() else 0
                        contentContainer?.setPadding(contentContainer!!.paddingLeft, contentContainer!!.paddingTop, pad, contentContainer!!.paddingBottom)
                    }
                }
            }
        }
    }
}
