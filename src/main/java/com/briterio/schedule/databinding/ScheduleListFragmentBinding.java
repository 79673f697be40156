/*
 * Ties the views of the schedule_list_fragment layout to typed fields, so callers need no
 * findViewById calls. Either inflate path builds the view tree from the layout, optionally adds it
 * to a parent, and hands the root to bind. bind looks up each required child by id, casts it to
 * its declared type and passes all of them to the private constructor. It stops at the first id it
 * cannot find and throws, so any binding it returns has every field non-null. Instances hold only
 * final references and keep no other state.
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

/**
 * The eight public fields are set once in the constructor and all point into the same tree under
 * rootView.
 */
public final class ScheduleListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DaySelectorView dayselector;

  @NonNull
  public final StageReorderView listStages;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final FrameLayout scheduleListContainer;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  /**
   * Private, so every instance goes through bind and its null checks.
   */
  private ScheduleListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DaySelectorView dayselector, @NonNull StageReorderView listStages,
      @NonNull FrameLayout overlay, @NonNull FrameLayout scheduleListContainer,
      @NonNull SponsorBannerView sponsorBannerView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarContent, @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.dayselector = dayselector;
    this.listStages = listStages;
    this.overlay = overlay;
    this.scheduleListContainer = scheduleListContainer;
    this.sponsorBannerView = sponsorBannerView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  /**
   * Returns the LinearLayout the layout was inflated into, which a host shows as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ScheduleListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. A non-null parent only supplies layout params to root, and
    // attaching is left to the separate addView below. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.schedule_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so it describes the same tree whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all eight ids. The root itself is cast to LinearLayout,
   * which throws ClassCastException if it is another type.
   */
  @NonNull
  public static ScheduleListFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the return and falling through to the throw
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.dayselector;
      // findChildViewById searches below rootView. The cast throws ClassCastException if the view
      // with this id has another type.
      DaySelectorView dayselector = (DaySelectorView) ViewBindings.findChildViewById(rootView, id);
      if (dayselector == null) {
        break missingId;
      }

      id = R.id.list_stages;
      StageReorderView listStages = (StageReorderView) ViewBindings.findChildViewById(rootView, id);
      if (listStages == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.schedule_list_container;
      FrameLayout scheduleListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scheduleListContainer == null) {
        break missingId;
      }

      id = R.id.sponsorBannerView;
      SponsorBannerView sponsorBannerView =
          (SponsorBannerView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorBannerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = (NoveTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new ScheduleListFragmentBinding((LinearLayout) rootView, dayselector, listStages,
          overlay, scheduleListContainer, sponsorBannerView, toolbar, toolbarContent,
          txtToolbarTitle);
    }
    // Only the first missing view in lookup order is named. If list_stages and toolbar were both
    // absent, the message would name list_stages, as a resource name of the form
    // package:id/list_stages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
