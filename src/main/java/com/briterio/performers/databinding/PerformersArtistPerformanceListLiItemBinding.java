/*
 * Holds the views of one performance row whose root is an ArtistView: inflate creates the row from
 * its layout, and bind resolves the favorite button, the artist image and the info, stage and
 * title texts. The row's ArtistView is exposed twice, as the root and as the artistview field, and
 * both point to the same object.
 */
package com.briterio.performers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.performers.R;
import com.briterio.performers.view.ArtistView;
import com.briterio.performers.view.BookmarkPerformanceButton;

public final class PerformersArtistPerformanceListLiItemBinding implements ViewBinding {
  @NonNull
  private final ArtistView rootView;

  @NonNull
  public final ArtistView artistview;

  @NonNull
  public final BookmarkPerformanceButton btnFavorite;

  @NonNull
  public final ImageView imgArtist;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtStage;

  @NonNull
  public final TextView txtTitle;

  private PerformersArtistPerformanceListLiItemBinding(@NonNull ArtistView rootView,
      @NonNull ArtistView artistview, @NonNull BookmarkPerformanceButton btnFavorite,
      @NonNull ImageView imgArtist, @NonNull TextView txtInfo, @NonNull TextView txtStage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.artistview = artistview;
    this.btnFavorite = btnFavorite;
    this.imgArtist = imgArtist;
    this.txtInfo = txtInfo;
    this.txtStage = txtStage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ArtistView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformersArtistPerformanceListLiItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersArtistPerformanceListLiItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the row is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.performers_artist_performance_list_li_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersArtistPerformanceListLiItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    missingId: {
      // The root itself is the ArtistView, so no lookup is done and no id recorded for it; a root
      // of another type throws ClassCastException here, before any id check runs.
      ArtistView artistview = (ArtistView) rootView;

      // Lookups run in field order and stop at the first null, so with both img_artist and
      // txt_info missing, only img_artist is reported.
      id = R.id.btn_favorite;
      BookmarkPerformanceButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.img_artist;
      ImageView imgArtist = ViewBindings.findChildViewById(rootView, id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_stage;
      TextView txtStage = ViewBindings.findChildViewById(rootView, id);
      if (txtStage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The same root reference fills both the rootView and the artistview slots.
      return new PerformersArtistPerformanceListLiItemBinding((ArtistView) rootView, artistview,
          btnFavorite, imgArtist, txtInfo, txtStage, txtTitle);
    }
    // getResourceName turns the recorded id into its full resource name, so the message names the
    // missing view; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
