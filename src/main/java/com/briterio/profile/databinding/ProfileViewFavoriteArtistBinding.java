/*
 * Binds the profile_view_favorite_artist layout, whose root is a MyBookmarkedArtistView, to a
 * FavoriteArtistButton, an ImageView and a title TextView. bind is reached directly or through the
 * inflate overloads. It treats the root as the artistview field, looks up the other three views by
 * id and throws on the first one missing. rootView and artistview therefore point at the same
 * view.
 */
package com.briterio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.performers.view.FavoriteArtistButton;
import com.briterio.profile.R;
import com.briterio.profile.view.MyBookmarkedArtistView;

public final class ProfileViewFavoriteArtistBinding implements ViewBinding {
  @NonNull
  private final MyBookmarkedArtistView rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final MyBookmarkedArtistView artistview;

  @NonNull
  public final FavoriteArtistButton btnFavorite;

  @NonNull
  public final ImageView imgArtist;

  @NonNull
  public final TextView txtTitle;

  private ProfileViewFavoriteArtistBinding(@NonNull MyBookmarkedArtistView rootView,
      @NonNull MyBookmarkedArtistView artistview, @NonNull FavoriteArtistButton btnFavorite,
      @NonNull ImageView imgArtist, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.artistview = artistview;
    this.btnFavorite = btnFavorite;
    this.imgArtist = imgArtist;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MyBookmarkedArtistView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the root's layout_* attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewFavoriteArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. With attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.profile_view_favorite_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewFavoriteArtistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before the children are checked.
      MyBookmarkedArtistView artistview = (MyBookmarkedArtistView) rootView;

      // These ids are snake case while the fields are camel case: btn_favorite fills btnFavorite,
      // img_artist fills imgArtist and txt_title fills txtTitle.
      id = R.id.btn_favorite;
      FavoriteArtistButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.img_artist;
      ImageView imgArtist = ViewBindings.findChildViewById(rootView, id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ProfileViewFavoriteArtistBinding((MyBookmarkedArtistView) rootView, artistview,
          btnFavorite, imgArtist, txtTitle);
    }
    // Reached only through a break, with id naming the first missing view in the order
    // btn_favorite, img_artist, txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
