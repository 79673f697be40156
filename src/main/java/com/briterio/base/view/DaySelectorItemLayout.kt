/*
 * Renders one edition date as a row with a day name, an optional date line and a day number, and
 * restyles its three text views depending on whether the row is selected. Child views are looked
 * up once in onFinishInflate, so bind and overrideStyle only work on an inflated instance. bind
 * first picks the selected or plain style set from isSelected, then fills text and visibility from
 * the wrapped EditionDate. overrideStyle can afterwards replace the colours and typefaces of all
 * three texts with a single style.
 */
package com.briterio.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import co.selrania.android.application.util.TypefaceUtils
import co.selrania.android.collections.bindable.view.IBindableView

import com.briterio.base.R
import com.briterio.base.util.StyleUtil

/**
 * Shows a "Date Selector" item view.
 */
class DaySelectorItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr),
        IBindableView<EditionDateEntry> {

    /**
     * Each reference is null until onFinishInflate runs, and stays null if the inflated layout
     * lacks that id, which is why every use here is null-safe.
     */
    var txtDaynumber: TextView? = null
    var txtDate: TextView? = null
    var txtDayname: TextView? = null
    var dateContainer: View? = null
    var spacing: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        txtDaynumber = findViewById(R.id.txt_daynumber)
        txtDate = findViewById(R.id.txt_date)
        txtDayname = findViewById(R.id.txt_dayname)
        dateContainer = findViewById(R.id.dateContainer)
        spacing = findViewById(R.id.spacing)
    }

    override fun bind(model: EditionDateEntry) {
        // isSelected has to be set before bind is called, as the day selector adapter does; here
        // the flag only chooses which style set is applied.
        if (isSelected) {
            applyStyle(txtDate, R.style.titlebar_dropdown_datepicker_date_selected)
            applyStyle(txtDayname, R.style.titlebar_dropdown_datepicker_dayname_selected)
            applyStyle(txtDaynumber, R.style.titlebar_dropdown_datepicker_daynumber_selected)
        } else {
            applyStyle(txtDate, R.style.titlebar_dropdown_datepicker_date)
            applyStyle(txtDayname, R.style.titlebar_dropdown_datepicker_dayname)
            applyStyle(txtDaynumber, R.style.titlebar_dropdown_datepicker_daynumber)
        }

        var date = model.date

        txtDayname?.text = date.name
        txtDayname?.gravity = Gravity.START
        txtDate?.text = date.subtitle
        txtDaynumber?.text = date.title
        txtDate?.visibility = if (date.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        // When both title and subtitle are null or empty, the date container and spacer collapse
        // and the day name is centred on its own; otherwise the day name stays start-aligned.
        val hidden = date.title.isNullOrEmpty() && date.subtitle.isNullOrEmpty()
        dateContainer?.visibility = if (hidden) View.GONE else View.VISIBLE
        spacing?.visibility = if (hidden) View.GONE else View.VISIBLE
        txtDayname?.gravity = if (hidden) Gravity.CENTER_HORIZONTAL else Gravity.START

    }

    /**
     * Text colour is read from the style's textColor with white passed as the fallback; the
     * typeface is only replaced when the style yields a non-empty name, so otherwise the previous
     * typeface stays.
     */
    private fun applyStyle(view: TextView?, theme: Int) {
        if (view == null) {
            return
        }

        context.let { context: Context ->
            val color = StyleUtil.getColorFromStyle(context, theme, android.R.attr.textColor, Color.WHITE)
            view.setTextColor(color)

            val typeface = StyleUtil.getStringFromStyle(context, theme, android.R.attr.typeface)
            if (!typeface.isNullOrEmpty()) {
                view.typeface = TypefaceUtils.load(context, typeface)
            }
        }
    }

    fun overrideStyle(themeSelected: Int) {
        applyStyle(txtDate, themeSelected)
        applyStyle(txtDayname, themeSelected)
        applyStyle(txtDaynumber, themeSelected)
    }

}
