/*
 * Binds the profile_fragment_myevent layout, whose root is a LinearLayout, to typed fields for two
 * LinearLayout containers, a MyBookmarksView, a SponsorBannerView and a TutorialView. The inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called on an
 * existing view. bind resolves the five views by id in declaration order and returns a binding
 * only when all of them are found, so callers can use every field without null checks.
 */
package com.briterio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.profile.R;
import com.briterio.profile.view.MyBookmarksView;
import com.briterio.sponsors.view.SponsorBannerView;
import com.briterio.tutorial.view.TutorialView;

public final class ProfileFragmentMyeventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final MyBookmarksView favorites;

  @NonNull
  public final LinearLayout favoritesViewContainer;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  @NonNull
  public final TutorialView tutorialView;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ProfileFragmentMyeventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyContainer, @NonNull MyBookmarksView favorites,
      @NonNull LinearLayout favoritesViewContainer, @NonNull SponsorBannerView sponsorBannerView,
      @NonNull TutorialView tutorialView) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.favorites = favorites;
    this.favoritesViewContainer = favoritesViewContainer;
    this.sponsorBannerView = sponsorBannerView;
    this.tutorialView = tutorialView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentMyeventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentMyeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs. When
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.profile_fragment_myevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentMyeventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress. A null result breaks to the throw below
    // with that id, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.favorites;
      // findChildViewById returns a generic view type, so a view with this id that is not a
      // MyBookmarksView causes a ClassCastException here rather than a null.
      MyBookmarksView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.favoritesViewContainer;
      LinearLayout favoritesViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesViewContainer == null) {
        break missingId;
      }

      id = R.id.sponsorBannerView;
      SponsorBannerView sponsorBannerView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBannerView == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new ProfileFragmentMyeventBinding((LinearLayout) rootView, emptyContainer, favorites,
          favoritesViewContainer, sponsorBannerView, tutorialView);
    }
    // The message carries the resource name, such as the entry tutorialView, so a layout that
    // lacks one of these views can be traced from the crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
