/*
 * Binds the feed_card_promo layout, a FrameLayout root with two required children: an ImageView
 * under android.R.id.content and a foregroundBorder view. bind finds both and returns a holder
 * with final fields, or throws a NullPointerException naming the first missing id. inflate adds
 * the root to a parent only when asked.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.feed.R;

public final class FeedCardPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView content;

  @NonNull
  public final View foregroundBorder;

  private FeedCardPromoBinding(@NonNull FrameLayout rootView, @NonNull ImageView content,
      @NonNull View foregroundBorder) {
    this.rootView = rootView;
    this.content = content;
    this.foregroundBorder = foregroundBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the parent, if any, only shapes layout parameters. Adding is done
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_card_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is looked up first, so if both children are absent the error names content.
      id = android.R.id.content;
      ImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.foregroundBorder;
      View foregroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (foregroundBorder == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a FrameLayout.
      return new FeedCardPromoBinding((FrameLayout) rootView, content, foregroundBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
