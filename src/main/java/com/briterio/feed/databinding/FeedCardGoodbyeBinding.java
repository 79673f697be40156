/*
 * Wraps the feed_card_goodbye layout in a binding of five child views under a FrameLayout root.
 * Views reach bind either from inflate or from a tree the caller already owns. bind resolves the
 * children in a fixed order and either returns a fully populated binding or throws for the first
 * one it cannot find.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.feed.R;

public final class FeedCardGoodbyeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Here the view under android.R.id.content is a LinearLayout, while the countdown and
   * favreminder bindings expect a FrameLayout under the same platform ID.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View foregroundBorder;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  private FeedCardGoodbyeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull View foregroundBorder, @NonNull ImageView imgBg, @NonNull TextView txtBody,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.content = content;
    this.foregroundBorder = foregroundBorder;
    this.imgBg = imgBg;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was passed to bind, which is the inflated layout root when the binding
    // came from inflate.
    return rootView;
  }

  @NonNull
  public static FeedCardGoodbyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardGoodbyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_card_goodbye, parent, false);
    // Attaching happens here rather than in the inflater call, so the inflater only borrows parent
    // for layout parameters; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardGoodbyeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = android.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.foregroundBorder;
      View foregroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (foregroundBorder == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.txt_body;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of any other class passes every lookup and then
      // fails here with ClassCastException.
      return new FeedCardGoodbyeBinding((FrameLayout) rootView, content, foregroundBorder, imgBg,
          txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
