/*
 * Holds typed references to the six child views of the performers_view_li_performance layout,
 * whose root is a DetailPerformanceListItemView. The inflate overloads create the layout and pass
 * its root to bind, which finds each child by ID in a fixed order and builds the binding. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID. The IDs here
 * are camelCase, unlike the snake_case IDs of the sibling layouts.
 */
package com.briterio.performers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.performers.R;
import com.briterio.performers.view.BookmarkPerformanceButton;
import com.briterio.performers.view.DetailPerformanceListItemView;

public final class PerformersViewLiPerformanceBinding implements ViewBinding {
  @NonNull
  private final DetailPerformanceListItemView rootView;

  @NonNull
  public final FrameLayout btnOpenStage;

  @NonNull
  public final BookmarkPerformanceButton favoriteButton;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOpenStage;

  @NonNull
  public final TextView txtStage;

  private PerformersViewLiPerformanceBinding(@NonNull DetailPerformanceListItemView rootView,
      @NonNull FrameLayout btnOpenStage, @NonNull BookmarkPerformanceButton favoriteButton,
      @NonNull TextView txtDate, @NonNull TextView txtName, @NonNull TextView txtOpenStage,
      @NonNull TextView txtStage) {
    this.rootView = rootView;
    this.btnOpenStage = btnOpenStage;
    this.favoriteButton = favoriteButton;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtOpenStage = txtOpenStage;
    this.txtStage = txtStage;
  }

  @Override
  @NonNull
  public DetailPerformanceListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformersViewLiPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersViewLiPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built for the root; addView below does
    // the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.performers_view_li_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersViewLiPerformanceBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to the error below.
    int id;
    missingId: {
      // Lookups run in this order, so with btnOpenStage and txtStage both absent, only
      // btnOpenStage is reported.
      id = R.id.btnOpenStage;
      FrameLayout btnOpenStage = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStage == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      BookmarkPerformanceButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtOpenStage;
      TextView txtOpenStage = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenStage == null) {
        break missingId;
      }

      id = R.id.txtStage;
      TextView txtStage = ViewBindings.findChildViewById(rootView, id);
      if (txtStage == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new PerformersViewLiPerformanceBinding((DetailPerformanceListItemView) rootView,
          btnOpenStage, favoriteButton, txtDate, txtName, txtOpenStage, txtStage);
    }
    // For example, a missing txtDate leaves id equal to R.id.txtDate, and getResourceName turns it
    // into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
