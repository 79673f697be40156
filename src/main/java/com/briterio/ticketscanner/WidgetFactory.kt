/*
 * Builds one named widget, the profile tickets list. It inflates the list layout, attaches it to
 * the given parent when there is one, and returns it. Any other widget name gets null.
 */
package com.briterio.ticketscanner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class WidgetFactory : com.briterio.base.WidgetFactory {
    override fun init(context: Context) {
    }

    override fun build(context: Context, widget: String?, parentView: ViewGroup?, params: Bundle?): View? {
        if (widget == "profile_tickets_widget") {
            val contentView: View = LayoutInflater.from(context).inflate(R.layout.ticketscanner_view_list, parentView, false)
            // Inflated with attachToRoot false, so the view is added here explicitly.
            parentView?.addView(contentView)
            return contentView
        }
        return null
    }
}
