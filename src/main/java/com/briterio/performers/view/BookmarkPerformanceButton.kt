/*
 * Image button that toggles whether one performance is bookmarked, with FavoritesDataProvider
 * holding the state. Binding stores the performance id and reads the stored state into isSelected,
 * and a click writes the opposite state to the provider and reports it to Analytics. While
 * attached, a receiver subscribed to the provider rereads the state on every broadcast, and only
 * then may selection changes animate.
 */
package com.briterio.performers.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import co.selrania.android.ui.widget.NoveImageButton

import com.briterio.base.R
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.runSelectedScaleAnimation
import com.briterio.performers.model.database.entity.Performance
import com.briterio.performers.model.provider.FavoritesDataProvider

open class BookmarkPerformanceButton : NoveImageButton, IBindableView<Performance>, View.OnClickListener {

    private lateinit var favoritesDataProvider : FavoritesDataProvider
    /**
     * Stays -1 until bind is called, so a state read before binding queries the provider with -1.
     */
    private var performanceId = -1
    /**
     * Set only by bind(Performance); when it is null, analytics get an empty artist name and id.
     */
    private var performance: Performance? = null
    private var trackingAction: String? = null
    private var allowAnimation = false

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadBookmarkedState()
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        favoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)

        this.setOnClickListener(this)
        // Keeps the touch target at least 48dp square regardless of icon size.
        this.minimumWidth = ScreenUtils.dp2px(context, 48f).toInt()
        this.minimumHeight = ScreenUtils.dp2px(context, 48f).toInt()
        this.background = null

    }

    enum class Type {
        List, Photo, TopBar
    }

    /**
     * Buttons inflated from XML start with the List icon, and callers may change it with setType
     * afterwards.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setType(Type.List)
    }

    override fun bind(model: Performance) {
        performance = model
        bind(model.id)
    }

    fun bind(performanceId: Int) {
        this.performanceId = performanceId
        loadBookmarkedState()
    }

    fun setType(type: Type) {
        when (type) {
            Type.List -> setImageResource(R.drawable.ico_bookmark_performance_list)
            Type.Photo -> setImageResource(R.drawable.ico_bookmark_performance_photo)
            Type.TopBar -> setImageResource(R.drawable.ico_bookmark_performance_topbar)
        }
    }

    fun setTrackingInfo(trackingAction: String?) {
        this.trackingAction = trackingAction
    }

    fun setBookmarked(isBookmarked: Boolean) {
        favoritesDataProvider.setBookmarkedPerformance(performanceId, isBookmarked)
    }

    /**
     * Animates only while attached and only on a real change, so reloading the same state or
     * loading before attach switches silently.
     */
    override fun setSelected(selected: Boolean) {
        if (allowAnimation && isSelected != selected) {
            runSelectedScaleAnimation(selected)
        }
        super.setSelected(selected)
    }

    private fun loadBookmarkedState() {
        isSelected = favoritesDataProvider.isBookmarkedPerformance(performanceId)
    }

    /**
     * Flips the current state, but isSelected itself changes only when loadBookmarkedState runs,
     * for example when the subscribed receiver fires.
     */
    override fun onClick(v: View) {
        val newBookmarked = !isSelected
        setBookmarked(newBookmarked)

        val artist = performance?.artist?.get()
        if (newBookmarked) {
            Analytics.getAnalytics()
                .trackPerformanceBookmarkAdd(trackingAction ?: "", performanceId.toString(), artist?.name ?: "", artist?.id?.toString() ?: "",
                )
        } else {
            Analytics.getAnalytics()
                .trackPerformanceBookmarkRemove(trackingAction ?: "", performanceId.toString(), artist?.name ?: "", artist?.id?.toString() ?: "",
                )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        favoritesDataProvider.subscribeOnPerformances(receiver)

        // Catches up on changes missed while detached; allowAnimation is still false here, so this
        // load does not animate.
        loadBookmarkedState()

        allowAnimation = true
    }

    override fun onDetachedFromWindow() {
        favoritesDataProvider.unsubscribe(receiver)

        super.onDetachedFromWindow()

        // Cleared after detaching so a bind before the next attach switches state without
        // animating.
        allowAnimation = false
    }
}
