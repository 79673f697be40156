/*
 * Shows one floor as a segment item with its short name. selected() and notSelected() swap the
 * background drawable and text appearance between the chosen and normal styles.
 */
package com.briterio.fullmap.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.base.R
import com.briterio.base.util.StyleUtil
import com.briterio.fullmap.databinding.MapfloorFilterBinding
import com.briterio.pois.model.database.entity.Floor

class MapFloorSegmentView : FrameLayout, IBindableView<Floor> {

    private lateinit var binding: MapfloorFilterBinding
    private var floor: Floor? = null

    /**
     * The only constructor is the two-argument one, so this view is meant to be created by XML
     * inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = MapfloorFilterBinding.bind(this)
    }

    /**
     * Needs binding, so it only works after onFinishInflate has run. The floor is stored but not
     * read anywhere here.
     */
    override fun bind(floor: Floor) {
        this.floor = floor
        binding.filterText.text = floor.short_name
    }

    fun selected() {
        // The drawable is looked up from the style's background attribute on every call rather
        // than cached.
        val background = StyleUtil.getDrawableFromStyle(
            context, R.style.segment_item_selected_bg, android.R.attr.background
        )
        binding.filterView.background = background
        binding.filterText.setTextAppearance(R.style.segment_item_selected_text)

    }

    fun notSelected() {
        val background = StyleUtil.getDrawableFromStyle(
            context, R.style.segment_bg, android.R.attr.background
        )
        binding.filterView.background = background
        binding.filterText.setTextAppearance(R.style.segment_item)
    }
}
