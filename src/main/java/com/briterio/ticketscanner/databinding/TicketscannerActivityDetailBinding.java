/*
 * Binds the detail screen layout to typed view references. inflate loads the layout without
 * attaching it, optionally adds it to a parent, then passes the layout's root to bind. bind looks
 * up the delete button, toolbar, toolbar title and view pager by id, and stops at the first one
 * that is missing. The root LinearLayout is also exposed as container, so both names refer to one
 * object. All fields are final and set once by the private constructor, so every instance comes
 * from bind.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;
import co.selrania.android.ui.widget.NoveViewPager;

import com.briterio.ticketscanner.R;

public final class TicketscannerActivityDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is stored in container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  @NonNull
  public final NoveViewPager viewpager;

  private TicketscannerActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull LinearLayout container, @NonNull Toolbar toolbar,
      @NonNull NoveTextView txtToolbarTitle, @NonNull NoveViewPager viewpager) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.container = container;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies LayoutParams for the root. Attaching is done separately below, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.ticketscanner_activity_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerActivityDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one breaks out with its id.
    int id;
    // The label lets each failed lookup skip the return and fall through to the throw. At that
    // point id still holds the id that was searched for last.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The container is the root itself, not a child lookup. This cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoveViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new TicketscannerActivityDetailBinding((LinearLayout) rootView, btnDelete, container,
          toolbar, txtToolbarTitle, viewpager);
    }
    // For example, if btnDelete is found but toolbar is not, id equals R.id.toolbar here. The
    // message then ends with that id's full "package:id/name" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
