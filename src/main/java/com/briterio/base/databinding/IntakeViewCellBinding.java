/*
 * Binds the intake_view_cell layout, which carries an active and an inactive container, each with
 * its own title text, under a FrameLayout root. bind looks up all four ids in a fixed order and
 * returns only when every one resolves; otherwise it reports the first missing id in a
 * NullPointerException. The inflate overloads just build the tree and defer to bind.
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

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.base.R;

public final class IntakeViewCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * activeContainer and inactiveContainer are separate views in one tree; nothing here sets their
   * visibility, so choosing which one shows is left to the caller.
   */
  @NonNull
  public final FrameLayout activeContainer;

  @NonNull
  public final NoveTextView activeTitle;

  @NonNull
  public final FrameLayout inactiveContainer;

  @NonNull
  public final NoveTextView inactiveTitle;

  private IntakeViewCellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activeContainer, @NonNull NoveTextView activeTitle,
      @NonNull FrameLayout inactiveContainer, @NonNull NoveTextView inactiveTitle) {
    this.rootView = rootView;
    this.activeContainer = activeContainer;
    this.activeTitle = activeTitle;
    this.inactiveContainer = inactiveContainer;
    this.inactiveTitle = inactiveTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntakeViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntakeViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the layout root is returned; attaching to a null parent
    // when attachToParent is true fails at addView.
    View root = inflater.inflate(R.layout.intake_view_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntakeViewCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container then title, active before inactive, and the first null ends the block
    // with id still naming that view.
    missingId: {
      id = R.id.active_container;
      FrameLayout activeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeContainer == null) {
        break missingId;
      }

      id = R.id.active_title;
      NoveTextView activeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeTitle == null) {
        break missingId;
      }

      id = R.id.inactive_container;
      FrameLayout inactiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (inactiveContainer == null) {
        break missingId;
      }

      id = R.id.inactive_title;
      NoveTextView inactiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (inactiveTitle == null) {
        break missingId;
      }

      return new IntakeViewCellBinding((FrameLayout) rootView, activeContainer, activeTitle,
          inactiveContainer, inactiveTitle);
    }
    // The resource name, not the raw integer, goes into the message so the absent view is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
