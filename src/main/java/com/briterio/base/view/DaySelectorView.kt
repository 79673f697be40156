/*
 * Shows a spinner listing the current edition's dates in start-time order and preselects the one
 * running now. The init block reads the dates from the edition data provider, wraps each in
 * EditionDateEntry, fills entries and passes that list to the inner adapter. mSelectedItem,
 * updated by the wrapping listener installed in setOnItemSelectedListener, is what the adapter
 * compares against to style the selected row. With fewer than two dates the spinner is hidden, and
 * a newly set listener is told about position 0 at once instead.
 */
package com.briterio.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner

import co.selrania.android.application.util.ScreenUtils
import co.selrania.android.collections.bindable.adapters.BindableViewAdapter
import co.selrania.android.collections.collections.observable.ArrayListObservable
import co.selrania.android.collections.collections.observable.IObservableCollection

import com.briterio.base.R
import com.briterio.base.model.provider.DataProviders
import com.briterio.edition.model.provider.EditionDataProvider

/**
 * A "Date Selector" custom view.
 */
class DaySelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSpinner(context, attrs) {

    /**
     * Filled once during init and handed to the adapter's ArrayListObservable.
     */
    val entries: MutableList<EditionDateEntry> = ArrayList()

    private var mOnItemSelectedListener: OnItemSelectedListener? = null
    /**
     * Position last reported by the spinner; reset to 0 when nothing is selected.
     */
    private var mSelectedItem: Int = 0

    init {

        // Edition dates sorted by start time
        val entries = DataProviders.from(context).get(EditionDataProvider::class.java).edition?.dates?.sortedBy {
            it.getStartMillis()
        }?.map {
            EditionDateEntry(it)
        } ?: emptyList()

        this.entries.addAll(entries)
        adapter = DaySelectorAdapter(context, ArrayListObservable(this.entries))

        // A missing edition or date list gives an empty list, so with zero or one date the
        // selector is hidden.
        if (entries.size > 1) {
            visibility = View.VISIBLE
            // Picks the first date that has started and not ended; for example, with three dates
            // and only the second running the index is 1, and with none running it falls back to
            // 0.
            val currentIndex = this.entries.indexOfFirst { it.date.hasStarted() && !it.date.hasEnded() }
            val index = if (currentIndex != -1) currentIndex else 0
            if (selectedItemPosition != index) {
                setSelection(index)
            }

        } else {
            visibility = View.GONE

        }
    }


    override fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        // A hidden spinner never fires a selection, so the new listener gets a synthetic selection
        // at position 0 with id -1, with this view passed as both parent and item view.
        if (visibility == View.GONE && listener != null) {
            listener.onItemSelected(this, this, 0, -1)
        }

        mOnItemSelectedListener = listener
        // The wrapper records the position before forwarding, so the adapter's later getView and
        // getDropDownView calls see the new selection.
        super.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                mSelectedItem = position
                mOnItemSelectedListener?.onItemSelected(parent, view, position, id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                mSelectedItem = 0
                mOnItemSelectedListener?.onNothingSelected(parent)
            }
        })
    }

    inner class DaySelectorAdapter @JvmOverloads constructor(context: Context, collection: IObservableCollection<EditionDateEntry>? = null) :
            BindableViewAdapter<EditionDateEntry>(context, R.layout.base_view_dateselector_item, collection) {

        /**
         * The closed spinner inflates a fresh selected-style layout on each call and applies
         * titlebar_day_selection after bind, so that style replaces the colours and typefaces bind
         * chose.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return (LayoutInflater.from(context).inflate(R.layout.base_view_dateselector_selected, parent,
                    false) as DaySelectorItemLayout).also {
                it.isSelected = mSelectedItem == position
                it.bind(getItem(position)!!)
                it.overrideStyle(R.style.titlebar_day_selection)
            }
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Drop-down rows come from the base adapter's item layout and are given a minimum
            // width equal to the screen width in pixels.
            return (super.getView(position, convertView, parent) as DaySelectorItemLayout).also {
                it.isSelected = mSelectedItem == position
                it.minimumWidth = ScreenUtils.getWidthPx(context)
                it.bind(getItem(position)!!)
            }

        }
    }
}
