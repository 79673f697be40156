/*
 * Holds typed references to the two children of the intake_activity layout, a progress indicator
 * and a NoveViewPager under a FrameLayout root. inflate produces the tree and bind checks both ids
 * in order, throwing a NullPointerException with the resource name of the first one absent.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveViewPager;

import com.briterio.base.R;
import com.briterio.intake.view.IntakeProgressIndicator;

public final class IntakeActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IntakeProgressIndicator progressIndicator;

  @NonNull
  public final NoveViewPager viewpager;

  private IntakeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull IntakeProgressIndicator progressIndicator, @NonNull NoveViewPager viewpager) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntakeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntakeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent; parent only lends
    // layout params, and attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.intake_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntakeActivityBinding bind(@NonNull View rootView) {
    int id;
    // progressIndicator is checked first, so when both views are absent the message names
    // progressIndicator.
    missingId: {
      id = R.id.progressIndicator;
      IntakeProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoveViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new IntakeActivityBinding((FrameLayout) rootView, progressIndicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
