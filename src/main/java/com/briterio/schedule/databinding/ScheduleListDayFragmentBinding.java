/*
 * Wraps the views of the schedule_list_day_fragment layout, a FrameLayout root holding an
 * empty-state container and a RecyclerView. inflate creates the tree and hands its root to bind.
 * bind looks up both children by id and fails with the resource name of the first one absent.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;

public final class ScheduleListDayFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView lineupView;

  private ScheduleListDayFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyContainer, @NonNull RecyclerView lineupView) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.lineupView = lineupView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached keeps the returned view the layout root rather than parent; attaching
   * afterwards with addView requires parent to be non-null.
   */
  @NonNull
  public static ScheduleListDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_list_day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListDayFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // empty_container is checked before lineup_view, so when both are absent the message names
    // only empty_container.
    missingId: {
      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.lineup_view;
      // The RecyclerView type comes from this assignment through findChildViewById's generic
      // return, so a view with this id of another class fails with a ClassCastException.
      RecyclerView lineupView = ViewBindings.findChildViewById(rootView, id);
      if (lineupView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root has another type fails here after
      // both children were found.
      return new ScheduleListDayFragmentBinding((FrameLayout) rootView, emptyContainer, lineupView);
    }
    // getResourceName gives the readable package:type/name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
