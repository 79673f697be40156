/*
 * Binds the player_miniplayer_view layout to final references for its MiniPlayerView root and five
 * children: a play/pause image, a thumbnail, a progress bar and two text views. The inflate
 * overloads inflate without attaching, optionally add the root to the parent, then call bind. bind
 * looks each child up in order and throws for the first one missing, so a returned binding never
 * holds a null field.
 */
package com.briterio.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.musicplayer.R;
import com.briterio.musicplayer.view.MiniPlayerView;

public final class PlayerMiniplayerViewBinding implements ViewBinding {
  @NonNull
  private final MiniPlayerView rootView;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView imgThumbnail;

  /**
   * Looked up by the progress_track id, unlike the camel-case ids of its sibling views.
   */
  @NonNull
  public final ProgressBar progressTrack;

  @NonNull
  public final TextView txtTrackArtist;

  @NonNull
  public final TextView txtTrackTitle;

  private PlayerMiniplayerViewBinding(@NonNull MiniPlayerView rootView,
      @NonNull ImageView btnPlayPause, @NonNull ImageView imgThumbnail,
      @NonNull ProgressBar progressTrack, @NonNull TextView txtTrackArtist,
      @NonNull TextView txtTrackTitle) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.imgThumbnail = imgThumbnail;
    this.progressTrack = progressTrack;
    this.txtTrackArtist = txtTrackArtist;
    this.txtTrackTitle = txtTrackTitle;
  }

  @Override
  @NonNull
  public MiniPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMiniplayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMiniplayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent, when given, only supplies layout params, and addView
    // below must not get a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_miniplayer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMiniplayerViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // On a break, id names the first child in this order that was not found; it is passed to
    // getResourceName for the exception message.
    missingId: {
      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.progress_track;
      ProgressBar progressTrack = ViewBindings.findChildViewById(rootView, id);
      if (progressTrack == null) {
        break missingId;
      }

      id = R.id.txtTrackArtist;
      TextView txtTrackArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackArtist == null) {
        break missingId;
      }

      id = R.id.txtTrackTitle;
      TextView txtTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed, so a root that is not a
      // MiniPlayerView but has all its children fails with ClassCastException at this return.
      return new PlayerMiniplayerViewBinding((MiniPlayerView) rootView, btnPlayPause, imgThumbnail,
          progressTrack, txtTrackArtist, txtTrackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
