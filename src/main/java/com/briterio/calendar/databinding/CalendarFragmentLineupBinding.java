/*
 * Holds the lineup screen's views in typed final fields under a LinearLayout root: the day
 * selector, the container for the lineup, a sponsor banner, the toolbar with its content row and
 * title, and the tutorial view. inflate creates the layout, adds it to the parent only when asked,
 * and passes it to bind. bind looks each view up in a fixed order and constructs the binding only
 * when all seven are found. Otherwise it throws a NullPointerException naming the first id that
 * came back null.
 */
package com.briterio.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.base.view.DaySelectorView;
import com.briterio.calendar.R;
import com.briterio.sponsors.view.SponsorBannerView;
import com.briterio.tutorial.view.TutorialView;

public final class CalendarFragmentLineupBinding
  implements ViewBinding
{

    public static CalendarFragmentLineupBinding bind(View view)
    {
        // Order: dayselector, lineup_container, sponsorBannerView, toolbar, toolbarContent,
        // tutorialView, txt_toolbar_title; id is reassigned before each lookup so the message
        // below reports the exact missing view.
        int id = R.id.dayselector;
        DaySelectorView daySelector = (DaySelectorView)ViewBindings.findChildViewById(view, id);
        if(daySelector != null)
        {
            id = R.id.lineup_container;
            FrameLayout framelayout = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if(framelayout != null)
            {
                id = R.id.sponsorBannerView;
                SponsorBannerView sponsorbannerview = (SponsorBannerView)ViewBindings.findChildViewById(view, id);
                if(sponsorbannerview != null)
                {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
                    if(toolbar != null)
                    {
                        id = R.id.toolbarContent;
                        LinearLayout linearlayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                        if(linearlayout != null)
                        {
                            id = R.id.tutorialView;
                            TutorialView tutorialview = (TutorialView)ViewBindings.findChildViewById(view, id);
                            if(tutorialview != null)
                            {
                                // The title is looked up by id txt_toolbar_title and held as a
                                // NoveTextView; if the found view has another type the cast throws
                                // ClassCastException instead of the NullPointerException below.
                                id = R.id.txt_toolbar_title;
                                NoveTextView novetextview = (NoveTextView)ViewBindings.findChildViewById(view, id);
                                if(novetextview != null)
                                    return new CalendarFragmentLineupBinding((LinearLayout)view, daySelector, framelayout, sponsorbannerview, toolbar, linearlayout, tutorialview, novetextview);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(view.getResources().getResourceName(id)).toString());
    }

    public static CalendarFragmentLineupBinding inflate(LayoutInflater layoutinflater)
    {
        return inflate(layoutinflater, null, false);
    }

    public static CalendarFragmentLineupBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // Inflating with attachToRoot false and adding manually means the root is bound the same
        // way whether or not it is attached; flag true with a null viewgroup would throw.
        View view = layoutinflater.inflate(R.layout.calendar_fragment_lineup, viewgroup, false);
        if(flag)
            viewgroup.addView(view);
        return bind(view);
    }

    public LinearLayout getRoot()
    {
        return rootView;
    }

    public final DaySelectorView dayselector;
    public final FrameLayout lineupContainer;
    public final SponsorBannerView sponsorBannerView;
    public final Toolbar toolbar;
    public final LinearLayout toolbarContent;
    public final TutorialView tutorialView;
    public final NoveTextView txtToolbarTitle;
    private final LinearLayout rootView;

    /**
     * Parameters arrive in the order bind found them and are stored once; the fields are final, so
     * a new binding is needed for a new view.
     */
    private CalendarFragmentLineupBinding(LinearLayout root, DaySelectorView daySelector, FrameLayout framelayout, SponsorBannerView sponsorbannerview, Toolbar toolbarView, LinearLayout content, TutorialView tutorialview, NoveTextView novetextview)
    {
        rootView = root;
        dayselector = daySelector;
        lineupContainer = framelayout;
        sponsorBannerView = sponsorbannerview;
        toolbar = toolbarView;
        toolbarContent = content;
        tutorialView = tutorialview;
        txtToolbarTitle = novetextview;
    }
}
