/*
 * Shows an overlay that slides up from the bottom of the screen and lists categories in a
 * RecyclerView, each selection reported through onCategorySelectedCallback. Build it with
 * inflate(), which inflates the layout, sets mapId, creates the adapter and schedules the
 * slide-in. The back button and the close button share one OnBackPressedCallback. That callback
 * slides the view back down and then asks MainActivity to remove the overlay. Attaching to and
 * detaching from the window switch the back handling on and off and hand the selection callback to
 * the adapter or take it away.
 */
package com.briterio.fullmap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.selrania.android.ui.util.afterLayout
import co.selrania.android.ui.util.activity
import co.selrania.android.ui.util.onClick
import com.briterio.base.tabs.MainActivity
import com.briterio.base.view.CoreActivity
import com.briterio.fullmap.R
import com.briterio.fullmap.databinding.FullmapIncludeAddpoiBinding
import com.briterio.fullmap.view.adapter.AddPoiRecyclerViewAdapter
import com.briterio.pois.model.database.entity.Category

class AddPoiView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private lateinit var binding: FullmapIncludeAddpoiBinding

    internal var mapId: String? = null
    private var adapter: AddPoiRecyclerViewAdapter? = null

    var onCategorySelectedCallback: ((Category) -> Unit)? = null

    /**
     * This callback starts enabled and is registered only when the hosting activity is a
     * CoreActivity. Its enabled flag then follows window attachment, so back presses are captured
     * only while the overlay is attached.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Slides the view down by its full height over 150 ms. The overlay is removed only if
            // the host is a MainActivity; otherwise the view stays attached, just moved
            // off-screen.
            animate()
                .translationY(height.toFloat())
                .setDuration(150)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    (activity as? MainActivity)?.apply {
                        removeOverlay()
                    }
                }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // listen to back button
        (activity as? CoreActivity)?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)

        binding = FullmapIncludeAddpoiBinding.bind(this)

        binding.btnClose.onClick { onBackPressedCallback.handleOnBackPressed() }
    }

    /**
     * Needs binding, so it must run after onFinishInflate, and it reads mapId, so that must be set
     * first. The adapter takes the callback's value at this moment; a callback assigned later
     * reaches it only through onAttachedToWindow.
     */
    private fun loadData() {
        binding.recyclerview.layoutManager = LinearLayoutManager(context)

        adapter = AddPoiRecyclerViewAdapter(context = context, mapId = mapId, onCategorySelectedCallback = onCategorySelectedCallback)
        binding.recyclerview.adapter = adapter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onBackPressedCallback.isEnabled = false
        // Clearing the adapter's callback stops selections from being reported while the view is
        // off the window.
        adapter?.apply {
            onCategorySelectedCallback = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onBackPressedCallback.isEnabled = true
        adapter?.apply {
            // Re-attaches the current callback, including one assigned after inflate() had already
            // built the adapter.
            onCategorySelectedCallback = this@AddPoiView.onCategorySelectedCallback
        }
    }

    companion object {

        fun inflate(parent: ViewGroup, mapId: String?): AddPoiView {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fullmap_include_addpoi, parent, false)

            // Height is zero before layout, so the start offset is set only after layout. The view
            // is moved down by its own height and then eased to 0 over 150 ms.
            view.afterLayout {
                view.translationY = view.height.toFloat()
                view.animate()
                    .setDuration(150)
                    .setInterpolator(DecelerateInterpolator())
                    .translationY(0f)
            }

            // The cast throws ClassCastException if the layout root is not an AddPoiView.
            return (view as AddPoiView).apply {
                this.mapId = mapId
                loadData()
            }
        }

    }

}
