/*
 * StageView is a LinearLayout header that shows a stage's name and color and acts as a Stage-type
 * schedule entry that the schedule adapter can bind. Its child views are looked up once inflation
 * finishes, and bind() fills them in: the color goes to the indicator view when the layout has
 * one, and otherwise tints the title text. startTime, endTime and categoryIndex are plain settable
 * properties for the schedule layout.
 */
package com.briterio.schedule.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import co.selrania.android.collections.bindable.view.IBindableView
import com.briterio.performers.model.database.entity.Stage
import com.briterio.schedule.R
import com.briterio.schedule.view.scheduleview.ScheduleEntryView

class StageView : LinearLayout,
                  IBindableView<Stage>,
                  ScheduleEntryView {

    override val entryType = ScheduleEntryView.EntryType.Stage

    constructor(context: Context) : super(context) {
        init(context, null)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    override var startTime: Long = 0
    override var endTime: Long = 0
    override var categoryIndex = 0

    var indicator: View? = null
    var txtTitle: TextView? = null

    private fun init(context: Context, attrs: AttributeSet?) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The children exist only after inflation, so bind() must not run before this step, or
        // txtTitle!! fails.
        indicator = ButterKnife.findById(this, R.id.indicator)
        txtTitle = ButterKnife.findById(this, R.id.txt_title)
    }

    override fun bind(model: Stage) {
        val color =
                if (!TextUtils.isEmpty(model.color)) {
                    Color.parseColor(model.color)
                } else {
                    resources.getColor(com.briterio.base.R.color.main_brand_color)
                }

        // The name must be non-null; trimming removes leading and trailing characters up to and
        // including the space character.
        txtTitle!!.text = model.name!!.trim { it <= ' ' }

        if (indicator != null) {
            indicator!!.setBackgroundColor(color)
        } else {
            // Forces full alpha so the title stays opaque even when the stage color carries
            // transparency.
            txtTitle!!.setTextColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)))
        }
    }
}
