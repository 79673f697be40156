/*
 * Binds the views of the explore_view_poi_simple layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads turn the layout resource into a view tree and
 * pass its root to bind. bind finds each required child by id and fails with a
 * NullPointerException naming the first id it cannot find. A successful bind needs a SimplePoiView
 * root and all seven children present, and the resulting fields never change afterwards.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveButton;

import com.briterio.base.R;
import com.briterio.pois.view.BookmarkPoiButton;
import com.briterio.pois.view.SimplePoiView;

public final class ExploreViewPoiSimpleBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot; it is the same view bind received, cast to
   * SimplePoiView.
   */
  @NonNull
  private final SimplePoiView rootView;

  @NonNull
  public final NoveButton bg;

  @NonNull
  public final BookmarkPoiButton btnFavorite;

  @NonNull
  public final FrameLayout imgContainer;

  @NonNull
  public final ImageView imgPoi;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtCapacity;

  @NonNull
  public final TextView txtName;

  private ExploreViewPoiSimpleBinding(@NonNull SimplePoiView rootView, @NonNull NoveButton bg,
      @NonNull BookmarkPoiButton btnFavorite, @NonNull FrameLayout imgContainer,
      @NonNull ImageView imgPoi, @NonNull TextView txtBody, @NonNull TextView txtCapacity,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnFavorite = btnFavorite;
    this.imgContainer = imgContainer;
    this.imgPoi = imgPoi;
    this.txtBody = txtBody;
    this.txtCapacity = txtCapacity;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public SimplePoiView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreViewPoiSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreViewPoiSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's own root rather than parent,
    // while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.explore_view_poi_simple, parent, false);
    // Attaching is done by hand here, so a true attachToParent with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreViewPoiSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves id naming the
    // missing view, and the report always names the first absent view in this order.
    missingId: {
      id = R.id.bg;
      NoveButton bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      BookmarkPoiButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.img_container;
      FrameLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_poi;
      ImageView imgPoi = ViewBindings.findChildViewById(rootView, id);
      if (imgPoi == null) {
        break missingId;
      }

      id = R.id.txt_body;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_capacity;
      TextView txtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacity == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a layout that lacks a child reports
      // that id before a wrong root type could raise ClassCastException.
      return new ExploreViewPoiSimpleBinding((SimplePoiView) rootView, bg, btnFavorite,
          imgContainer, imgPoi, txtBody, txtCapacity, txtName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
