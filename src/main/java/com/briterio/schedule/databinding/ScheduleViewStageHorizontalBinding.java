/*
 * Binds the schedule_view_stage_horizontal layout, rooted at a StageView, to its content container
 * and title. inflate builds the tree, may attach it, and calls bind. bind finds content_container
 * and then txt_title, and creates the binding only if both exist. The first missing id is thrown
 * by name in a NullPointerException.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;
import com.briterio.schedule.view.StageView;

public final class ScheduleViewStageHorizontalBinding implements ViewBinding {
  @NonNull
  private final StageView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so only bind constructs instances, after both lookups succeed.
   */
  private ScheduleViewStageHorizontalBinding(@NonNull StageView rootView,
      @NonNull FrameLayout contentContainer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public StageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewStageHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewStageHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. Attaching is done below and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_view_stage_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewStageHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_container;
      // Must be a FrameLayout, or the cast throws ClassCastException.
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a StageView.
      return new ScheduleViewStageHorizontalBinding((StageView) rootView, contentContainer,
          txtTitle);
    }
    // If both children are missing, only content_container is named because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
