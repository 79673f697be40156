/*
 * Binds the favorite section header layout, whose root is an ArtistSectionHeaderView, to its
 * single title TextView. With only one child to find, bind checks it directly instead of using a
 * labeled block, then builds the binding. Both inflate overloads end in bind.
 */
package com.briterio.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.lineup.R;
import com.briterio.lineup.artist.view.ArtistSectionHeaderView;

public final class LineupViewFavoriteSectionheaderBinding implements ViewBinding {
  @NonNull
  private final ArtistSectionHeaderView rootView;

  @NonNull
  public final TextView txtTitle;

  private LineupViewFavoriteSectionheaderBinding(@NonNull ArtistSectionHeaderView rootView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ArtistSectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupViewFavoriteSectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupViewFavoriteSectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lineup_view_favorite_sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupViewFavoriteSectionheaderBinding bind(@NonNull View rootView) {
    // If txt_title is absent, the exception names it through getResourceName. There is no other
    // child to report.
    int id = R.id.txt_title;
    TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the title is found, so a root of the wrong class surfaces as
    // ClassCastException only when the title exists.
    return new LineupViewFavoriteSectionheaderBinding((ArtistSectionHeaderView) rootView, txtTitle);
  }
}
