/*
 * The main_view_more_header layout is a single ImageView, so binding does no child lookups. The
 * root view is cast and exposed both through getRoot and as imgHeader. inflate builds the view and
 * bind wraps it.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briterio.base.R;

public final class MainViewMoreHeaderBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgHeader;

  private MainViewMoreHeaderBinding(@NonNull ImageView rootView, @NonNull ImageView imgHeader) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewMoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewMoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_view_more_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewMoreHeaderBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null root would be stored silently; instead
    // it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imgHeader and the root are the same object; a root of any other type throws
    // ClassCastException here.
    ImageView imgHeader = (ImageView) rootView;
    return new MainViewMoreHeaderBinding((ImageView) rootView, imgHeader);
  }
}
