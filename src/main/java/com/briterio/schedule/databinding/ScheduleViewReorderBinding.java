/*
 * Binds the schedule_view_reorder layout into an existing container instead of giving it its own
 * root. inflate adds the layout's views straight into parent and then binds against parent, so
 * getRoot returns the container the caller passed. bind finds three children by id and throws on
 * the first one that is missing.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;

public final class ScheduleViewReorderBinding implements ViewBinding {
  /**
   * A plain View, because the root is whatever container the views were inflated into or bind was
   * given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView listAllstages;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtTitle;

  private ScheduleViewReorderBinding(@NonNull View rootView,
      @NonNull RecyclerView listAllstages, @NonNull View separator, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.listAllstages = listAllstages;
    this.separator = separator;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument form exists because the layout's views need a parent to go into. There is
   * no detached variant.
   */
  @NonNull
  public static ScheduleViewReorderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails here, with the message "parent", before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent.
    inflater.inflate(R.layout.schedule_view_reorder, parent);
    // Binds against parent rather than the view inflate returned, so the lookups run over parent's
    // tree.
    return bind(parent);
  }

  @NonNull
  public static ScheduleViewReorderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.list_allstages;
      RecyclerView listAllstages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listAllstages == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is kept uncast, so bind works on any view that contains the three ids.
      return new ScheduleViewReorderBinding(rootView, listAllstages, separator, txtTitle);
    }
    // If list_allstages is missing, the message names it even when separator and txtTitle are
    // absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
