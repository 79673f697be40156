/*
 * Shows one album's items in a list or a three-column grid, picked by the album's layout type, and
 * routes each tap by item type. onViewCreated looks up the album through AlbumDataProvider and
 * stores it in model. setCollection wraps the album's items in an adapter that reads model on
 * every bind, so model must be set before the list is shown. onItemClicked indexes the same
 * model.items list with the adapter position, so the adapter's collection and model.items have to
 * stay in the same order.
 */
package com.briterio.albums.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.ui.widget.SpaceItemDecoration

import com.briterio.albums.R
import com.briterio.albums.databinding.AlbumsFragmentDetailBinding
import com.briterio.albums.model.AlbumLayoutType
import com.briterio.albums.model.entity.Album
import com.briterio.albums.model.entity.AlbumItem
import com.briterio.albums.model.layoutType
import com.briterio.albums.model.provider.AlbumDataProvider
import com.briterio.albums.view.AlbumItemListItem
import com.briterio.base.CoreApp
import com.briterio.base.analytics.Analytics
import com.briterio.base.model.provider.DataProviders
import com.briterio.base.view.CoreFragment
import com.briterio.core.viewBinding
import com.briterio.webview.view.WebviewActivity

import dev.chrisbanes.insetter.Insetter

/**
 * Owns the list setup and analytics for one album, and is the click listener for its own adapter.
 */
class AlbumDetailFragment : CoreFragment(R.layout.albums_fragment_detail), BindableRecycleViewAdapter.ItemClickListener {
    companion object {
        const val ARG_ALBUM_ID = "albumId"
        const val ARG_ALBUM_SELECTED_PHOTO_POSITIONB = "albumPhotoSelectedPosition"
    }

    /**
     * Stays null until onViewCreated finds the album; every later reader falls back to empty
     * strings or skips work while it is null.
     */
    var model: Album? = null

    private val binding by viewBinding {
        AlbumsFragmentDetailBinding.bind(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataProvider = DataProviders.from(this)[AlbumDataProvider::class.java]
        // A missing argument becomes -1, and missing arguments become null; the provider's result
        // decides whether anything below runs.
        model = dataProvider.getAlbum(arguments?.getInt(ARG_ALBUM_ID, -1))
        // With no album the fragment returns here, leaving the title, list and inset handling
        // unset.
        val model = this.model ?: return
        binding.txtToolbarTitle.text = model.name

        // Grid albums get three columns with 4dp spacing; every other type gets a single column
        // with 8dp spacing, converted to whole pixels by toInt.
        when (model.layoutType) {
            AlbumLayoutType.Grid -> {
                binding.listview.layoutManager = GridLayoutManager(context, 3)
                binding.listview.addItemDecoration(SpaceItemDecoration(ScreenUtils.dp2px(requireContext(), 4f).toInt()))
            }
            else -> {
                binding.listview.layoutManager = LinearLayoutManager(context)
                binding.listview.addItemDecoration(SpaceItemDecoration(ScreenUtils.dp2px(requireContext(), 8f).toInt()))
            }
        }

        // A null item list shows as an empty list, not a failure.
        setCollection(model.items ?: emptyList())

        binding.toolbar?.fitsSystemWindows = false
        // The padding is read once, before any insets arrive, so each inset pass adds to the
        // layout's own value and not to the last result. With 16px of base padding and a 48px
        // inset, the bottom is 64px on every pass, not 112px on the second.
        val listInitialBottomPadding = binding.listview.paddingBottom
        Insetter.setOnApplyInsetsListener(view) { view, insets, initialState ->
            binding.toolbar?.apply {
                updatePadding(top = insets.systemWindowInsetTop)
            }
            binding.listview.apply {
                updatePadding(bottom = insets.systemWindowInsetBottom + listInitialBottomPadding)
            }
        }
    }

    private fun setCollection(collection: List<AlbumItem>) {
        val adapter = object : BindableRecycleViewAdapter<AlbumItem>(requireContext(), R.layout.albums_li_item_detail, ArrayListObservable(collection)) {
            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                // The layout type is pushed onto the row before the base binding runs, so the row
                // is already in grid or list mode when it binds.
                val layoutType = model?.layoutType
                if (layoutType != null)
                    (viewHolder.itemView as? AlbumItemListItem)?.albumLayoutType = layoutType
                super.onBindViewHolder(viewHolder, position)

                // A new match-parent width and wrap-content height replaces the row's params after
                // each bind.
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                (viewHolder.itemView as? AlbumItemListItem)?.layoutParams = layoutParams
            }
        }
        // Row taps come back to this fragment's onItemClicked.
        adapter.setItemClickListener(this)

        binding.listview.adapter = adapter


        binding.listview.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // Empty strings stand in when no album was loaded.
        Analytics.getAnalytics().trackAlbumDetailView(
            model?.name ?: "",
            model?.id ?: ""
        )
    }

    override fun onItemClicked(view: Any, position: Int) {
        // The adapter position indexes model.items directly, which works only while the adapter
        // holds that same list in the same order.
        model?.items?.let {
            val item = it[position]
            if (item != null) {
                Analytics.getAnalytics().trackAlbumItemSelected(
                    model?.name ?: "",
                    model?.id ?: "",
                    item.title ?: "",
                    item.id?.toString() ?: "",
                    item.video?.type ?: item.type ?: ""
                )
                // Video items open their URL in WebviewActivity, and items without a URL do
                // nothing. All other items open the carousel route built from the album id and the
                // tapped position, such as albums_carousel/7/2 for album 7, position 2.
                if (item.type == "video") {
                    item.video?.url?.let { uriString ->
                        val uri = Uri.parse(uriString)
                        if (uri != null) {
                            val intent = Intent(context, WebviewActivity::class.java)
                            intent.data = uri
                            startActivity(intent)
                        }
                    }

                } else {
                    CoreApp.from(requireContext()).also {
                        it.open(
                            requireContext(),
                            it.uriBuilder.setPath("albums_carousel/${model?.id}/$position")
                                .build()
                        )
                    }
                }
            }
        }
    }
}
