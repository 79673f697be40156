/*
 * Binds the schedule_view_stagehost_horizontal layout, rooted at a StageHostView, to a
 * ConstraintLayout container, an image and a title. inflate builds the tree, may attach it, then
 * calls bind. bind looks the three children up in order and builds the binding only when all are
 * found. Otherwise it throws NullPointerException naming the first id that is absent.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;
import com.briterio.schedule.view.scheduleview.StageHostView;

public final class ScheduleViewStagehostHorizontalBinding implements ViewBinding {
  @NonNull
  private final StageHostView rootView;

  /**
   * Must be a ConstraintLayout in this layout, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView imgStageHost;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so only bind constructs instances, after every lookup succeeds.
   */
  private ScheduleViewStagehostHorizontalBinding(@NonNull StageHostView rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView imgStageHost,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imgStageHost = imgStageHost;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public StageHostView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewStagehostHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewStagehostHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.schedule_view_stagehost_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewStagehostHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Uses the camel-case ids imgStageHost and txtTitle. A view with id txt_title would not
      // match here, since that is a different resource id.
      id = R.id.imgStageHost;
      ImageView imgStageHost = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgStageHost == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a StageHostView.
      return new ScheduleViewStagehostHorizontalBinding((StageHostView) rootView, contentContainer,
          imgStageHost, txtTitle);
    }
    // If content_container is present but imgStageHost is missing, the message names imgStageHost
    // and txtTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
