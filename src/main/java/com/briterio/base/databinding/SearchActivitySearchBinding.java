/*
 * Binds the search_activity_search layout: a toolbar, a TagsFlowLayout, a results title container,
 * a results RecyclerView and an empty state made of a container, an image and two texts, all under
 * a LinearLayout root. bind resolves seven children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Here the private rootLayout backs
 * getRoot, while the public rootView field holds that same root object.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.base.R;
import com.briterio.base.view.TagsFlowLayout;

public final class SearchActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RecyclerView listResults;

  /**
   * Not a child lookup: bind stores the root itself here, so this is the same object as rootLayout
   * and getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout searchResultsTitleContainer;

  @NonNull
  public final TagsFlowLayout searchTags;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtEmptyDescription;

  @NonNull
  public final TextView txtEmptyTitle;

  private SearchActivitySearchBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout emptyContainer, @NonNull ImageView imgEmpty,
      @NonNull RecyclerView listResults, @NonNull LinearLayout rootView,
      @NonNull FrameLayout searchResultsTitleContainer, @NonNull TagsFlowLayout searchTags,
      @NonNull Toolbar toolbar, @NonNull TextView txtEmptyDescription,
      @NonNull TextView txtEmptyTitle) {
    this.rootLayout = rootLayout;
    this.emptyContainer = emptyContainer;
    this.imgEmpty = imgEmpty;
    this.listResults = listResults;
    this.rootView = rootView;
    this.searchResultsTitleContainer = searchResultsTitleContainer;
    this.searchTags = searchTags;
    this.toolbar = toolbar;
    this.txtEmptyDescription = txtEmptyDescription;
    this.txtEmptyTitle = txtEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SearchActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; parent only provides layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the absent view; the order runs
    // from the empty container through the two empty-state texts.
    missingId: {
      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.list_results;
      RecyclerView listResults = ViewBindings.findChildViewById(rootView, id);
      if (listResults == null) {
        break missingId;
      }

      // The root needs no id, so it is cast directly and can never be the reported missing view; a
      // non-LinearLayout root throws ClassCastException here, before the remaining four lookups.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.search_results_title_container;
      FrameLayout searchResultsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTitleContainer == null) {
        break missingId;
      }

      id = R.id.searchTags;
      TagsFlowLayout searchTags = ViewBindings.findChildViewById(rootView, id);
      if (searchTags == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtEmptyDescription;
      TextView txtEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyDescription == null) {
        break missingId;
      }

      id = R.id.txtEmptyTitle;
      TextView txtEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTitle == null) {
        break missingId;
      }

      // The first argument fills the private rootLayout and the local rootLayout fills the public
      // rootView, and both are the same root view.
      return new SearchActivitySearchBinding((LinearLayout) rootView, emptyContainer, imgEmpty,
          listResults, rootLayout, searchResultsTitleContainer, searchTags, toolbar,
          txtEmptyDescription, txtEmptyTitle);
    }
    // Reached only by a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
