/*
 * Shows one calendar filter entry, a title with optional header and footer lines, filled from a
 * CalendarFilterItem through view binding.
 */
package com.briterio.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.calendar.data.CalendarFilterItem
import com.briterio.calendar.databinding.CalendarFilterItemViewBinding

class CalendarFilterItemView : ConstraintLayout, IBindableView<CalendarFilterItem> {
    lateinit var binding: CalendarFilterItemViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind must not run before this, because the lateinit binding throws until inflation has
        // finished.
        binding = CalendarFilterItemViewBinding.bind(this)
    }

    override fun bind(model: CalendarFilterItem) {
        binding.txtTitle.text = model.title

        binding.txtHeader.text = model.header
        // A null or empty header is set to GONE so it takes no space, and the footer follows the
        // same rule.
        binding.txtHeader.visibility = if (model.header.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.txtFooter.text = model.footer
        binding.txtFooter.visibility = if (model.footer.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
