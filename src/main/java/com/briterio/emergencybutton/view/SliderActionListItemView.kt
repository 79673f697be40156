/*
 * A list row bound to a SlideAction. It shows the action's title, tints its seek bar in the
 * action's colour and loads the action's icon with Picasso, hiding the icon when there is none.
 * Its children are found once in onFinishInflate, so the row must be inflated from a layout that
 * contains them before bind is called.
 */
package com.briterio.emergencybutton.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.base.util.ColorUtil
import com.briterio.emergencybutton.R
import com.briterio.emergencybutton.service.SlideAction
import com.squareup.picasso.Picasso

/**
 * One "slide to alert" row of the emergency screen: the fragment listens to its seek bar.
 */
class SliderActionListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), IBindableView<SlideAction> {

    /**
     * Set in onFinishInflate; since these are lateinit, calling bind earlier throws.
     */
    private lateinit var sliderAction: SeekBar
    private lateinit var sliderIcon: ImageView
    private lateinit var sliderTitle: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        sliderAction = findViewById(R.id.sliderAction)
        sliderIcon = findViewById(R.id.sliderIcon)
        sliderTitle = findViewById(R.id.sliderTitle)
    }

    override fun bind(model: SlideAction) {
        sliderTitle.text = model.title

        // The track takes the action's colour
        ColorUtil.tryParseColor(model.color)?.let {
            // When the colour can't be parsed, both tints keep whatever they held before.
            sliderAction.progressBackgroundTintList = ColorStateList.valueOf(it)
            sliderAction.progressTintList = ColorStateList.valueOf(it)
        }

        // The icon url is requested at 48dp in pixels, e.g. 96 on a screen of density 2.
        val iconUrl = model.icon?.getUrl(ScreenUtils.dp2px(context, 48f).toInt())
        if (iconUrl != null) {
            sliderIcon.visibility = View.VISIBLE
            Picasso.get().load(iconUrl).into(sliderIcon)
        } else {
            // Cancelling first keeps an earlier load for this reused view from filling the hidden
            // icon.
            Picasso.get().cancelRequest(sliderIcon)
            sliderIcon.visibility = View.GONE
        }
    }
}
