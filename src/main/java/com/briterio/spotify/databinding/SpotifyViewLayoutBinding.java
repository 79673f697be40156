/*
 * Binds the player layout under a FrameLayout root: previous, play, pause, next and
 * open-in-Spotify buttons, a SeekBar scrubber, background and icon images, and artist, song,
 * progress and duration texts. The inflate overloads create the layout and feed it to bind. bind
 * fetches each child by id in field order and throws, naming the first missing id, as soon as one
 * lookup fails. musicContainer is not looked up at all: it is the root cast to FrameLayout, so it
 * and getRoot return the same object.
 */
package com.briterio.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.spotify.R;

public final class SpotifyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnOpenInSpotify;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPrev;

  /**
   * Holds the same FrameLayout as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final FrameLayout musicContainer;

  @NonNull
  public final SeekBar musicScrubber;

  @NonNull
  public final ImageView playerBackground;

  @NonNull
  public final ImageView playerIcon;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final NoveTextView txtDuration;

  @NonNull
  public final NoveTextView txtProgress;

  @NonNull
  public final TextView txtSong;

  /**
   * The constructor only stores references; it is private, so instances come from bind, which has
   * already checked every child.
   */
  private SpotifyViewLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnOpenInSpotify, @NonNull ImageView btnPause, @NonNull ImageView btnPlay,
      @NonNull ImageView btnPrev, @NonNull FrameLayout musicContainer,
      @NonNull SeekBar musicScrubber, @NonNull ImageView playerBackground,
      @NonNull ImageView playerIcon, @NonNull TextView txtArtist, @NonNull NoveTextView txtDuration,
      @NonNull NoveTextView txtProgress, @NonNull TextView txtSong) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnOpenInSpotify = btnOpenInSpotify;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnPrev = btnPrev;
    this.musicContainer = musicContainer;
    this.musicScrubber = musicScrubber;
    this.playerBackground = playerBackground;
    this.playerIcon = playerIcon;
    this.txtArtist = txtArtist;
    this.txtDuration = txtDuration;
    this.txtProgress = txtProgress;
    this.txtSong = txtSong;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spotify_view_layout, parent, false);
    // With attachToParent true, parent must be non-null; addView places the root after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyViewLayoutBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_open_in_spotify;
      ImageView btnOpenInSpotify = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInSpotify == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      // No id is assigned before this line because nothing is looked up, so a failure can never
      // name musicContainer; a root that is not a FrameLayout throws ClassCastException here,
      // before the remaining lookups run.
      FrameLayout musicContainer = (FrameLayout) rootView;

      id = R.id.music_scrubber;
      // Lookups resume after the cast; for example a layout lacking both txt_artist and txt_song
      // throws naming txt_artist, the earlier of the two checks.
      SeekBar musicScrubber = ViewBindings.findChildViewById(rootView, id);
      if (musicScrubber == null) {
        break missingId;
      }

      id = R.id.player_background;
      ImageView playerBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerBackground == null) {
        break missingId;
      }

      id = R.id.player_icon;
      ImageView playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.txt_artist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      // txtDuration and txtProgress are typed NoveTextView while txtArtist and txtSong are plain
      // TextView; the found view is cast to the declared type on assignment, so a view of another
      // class fails with a ClassCastException.
      NoveTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      NoveTextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txt_song;
      TextView txtSong = ViewBindings.findChildViewById(rootView, id);
      if (txtSong == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as musicContainer, and only after all twelve
      // looked-up children were found.
      return new SpotifyViewLayoutBinding((FrameLayout) rootView, btnNext, btnOpenInSpotify,
          btnPause, btnPlay, btnPrev, musicContainer, musicScrubber, playerBackground, playerIcon,
          txtArtist, txtDuration, txtProgress, txtSong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
