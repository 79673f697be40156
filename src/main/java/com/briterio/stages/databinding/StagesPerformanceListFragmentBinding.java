/*
 * Binds the stages_performance_list_fragment layout: a ConstraintLayout root with a RecyclerView
 * for the line-up, an empty-state container, a toolbar and its title text. inflate inflates the
 * layout detached, attaches it on request and calls bind. bind resolves the four children in order
 * and throws on the first missing one, so a returned binding has every field set.
 */
package com.briterio.stages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.stages.R;

public final class StagesPerformanceListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four child fields are final and non-null after bind, so callers can use them without null
   * checks.
   */
  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView lineupView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  private StagesPerformanceListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyContainer, @NonNull RecyclerView lineupView,
      @NonNull Toolbar toolbar, @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.lineupView = lineupView;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StagesPerformanceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StagesPerformanceListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent alone decides whether parent receives the
    // view; when it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.stages_performance_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StagesPerformanceListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives a single exit for every failed lookup, and id keeps the last id
    // tried. For example, a missing toolbar leaves R.id.toolbar in id for the error below.
    missingId: {
      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.lineup_view;
      RecyclerView lineupView = ViewBindings.findChildViewById(rootView, id);
      if (lineupView == null) {
        break missingId;
      }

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

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws.
      return new StagesPerformanceListFragmentBinding((ConstraintLayout) rootView, emptyContainer,
          lineupView, toolbar, txtToolbarTitle);
    }
    // NullPointerException is thrown here even though no null is dereferenced; it carries the
    // missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
