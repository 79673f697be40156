/*
 * Binds a day screen's views under a ConstraintLayout root: a filter background, an empty-state
 * container, the filter view, the lineup view and a selected-circle marker. inflate creates the
 * layout, attaches it to the parent only on request, and calls bind. bind checks the five children
 * in a fixed order and builds the instance only when all are present. The first missing one aborts
 * with a NullPointerException whose message gives that view's resource name.
 */
package com.briterio.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.calendar.R;
import com.briterio.calendar.view.CalendarFilterView;
import com.briterio.calendar.view.CalendarLineupView;

public final class CalendarFragmentDayBinding
  implements ViewBinding
{

    public static CalendarFragmentDayBinding bind(View view)
    {
        // The nested checks run bgFilterView, empty_container, filterView, lineup_view,
        // selectedCircleView; id tracks the current step, so if filterView is missing the message
        // names filterView, not the later ones.
        int id = R.id.bgFilterView;
        View bgFilter = ViewBindings.findChildViewById(view, id);
        if(bgFilter != null)
        {
            id = R.id.empty_container;
            LinearLayout linearlayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if(linearlayout != null)
            {
                id = R.id.filterView;
                CalendarFilterView calendarfilterview = (CalendarFilterView)ViewBindings.findChildViewById(view, id);
                if(calendarfilterview != null)
                {
                    id = R.id.lineup_view;
                    CalendarLineupView calendarlineupview = (CalendarLineupView)ViewBindings.findChildViewById(view, id);
                    if(calendarlineupview != null)
                    {
                        id = R.id.selectedCircleView;
                        View selectedCircle = ViewBindings.findChildViewById(view, id);
                        if(selectedCircle != null)
                            return new CalendarFragmentDayBinding((ConstraintLayout)view, bgFilter, linearlayout, calendarfilterview, calendarlineupview, selectedCircle);
                    }
                }
            }
        }
        // Only reached after some lookup returned null; a root that isn't a ConstraintLayout
        // instead fails with ClassCastException on the return above.
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(view.getResources().getResourceName(id)).toString());
    }

    public static CalendarFragmentDayBinding inflate(LayoutInflater layoutinflater)
    {
        // With no parent and flag false, the view is only inflated and bound, never attached.
        return inflate(layoutinflater, null, false);
    }

    public static CalendarFragmentDayBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        View view = layoutinflater.inflate(R.layout.calendar_fragment_day, viewgroup, false);
        if(flag)
            viewgroup.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public final View bgFilterView;
    public final LinearLayout emptyContainer;
    public final CalendarFilterView filterView;
    public final CalendarLineupView lineupView;
    public final View selectedCircleView;
    private final ConstraintLayout rootView;

    private CalendarFragmentDayBinding(ConstraintLayout constraintlayout, View bgFilter, LinearLayout linearlayout, CalendarFilterView calendarfilterview, CalendarLineupView calendarlineupview, View selectedCircle)
    {
        rootView = constraintlayout;
        bgFilterView = bgFilter;
        emptyContainer = linearlayout;
        filterView = calendarfilterview;
        lineupView = calendarlineupview;
        selectedCircleView = selectedCircle;
    }
}
