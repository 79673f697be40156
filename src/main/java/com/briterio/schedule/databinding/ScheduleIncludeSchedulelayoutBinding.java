/*
 * Wraps the views of the schedule_include_schedulelayout layout, whose root is a ScheduleLayout
 * holding an hour list, a now line, a ScheduleView and a stage list. It can be inflated on its own
 * or bound from an existing view, as ScheduleFragmentScheduleBinding does with the included root.
 * bind looks the children up in a fixed order and throws with the resource name of the first
 * missing id.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;
import com.briterio.schedule.view.ScheduleLayout;
import com.briterio.schedule.view.ScheduleView;

public final class ScheduleIncludeSchedulelayoutBinding implements ViewBinding {
  @NonNull
  private final ScheduleLayout rootView;

  @NonNull
  public final LinearLayout hourList;

  @NonNull
  public final View nowLine;

  @NonNull
  public final ScheduleView schedule;

  /**
   * Same object as rootView, exposed as its own field so callers can reach the root under its
   * layout id.
   */
  @NonNull
  public final ScheduleLayout scheduleLayout;

  @NonNull
  public final LinearLayout stageList;

  private ScheduleIncludeSchedulelayoutBinding(@NonNull ScheduleLayout rootView,
      @NonNull LinearLayout hourList, @NonNull View nowLine, @NonNull ScheduleView schedule,
      @NonNull ScheduleLayout scheduleLayout, @NonNull LinearLayout stageList) {
    this.rootView = rootView;
    this.hourList = hourList;
    this.nowLine = nowLine;
    this.schedule = schedule;
    this.scheduleLayout = scheduleLayout;
    this.stageList = stageList;
  }

  @Override
  @NonNull
  public ScheduleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleIncludeSchedulelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleIncludeSchedulelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root rather than parent; the later
    // addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_include_schedulelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleIncludeSchedulelayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order is hourList, nowLine, schedule, then stageList; only the first missing one is
      // reported.
      id = R.id.hourList;
      LinearLayout hourList = ViewBindings.findChildViewById(rootView, id);
      if (hourList == null) {
        break missingId;
      }

      id = R.id.nowLine;
      View nowLine = ViewBindings.findChildViewById(rootView, id);
      if (nowLine == null) {
        break missingId;
      }

      id = R.id.schedule;
      ScheduleView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches the root's children, not the
      // root. This cast runs after three children were found, so a root that is not a
      // ScheduleLayout fails with a ClassCastException, not a missing-id error.
      ScheduleLayout scheduleLayout = (ScheduleLayout) rootView;

      id = R.id.stageList;
      LinearLayout stageList = ViewBindings.findChildViewById(rootView, id);
      if (stageList == null) {
        break missingId;
      }

      return new ScheduleIncludeSchedulelayoutBinding((ScheduleLayout) rootView, hourList, nowLine,
          schedule, scheduleLayout, stageList);
    }
    // getResourceName gives the readable package:type/name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
