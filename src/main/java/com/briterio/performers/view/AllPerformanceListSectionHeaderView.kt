/*
 * Section header view that shows an EditionDate's name. The txt_title child is looked up once when
 * inflation finishes, and each bind call writes the model's name into it.
 */
package com.briterio.performers.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.edition.model.database.entity.EditionDate
import com.briterio.performers.R

class AllPerformanceListSectionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBindableView<EditionDate> {

    private var mTxtHeader: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTxtHeader = this.findViewById(R.id.txt_title)
    }

    override fun bind(model: EditionDate) {
        // Throws a NullPointerException if bind runs before onFinishInflate has found the title
        // view.
        mTxtHeader!!.text = model.name
    }
}
