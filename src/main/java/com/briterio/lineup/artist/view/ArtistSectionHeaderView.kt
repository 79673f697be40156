/*
 * Shows a section title string in a list header; the TextView is looked up once after inflation
 * and reused by every bind.
 */
package com.briterio.lineup.artist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.lineup.R

class ArtistSectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IBindableView<String> {
    private var mTxtHeader: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mTxtHeader = findViewById(R.id.txt_title)
    }

    /**
     * If the view was never inflated from layout, the header stays null and bind does nothing.
     */
    override fun bind(model: String) {
        mTxtHeader?.let {
            it.text = model
        }
    }
}
