/*
 * Wraps the favorites layout, whose root is a FavoritePoisContainer, exposing its empty-state
 * LinearLayout and its FavoritePoisView list. Inflation produces the view tree, and bind resolves
 * both children by ID, throwing with the resource name of the first one not found.
 */
package com.briterio.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.explore.R;
import com.briterio.explore.view.FavoritePoisContainer;
import com.briterio.explore.view.FavoritePoisView;

public final class ExploreViewFavoritesBinding implements ViewBinding {
  @NonNull
  private final FavoritePoisContainer rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final FavoritePoisView listPois;

  private ExploreViewFavoritesBinding(@NonNull FavoritePoisContainer rootView,
      @NonNull LinearLayout emptyContainer, @NonNull FavoritePoisView listPois) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.listPois = listPois;
  }

  @Override
  @NonNull
  public FavoritePoisContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreViewFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreViewFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; the caller's
    // attachToParent flag controls the addView call.
    View root = inflater.inflate(R.layout.explore_view_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreViewFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // emptyContainer is checked before list_pois, so if both are absent the error names
    // emptyContainer.
    missingId: {
      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.list_pois;
      FavoritePoisView listPois = ViewBindings.findChildViewById(rootView, id);
      if (listPois == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind expects the view passed in to be the
      // container itself; any other root type throws ClassCastException.
      return new ExploreViewFavoritesBinding((FavoritePoisContainer) rootView, emptyContainer,
          listPois);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
