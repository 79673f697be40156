/*
 * Binds the title and subtitle text views of one info row layout rooted in a LinearLayout.
 * Inflation always goes through bind, which checks txtInfoSubtitle before txtInfoTitle and returns
 * the holder only when both exist.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.ticketscanner.R;

public final class TicketscannerOverviewLiInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtInfoSubtitle;

  @NonNull
  public final TextView txtInfoTitle;

  private TicketscannerOverviewLiInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtInfoSubtitle, @NonNull TextView txtInfoTitle) {
    this.rootView = rootView;
    this.txtInfoSubtitle = txtInfoSubtitle;
    this.txtInfoTitle = txtInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerOverviewLiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerOverviewLiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row's root itself so bind can cast it; attaching to the
    // parent is done by hand and assumes parent is not null.
    View root = inflater.inflate(R.layout.ticketscanner_overview_li_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerOverviewLiInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each records its ID first, so with neither view present the
    // error names txtInfoSubtitle, the first one checked.
    missingId: {
      id = R.id.txtInfoSubtitle;
      TextView txtInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.txtInfoTitle;
      TextView txtInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoTitle == null) {
        break missingId;
      }

      return new TicketscannerOverviewLiInfoBinding((LinearLayout) rootView, txtInfoSubtitle,
          txtInfoTitle);
    }
    // getResourceName gives the package-qualified resource name, so the message is readable rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
