/*
 * Wraps the category section header layout, whose root is a CategorySectionHeaderView holding one
 * title TextView. The inflate overloads build the tree and delegate to bind, which finds txt_title
 * or throws naming the missing ID.
 */
package com.briterio.explore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.explore.R;
import com.briterio.explore.view.CategorySectionHeaderView;

public final class ExploreViewPoiSectionheaderBinding implements ViewBinding {
  @NonNull
  private final CategorySectionHeaderView rootView;

  @NonNull
  public final TextView txtTitle;

  private ExploreViewPoiSectionheaderBinding(@NonNull CategorySectionHeaderView rootView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CategorySectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreViewPoiSectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreViewPoiSectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives correct layout params without adding the view;
    // it is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.explore_view_poi_sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreViewPoiSectionheaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the labelled block has one exit: a null title breaks out to
    // the exception below.
    missingId: {
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root itself must be the header view, since it is cast directly.
      return new ExploreViewPoiSectionheaderBinding((CategorySectionHeaderView) rootView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
