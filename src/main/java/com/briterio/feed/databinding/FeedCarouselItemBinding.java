/*
 * Binds the feed_carousel_item layout: a ConstraintLayout root with an image view, a video cover
 * image view and a TextureView. inflate parses the layout and optionally attaches it. bind then
 * resolves the three children in order and throws a NullPointerException naming the first missing
 * id, so callers always receive all three views.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.feed.R;

public final class FeedCarouselItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carouselImageView;

  @NonNull
  public final ImageView carouselVideoCoverImageView;

  @NonNull
  public final TextureView carouselVideoView;

  private FeedCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carouselImageView, @NonNull ImageView carouselVideoCoverImageView,
      @NonNull TextureView carouselVideoView) {
    this.rootView = rootView;
    this.carouselImageView = carouselImageView;
    this.carouselVideoCoverImageView = carouselVideoCoverImageView;
    this.carouselVideoView = carouselVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only shapes layout parameters. The root is added below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carouselImageView;
      ImageView carouselImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageView == null) {
        break missingId;
      }

      id = R.id.carouselVideoCoverImageView;
      ImageView carouselVideoCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (carouselVideoCoverImageView == null) {
        break missingId;
      }

      id = R.id.carouselVideoView;
      // The field is declared as TextureView, so the view under this id must be one, or the
      // assignment throws ClassCastException.
      TextureView carouselVideoView = ViewBindings.findChildViewById(rootView, id);
      if (carouselVideoView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Reaching this line means all three lookups
      // returned non-null views.
      return new FeedCarouselItemBinding((ConstraintLayout) rootView, carouselImageView,
          carouselVideoCoverImageView, carouselVideoView);
    }
    // getResourceName returns the package:type/entry form, for example ending in
    // id/carouselVideoView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
