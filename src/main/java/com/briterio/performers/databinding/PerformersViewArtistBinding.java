/*
 * Holds typed references to the views of the performers_view_artist layout, whose root is an
 * ArtistView. Both inflate overloads build the view tree and pass its root to bind; bind can also
 * be called directly on a view inflated elsewhere. If a required child is absent, bind throws a
 * NullPointerException that names it, so any binding that exists has every field set.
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

import co.selrania.android.ui.widget.NoveImageView;

import com.briterio.performers.R;
import com.briterio.performers.view.ArtistView;
import com.briterio.performers.view.FavoriteArtistButton;

public final class PerformersViewArtistBinding implements ViewBinding {
  @NonNull
  private final ArtistView rootView;

  /**
   * Same object as the one getRoot() returns, because bind fills both from a single cast of the
   * root view.
   */
  @NonNull
  public final ArtistView artistview;

  @NonNull
  public final FavoriteArtistButton btnFavoriteArtist;

  @NonNull
  public final NoveImageView imgArtist;

  @NonNull
  public final TextView txtTitle;

  private PerformersViewArtistBinding(@NonNull ArtistView rootView,
      @NonNull ArtistView artistview, @NonNull FavoriteArtistButton btnFavoriteArtist,
      @NonNull NoveImageView imgArtist, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.artistview = artistview;
    this.btnFavoriteArtist = btnFavoriteArtist;
    this.imgArtist = imgArtist;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ArtistView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformersViewArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersViewArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.performers_view_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersViewArtistBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of a missing-ID error.
      ArtistView artistview = (ArtistView) rootView;

      id = R.id.btn_favorite_artist;
      FavoriteArtistButton btnFavoriteArtist = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteArtist == null) {
        break missingId;
      }

      id = R.id.img_artist;
      NoveImageView imgArtist = ViewBindings.findChildViewById(rootView, id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new PerformersViewArtistBinding((ArtistView) rootView, artistview, btnFavoriteArtist,
          imgArtist, txtTitle);
    }
    // For example, if img_artist is absent, id still holds R.id.img_artist, so the message carries
    // that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
