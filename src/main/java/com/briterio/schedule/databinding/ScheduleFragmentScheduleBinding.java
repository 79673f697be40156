/*
 * Wraps the id-bearing views of the schedule_fragment_schedule layout, whose root is a
 * FrameLayout, in typed, non-null fields. The included schedule grid becomes a nested
 * ScheduleIncludeSchedulelayoutBinding. inflate builds the tree and hands its root to bind. bind
 * resolves each child by id in a fixed order, builds the nested binding as soon as the include is
 * found, and throws with the resource name of the first missing id.
 */
package com.briterio.schedule.databinding;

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
import com.briterio.schedule.R;
import com.briterio.schedule.reordering.StageReorderView;
import com.briterio.sponsors.view.SponsorBannerView;
import com.briterio.tutorial.view.TutorialView;

public final class ScheduleFragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DaySelectorView dayselector;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final StageReorderView listStages;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Nested binding for the included grid; through it callers reach the hour list, now line,
   * schedule view and stage list defined in that layout.
   */
  @NonNull
  public final ScheduleIncludeSchedulelayoutBinding scheduleLayout;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  private ScheduleFragmentScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull DaySelectorView dayselector, @NonNull LinearLayout emptyContainer,
      @NonNull StageReorderView listStages, @NonNull FrameLayout overlay,
      @NonNull ScheduleIncludeSchedulelayoutBinding scheduleLayout,
      @NonNull SponsorBannerView sponsorBannerView, @NonNull Toolbar toolbar,
      @NonNull TutorialView tutorialView, @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.dayselector = dayselector;
    this.emptyContainer = emptyContainer;
    this.listStages = listStages;
    this.overlay = overlay;
    this.scheduleLayout = scheduleLayout;
    this.sponsorBannerView = sponsorBannerView;
    this.toolbar = toolbar;
    this.tutorialView = tutorialView;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the returned view is its own root, not parent; it is
   * added by hand afterwards, so attachToParent needs a non-null parent.
   */
  @NonNull
  public static ScheduleFragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_fragment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFragmentScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Nine children are resolved in the order below. The first absent one stops the lookup and its
    // id is reported, so later ones are never checked. For example, with no toolbar, six views are
    // found and the message names toolbar.
    missingId: {
      id = R.id.dayselector;
      // findChildViewById returns a generic type fixed by this assignment, so a view with this id
      // but a different class fails with a ClassCastException instead of taking the missing-id
      // path.
      DaySelectorView dayselector = ViewBindings.findChildViewById(rootView, id);
      if (dayselector == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.list_stages;
      StageReorderView listStages = ViewBindings.findChildViewById(rootView, id);
      if (listStages == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.scheduleLayout;
      // Fetched as a plain View because only the nested bind needs it. That bind checks the
      // include's own four children and throws with their id if one is missing, before the lookups
      // after it run.
      View scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }
      ScheduleIncludeSchedulelayoutBinding binding_scheduleLayout = ScheduleIncludeSchedulelayoutBinding.bind(scheduleLayout);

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

      // The root is cast to FrameLayout, so a layout whose root has another type fails here even
      // after all nine children were found.
      return new ScheduleFragmentScheduleBinding((FrameLayout) rootView, dayselector, emptyContainer,
          listStages, overlay, binding_scheduleLayout, sponsorBannerView, toolbar, tutorialView,
          txtToolbarTitle);
    }
    // The numeric id is turned into its package:type/name form so the message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
