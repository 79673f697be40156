/*
 * Renders one album entry as a reusable cell. bind loads the thumbnail with Picasso and fills the
 * title, the optional description and a video-provider icon, then sets visibility and thumbnail
 * aspect ratio according to albumLayoutType. The binding is created in onFinishInflate, so bind
 * must only be called on views inflated from layout XML. albumLayoutType is read only inside bind,
 * so it has to be set before binding.
 */
package com.briterio.albums.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.application.util.getDrawable
import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.albums.databinding.AlbumsLiItemDetailBinding
import com.briterio.albums.model.AlbumLayoutType
import com.briterio.albums.model.entity.AlbumItem
import com.briterio.base.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import uk.co.senab.photoview.PhotoViewAttacher

@SuppressLint("ClickableViewAccessibility")
class AlbumItemListItem : FrameLayout, IBindableView<AlbumItem> {

    /**
     * Assigned in onFinishInflate; calling bind on a view built in code without inflation reads it
     * uninitialized and throws UninitializedPropertyAccessException.
     */
    lateinit var binding : AlbumsLiItemDetailBinding
    var mAttacher: PhotoViewAttacher? = null
    var mModel: AlbumItem? = null
    /**
     * Changing this has no visible effect until the next bind call; defaults to Grid.
     */
    var albumLayoutType: AlbumLayoutType = AlbumLayoutType.Grid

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
        binding = AlbumsLiItemDetailBinding.bind(this)
        setOnClickListener {
            performClick()
        }
    }

    override fun bind(model: AlbumItem) {
        mModel = model

        // Passes half the screen width in pixels to getUrl, e.g. 540 for a 1080-pixel-wide screen;
        // the safe call makes urlImage null when imageSet is null.
        val urlImage: String? = model.imageSet?.getUrl(context, ScreenUtils.getWidthPx(context) / 2)

        if (urlImage != null) {
            val picassoBuilder = Picasso.get().load(urlImage)
            picassoBuilder.into(binding.itemThumbnail, object : Callback {
                // Refreshes the attacher, when one is present, once the new drawable has been set;
                // load errors are ignored.
                override fun onSuccess() {
                    mAttacher?.update()
                }

                override fun onError(e: java.lang.Exception) {}
            })
        } else {
            // Cancelling first stops a load started by an earlier bind of this reused view from
            // filling it after it has been cleared.
            Picasso.get().cancelRequest(binding.itemThumbnail)
            binding.itemThumbnail.setImageDrawable(null)
        }

        binding.itemTitle.setText(model.title)

        // An empty description is hidden just like a null one.
        if (model.description != null && model.description?.length!! > 0) {
            binding.itemDescription.setText(model.description)
            binding.itemDescription.visibility = View.VISIBLE
        } else {
            binding.itemDescription.visibility = View.GONE
        }

        val isVideo: Boolean = model.isVideoType

        // Vimeo and YouTube use bundled icons; any other type is looked up by the resource name
        // "ico_video_" followed by the type string.
        if (model.video?.type == "vimeo") {
            binding.imgVideoIcon.setImageResource(R.drawable.ico_video_vimeo)
        } else if (model.video?.type == "youtube") {
            binding.imgVideoIcon.setImageResource(R.drawable.ico_video_youtube)
        } else {
            // Other providers: look the icon up by name
            val res = context?.let { context ->
                context.getDrawable("ico_video_" + model.video?.type)
            }
            binding.imgVideoIcon.setImageDrawable(res)
        }

        when (albumLayoutType) {
            AlbumLayoutType.Grid -> {
                binding.infoContainer.visibility = View.GONE
                binding.imgPlayIconBig.visibility = View.GONE
                binding.imgPlayIconSmall.visibility = if (isVideo) View.VISIBLE else View.GONE
                binding.itemThumbnail.setAspectRatio(1F)
            }
            AlbumLayoutType.List -> {
                // Hidden only when both title and description are null; a title alone keeps the
                // info area visible.
                binding.infoContainer.visibility = if (model.title == null && model.description == null) View.GONE else View.VISIBLE
                binding.imgVideoIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
                binding.imgPlayIconBig.visibility = if (isVideo) View.VISIBLE else View.GONE
                binding.imgPlayIconSmall.visibility = View.GONE
                // Videos get ratio 0.5625 (9/16) and other items 0.75 (3/4), against 1 in Grid.
                binding.itemThumbnail.setAspectRatio(if (isVideo) 0.5625F else 0.75F)
            }
        }
    }
}
