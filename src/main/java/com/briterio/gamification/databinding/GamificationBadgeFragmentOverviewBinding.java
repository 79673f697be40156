/*
 * Gives typed access to the views of the gamification_badge_fragment_overview layout: the list,
 * the sponsor banner, the toolbar and its title. inflate builds the layout and can attach it, and
 * bind resolves each view by id. bind returns the binding only when all four views exist;
 * otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.briterio.gamification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.gamification.R;
import com.briterio.sponsors.view.SponsorBannerView;

public final class GamificationBadgeFragmentOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  /**
   * Only bind calls the constructor, so every field it sets refers to a view that was found.
   */
  private GamificationBadgeFragmentOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listview, @NonNull SponsorBannerView sponsorBannerView,
      @NonNull Toolbar toolbar, @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.listview = listview;
    this.sponsorBannerView = sponsorBannerView;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationBadgeFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationBadgeFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand rather than by the inflater, so that bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.gamification_badge_fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationBadgeFragmentOverviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookups stop at the first view that is not found. With listview missing, the later ids
    // are never checked.
    missingId: {
      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.sponsorBannerView;
      SponsorBannerView sponsorBannerView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBannerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout id txt_toolbar_title is in snake case, but its field is txtToolbarTitle. A
      // rename must change the lookup here and the field.
      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root view must be a FrameLayout; any other root type throws a ClassCastException here.
      return new GamificationBadgeFragmentOverviewBinding((FrameLayout) rootView, listview,
          sponsorBannerView, toolbar, txtToolbarTitle);
    }
    // The id left in id after the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
