/*
 * Binds the schedule_view_performance_vertical layout, rooted at a PerformanceView, to five typed
 * children. inflate builds the tree, may add it to a parent, then calls bind. bind finds each
 * child by id in order and constructs the binding only once all are found. A missing id ends the
 * search and is thrown as a NullPointerException naming it.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;
import com.briterio.schedule.view.PerformanceView;

public final class ScheduleViewPerformanceVerticalBinding implements ViewBinding {
  @NonNull
  private final PerformanceView rootView;

  /**
   * Must be a LinearLayout in this layout, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout bgContainer;

  @NonNull
  public final View stageIndicator;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final FrameLayout viewContainer;

  /**
   * Private, so only bind creates instances, after every lookup succeeds.
   */
  private ScheduleViewPerformanceVerticalBinding(@NonNull PerformanceView rootView,
      @NonNull LinearLayout bgContainer, @NonNull View stageIndicator, @NonNull TextView txtInfo,
      @NonNull TextView txtTitle, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.stageIndicator = stageIndicator;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public PerformanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPerformanceVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewPerformanceVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.schedule_view_performance_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewPerformanceVerticalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_container;
      LinearLayout bgContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.stage_indicator;
      // Left uncast, so stage_indicator may be any view type.
      View stageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stageIndicator == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a PerformanceView.
      return new ScheduleViewPerformanceVerticalBinding((PerformanceView) rootView, bgContainer,
          stageIndicator, txtInfo, txtTitle, viewContainer);
    }
    // For example, if txt_info and view_container are both missing, only txt_info is named because
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
