/*
 * Gives typed access to a filter item's footer, header and title text views. inflate builds the
 * item layout, optionally adds it to a parent, and passes it to bind. bind looks the three views
 * up in turn and stores them in final fields, with the root cast to CalendarFilterItemView. Any
 * view that is absent stops binding with a NullPointerException naming its id.
 */
package com.briterio.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.calendar.R;
import com.briterio.calendar.view.CalendarFilterItemView;

public final class CalendarFilterItemViewBinding
  implements ViewBinding
{

    public static CalendarFilterItemViewBinding bind(View view)
    {
        // Lookups run footer, header, title; id is updated before each one, so on failure it still
        // holds the missing view's id.
        int id = R.id.txtFooter;
        TextView footer = (TextView)ViewBindings.findChildViewById(view, id);
        if(footer != null)
        {
            id = R.id.txtHeader;
            TextView header = (TextView)ViewBindings.findChildViewById(view, id);
            if(header != null)
            {
                id = R.id.txtTitle;
                TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                if(title != null)
                    return new CalendarFilterItemViewBinding((CalendarFilterItemView)view, footer, header, title);
            }
        }
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(view.getResources().getResourceName(id)).toString());
    }

    public static CalendarFilterItemViewBinding inflate(LayoutInflater layoutinflater)
    {
        return inflate(layoutinflater, null, false);
    }

    public static CalendarFilterItemViewBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // attachToRoot is always false here; when flag is true the view is added to viewgroup
        // afterwards, which then must be non-null.
        View view = layoutinflater.inflate(R.layout.calendar_filter_item_view, viewgroup, false);
        if(flag)
            viewgroup.addView(view);
        return bind(view);
    }

    public CalendarFilterItemView getRoot()
    {
        return rootView;
    }

    public final TextView txtFooter;
    public final TextView txtHeader;
    public final TextView txtTitle;
    private final CalendarFilterItemView rootView;

    private CalendarFilterItemViewBinding(CalendarFilterItemView calendarfilteritemview, TextView footer, TextView header, TextView title)
    {
        rootView = calendarfilteritemview;
        txtFooter = footer;
        txtHeader = header;
        txtTitle = title;
    }
}
