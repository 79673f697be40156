/*
 * Binds the profile_view_favorite_sectionheader layout, whose root is a FavoriteSectionHeaderView,
 * to its single title TextView. The inflate overloads inflate the layout and pass its root to
 * bind, which checks that one view and either returns a binding or throws.
 */
package com.briterio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.profile.R;
import com.briterio.profile.view.FavoriteSectionHeaderView;

public final class ProfileViewFavoriteSectionheaderBinding implements ViewBinding {
  @NonNull
  private final FavoriteSectionHeaderView rootView;

  @NonNull
  public final TextView txtTitle;

  private ProfileViewFavoriteSectionheaderBinding(@NonNull FavoriteSectionHeaderView rootView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FavoriteSectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewFavoriteSectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewFavoriteSectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as inflate's result, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profile_view_favorite_sectionheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewFavoriteSectionheaderBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block. A null lookup throws at once with the
    // name of txt_title.
    int id = R.id.txt_title;
    TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
    if (txtTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the view is not a FavoriteSectionHeaderView, but
    // only after txt_title has been found.
    return new ProfileViewFavoriteSectionheaderBinding((FavoriteSectionHeaderView) rootView,
        txtTitle);
  }
}
