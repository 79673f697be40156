/*
 * Binds the views of the feed_card_playlist layout to typed fields. inflate parses the layout,
 * optionally adds it to a parent and passes the root to bind. bind looks up six required children
 * and keeps them, with the root, in final fields. A missing child makes bind throw instead of
 * returning a partly filled binding.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.feed.R;

public final class FeedCardPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final View content;

  @NonNull
  public final View foregroundBorder;

  @NonNull
  public final ImageView icoSpotify;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView txtTitle;

  private FeedCardPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPlay,
      @NonNull View content, @NonNull View foregroundBorder, @NonNull ImageView icoSpotify,
      @NonNull ImageView imgBackground, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.content = content;
    this.foregroundBorder = foregroundBorder;
    this.icoSpotify = icoSpotify;
    this.imgBackground = imgBackground;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout parameters from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters. The add happens
    // below and only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_card_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. Breaking out of this block leaves id holding the
    // first id, in field order, that was not found.
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // This child is looked up under the platform id android.R.id.content, not under an id from
      // the module's R class.
      id = android.R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.foregroundBorder;
      View foregroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (foregroundBorder == null) {
        break missingId;
      }

      id = R.id.icoSpotify;
      ImageView icoSpotify = ViewBindings.findChildViewById(rootView, id);
      if (icoSpotify == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FeedCardPlaylistBinding((ConstraintLayout) rootView, btnPlay, content,
          foregroundBorder, icoSpotify, imgBackground, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
