/*
 * Binds the albums_fragment_detail layout: inflate creates the view tree and bind looks up its
 * list, toolbar and title views by id, keeping them in final fields. Unlike the albums list
 * screen, listview is taken as a plain RecyclerView and there is no sponsor banner.
 */
package com.briterio.albums.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.albums.R;

public final class AlbumsFragmentDetailBinding implements ViewBinding {
    /**
     * Same object as the public rootView field; getRoot returns it.
     */
    private final LinearLayout rootView_;

    public final RecyclerView listview;

    public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final NoveTextView txtToolbarTitle;

    private AlbumsFragmentDetailBinding(LinearLayout rootView_, RecyclerView listview,
                                        LinearLayout rootView, Toolbar toolbar, NoveTextView txtToolbarTitle) {
        this.rootView_ = rootView_;
        this.listview = listview;
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.txtToolbarTitle = txtToolbarTitle;
    }

    @Override
    
    public LinearLayout getRoot() {
        return rootView_;
    }

    
    public static AlbumsFragmentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static AlbumsFragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated unattached so root is the new layout, not parent; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.albums_fragment_detail, parent, false);
        if (attachToParent) {
            
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static AlbumsFragmentDetailBinding bind(View rootView) {

        // Lookups run listview, toolbar, then title; the first absent id throws and later ones are
        // not checked.
        int id = R.id.listview;
        RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
        if (listview == null) {
            return missingId(rootView, id);
        }

        // A root other than a LinearLayout throws ClassCastException here.
        LinearLayout rootView_ = (LinearLayout) rootView;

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

        return new AlbumsFragmentDetailBinding((LinearLayout) rootView, listview,
                rootView_, toolbar, txtToolbarTitle);
    }

    /**
     * Always throws, so the return statements in bind never produce a value; the message carries
     * the resource name of the id.
     */
    private static AlbumsFragmentDetailBinding missingId(View rootView, int id) {
        final String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
