/*
 * Displays one Poi as a row view, with the Poi's Category as a fallback source of colour and
 * images. After inflation, onFinishInflate looks up each child view by id, and any of them may be
 * missing, so every later step checks its field first. setCategory resolves a default icon
 * drawable, and bind fills each child from the Poi or else from the Category. Subclasses supply
 * the pixel size used to pick image URLs and may turn off body-text colouring. A click on the bg
 * button opens the bound Poi on an interactive map, so bind must run before any click.
 */
package com.briterio.pois.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment

import co.selrania.android.media.graphics.ResourceUtils
import co.selrania.android.ui.util.activity

import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.base.model.service.LocationService
import com.briterio.fullmap.model.repository.DynamicMap
import com.briterio.pois.model.database.entity.Category
import com.briterio.pois.model.database.entity.Poi
import com.squareup.picasso.Picasso

import java.util.Locale

abstract class AbstractPoiView : FrameLayout, PoiView, View.OnClickListener
{
    // Set by setCategory or taken from the Poi on the first bind that finds it null, so a reused
    // view keeps its first category. It supplies the background colour, fallback images, the
    // default icon and the body-text colour.
    private var mCategory: Category? = null

    var imgPoi: ImageView? = null
    var imgPoiBg: ImageView? = null

    var txtName: TextView? = null
    var txtBody: TextView? = null

    var imgContainer: View? = null

    var txtCapacity: TextView? = null

    var bg: Button? = null

    /**
     * Respective Poi model object held by this view.
     */
    private var mPoi: Poi? = null
    private var mBtnFavorite: BookmarkPoiButton? = null

    // The drawable id that bind shows when neither the Poi nor the Category has an icon image; 0
    // means none, and bind then clears the icon.
    private var mDefaultIconId: Int = 0

    // Read only in bind. Distance is shown only when this is non-null and its showUserLocation is
    // true.
    var map: DynamicMap? = null

    constructor(context: Context) : super(context)
    {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?)
    {

    }

    // The pixel size passed to getUrl for both the icon image and the background image.
    protected abstract fun getImageSizePx(): Int

    protected open fun coloriseNearbyText(): Boolean
    {
        return true;
    }

    override fun onFinishInflate()
    {
        super.onFinishInflate()
        // findViewById returns null when the inflated layout lacks an id, which is why every view
        // field is nullable.
        imgContainer = findViewById(R.id.img_container)
        imgPoi = findViewById(R.id.img_poi)
        imgPoiBg = findViewById(R.id.img_poi_bg)
        txtName = findViewById(R.id.txt_name)

        txtBody = findViewById(R.id.txt_body)

        txtCapacity = findViewById(R.id.txt_capacity)

        bg = findViewById(R.id.bg)
        mBtnFavorite = findViewById(R.id.btn_favorite)

        if (bg != null)
        {
            // Only bg receives clicks; onClick then reads mPoi.
            bg!!.setOnClickListener(this)
        }

        if (mBtnFavorite != null)
        {
            mBtnFavorite!!.setType(BookmarkPoiButton.Type.List)
        }
    }

    override fun setCategory(category: Category?)
    {
        mCategory = category
        mDefaultIconId =
            if (mCategory != null) {
                // The resource name is built from the category's fixed_id; for example, fixed_id 7
                // looks up "img_thumbs_poi_7_big".
                ResourceUtils.getDrawableId(
                    context,
                    "img_thumbs_poi_" + mCategory!!.fixed_id + "_big"
                )
            }
            else {
                0
            }
    }

    override fun bind(model: Poi)
    {
        mPoi = model

        if (mCategory == null && model.category != null)
        {
            setCategory(mPoi!!.category!!.get())
        }

        // Favorites
        if (mBtnFavorite != null)
        {
            mBtnFavorite!!.bind(model)

            val activity: AppCompatActivity? = this.activity as AppCompatActivity?

            if (activity != null)
            {
                // Tracking info is set only when the fragment in R.id.content has a class name
                // containing one of the three names below; otherwise the button keeps whatever
                // tracking info it had before.
                var frag: Fragment? =
                    activity.supportFragmentManager.findFragmentById(R.id.content)
                if (frag != null)
                {
                    val path = frag.javaClass.name
                    if (path.contains("ExploreFragment"))
                    {
                        mBtnFavorite!!.setTrackingInfo(
                            mPoi!!.id.toString() + "",
                            mPoi!!.name
                        )
                    }
                    if (path.contains("MapFragment"))
                    {
                        mBtnFavorite!!.setTrackingInfo(
                            mPoi!!.id.toString() + "",
                            mPoi!!.name
                        )
                    }
                    if (path.contains("ProfileFragment"))
                    {
                        mBtnFavorite!!.setTrackingInfo(
                            mPoi!!.id.toString() + "",
                            mPoi!!.name
                        )
                    }
                }
            }
        }

        if (imgContainer != null)
        {
            if (mCategory != null)
            {
                // A non-empty colour must be in a form Color.parseColor accepts, such as
                // "#FF8800", or parseColor throws IllegalArgumentException.
                if (TextUtils.isEmpty(mCategory!!.color))
                {
                    imgContainer!!.setBackgroundColor(Color.TRANSPARENT)
                }
                else
                {
                    imgContainer!!.setBackgroundColor(Color.parseColor(mCategory!!.color))
                }
            }
            else
            {
                imgContainer!!.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        if (imgPoi != null)
        {
            // Icon priority is the Poi's own list_icon_image, then the category's listIconImage,
            // then mDefaultIconId, else an empty image.
            if (model.list_icon_image != null && model.list_icon_image!!.size != 0)
            {
                Picasso.get().load(model.list_icon_image!!.getUrl(getImageSizePx()))
                    .into(this.imgPoi)
            }
            else if (mCategory?.listIconImage != null && !mCategory!!.listIconImage!!.isEmpty())
            {
                Picasso.get().load(mCategory!!.listIconImage!!.getUrl(getImageSizePx()))
                    .into(this.imgPoi)
            }
            else
            {
                // Cancelling stops a Picasso load still pending from an earlier bind of this
                // reused view, which could otherwise replace the fallback when it finishes.
                Picasso.get().cancelRequest(imgPoi!!)
                if (mDefaultIconId == 0)
                {
                    imgPoi!!.setImageDrawable(null)
                }
                else
                {
                    imgPoi!!.setImageResource(mDefaultIconId)
                }
            }
        }

        if (imgPoiBg != null)
        {
            // Same priority as the icon, except there is no drawable fallback: with no image the
            // background is cleared.
            if (model.list_background_image != null &&
                model.list_background_image!!.size != 0
            )
            {
                Picasso.get().load(model.list_background_image!!.getUrl(getImageSizePx()))
                    .into(this.imgPoiBg)
            }
            else if (mCategory?.listBackgroundImage != null && !mCategory!!.listBackgroundImage!!
                    .isEmpty()
            )
            {
                Picasso.get()
                    .load(mCategory!!.listBackgroundImage!!.getUrl(getImageSizePx()))
                    .into(this.imgPoiBg)
            }
            else
            {
                Picasso.get().cancelRequest(imgPoiBg!!)
                imgPoiBg!!.setImageDrawable(null)
            }
        }

        if (txtName != null)
        {
            // A null name shows as empty text, so a reused view does not keep the previous name.
            txtName!!.text = if (model.name != null) model.name else ""
        }

        if (txtBody != null)
        {
            txtBody!!.text = model.near
        }

        if (txtBody != null)
        {
            // The body is hidden when near is null or empty.
            txtBody!!.visibility = if (model.near.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        //Colorise the body text
        if (coloriseNearbyText() && !TextUtils.isEmpty(mCategory?.color) && txtBody != null)
        {
            txtBody!!.setTextColor(Color.parseColor(mCategory!!.color))
        }

        // Distance to the user, only when the map shows the user location
        val formattedDistance =
            if (map != null && map!!.showUserLocation)
                LocationService.getFormattedDistanceTo(context, model.coordinatesList)
            else
                null
        val capacity = model.capacity
        if (txtCapacity != null)
        {
            // The capacity line is hidden only when there is no capacity and the distance is null
            // or empty.
            txtCapacity!!.visibility =
                if (capacity == null && (formattedDistance == null || formattedDistance.isEmpty()))
                {
                    View.GONE
                }
                else
                {
                    View.VISIBLE
                }
        }

        if (txtCapacity != null)
        {
            // For example, capacity name "Busy" and distance "350 m" give "Busy - 350 m". With
            // neither, the text is null.
            val capList = if (capacity != null && formattedDistance != null)
            {
                String.format(
                    Locale.ENGLISH,
                    "%s - %s",
                    capacity.name,
                    formattedDistance
                )
            }
            else if (capacity != null)
            {
                capacity.name
            }
            else if (formattedDistance != null)
            {
                formattedDistance
            }
            else
            {
                formattedDistance
            }

            txtCapacity!!.text = capList

            if (capacity != null)
            {
                // Any exception here is caught and ignored. For example, an unparseable
                // capacity.color leaves the icon set but untinted.
                try
                {
                    val capacityIcon =
                        ContextCompat.getDrawable(context, R.drawable.ico_capacity)
                    if (txtCapacity != null) {
                        txtCapacity!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            capacityIcon,
                            null,
                            null,
                            null
                        )
                    }
                    TextViewCompat.setCompoundDrawableTintList(
                        txtCapacity!!,
                        ColorStateList.valueOf(
                            Color.parseColor(
                                capacity.color
                            )
                        )
                    )
                }
                catch (ex: Exception)
                {

                }
            }
            else
            {
                if (txtCapacity != null) {
                    // Clearing the drawables stops a reused view from keeping the capacity icon of
                    // an earlier Poi.
                    txtCapacity!!.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    // Throws NullPointerException if bind has not run yet.
    fun getModel(): Poi
    {
        return mPoi!!
    }

    override fun onClick(v: View)
    {
        val app = CoreApp.from(context)

        // For example, map_id 3 and id 42 give the path "interactivemap/3/poi/42", with
        // keep_current_menu_selection set to "true".
        val uri = app.uriBuilder
            .setPath("interactivemap/" + mPoi!!.map_id + "/poi/" + mPoi!!.id)
            .setParam("keep_current_menu_selection", "true")
            .build()

        app.open(context, uri, null)
    }
}
