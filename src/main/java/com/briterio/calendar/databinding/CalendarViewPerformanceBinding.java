/*
 * Binds a performance row whose root is an ArtistView, exposing its favorite button, artist image
 * and info, stage and title text views. inflate creates the row, optionally adds it to a parent,
 * and hands it to bind. bind casts the root first, then finds the five children in order and
 * stores them in final fields. It throws a NullPointerException naming the first absent id.
 */
package com.briterio.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.calendar.R;
import com.briterio.performers.view.ArtistView;
import com.briterio.performers.view.BookmarkPerformanceButton;

public final class CalendarViewPerformanceBinding
  implements ViewBinding
{

    public static CalendarViewPerformanceBinding bind(View view)
    {
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException even if every child exists.
        ArtistView artistview = (ArtistView)view;
        // id follows the lookup order btn_favorite, img_artist, txt_info, txt_stage, txt_title, so
        // the failure message names the one that was missing.
        int id = R.id.btn_favorite;
        BookmarkPerformanceButton bookmarkperformancebutton = (BookmarkPerformanceButton)ViewBindings.findChildViewById(view, id);
        if(bookmarkperformancebutton != null)
        {
            id = R.id.img_artist;
            ImageView imageview = (ImageView)ViewBindings.findChildViewById(view, id);
            if(imageview != null)
            {
                id = R.id.txt_info;
                TextView info = (TextView)ViewBindings.findChildViewById(view, id);
                if(info != null)
                {
                    id = R.id.txt_stage;
                    TextView stage = (TextView)ViewBindings.findChildViewById(view, id);
                    if(stage != null)
                    {
                        id = R.id.txt_title;
                        TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                        if(title != null)
                            return new CalendarViewPerformanceBinding(artistview, artistview, bookmarkperformancebutton, imageview, info, stage, title);
                    }
                }
            }
        }
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(view.getResources().getResourceName(id)).toString());
    }

    public static CalendarViewPerformanceBinding inflate(LayoutInflater layoutinflater)
    {
        return inflate(layoutinflater, null, false);
    }

    public static CalendarViewPerformanceBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // The view is always inflated unattached; when flag is true it is added to viewgroup
        // afterwards.
        View view = layoutinflater.inflate(R.layout.calendar_view_performance, viewgroup, false);
        if(flag)
            viewgroup.addView(view);
        return bind(view);
    }

    public ArtistView getRoot()
    {
        return rootView;
    }

    /**
     * artistview and rootView receive the same ArtistView, since bind passes the root for both;
     * getRoot and this field return one object.
     */
    public final ArtistView artistview;
    public final BookmarkPerformanceButton btnFavorite;
    public final ImageView imgArtist;
    public final TextView txtInfo;
    public final TextView txtStage;
    public final TextView txtTitle;
    private final ArtistView rootView;

    private CalendarViewPerformanceBinding(ArtistView root, ArtistView artist, BookmarkPerformanceButton bookmarkperformancebutton, ImageView imageview, TextView info, TextView stage, TextView title)
    {
        rootView = root;
        artistview = artist;
        btnFavorite = bookmarkperformancebutton;
        imgArtist = imageview;
        txtInfo = info;
        txtStage = stage;
        txtTitle = title;
    }
}
