/*
 * Binds one row of the albums list: the albums_li_item root must be an AlbumListItem, and its
 * description, thumbnail and title views are looked up by id and kept in final fields. inflate
 * builds the row and hands it to bind, which throws on the first required id not found.
 */
package com.briterio.albums.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveImageView;

import com.briterio.albums.R;
import com.briterio.albums.view.AlbumListItem;

public final class AlbumsLiItemBinding implements ViewBinding {
    /**
     * The row root itself; this binding keeps no separate LinearLayout copy.
     */
    private final AlbumListItem rootView;

    public final TextView albumDescription;

    public final NoveImageView albumThumbnail;

    public final TextView albumTitle;

    private AlbumsLiItemBinding(AlbumListItem rootView, TextView albumDescription,
                                NoveImageView albumThumbnail, TextView albumTitle) {
        this.rootView = rootView;
        this.albumDescription = albumDescription;
        this.albumThumbnail = albumThumbnail;
        this.albumTitle = albumTitle;
    }

    @Override
    
    public AlbumListItem getRoot() {
        return rootView;
    }

    
    public static AlbumsLiItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static AlbumsLiItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Not attached during inflation so the row view, not parent, comes back for bind.
        View root = inflater.inflate(R.layout.albums_li_item, parent, false);
        if (attachToParent) {
            
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static AlbumsLiItemBinding bind(View rootView) {

        // Checked in order description, thumbnail, title; only the first missing one is reported.
        int id = R.id.albumDescription;
        TextView albumDescription = ViewBindings.findChildViewById(rootView, id);
        if (albumDescription == null) {
            return missingId(rootView, id);
        }

        id = R.id.albumThumbnail;
        NoveImageView albumThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (albumThumbnail == null) {
            return missingId(rootView, id);
        }

        id = R.id.albumTitle;
        TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
        if (albumTitle == null) {
            return missingId(rootView, id);
        }

        // The cast comes last, so a wrong root type surfaces as ClassCastException only after all
        // three children were found.
        return new AlbumsLiItemBinding((AlbumListItem) rootView, albumDescription,
                albumThumbnail, albumTitle);
    }

    /**
     * Always throws NullPointerException with the id's resource name.
     */
    private static AlbumsLiItemBinding missingId(View rootView, int id) {
        final String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
