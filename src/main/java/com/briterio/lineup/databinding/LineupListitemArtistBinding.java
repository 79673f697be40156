/*
 * Binds the artist list-item layout, whose root is itself an ArtistListItemView, to its favorite
 * button, artist image and title text. Inflation always goes through bind, which resolves the
 * three children in order and passes the root in twice: once as the root and once as artistview. A
 * missing child makes bind throw with that child's resource name.
 */
package com.briterio.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.lineup.R;
import com.briterio.lineup.artist.view.ArtistListItemView;
import com.briterio.performers.view.FavoriteArtistButton;

public final class LineupListitemArtistBinding implements ViewBinding {
  @NonNull
  private final ArtistListItemView rootView;

  /**
   * This is the same instance as rootView, since bind casts the one root view and uses it for both
   * fields.
   */
  @NonNull
  public final ArtistListItemView artistview;

  @NonNull
  public final FavoriteArtistButton btnFavorite;

  @NonNull
  public final ImageView imgArtist;

  @NonNull
  public final TextView txtTitle;

  private LineupListitemArtistBinding(@NonNull ArtistListItemView rootView,
      @NonNull ArtistListItemView artistview, @NonNull FavoriteArtistButton btnFavorite,
      @NonNull ImageView imgArtist, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.artistview = artistview;
    this.btnFavorite = btnFavorite;
    this.imgArtist = imgArtist;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ArtistListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupListitemArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupListitemArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the item root, not the parent, is returned
    // and bound. Attaching is done by hand afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.lineup_listitem_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupListitemArtistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ArtistListItemView artistview = (ArtistListItemView) rootView;

    // The root was cast before this block, so a root of the wrong class throws ClassCastException
    // before any child is searched.
    int id;
    missingId: {
      // btn_favorite is checked first, then img_artist, then txt_title. When more than one is
      // missing, the earliest in this order is the one reported.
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

      // The second cast repeats the first on the same object, so it cannot fail once the earlier
      // cast has passed.
      return new LineupListitemArtistBinding((ArtistListItemView) rootView, artistview, btnFavorite,
          imgArtist, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
