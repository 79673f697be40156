/*
 * Binds one album-item row from albums_li_item_detail, whose root must be an AlbumItemListItem.
 * bind resolves seven children by id (three icon ImageViews, an info LinearLayout, and
 * description, thumbnail and title views) and keeps them in final fields for callers to fill. Both
 * inflate overloads route through bind, so a row missing any of these ids cannot produce a
 * binding.
 */
package com.briterio.albums.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveImageView;

import com.briterio.albums.R;
import com.briterio.albums.view.AlbumItemListItem;

public final class AlbumsLiItemDetailBinding implements ViewBinding {
    /**
     * getRoot hands back this row view; no separate LinearLayout alias exists here.
     */
    private final AlbumItemListItem rootView;

    public final ImageView imgPlayIconBig;

    public final ImageView imgPlayIconSmall;

    public final ImageView imgVideoIcon;

    public final LinearLayout infoContainer;

    public final TextView itemDescription;

    public final NoveImageView itemThumbnail;

    public final TextView itemTitle;

    private AlbumsLiItemDetailBinding(AlbumItemListItem rootView, ImageView imgPlayIconBig,
                                      ImageView imgPlayIconSmall, ImageView imgVideoIcon,
                                      LinearLayout infoContainer, TextView itemDescription,
                                      NoveImageView itemThumbnail, TextView itemTitle) {
        this.rootView = rootView;
        this.imgPlayIconBig = imgPlayIconBig;
        this.imgPlayIconSmall = imgPlayIconSmall;
        this.imgVideoIcon = imgVideoIcon;
        this.infoContainer = infoContainer;
        this.itemDescription = itemDescription;
        this.itemThumbnail = itemThumbnail;
        this.itemTitle = itemTitle;
    }

    @Override
    
    public AlbumItemListItem getRoot() {
        return rootView;
    }

    
    public static AlbumsLiItemDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    
    public static AlbumsLiItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false so root is the row itself; when attachToParent is true it is added
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.albums_li_item_detail, parent, false);
        if (attachToParent) {
            
            parent.addView(root);
        }
        return bind(root);
    }

    
    public static AlbumsLiItemDetailBinding bind(View rootView) {

        // Ids are checked in a fixed order from imgPlayIconBig to itemTitle, and the first one not
        // found throws, leaving later ones unchecked.
        int id = R.id.imgPlayIconBig;
        ImageView imgPlayIconBig = ViewBindings.findChildViewById(rootView, id);
        if (imgPlayIconBig == null) {
            return missingId(rootView, id);
        }

        id = R.id.imgPlayIconSmall;
        ImageView imgPlayIconSmall = ViewBindings.findChildViewById(rootView, id);
        if (imgPlayIconSmall == null) {
            return missingId(rootView, id);
        }

        id = R.id.imgVideoIcon;
        ImageView imgVideoIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgVideoIcon == null) {
            return missingId(rootView, id);
        }

        id = R.id.infoContainer;
        // findChildViewById is generic, so the found view is cast to the declared type; a view of
        // another class under this id fails with ClassCastException.
        LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
        if (infoContainer == null) {
            return missingId(rootView, id);
        }

        id = R.id.itemDescription;
        TextView itemDescription = ViewBindings.findChildViewById(rootView, id);
        if (itemDescription == null) {
            return missingId(rootView, id);
        }

        id = R.id.itemThumbnail;
        NoveImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (itemThumbnail == null) {
            return missingId(rootView, id);
        }

        id = R.id.itemTitle;
        TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
        if (itemTitle == null) {
            return missingId(rootView, id);
        }

        // The root cast to AlbumItemListItem happens only after all seven lookups succeed.
        return new AlbumsLiItemDetailBinding((AlbumItemListItem) rootView, imgPlayIconBig,
                imgPlayIconSmall, imgVideoIcon, infoContainer, itemDescription, itemThumbnail,
                itemTitle);
    }

    /**
     * Never returns normally: it throws NullPointerException naming the missing id's resource, and
     * the return type exists only so bind can return its call.
     */
    private static AlbumsLiItemDetailBinding missingId(View rootView, int id) {
        final String resourceName = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
