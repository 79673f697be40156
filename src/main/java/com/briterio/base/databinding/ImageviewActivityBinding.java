/*
 * Wraps the imageview_activity layout, whose LinearLayout root holds a toolbar with a title text,
 * a share icon and the main image. inflate builds the tree and passes it to bind, which resolves
 * four children by id and stops at the first absent one with a NullPointerException naming it. The
 * root itself is exposed twice, through getRoot and through imageviewRoot.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.base.R;

public final class ImageviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView imageview;

  /**
   * Same object as the private rootView, not a separate child of the layout.
   */
  @NonNull
  public final LinearLayout imageviewRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtToolbarTitle;

  private ImageviewActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnShare,
      @NonNull ImageView imageview, @NonNull LinearLayout imageviewRoot, @NonNull Toolbar toolbar,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imageview = imageview;
    this.imageviewRoot = imageviewRoot;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; parent, when given, only
    // provides layout params, and attaching with a null parent fails on the next line.
    View root = inflater.inflate(R.layout.imageview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the code after a break can name exactly
    // which view was absent.
    missingId: {
      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // imageviewRoot needs no lookup because it is the root, so it can never be the reported id;
      // a root that is not a LinearLayout throws ClassCastException here, before the toolbar is
      // searched.
      LinearLayout imageviewRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new ImageviewActivityBinding((LinearLayout) rootView, btnShare, imageview,
          imageviewRoot, toolbar, txtToolbarTitle);
    }
    // Only reached through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
