/*
 * Holds typed references to every view of the playlist detail layout, so callers avoid repeated
 * lookups. inflate creates the layout and hands its root to bind. bind finds each required child
 * by ID in a fixed order and wraps the toolbar in its own nested binding. It builds the instance
 * only when every lookup succeeds. The first missing view aborts with a NullPointerException
 * naming its resource, so the layout and this class must keep the same IDs.
 */
package com.briterio.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.base.databinding.BaseViewToolbarBinding;
import com.briterio.musicplayer.R;
import com.briterio.musicplayer.view.radio.PlaylistView;

/**
 * A view binding for the layout music_playlist_fragment_detail.
 */
public final class MusicPlaylistFragmentDetailBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnPlay;

  @NonNull
  public final Barrier btnPlayBottomBarrier;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ImageView imgPlaylist;

  @NonNull
  public final Barrier infoContainerBarrier;

  @NonNull
  public final PlaylistView playlist;

  @NonNull
  public final View playlistBackgroundImage;

  @NonNull
  public final TextView textBtnPlay;

  /**
   * Nested binding for the included toolbar layout, not a raw view; its children are reached
   * through BaseViewToolbarBinding.
   */
  @NonNull
  public final BaseViewToolbarBinding toolbar;

  @NonNull
  public final TextView txtPlaylistDescription;

  @NonNull
  public final TextView txtPlaylistInfo;

  @NonNull
  public final TextView txtPlaylistTitle;

  private MusicPlaylistFragmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnPlay, @NonNull Barrier btnPlayBottomBarrier,
      @NonNull LinearLayout emptyContainer, @NonNull ImageView imgPlaylist,
      @NonNull Barrier infoContainerBarrier, @NonNull PlaylistView playlist,
      @NonNull View playlistBackgroundImage, @NonNull TextView textBtnPlay,
      @NonNull BaseViewToolbarBinding toolbar, @NonNull TextView txtPlaylistDescription,
      @NonNull TextView txtPlaylistInfo, @NonNull TextView txtPlaylistTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnPlayBottomBarrier = btnPlayBottomBarrier;
    this.emptyContainer = emptyContainer;
    this.imgPlaylist = imgPlaylist;
    this.infoContainerBarrier = infoContainerBarrier;
    this.playlist = playlist;
    this.playlistBackgroundImage = playlistBackgroundImage;
    this.textBtnPlay = textBtnPlay;
    this.toolbar = toolbar;
    this.txtPlaylistDescription = txtPlaylistDescription;
    this.txtPlaylistInfo = txtPlaylistInfo;
    this.txtPlaylistTitle = txtPlaylistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlaylistFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlaylistFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root, which bind needs. A given
    // parent still supplies layout params, and the addView below attaches the root afterwards.
    View root = inflater.inflate(R.layout.music_playlist_fragment_detail, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlaylistFragmentDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error after the block can name the one that was
    // missing.
    int id;
    // Labeled block: any break skips the constructor and falls through to the error path, and only
    // a full pass returns.
    missingId: {
      id = R.id.btnPlay;
      FrameLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlayBottomBarrier;
      Barrier btnPlayBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayBottomBarrier == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.imgPlaylist;
      ImageView imgPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaylist == null) {
        break missingId;
      }

      id = R.id.infoContainerBarrier;
      Barrier infoContainerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerBarrier == null) {
        break missingId;
      }

      id = R.id.playlist;
      PlaylistView playlist = ViewBindings.findChildViewById(rootView, id);
      if (playlist == null) {
        break missingId;
      }

      id = R.id.playlistBackgroundImage;
      View playlistBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (playlistBackgroundImage == null) {
        break missingId;
      }

      id = R.id.textBtnPlay;
      TextView textBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (textBtnPlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view found above becomes the root of its own binding.
      BaseViewToolbarBinding binding_toolbar = BaseViewToolbarBinding.bind(toolbar);

      id = R.id.txtPlaylistDescription;
      TextView txtPlaylistDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistDescription == null) {
        break missingId;
      }

      id = R.id.txtPlaylistInfo;
      TextView txtPlaylistInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistInfo == null) {
        break missingId;
      }

      id = R.id.txtPlaylistTitle;
      TextView txtPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaylistTitle == null) {
        break missingId;
      }

      // The root cast is unchecked until here; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new MusicPlaylistFragmentDetailBinding((ConstraintLayout) rootView, btnPlay,
          btnPlayBottomBarrier, emptyContainer, imgPlaylist, infoContainerBarrier, playlist,
          playlistBackgroundImage, textBtnPlay, binding_toolbar, txtPlaylistDescription,
          txtPlaylistInfo, txtPlaylistTitle);
    }
    // Turns the numeric id into its resource name, for example a missing txtPlaylistTitle is
    // reported as a name of the form package:id/txtPlaylistTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
