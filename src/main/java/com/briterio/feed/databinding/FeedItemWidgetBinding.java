/*
 * Wraps the feed_item_widget layout, whose FrameLayout root is the only view it holds since no
 * children are looked up; inflate builds the tree and bind casts its root.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briterio.feed.R;

public final class FeedItemWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FeedItemWidgetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate, attach stays false so the inflated root, not the parent, is
    // returned; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new FeedItemWidgetBinding((FrameLayout) rootView);
  }
}
