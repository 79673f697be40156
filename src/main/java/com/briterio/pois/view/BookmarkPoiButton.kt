/*
 * Shows and toggles whether one Poi is bookmarked, with the selected state mirroring
 * FavoritesDataProvider. bind stores the id and reads the stored state. A click writes the
 * inverted state and, if tracking info is set, sends an add or remove analytics event. While the
 * button is attached, a receiver subscribed to the provider re-reads the state on each broadcast,
 * and only then does a change of state animate.
 */
package com.briterio.pois.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.base.R
import com.briterio.base.analytics.analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.util.runSelectedScaleAnimation
import com.briterio.performers.model.provider.FavoritesDataProvider
import com.briterio.pois.model.database.entity.Poi

class BookmarkPoiButton : AppCompatImageButton, IBindableView<Poi>, View.OnClickListener
{
    enum class Type { List, Photo, TopBar }

    // Never assigned in edit mode, so any call that reads it in a layout preview throws.
    private lateinit var favoritesDataProvider: FavoritesDataProvider
    // Stays 0 until bind is called.
    private var poiId: Int = 0
    private var trackingId: String? = null
    private var trackingName: String? = null
    // True only between attach and detach, so a state read by bind before the button is attached
    // changes the selection without animation.
    private var allowAnimation = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        setOnClickListener(this)
        // Keeps the touch target at least 48dp square.
        minimumWidth = ScreenUtils.dp2px(context, 48f).toInt();
        minimumHeight = ScreenUtils.dp2px(context, 48f).toInt();
        background = null;
        if (!isInEditMode)
            favoritesDataProvider = DataProviders.from(context).get(FavoritesDataProvider::class.java)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sets the List icon; a later setType call can replace it.
        setType(Type.List)
    }

    override fun bind(model: Poi) {
        bind(model.id)
    }

    fun bind(id: Int) {
        this.poiId = id
        loadBookmarkedState()
    }

    fun setType(type: Type) {
        when (type) {
            Type.List -> setImageResource(R.drawable.ico_bookmark_poi_list)
            Type.Photo -> setImageResource(R.drawable.ico_bookmark_poi_photo)
            Type.TopBar -> setImageResource(R.drawable.ico_bookmark_poi_topbar)
        }
    }

    /**
     * Sets additional info the button needs for tracking favorite events.
     *
     * @param itemId - POI id
     * @param itemName - POI name
     */
    fun setTrackingInfo(itemId: String?, itemName: String?) {
        this.trackingId = itemId
        this.trackingName = itemName
    }

    // Only writes to the provider and does not change isSelected itself. The shown state is
    // refreshed when the receiver's broadcast calls loadBookmarkedState.
    fun setBookmarked(isBookmarked: Boolean) {
        favoritesDataProvider.setFavoritedPoi(poiId, isBookmarked)
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadBookmarkedState()
        }
    }

    private fun loadBookmarkedState() {
        isSelected = favoritesDataProvider.isBookmarkedPoi(poiId)
    }

    override fun onClick(v: View) {
        // The new value is the inverse of what is currently shown.
        val isFavorite = !isSelected
        setBookmarked(isFavorite)

        //Track analytics if the info is set.
        if (trackingId != null && trackingName != null) {
            if (isFavorite) {
                analytics
                    .trackPoiBookmarkAdd(trackingName ?: "", trackingId ?: "")
            } else {
                analytics
                    .trackPoiBookmarkRemove(trackingName ?: "", trackingId ?: "")
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        // Animates only when attached and the value actually changes, so repeated reads of the
        // same state do not replay the animation.
        if (allowAnimation && isSelected != selected)
            this.runSelectedScaleAnimation(selected)

        super.setSelected(selected)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode)
            // The subscription is paired with the unsubscribe in onDetachedFromWindow, so the
            // receiver is registered only while the button is attached.
            favoritesDataProvider.subscribeOnPois(mReceiver)
        allowAnimation = true
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode)
            favoritesDataProvider.unsubscribe(mReceiver)
        super.onDetachedFromWindow()
        allowAnimation = false
    }
}
