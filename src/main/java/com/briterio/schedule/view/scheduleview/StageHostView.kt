/*
 * Shows one stage host as a title, an optional image and a clickable area that runs the host's
 * link action. The binding is created in onFinishInflate, so bind works only on a view that has
 * finished inflating; before that, the lateinit binding throws. The adapter sets startTime,
 * endTime and categoryIndex right after calling bind.
 */
package com.briterio.schedule.view.scheduleview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.schedule.databinding.ScheduleViewStagehostHorizontalBinding
import com.briterio.stagehosts.entity.StageHost
import com.squareup.picasso.Picasso

class StageHostView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), IBindableView<StageHost>, ScheduleEntryView {
    override var startTime: Long = 0
    override var endTime: Long = 0
    /**
     * Mutable so the adapter can set it on each bind; the adapter writes -1 when there is no
     * category.
     */
    override var categoryIndex: Int = 0
    override val entryType: ScheduleEntryView.EntryType = ScheduleEntryView.EntryType.StageHost
    private lateinit var binding: ScheduleViewStagehostHorizontalBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ScheduleViewStagehostHorizontalBinding.bind(this)
    }

    override fun bind(model: StageHost) {
        binding.txtTitle.text = model.name
        // Requests an image sized to 48dp, converted to pixels.
        val imgUrl = model.image?.getUrl(ScreenUtils.dp2px(context, 48f).toInt())

        if (imgUrl != null) {
            binding.imgStageHost.visibility = View.VISIBLE
            Picasso.get().load(imgUrl).into(binding.imgStageHost)
        } else {
            // A recycled view may still have an earlier load pending; cancelling it keeps another
            // host's picture from filling the now hidden image.
            Picasso.get().cancelRequest(binding.imgStageHost)
            binding.imgStageHost.visibility = View.GONE
        }

        // The listener is replaced on every bind, so it always refers to the current model; a null
        // link makes the click do nothing.
        binding.root.setOnClickListener {
            model.link?.executeAction(it.context)
        }
    }
}
