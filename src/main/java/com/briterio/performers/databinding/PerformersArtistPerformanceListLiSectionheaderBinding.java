/*
 * Binds the section header layout of the performance list, whose root is an
 * AllPerformanceListSectionHeaderView holding one title TextView. inflate builds the layout and
 * hands the root to bind, which fails at once if the title is absent.
 */
package com.briterio.performers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.performers.R;
import com.briterio.performers.view.AllPerformanceListSectionHeaderView;

public final class PerformersArtistPerformanceListLiSectionheaderBinding implements ViewBinding {
  @NonNull
  private final AllPerformanceListSectionHeaderView rootView;

  @NonNull
  public final TextView txtTitle;

  private PerformersArtistPerformanceListLiSectionheaderBinding(
      @NonNull AllPerformanceListSectionHeaderView rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public AllPerformanceListSectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformersArtistPerformanceListLiSectionheaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersArtistPerformanceListLiSectionheaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the header is attached only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.performers_artist_performance_list_li_sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersArtistPerformanceListLiSectionheaderBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: a missing title throws right away,
    // naming txt_title through its resource name.
    int id = R.id.txt_title;
    TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a layout whose root is another view type fails with
    // ClassCastException.
    return new PerformersArtistPerformanceListLiSectionheaderBinding(
        (AllPerformanceListSectionHeaderView) rootView, txtTitle);
  }
}
