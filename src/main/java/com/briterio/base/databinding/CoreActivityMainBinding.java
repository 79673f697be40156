/*
 * Ties the core_activity_main layout to typed fields: the root FrameLayout plus six child views
 * for the bottom navigation, its container, the content area, the overlay background, the overlay
 * container and the player container. Both inflate overloads end in bind, which looks up the six
 * children by id in a fixed order. It stops at the first child that is missing and throws
 * NullPointerException with that id's resource name. So a binding that exists always has every
 * field non-null.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.base.R;

public final class CoreActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout bottomNavigationViewContainer;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View overlayBackground;

  @NonNull
  public final FrameLayout overlayContainerViewGroup;

  @NonNull
  public final FrameLayout playerContainer;

  private CoreActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FrameLayout bottomNavigationViewContainer,
      @NonNull FrameLayout content,
      @NonNull View overlayBackground,
      @NonNull FrameLayout overlayContainerViewGroup,
      @NonNull FrameLayout playerContainer) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigationViewContainer = bottomNavigationViewContainer;
    this.content = content;
    this.overlayBackground = overlayBackground;
    this.overlayContainerViewGroup = overlayContainerViewGroup;
    this.playerContainer = playerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so the binding's root is always the
    // layout's root and never the parent. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.core_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityMainBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump past the return to the throw below, with id
    // still naming the view that failed. If content and playerContainer are both missing, only
    // content is reported, because it is looked up first.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationViewContainer;
      FrameLayout bottomNavigationViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewContainer == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.overlayBackground;
      // overlayBackground is bound as a plain View, so a view of any type with this id passes the
      // lookup.
      View overlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.overlayContainerViewGroup;
      FrameLayout overlayContainerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainerViewGroup == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child has been found; a root of
      // another type fails with ClassCastException.
      return new CoreActivityMainBinding((FrameLayout) rootView, bottomNavigationView, bottomNavigationViewContainer, content, overlayBackground, overlayContainerViewGroup, playerContainer);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
