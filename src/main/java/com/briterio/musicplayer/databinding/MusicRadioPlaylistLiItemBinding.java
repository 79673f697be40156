/*
 * Binding for a playlist list item whose root is the custom MusicRadioPlaylistListItem view,
 * exposing its artwork image, artist text and title text. bind checks the three children in order
 * and stops at the first missing one, reporting its resource name in a NullPointerException.
 * inflate inflates the layout detached and then reuses bind.
 */
package com.briterio.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.musicplayer.R;
import com.briterio.musicplayer.view.widgets.MusicRadioPlaylistListItem;

/**
 * A view binding for the layout music_radio_playlist_li_item.
 */
public final class MusicRadioPlaylistLiItemBinding implements ViewBinding {
  /**
   * The root is the custom item view itself, so getRoot gives callers that type directly without a
   * cast.
   */
  @NonNull
  private final MusicRadioPlaylistListItem rootView;

  @NonNull
  public final ImageView imgPlaylist;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtPlaylistTitle;

  private MusicRadioPlaylistLiItemBinding(@NonNull MusicRadioPlaylistListItem rootView,
      @NonNull ImageView imgPlaylist, @NonNull TextView txtArtist,
      @NonNull TextView txtPlaylistTitle) {
    this.rootView = rootView;
    this.imgPlaylist = imgPlaylist;
    this.txtArtist = txtArtist;
    this.txtPlaylistTitle = txtPlaylistTitle;
  }

  @Override
  @NonNull
  public MusicRadioPlaylistListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicRadioPlaylistLiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicRadioPlaylistLiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the item root is returned; adding it to the parent
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.music_radio_playlist_li_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicRadioPlaylistLiItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing view's id,
    // which the error message then uses.
    missingId: {
      id = R.id.imgPlaylist;
      ImageView imgPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylist == null) {
        break missingId;
      }

      id = R.id.txtArtist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txtPlaylistTitle;
      TextView txtPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MusicRadioPlaylistListItem; any other root
      // throws ClassCastException.
      return new MusicRadioPlaylistLiItemBinding((MusicRadioPlaylistListItem) rootView,
          imgPlaylist, txtArtist, txtPlaylistTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
