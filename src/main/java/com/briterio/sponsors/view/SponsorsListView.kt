/*
 * Shows sponsors as a vertical list, with each row bound through the sponsors_li_item layout.
 * Clicks come back to this view, which logs the selection to analytics and runs the row's link
 * action.
 */
package com.briterio.sponsors.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable

import com.briterio.base.analytics.Analytics
import com.briterio.sponsors.R
import com.briterio.sponsors.model.entity.Sponsors

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

class SponsorsListView : RecyclerView, BindableRecycleViewAdapter.ItemClickListener {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Called by both constructors to set up a non-reversed vertical list with slide-in-down
     * animations.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        itemAnimator = SlideInDownAnimator()
    }

    /**
     * Each call creates and installs a new adapter, so the whole list is rebound.
     */
    fun setCollection(collection: List<Sponsors>) {
        val adapter = BindableRecycleViewAdapter(context, R.layout.sponsors_li_item, ArrayListObservable(collection))
        adapter.setItemClickListener(this)
        setAdapter(adapter)
    }


    override fun onItemClicked(obj: Any, position: Int) {
        // The cast assumes every clicked item is a SponsorsListItem, and any other type throws
        // ClassCastException.
        val vm = obj as SponsorsListItem
        // Only rows with a link are tracked, and a null title is sent as an empty string.
        if (vm.mItemLink != null) {
            Analytics.getAnalytics().trackSponsorSelected(vm.mModel.id.toString(), vm.mModel.title ?: "")
        }
        // Any exception thrown by the action is caught and ignored, so a failing link does not
        // crash the list.
        try {
            vm.mItemLink?.executeAction(context)
        } catch (e: Exception) {}
    }
}
