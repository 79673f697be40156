/*
 * Shows one album's items in a full-screen pager with a toolbar title, and opens video items when
 * they are clicked. onViewCreated reads the album id from the arguments, loads the album through
 * AlbumDataProvider and stores it in model. setCollection then builds an adapter over its items,
 * and the pager jumps to the chosen position. Both the bind step and the click handler read model
 * again by position, so model must be set before the adapter is attached. System bar insets become
 * toolbar top padding and pager bottom padding.
 */
package com.briterio.albums.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.net.toUri
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable

import com.briterio.albums.R
import com.briterio.albums.databinding.AlbumsPhotoCarouselFragmentBinding
import com.briterio.albums.model.entity.Album
import com.briterio.albums.model.entity.AlbumItem
import com.briterio.albums.model.layoutType
import com.briterio.albums.model.provider.AlbumDataProvider
import com.briterio.albums.view.AlbumItemListItem
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.webview.view.WebviewActivity

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState

import uk.co.senab.photoview.PhotoViewAttacher

class AlbumPhotoCarouselFragment : CoreFragment(R.layout.albums_photo_carousel_fragment) , BindableRecycleViewAdapter.ItemClickListener{

    private val binding by viewBinding(AlbumsPhotoCarouselFragmentBinding::bind)
    /**
     * Null until onViewCreated runs, and stays null when no album matches the id.
     */
    var model: Album? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "albumId" argument becomes -1, and missing arguments pass null to getAlbum.
        val model = DataProviders.from(this).get(AlbumDataProvider::class.java).getAlbum(arguments?.getInt("albumId", -1))
        val viewpagerPosition = arguments?.getInt("albumPhotoSelectedPosition", -1)

        this.model = model

        // With no album the pager gets no adapter, the title stays unset and no inset listener is
        // installed.
        if (model == null) {
            return
        }

        // Null items give an empty pager.
        val collection = model.items ?: emptyList()
        setCollection(collection)
        // Passing false jumps straight to the page without a scroll animation.
        binding.viewPager.setCurrentItem(viewpagerPosition!!, false)

        binding.txtToolbarTitle.text = model.name

        // The toolbar does not take insets itself, because the listener below applies them as
        // padding.
        binding.toolbar.fitsSystemWindows = false
        // Pad the toolbar below the status bar and the pager above the navigation bar
        Insetter.setOnApplyInsetsListener(view, object : OnApplyInsetsListener {
            override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
                binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
                binding.viewPager.updatePadding(bottom = insets.systemWindowInsetBottom)
            }
        })


    }

    private fun setCollection(collection: List<AlbumItem>) {
        val adapter = object : BindableRecycleViewAdapter<AlbumItem>(
            requireContext(),
            R.layout.albums_li_item_detail,
            ArrayListObservable(collection)
        ) {
            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                (viewHolder.itemView as? AlbumItemListItem ?: return).apply {
                    this@AlbumPhotoCarouselFragment.model?.layoutType?.let { albumLayoutType = it }
                    // The item comes from model.items by adapter position; if it is absent, the
                    // method returns before the base binding runs.
                    val item = this@AlbumPhotoCarouselFragment.model?.items?.get(position) ?: return
                    super.onBindViewHolder(viewHolder, position)

                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    binding.itemThumbnail.setPadding(8, 0, 8, 0)
                    // Only items of type "image" get a pinch-zoom attacher.
                    if (item.type == "image") {

                        /*
                         * Once the itemThumbnail has been laid out, the previous PhotoViewAttacher
                         * is cleaned up and replaced by a fresh one.
                         */
                        binding.itemThumbnail.post {
                            // The post defers this until after layout, so the attacher works on
                            // the measured view; any attacher from an earlier bind is released
                            // first.
                            mAttacher?.cleanup()
                            mAttacher = PhotoViewAttacher(binding.itemThumbnail as ImageView).apply { update() }
                        }
                    }
                }
            }
        }

        // Clicks on any page go to onItemClicked with that page's position.
        adapter.setItemClickListener(this)
        binding.viewPager.adapter = adapter
        binding.viewPager.isVisible = true

        Insetter.setOnApplyInsetsListener(binding.viewPager, object : OnApplyInsetsListener {
            override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
                binding.toolbar.updatePadding(top = insets.systemWindowInsetTop)
                binding.viewPager.updatePadding(bottom = insets.systemWindowInsetBottom)
            }
        })
    }

    override fun onItemClicked(source: Any, position: Int) {
        // With no album or no items the click is ignored and nothing is tracked.
        val item = model?.items?.get(position) ?: return

        // Null fields are sent as empty strings, and a video's own type is preferred over the item
        // type.
        Analytics.getAnalytics().trackAlbumItemSelected(
            model?.name.orEmpty(),
            model?.id.orEmpty(),
            item.title.orEmpty(),
            item.id?.toString().orEmpty(),
            item.video?.type ?: item.type.orEmpty()
        )

        // Only "video" items with a URL lead anywhere; other clicks are only tracked.
        val uri: Uri? = when {
            item.type == "video" -> item.video?.url?.toUri()
            else -> null
        }

        if (uri != null) {
            // The video URL travels as the intent's data for WebviewActivity to load.
            val intent = Intent(context, WebviewActivity::class.java ).apply {
                data = uri
            }

            startActivity(intent)
        }
    }
}
