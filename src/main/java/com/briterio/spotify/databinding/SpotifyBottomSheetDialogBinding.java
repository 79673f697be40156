/*
 * Binds the bottom-sheet dialog layout: a LinearLayout root with four NoveTextView entries for
 * adding a track, opening the artist, opening the track and saving to a playlist. Callers get the
 * views through inflate or bind and reach the container through getRoot. bind fetches the four
 * entries in that fixed order and builds the binding only when all of them exist; otherwise it
 * throws naming the first missing id.
 */
package com.briterio.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.spotify.R;

public final class SpotifyBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four entry fields are final and set once in the private constructor, so every binding that
   * exists holds all four views.
   */
  @NonNull
  public final NoveTextView dialogAddTrack;

  @NonNull
  public final NoveTextView dialogOpenArtist;

  @NonNull
  public final NoveTextView dialogOpenTrack;

  @NonNull
  public final NoveTextView dialogSavePlaylist;

  private SpotifyBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NoveTextView dialogAddTrack, @NonNull NoveTextView dialogOpenArtist,
      @NonNull NoveTextView dialogOpenTrack, @NonNull NoveTextView dialogSavePlaylist) {
    this.rootView = rootView;
    this.dialogAddTrack = dialogAddTrack;
    this.dialogOpenArtist = dialogOpenArtist;
    this.dialogOpenTrack = dialogOpenTrack;
    this.dialogSavePlaylist = dialogSavePlaylist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; it stays out of any view tree until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spotify_bottom_sheet_dialog, parent, false);
    // attachToParent is handled here rather than by the inflater, so the binding's root is the
    // inflated LinearLayout either way, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the id of the first view that was not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both the open-artist and save-playlist
      // entries missing, the message names dialog_open_artist, the first of the two that is
      // checked.
      id = R.id.dialog_add_track;
      NoveTextView dialogAddTrack = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddTrack == null) {
        break missingId;
      }

      id = R.id.dialog_open_artist;
      NoveTextView dialogOpenArtist = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenArtist == null) {
        break missingId;
      }

      id = R.id.dialog_open_track;
      NoveTextView dialogOpenTrack = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenTrack == null) {
        break missingId;
      }

      id = R.id.dialog_save_playlist;
      NoveTextView dialogSavePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (dialogSavePlaylist == null) {
        break missingId;
      }

      return new SpotifyBottomSheetDialogBinding((LinearLayout) rootView, dialogAddTrack,
          dialogOpenArtist, dialogOpenTrack, dialogSavePlaylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
