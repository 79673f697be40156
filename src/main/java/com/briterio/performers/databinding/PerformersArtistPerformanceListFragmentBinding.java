/*
 * Wraps the performance list screen layout: inflate turns the layout into views and hands the root
 * to bind, which finds the empty-state container, the lineup RecyclerView, the toolbar and its
 * title once and keeps them as final fields, so callers reach them without repeated lookups. The
 * root must be a ConstraintLayout and all four children must exist, or bind throws.
 */
package com.briterio.performers.databinding;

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

import com.briterio.performers.R;

public final class PerformersArtistPerformanceListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView lineupView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  private PerformersArtistPerformanceListFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static PerformersArtistPerformanceListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes get no LayoutParams from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersArtistPerformanceListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by hand below,
    // so the binding always wraps the inflated root, never the parent. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.performers_artist_performance_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersArtistPerformanceListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    // A break out of this block means a lookup came back null, and id then holds that view's id;
    // if the toolbar is missing, the message names toolbar and the title lookup never runs.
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails here with a
      // ClassCastException.
      return new PerformersArtistPerformanceListFragmentBinding((ConstraintLayout) rootView,
          emptyContainer, lineupView, toolbar, txtToolbarTitle);
    }
    // Reached only through a break, since the success path returns; the recorded id is turned into
    // its full resource name so the error names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
