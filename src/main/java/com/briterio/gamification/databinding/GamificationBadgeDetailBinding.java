/*
 * Holds typed references to the views of the gamification_badge_detail layout, whose root is a
 * FrameLayout. inflate creates the layout and can add it to a parent, then hands the root to bind.
 * bind looks up every required view in a fixed order and either builds the binding or throws a
 * NullPointerException that names the first missing id.
 */
package com.briterio.gamification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.gamification.R;
import com.briterio.webview.view.RichTextWebView;

public final class GamificationBadgeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RichTextWebView descriptionWebView;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final View loaderGroup;

  @NonNull
  public final View parentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private GamificationBadgeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RichTextWebView descriptionWebView, @NonNull ImageView imgThumb,
      @NonNull View loaderGroup, @NonNull View parentContainer, @NonNull Toolbar toolbar,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.descriptionWebView = descriptionWebView;
    this.imgThumb = imgThumb;
    this.loaderGroup = loaderGroup;
    this.parentContainer = parentContainer;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand. This way the returned
    // view is the layout's own root, which bind casts to FrameLayout, and not the parent.
    View root = inflater.inflate(R.layout.gamification_badge_detail, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException; the
    // one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationBadgeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookup order decides which id is reported when several are missing: with both imgThumb
    // and txtTitle absent, the error names imgThumb.
    missingId: {
      id = R.id.descriptionWebView;
      // findChildViewById searches inside the root, so the root's own id never counts as a match.
      RichTextWebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.loaderGroup;
      View loaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (loaderGroup == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      View parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This point is reached only when all six views were found. A layout root that is not a
      // FrameLayout fails here with a ClassCastException.
      return new GamificationBadgeDetailBinding((FrameLayout) rootView, descriptionWebView,
          imgThumb, loaderGroup, parentContainer, toolbar, txtTitle);
    }
    // getResourceName returns the "package:id/name" form, so the message shows a readable name,
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
