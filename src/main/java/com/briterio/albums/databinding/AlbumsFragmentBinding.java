/*
 * Inflates or wraps the albums_fragment layout and resolves its list, sponsor banner, toolbar and
 * title views by id into final fields, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which checks each required id in turn and throws on the first one
 * absent.
 */
package com.briterio.albums.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.albums.R;
import com.briterio.albums.view.AlbumsListView;
import com.briterio.sponsors.view.SponsorBannerView;

public final class AlbumsFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same LinearLayout for this and for the public rootView
     * field.
     */
    private final LinearLayout rootView_;

    public final AlbumsListView listview;

    public final LinearLayout rootView;

    public final SponsorBannerView sponsorBannerView;

    public final Toolbar toolbar;

    public final NoveTextView txtToolbarTitle;

    private AlbumsFragmentBinding(LinearLayout rootView_, AlbumsListView listview,
                                  LinearLayout rootView, SponsorBannerView sponsorBannerView, Toolbar toolbar,
                                  NoveTextView txtToolbarTitle) {
        this.rootView_ = rootView_;
        this.listview = listview;
        this.rootView = rootView;
        this.sponsorBannerView = sponsorBannerView;
        this.toolbar = toolbar;
        this.txtToolbarTitle = txtToolbarTitle;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView_;
    }

    
    public static AlbumsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static AlbumsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false so the inflated layout itself is returned rather than the parent,
        // which still supplies layout params; attaching is done by hand below.
        View root = inflater.inflate(R.layout.albums_fragment, parent, false);
        if (attachToParent) {
            
            // A true attachToParent needs a non-null parent; the one-argument inflate passes null
            // with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static AlbumsFragmentBinding bind(View rootView) {

        int id = R.id.listview;
        AlbumsListView listview = ViewBindings.findChildViewById(rootView, id);
        if (listview == null) {
            return missingId(rootView, id);
        }

        // A root that is not a LinearLayout fails here with ClassCastException, after the listview
        // check but before the others.
        LinearLayout rootView_ = (LinearLayout) rootView;

        id = R.id.sponsorBannerView;
        SponsorBannerView sponsorBannerView = ViewBindings.findChildViewById(rootView, id);
        if (sponsorBannerView == null) {
            return missingId(rootView, id);
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missingId(rootView, id);
        }

        id = R.id.txt_toolbar_title;
        NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtToolbarTitle == null) {
            return missingId(rootView, id);
        }

        return new AlbumsFragmentBinding((LinearLayout) rootView, listview,
                rootView_, sponsorBannerView, toolbar, txtToolbarTitle);
    }

    /**
     * Always throws a NullPointerException naming the absent id's resource; the return type only
     * lets bind write return missingId(...).
     */
    private static AlbumsFragmentBinding missingId(View rootView, int id) {
        final String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
