/*
 * Binds one row of the add-to-playlist list: a LinearLayout root with a count text, an image and a
 * title text, the two texts being NoveTextView widgets. inflate builds the row and feeds it to
 * bind. bind looks up the three children in the order count, image, title, and the first one
 * missing stops the search and is named in the thrown NullPointerException.
 */
package com.briterio.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.spotify.R;

public final class SpotifyAddToPlaylistCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoveTextView playlistCount;

  @NonNull
  public final ImageView playlistImage;

  @NonNull
  public final NoveTextView playlistTitle;

  private SpotifyAddToPlaylistCellBinding(@NonNull LinearLayout rootView,
      @NonNull NoveTextView playlistCount, @NonNull ImageView playlistImage,
      @NonNull NoveTextView playlistTitle) {
    this.rootView = rootView;
    this.playlistCount = playlistCount;
    this.playlistImage = playlistImage;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyAddToPlaylistCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout attributes into layout params;
    // the three-argument overload, given the list as parent and false, keeps them without
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyAddToPlaylistCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spotify_add_to_playlist_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyAddToPlaylistCellBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.playlist_count;
      // findChildViewById returns null instead of throwing when no view with the id is found,
      // which is what sends control to the break.
      NoveTextView playlistCount = ViewBindings.findChildViewById(rootView, id);
      if (playlistCount == null) {
        break missingId;
      }

      id = R.id.playlist_image;
      ImageView playlistImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistImage == null) {
        break missingId;
      }

      id = R.id.playlist_title;
      NoveTextView playlistTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      return new SpotifyAddToPlaylistCellBinding((LinearLayout) rootView, playlistCount,
          playlistImage, playlistTitle);
    }
    // Reached only through a break, when id holds the first id that was not found; getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
