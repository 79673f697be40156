/*
 * Binds the views of the add-POI layout, whose root is an AddPoiView, to typed fields for the
 * close button and the recycler view. Both inflate overloads inflate without attaching, add the
 * root to the parent only when attachToParent is true, and then pass it to bind. bind looks up
 * each required child by id. When one is absent it throws a NullPointerException carrying that
 * id's resource name. Because the root is cast to AddPoiView, a layout with another root type
 * fails with a ClassCastException.
 */
package com.briterio.fullmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.fullmap.R;
import com.briterio.fullmap.view.AddPoiView;

public final class FullmapIncludeAddpoiBinding implements ViewBinding {
  @NonNull
  private final AddPoiView rootView;

  @NonNull
  public final View btnClose;

  @NonNull
  public final RecyclerView recyclerview;

  private FullmapIncludeAddpoiBinding(@NonNull AddPoiView rootView, @NonNull View btnClose,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public AddPoiView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullmapIncludeAddpoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullmapIncludeAddpoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, and bind needs
    // that root for its lookups and its cast.
    View root = inflater.inflate(R.layout.fullmap_include_addpoi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullmapIncludeAddpoiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // This point is reached only when both lookups succeeded, which is why the fields can be
      // declared non-null.
      return new FullmapIncludeAddpoiBinding((AddPoiView) rootView, btnClose, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
