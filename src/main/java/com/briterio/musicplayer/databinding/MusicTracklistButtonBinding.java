/*
 * Binding for the tracklist button layout, which is inflated straight into an existing parent.
 * That parent then serves as the binding's root. The only inflate takes two arguments and requires
 * the parent. bind searches the given view for the background view, button background, play image
 * and title text. It throws a NullPointerException naming the first one that is missing.
 */
package com.briterio.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.musicplayer.R;

/**
 * A view binding for the layout music_tracklist_button.
 */
public final class MusicTracklistButtonBinding implements ViewBinding {
  /**
   * The root is a plain View: the parent passed to inflate, or the view given to bind, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final View buttonBackgroundView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView txtTitle;

  private MusicTracklistButtonBinding(@NonNull View rootView, @NonNull View backgroundView,
      @NonNull View buttonBackgroundView, @NonNull ImageView imgPlay, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.buttonBackgroundView = buttonBackgroundView;
    this.imgPlay = imgPlay;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTracklistButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to the parent, so bind searches the parent
    // for them.
    inflater.inflate(R.layout.music_tracklist_button, parent);
    return bind(parent);
  }

  @NonNull
  public static MusicTracklistButtonBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the failure path reports the right resource.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.buttonBackgroundView;
      View buttonBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundView == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new MusicTracklistButtonBinding(rootView, backgroundView, buttonBackgroundView,
          imgPlay, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
