/*
 * Binds the main lineup layout to typed references for its day selector, lineup container, sponsor
 * banner, toolbar, toolbar content, tutorial view and toolbar title. The root is a LinearLayout.
 * Callers go through inflate or bind, and bind resolves all seven children in a fixed order before
 * calling the private constructor. A single missing id aborts construction with a
 * NullPointerException naming that id, so no instance ever holds a null field. The sponsor banner,
 * toolbar, toolbar content and toolbar title ids are shared with the artists layout binding and
 * are looked up the same way.
 */
package com.briterio.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.base.view.DaySelectorView;
import com.briterio.lineup.R;
import com.briterio.sponsors.view.SponsorBannerView;
import com.briterio.tutorial.view.TutorialView;

public final class LineupFragmentLineupBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, kept so getRoot can return it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DaySelectorView dayselector;

  @NonNull
  public final FrameLayout lineupContainer;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  private LineupFragmentLineupBinding(@NonNull LinearLayout rootView,
      @NonNull DaySelectorView dayselector, @NonNull FrameLayout lineupContainer,
      @NonNull SponsorBannerView sponsorBannerView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarContent, @NonNull TutorialView tutorialView,
      @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.dayselector = dayselector;
    this.lineupContainer = lineupContainer;
    this.sponsorBannerView = sponsorBannerView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.tutorialView = tutorialView;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupFragmentLineupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupFragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so inflate returns the new root and not the
    // parent. The parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.lineup_fragment_lineup, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupFragmentLineupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets one shared error path handle every missing child. Each check sets id
    // first, so a break carries the exact id that failed. For example, if only tutorialView is
    // absent, the first five lookups succeed and the message names tutorialView.
    missingId: {
      id = R.id.dayselector;
      DaySelectorView dayselector = ViewBindings.findChildViewById(rootView, id);
      if (dayselector == null) {
        break missingId;
      }

      id = R.id.lineup_container;
      FrameLayout lineupContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineupContainer == null) {
        break missingId;
      }

      // If the view under this id is not a SponsorBannerView, the assignment throws
      // ClassCastException instead of reaching the missing-id path.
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

      id = R.id.tutorialView;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven children were found.
      return new LineupFragmentLineupBinding((LinearLayout) rootView, dayselector, lineupContainer,
          sponsorBannerView, toolbar, toolbarContent, tutorialView, txtToolbarTitle);
    }
    // Only reachable by a break, and id then holds the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
