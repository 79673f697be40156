/*
 * Renders one Stage as a list row with its name, an image loaded by Picasso, and an optional
 * capacity label with a tinted icon. The binding is created in onFinishInflate, so bind works only
 * after the view has been inflated from layout. Clicking the row opens the stage's own path
 * through the app's URI builder.
 */
package com.briterio.stages.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.base.CoreApp
import com.briterio.base.R
import com.briterio.performers.model.database.entity.Stage
import com.briterio.stages.databinding.StagesLiItemBinding
import com.squareup.picasso.Picasso

class StagesListItemView : FrameLayout, IBindableView<Stage> {
    private lateinit var binding: StagesLiItemBinding

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // bind reads this binding, so it must not run on an instance built in code without
        // inflation.
        binding = StagesLiItemBinding.bind(this)
    }

    override fun bind(model: Stage) {
        binding.txtTitle.text = model.name

        val image = model.image
        // With an image, the URL is requested for the screen width and then fitted and
        // center-cropped. Without one, a bundled placeholder drawable is loaded instead.
        if (image != null) {
            Picasso.get()
                .load(image.getUrl(ScreenUtils.getWidthPx(context)))
                .fit()
                .centerCrop()
                .into(binding.imgStage)
        } else {
            Picasso.get()
                .load(R.drawable.img_thumbs_artist_huge)
                .into(binding.imgStage)
        }

        val capacity = model.capacity
        // With a null capacity the label is hidden and its text is set to null.
        binding.txtCapacity.isVisible = capacity != null
        binding.txtCapacity.text = capacity?.name

        if (capacity != null) {
            // parseColor runs after the icon is set, so an unparseable color string leaves the
            // icon in place without a tint, and the empty catch swallows the exception.
            try {
                binding.txtCapacity.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ico_capacity
                    ), null, null, null
                )

                TextViewCompat.setCompoundDrawableTintList(
                    binding.txtCapacity,
                    ColorStateList.valueOf(
                        Color.parseColor(capacity.color)
                    )
                )
            } catch (e: Exception) {
            }
        } else {
            // Clears an icon left over from an earlier bind when the same row view is bound again.
            binding.txtCapacity.setCompoundDrawables(null, null, null, null)
        }

        // The listener is replaced on every bind, so the row opens the stage it currently shows.
        setOnClickListener {
            val app = CoreApp.from(context)

            val uri = app.uriBuilder.setPath("stages/${model.id}").build()

            app.open(context, uri)
        }
    }

    /**
     * The body is empty, so both constructors leave all setup to onFinishInflate.
     */
    private fun init(context: Context, attrs: AttributeSet?) {

    }
}
