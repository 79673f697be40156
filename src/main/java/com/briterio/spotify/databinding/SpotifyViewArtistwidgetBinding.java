/*
 * Binds the artist widget layout, whose root is an ArtistWidgetView and whose one required child,
 * found by id, is a SpotifyPlayerView. inflate creates the layout and passes it to bind. bind
 * either returns a binding holding both views or throws naming the player id.
 */
package com.briterio.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.musicplayer.view.ArtistWidgetView;
import com.briterio.spotify.R;
import com.briterio.spotify.view.SpotifyPlayerView;

public final class SpotifyViewArtistwidgetBinding implements ViewBinding {
  @NonNull
  private final ArtistWidgetView rootView;

  /**
   * Exposed directly so callers reach the player without their own lookup; it is set once in the
   * constructor and is never null in a binding that exists.
   */
  @NonNull
  public final SpotifyPlayerView player;

  private SpotifyViewArtistwidgetBinding(@NonNull ArtistWidgetView rootView,
      @NonNull SpotifyPlayerView player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public ArtistWidgetView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyViewArtistwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyViewArtistwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spotify_view_artistwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyViewArtistwidgetBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.player;
      // The lookup runs on the uncast root, and only after it succeeds is the root cast to
      // ArtistWidgetView, so a missing player is reported even when the root has the wrong class.
      SpotifyPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new SpotifyViewArtistwidgetBinding((ArtistWidgetView) rootView, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
