/*
 * Binds the views of the floor-segment layout, whose root is a MapFloorSegmentView, to a text view
 * and a plain view. The inflate overloads inflate without attaching, add the root to the parent
 * only when attachToParent is true, and hand it to bind. bind checks filterText and then
 * filterView, stops at the first one that is absent and throws a NullPointerException naming that
 * id. The root has to be a MapFloorSegmentView or the cast fails.
 */
package com.briterio.fullmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.fullmap.R;
import com.briterio.fullmap.view.MapFloorSegmentView;

public final class MapfloorFilterBinding implements ViewBinding {
  @NonNull
  private final MapFloorSegmentView rootView;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final View filterView;

  private MapfloorFilterBinding(@NonNull MapFloorSegmentView rootView, @NonNull TextView filterText,
      @NonNull View filterView) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public MapFloorSegmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapfloorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapfloorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the segment root itself, which bind can cast and search.
    View root = inflater.inflate(R.layout.mapfloor_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapfloorFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.filterView;
      View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      // Reached only when neither lookup broke out, so both fields hold real views.
      return new MapfloorFilterBinding((MapFloorSegmentView) rootView, filterText, filterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
