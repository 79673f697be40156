/*
 * Shows a schedule list group as a section header by copying the group's timeLabel into a child
 * text view that is looked up once inflation finishes.
 */
package com.briterio.schedule.schedulelist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.schedule.R
import com.briterio.schedule.schedulelist.ScheduleListDayFragment

class ScheduleListSectionHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IBindableView<ScheduleListDayFragment.ScheduleListGroup> {

    private var mTxtHeader: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lookup has to wait until inflation ends, because children declared in XML are
        // attached only then.
        mTxtHeader = findViewById(R.id.txt_title)
    }

    override fun bind(model: ScheduleListDayFragment.ScheduleListGroup) {
        // This throws if bind runs before onFinishInflate has found txt_title.
        mTxtHeader!!.text = model.timeLabel
    }
}
