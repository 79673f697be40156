/*
 * Binds the day layout, which has a FrameLayout root, to its empty-state container, a ViewPager
 * and a tab layout. Inflating and binding follow the same single path as the other bindings here:
 * inflate, optionally attach, then bind. Construction fails if any of the three children is
 * missing.
 */
package com.briterio.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.briterio.base.view.BriterioTabLayout;
import com.briterio.lineup.R;

public final class LineupFragmentDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final BriterioTabLayout tabs;

  private LineupFragmentDayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyContainer, @NonNull ViewPager pager,
      @NonNull BriterioTabLayout tabs) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupFragmentDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupFragmentDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout parameters. A manual
    // addView follows when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.lineup_fragment_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupFragmentDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order empty_container, pager, tabs. If several of these are absent, only
    // the first one found missing is named in the exception.
    missingId: {
      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      BriterioTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The FrameLayout cast is applied last, so a wrong root class surfaces only when all three
      // children were found.
      return new LineupFragmentDayBinding((FrameLayout) rootView, emptyContainer, pager, tabs);
    }
    // getResourceName converts the numeric id that caused the break into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
