/*
 * Binds the artists screen layout, with a LinearLayout root, to typed references for its
 * empty-state views, artist lineup view, sponsor banner, toolbar and toolbar title. Both inflate
 * overloads funnel into bind, and bind is the only caller of the private constructor. Every
 * instance therefore holds all eight children, or creation fails with an exception naming the
 * first missing id. Fields are final and set once, so a binding reflects the view tree it was
 * built from and must be rebuilt if that tree is re-inflated.
 */
package com.briterio.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.lineup.R;
import com.briterio.lineup.artist.view.ArtistLineupView;
import com.briterio.sponsors.view.SponsorBannerView;

public final class LineupFragmentArtistsBinding implements ViewBinding {
  /**
   * getRoot returns this view, which is the inflated layout root itself and is only cast to
   * LinearLayout at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBody;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ArtistLineupView exploreLineup;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  private LineupFragmentArtistsBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyBody,
      @NonNull LinearLayout emptyContainer, @NonNull TextView emptyTitle,
      @NonNull ArtistLineupView exploreLineup, @NonNull SponsorBannerView sponsorBannerView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarContent,
      @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.emptyBody = emptyBody;
    this.emptyContainer = emptyContainer;
    this.emptyTitle = emptyTitle;
    this.exploreLineup = exploreLineup;
    this.sponsorBannerView = sponsorBannerView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupFragmentArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing no parent and no attach, so the returned root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupFragmentArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the created root, not the parent, comes back from
    // inflate. The parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.lineup_fragment_artists, parent, false);
    // A true flag with a null parent throws on addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupFragmentArtistsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup must succeed before the binding is built. The first null breaks out with id
    // still naming that view, so the order of checks decides which missing id is reported.
    missingId: {
      id = R.id.empty_body;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.explore_lineup;
      // The lookup result is typed by the receiving variable, so a view with the right id but
      // another class fails with ClassCastException here, not with the missing-view error below.
      ArtistLineupView exploreLineup = ViewBindings.findChildViewById(rootView, id);
      if (exploreLineup == null) {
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

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a root that is not a
      // LinearLayout is reported only when no child is missing.
      return new LineupFragmentArtistsBinding((LinearLayout) rootView, emptyBody, emptyContainer,
          emptyTitle, exploreLineup, sponsorBannerView, toolbar, toolbarContent, txtToolbarTitle);
    }
    // This is reached only through a break, with id set to the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
