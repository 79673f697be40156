/*
 * Shows one album as a cell: bind loads the cover with Picasso, sets the name and writes an item
 * count with a singular or plural label. The child views are looked up in onFinishInflate. If the
 * view is not inflated from a layout with those ids, the views stay null and bind's safe calls
 * skip them.
 */
package com.briterio.albums.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.albums.R
import com.briterio.albums.model.entity.Album
import com.squareup.picasso.Picasso

class AlbumListItem : FrameLayout, IBindableView<Album> {

    var mModel: Album? = null
    private var imgView: ImageView? = null
    private var titleTextView: TextView? = null
    private var descriptionTextView: TextView? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        imgView = findViewById(R.id.albumThumbnail)
        titleTextView = findViewById(R.id.albumTitle)
        descriptionTextView = findViewById(R.id.albumDescription)
    }

    override fun bind(model: Album) {
        mModel = model

        // Requests the cover at half the screen width in pixels. With no URL, the pending load is
        // cancelled and the image cleared so a recycled cell does not show another album's cover.
        val urlImage: String? = model.image?.getUrl(context, ScreenUtils.getWidthPx(context) / 2)
        if (urlImage != null) {
            val picassoBuilder = Picasso.get().load(urlImage)
            picassoBuilder.into(imgView)
        } else {
            imgView?.let { Picasso.get().cancelRequest(it) }
            imgView?.setImageDrawable(null)
        }

        titleTextView?.text = model.name

        val nbItems = model.itemCount

        // Only a count of exactly 1 uses the singular string: 1 gives "1 " plus
        // albums_number_of_items_one, while 0 or 7 use albums_number_of_items_other.
        descriptionTextView?.text =
                if (nbItems == 1) ("$nbItems " + context.getString(com.briterio.base.R.string.albums_number_of_items_one)) else ("$nbItems " + context.getString(com.briterio.base.R.string.albums_number_of_items_other))
    }

}
