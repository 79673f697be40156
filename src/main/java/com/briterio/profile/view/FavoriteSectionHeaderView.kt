/*
 * A header view that shows one section title: after inflation it finds its title text view, and
 * each bind call writes the given string into it.
 */
package com.briterio.profile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.profile.R

class FavoriteSectionHeaderView : FrameLayout, IBindableView<String> {

    private var mTxtHeader: TextView? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        mTxtHeader = findViewById(R.id.txt_title) as TextView
    }

    override fun bind(model: String) {
        // The safe call means a bind made before onFinishInflate sets no text.
        mTxtHeader?.text = model
    }
}
