/*
 * Fills a flow layout with one inflated chip per tag, chosen either by the tag's filter flag or by
 * its visible flag. Each bind call clears the old chips first, so the layout always shows only the
 * latest list. Colors come from the tag's color strings, and any string that fails to parse keeps
 * the layout's default look.
 */
package com.briterio.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import co.selrania.android.application.util.ScreenUtils

import com.briterio.base.R
import com.briterio.intake.view.FlowLayout
import com.briterio.tags.entity.Tag

class TagsFlowLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr)
{
    /** Called for each tag the user clicks. */
    var onClick: ((Tag) -> Unit)? = null

    /**
     * Bind [tags] to this widget.
     *
     * [showFilterable] selects the filterable tags (true) or the visible tags (false).
     */
    fun bind(tags: List<Tag>?, showFilterable: Boolean = false)
    {
        removeAllViews()

        // Picks filter tags when showFilterable is true and visible tags otherwise, then keeps the
        // 16 with the lowest priority values.
        val filtered = tags
                ?.filter { showFilterable && it.filter || !showFilterable && it.visible }
                ?.sortedBy { it.priority }
                ?.take(16) // Limit the number of tags shown.

        // Null and empty lists both hide the layout, and the views were already removed above.
        visibility = if (filtered?.isNotEmpty() == true) View.VISIBLE else View.GONE
        filtered ?: return

        val inflater = LayoutInflater.from(context)
        for (tag in filtered)
        {
            // Not attached here so the parent's layout params apply, and the chip is added on its
            // own below.
            val li = inflater.inflate(R.layout.tags_li_tag, this, false)
            val txtTag = li.findViewById<TextView>(R.id.txtTag)

            txtTag.text = tag.name

            // A bad text color string is swallowed and the layout's own text color stays.
            try
            {
                tag.textColor?.let { txtTag.setTextColor(Color.parseColor(it)) }
            }
            catch (ignore: Exception) { }

            val backgroundColor = try
            {
                tag.color?.let { Color.parseColor(it) }
            }
            catch (ignore: Exception)
            {
                null
            }

            if (backgroundColor != null)
            {
                // A 4dp radius is the fallback, but the inflated background's own radius wins when
                // it is a GradientDrawable, so the recolored chip keeps its shape.
                var cornerRadius = ScreenUtils.dp2px(context, 4F)

                (li.background as? GradientDrawable)?.let { cornerRadius = it.cornerRadius }

                li.background = GradientDrawable().apply {
                    setColor(backgroundColor)
                    setCornerRadius(cornerRadius)
                }
            }

            // Only checked at bind time, so setting onClick later needs another bind for chips to
            // become clickable.
            if (onClick != null)
            {
                txtTag.isClickable = true
                txtTag.setOnClickListener { onClick?.invoke(tag) }
            }

            addView(li)
        }
    }
}
