/*
 * Displays albums in a two-column grid RecyclerView with a slide-in-down item animator and spacing
 * between cells. Nothing shows until setCollection supplies the albums. That call creates an
 * adapter that inflates albums_li_item for each album and registers this view as its click
 * listener. A click reads the album id from the tapped cell and asks the application to open an
 * "albums/<id>" URI built from its uriBuilder.
 */
package com.briterio.albums.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.collections.collections.observable.IObservableCollection
import co.selrania.android.ui.widget.SpaceItemDecoration

import com.briterio.albums.R
import com.briterio.albums.model.entity.Album
import com.briterio.base.CoreApp

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

class AlbumsListView : RecyclerView, BindableRecycleViewAdapter.ItemClickListener {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        layoutManager = GridLayoutManager(context, 2)
        // set animator
        val animator = SlideInDownAnimator()
        itemAnimator = animator
        // add decoration
        val marginPx = ScreenUtils.dp2px(context, 8F)
        addItemDecoration(SpaceItemDecoration(marginPx.toInt()))
    }

    fun setCollection(collection: List<Album>) {
        // Each call replaces the adapter with a new one over a new ArrayListObservable wrapping
        // the list; the cast lets the generic adapter accept it as IObservableCollection<Any>.
        val adapter = BindableRecycleViewAdapter(
                context, R.layout.albums_li_item,
                ArrayListObservable(collection) as IObservableCollection<Any>
        )
        adapter.setItemClickListener(this)
        setAdapter(adapter)
    }

    override fun onItemClicked(sender: Any, position: Int) {
        // The cast assumes every clicked cell is an AlbumListItem; any other sender throws
        // ClassCastException.
        val item: AlbumListItem = sender as AlbumListItem
        val app = CoreApp.from(context)
        val id = item.mModel?.id
        val uri = app.uriBuilder.setPath("albums/$id").build()
        app.open(context, uri)
    }
}
