/*
 * Binds the radio_li_track layout to its TrackView root and three children, an image and two text
 * views. bind looks them up in order and either builds the binding or throws a
 * NullPointerException naming the first id it did not find. The inflate overloads inflate
 * unattached, optionally add the root to the parent, and then call bind.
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
import com.briterio.musicplayer.view.radio.TrackView;

public final class RadioLiTrackBinding implements ViewBinding {
  @NonNull
  private final TrackView rootView;

  @NonNull
  public final ImageView imgTrack;

  @NonNull
  public final TextView txtArtist;

  @NonNull
  public final TextView txtTrack;

  /**
   * Called only from bind, after all three lookups have returned non-null views.
   */
  private RadioLiTrackBinding(@NonNull TrackView rootView, @NonNull ImageView imgTrack,
      @NonNull TextView txtArtist, @NonNull TextView txtTrack) {
    this.rootView = rootView;
    this.imgTrack = imgTrack;
    this.txtArtist = txtArtist;
    this.txtTrack = txtTrack;
  }

  @Override
  @NonNull
  public TrackView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLiTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLiTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radio_li_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLiTrackBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // Example: if img_track is present but txt_artist is missing, id holds txt_artist at the break
    // and the thrown message names that resource.
    missingId: {
      id = R.id.img_track;
      ImageView imgTrack = ViewBindings.findChildViewById(rootView, id);
      if (imgTrack == null) {
        break missingId;
      }

      id = R.id.txt_artist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      id = R.id.txt_track;
      TextView txtTrack = ViewBindings.findChildViewById(rootView, id);
      if (txtTrack == null) {
        break missingId;
      }

      // The root is cast to TrackView only after every child is found; a root of any other type
      // throws ClassCastException here.
      return new RadioLiTrackBinding((TrackView) rootView, imgTrack, txtArtist, txtTrack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
