/*
 * Wraps the add-to-playlist layout, a LinearLayout root holding a RecyclerView list and a close
 * ImageView, and hands those views out as final fields. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up each child by id and either builds the binding or
 * throws with the name of the first id it cannot find.
 */
package com.briterio.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.spotify.R;

public final class SpotifyAddToPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addToPlaylistList;

  @NonNull
  public final ImageView btnClose;

  private SpotifyAddToPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addToPlaylistList, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.addToPlaylistList = addToPlaylistList;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.spotify_add_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyAddToPlaylistBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the id of the first view that was not found.
    int id;
    missingId: {
      // The id is stored before each lookup so that a break leaves it naming the view that was
      // missing.
      id = R.id.add_to_playlist_list;
      RecyclerView addToPlaylistList = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistList == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout fails here with a
      // ClassCastException.
      return new SpotifyAddToPlaylistBinding((LinearLayout) rootView, addToPlaylistList, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
