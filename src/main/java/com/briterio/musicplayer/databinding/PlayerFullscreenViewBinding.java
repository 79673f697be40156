/*
 * Binds the player_fullscreen_view layout to final, typed references for its root and sixteen
 * public fields, one of which is the root itself, so callers reach views through fields instead of
 * repeated lookups. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, and then hand the root to bind. bind can also be called on a root
 * inflated elsewhere. It looks up each child in a fixed order and either returns a complete
 * binding or throws for the first id it cannot find, so no field of a returned instance is null.
 */
package com.briterio.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.musicplayer.R;
import com.briterio.musicplayer.view.FullscreenPlayerView;

public final class PlayerFullscreenViewBinding implements ViewBinding {
  /**
   * Same object as fullscreenPlayer; kept private and exposed through getRoot, which returns it
   * typed as FullscreenPlayerView.
   */
  @NonNull
  private final FullscreenPlayerView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrevious;

  /**
   * Not a child: bind fills this with the root view itself, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final FullscreenPlayerView fullscreenPlayer;

  @NonNull
  public final ImageView imgAlbumArt;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgBackgroundOverlay;

  @NonNull
  public final ImageView imgBackgroundSponsor;

  @NonNull
  public final ImageView imgSponsor;

  @NonNull
  public final SeekBar seekTrackProgress;

  @NonNull
  public final TextView txtPlaylistTitle;

  @NonNull
  public final TextView txtTrackArtist;

  @NonNull
  public final TextView txtTrackDuration;

  @NonNull
  public final TextView txtTrackPosition;

  @NonNull
  public final TextView txtTrackTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each reference passed in
   * is non-null.
   */
  private PlayerFullscreenViewBinding(@NonNull FullscreenPlayerView rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnNext, @NonNull ImageView btnPlayPause,
      @NonNull ImageView btnPrevious, @NonNull FullscreenPlayerView fullscreenPlayer,
      @NonNull ImageView imgAlbumArt, @NonNull ImageView imgBackground,
      @NonNull ImageView imgBackgroundOverlay, @NonNull ImageView imgBackgroundSponsor,
      @NonNull ImageView imgSponsor, @NonNull SeekBar seekTrackProgress,
      @NonNull TextView txtPlaylistTitle, @NonNull TextView txtTrackArtist,
      @NonNull TextView txtTrackDuration, @NonNull TextView txtTrackPosition,
      @NonNull TextView txtTrackTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.fullscreenPlayer = fullscreenPlayer;
    this.imgAlbumArt = imgAlbumArt;
    this.imgBackground = imgBackground;
    this.imgBackgroundOverlay = imgBackgroundOverlay;
    this.imgBackgroundSponsor = imgBackgroundSponsor;
    this.imgSponsor = imgSponsor;
    this.seekTrackProgress = seekTrackProgress;
    this.txtPlaylistTitle = txtPlaylistTitle;
    this.txtTrackArtist = txtTrackArtist;
    this.txtTrackDuration = txtTrackDuration;
    this.txtTrackPosition = txtTrackPosition;
    this.txtTrackTitle = txtTrackTitle;
  }

  /**
   * Narrows the return type from View, so callers can use FullscreenPlayerView members without a
   * cast.
   */
  @Override
  @NonNull
  public FullscreenPlayerView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PlayerFullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; passing parent with false still lets the
    // inflater build layout params for the root from parent, while attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.player_fullscreen_view, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a child is missing the exception is thrown while the
    // root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static PlayerFullscreenViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found; only the first missing id in this order is reported, e.g. if both btnNext and
    // imgSponsor are absent the message names btnNext.
    missingId: {
      id = R.id.btnClose;
      // The lookup result is cast to the declared type at assignment, so a view with this id but
      // another class throws ClassCastException rather than giving null.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      // The root is cast here, not looked up; a root of any other type fails with
      // ClassCastException at this point, after the four button lookups have already passed.
      FullscreenPlayerView fullscreenPlayer = (FullscreenPlayerView) rootView;

      id = R.id.imgAlbumArt;
      ImageView imgAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbumArt == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgBackgroundOverlay;
      ImageView imgBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.imgBackgroundSponsor;
      ImageView imgBackgroundSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundSponsor == null) {
        break missingId;
      }

      id = R.id.imgSponsor;
      ImageView imgSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imgSponsor == null) {
        break missingId;
      }

      id = R.id.seekTrackProgress;
      SeekBar seekTrackProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekTrackProgress == null) {
        break missingId;
      }

      id = R.id.txtPlaylistTitle;
      TextView txtPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.txtTrackArtist;
      TextView txtTrackArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackArtist == null) {
        break missingId;
      }

      id = R.id.txtTrackDuration;
      TextView txtTrackDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackDuration == null) {
        break missingId;
      }

      id = R.id.txtTrackPosition;
      TextView txtTrackPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackPosition == null) {
        break missingId;
      }

      id = R.id.txtTrackTitle;
      TextView txtTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackTitle == null) {
        break missingId;
      }

      return new PlayerFullscreenViewBinding((FullscreenPlayerView) rootView, btnClose, btnNext,
          btnPlayPause, btnPrevious, fullscreenPlayer, imgAlbumArt, imgBackground,
          imgBackgroundOverlay, imgBackgroundSponsor, imgSponsor, seekTrackProgress,
          txtPlaylistTitle, txtTrackArtist, txtTrackDuration, txtTrackPosition, txtTrackTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
