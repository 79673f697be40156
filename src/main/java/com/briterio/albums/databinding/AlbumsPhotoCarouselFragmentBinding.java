/*
 * Binds the albums_photo_carousel_fragment layout, holding its toolbar, toolbar title and
 * ViewPager2 in final fields. inflate creates the tree and calls bind, which casts the root to
 * LinearLayout first and then requires each of the three ids, throwing on the first absent one.
 */
package com.briterio.albums.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.albums.R;

public final class AlbumsPhotoCarouselFragmentBinding implements ViewBinding {
    /**
     * getRoot's value; the public rootView field refers to the same LinearLayout.
     */
    private final LinearLayout rootView_;

    public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final NoveTextView txtToolbarTitle;

    public final ViewPager2 viewPager;

    private AlbumsPhotoCarouselFragmentBinding(LinearLayout rootView_, LinearLayout rootView,
                                               Toolbar toolbar, NoveTextView txtToolbarTitle, ViewPager2 viewPager) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.txtToolbarTitle = txtToolbarTitle;
        this.viewPager = viewPager;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView_;
    }

    
    public static AlbumsPhotoCarouselFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static AlbumsPhotoCarouselFragmentBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so root is the carousel layout, not parent; parent only lends
        // layout params.
        View root = inflater.inflate(R.layout.albums_photo_carousel_fragment, parent, false);
        if (attachToParent) {
            
            // Reached only with attachToParent true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static AlbumsPhotoCarouselFragmentBinding bind(View rootView) {

        // Here the root cast precedes every lookup, so a non-LinearLayout root fails with
        // ClassCastException before any id is checked.
        LinearLayout rootView_ = (LinearLayout) rootView;

        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            return missingId(rootView, id);
        }

        id = R.id.txt_toolbar_title;
        NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtToolbarTitle == null) {
            return missingId(rootView, id);
        }

        // Checked last; a layout with toolbar and title but no viewPager still fails binding.
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            return missingId(rootView, id);
        }

        return new AlbumsPhotoCarouselFragmentBinding((LinearLayout) rootView, rootView_, toolbar,
                txtToolbarTitle, viewPager);
    }

    /**
     * Always throws NullPointerException carrying the resource name of id.
     */
    private static AlbumsPhotoCarouselFragmentBinding missingId(View rootView, int id) {
        final String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
