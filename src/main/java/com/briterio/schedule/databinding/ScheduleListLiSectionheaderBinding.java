/*
 * Binds the schedule_list_li_sectionheader layout, whose root is a ScheduleListSectionHeaderView,
 * to its single text child txt_title. inflate builds the tree and passes the root to bind. bind
 * returns a binding only if txt_title is found, and otherwise throws NullPointerException naming
 * it.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;
import com.briterio.schedule.schedulelist.view.ScheduleListSectionHeaderView;

public final class ScheduleListLiSectionheaderBinding implements ViewBinding {
  @NonNull
  private final ScheduleListSectionHeaderView rootView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private. bind is the only way to create an instance, so txtTitle is never null.
   */
  private ScheduleListLiSectionheaderBinding(@NonNull ScheduleListSectionHeaderView rootView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScheduleListSectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListLiSectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListLiSectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and adding is done below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.schedule_list_li_sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListLiSectionheaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScheduleListSectionHeaderView, even after
      // txt_title was found.
      return new ScheduleListLiSectionheaderBinding((ScheduleListSectionHeaderView) rootView,
          txtTitle);
    }
    // With a single lookup, id can only be R.id.txt_title when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
