/*
 * Gives typed access to one carousel subitem's background view, image, title and subtitle, each
 * looked up once when the binding is built. Callers inflate through either inflate method or pass
 * an existing root to bind. bind checks the four children in a fixed order and throws on the first
 * one absent, so a finished binding never holds a null view.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveImageView;

import com.briterio.feed.R;

public final class FeedCardCarouselSubitemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and cast from the supplied root in bind, so the layout must have
   * a ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final NoveImageView itemImage;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private so that only bind creates instances, and only after all four views were found.
   */
  private FeedCardCarouselSubitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull NoveImageView itemImage,
      @NonNull TextView itemSubtitle, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.itemImage = itemImage;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardCarouselSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root's XML layout params have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardCarouselSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. Attaching happens below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.feed_card_carousel_subitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardCarouselSubitemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return. For example, if itemImage is absent, id
    // stays R.id.itemImage and itemSubtitle and itemTitle are never searched.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.itemImage;
      NoveImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemSubtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views.
      return new FeedCardCarouselSubitemBinding((ConstraintLayout) rootView, backgroundView,
          itemImage, itemSubtitle, itemTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
