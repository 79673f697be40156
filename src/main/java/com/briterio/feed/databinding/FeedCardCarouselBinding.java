/*
 * Binds the carousel card layout's header link image, header title, title background and
 * RecyclerView list to typed fields. Both inflate methods end in bind. bind looks up the four
 * children in order, then either builds the binding around the ConstraintLayout root or throws
 * naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.feed.R;

public final class FeedCardCarouselBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHeaderLink;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final View headerTitleBg;

  @NonNull
  public final RecyclerView listview;

  private FeedCardCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnHeaderLink,
      @NonNull TextView headerTitle, @NonNull View headerTitleBg, @NonNull RecyclerView listview) {
    this.rootView = rootView;
    this.btnHeaderLink = btnHeaderLink;
    this.headerTitle = headerTitle;
    this.headerTitleBg = headerTitleBg;
    this.listview = listview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root layout params that match
    // the parent. The explicit addView below attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.feed_card_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardCarouselBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so after a break it names the lookup that returned
    // null.
    int id;
    // The first null breaks out. For example, if headerTitle is missing, headerTitleBg and
    // listview are never searched, and the message names headerTitle.
    missingId: {
      id = R.id.btnHeaderLink;
      ImageView btnHeaderLink = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderLink == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerTitleBg;
      View headerTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleBg == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Runs only when all four lookups returned a view.
      return new FeedCardCarouselBinding((ConstraintLayout) rootView, btnHeaderLink, headerTitle,
          headerTitleBg, listview);
    }
    // Throwing here rather than returning null keeps bind's non-null result for every caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
