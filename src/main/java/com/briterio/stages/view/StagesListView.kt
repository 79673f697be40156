/*
 * Lists stages vertically, with rows inflated from stages_li_item and bound by
 * BindableRecycleViewAdapter, and animates item changes with a slide-in-down animator.
 */
package com.briterio.stages.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.android.collections.bindable.adapters.BindableRecycleViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable
import com.briterio.performers.model.database.entity.Stage
import com.briterio.stages.R
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator

class StagesListView : RecyclerView {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        itemAnimator = SlideInDownAnimator()
    }

    /**
     * Each call installs a new adapter over an ArrayListObservable built from the given list, so
     * earlier contents are replaced rather than merged.
     */
    fun setCollection(collection: List<Stage>) {
        adapter = BindableRecycleViewAdapter(
            context,
            R.layout.stages_li_item,
            ArrayListObservable(collection)
        )
    }
}
