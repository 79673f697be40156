/*
 * Wraps the performance list-item layout in a typed holder for its favorite button, artist image
 * and three text views. The layout's root is itself a PerformanceGridItemView. Callers either
 * inflate the layout or hand over an existing view, and both routes end in bind. bind looks up
 * each child once and passes all of them to the private constructor, so every public field is
 * filled before the binding is returned. If any of the five child ids is absent, bind throws
 * instead of returning a partial binding.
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
import com.briterio.lineup.performance.view.PerformanceGridItemView;
import com.briterio.performers.view.BookmarkPerformanceButton;

public final class LineupDayPerformanceListitemBinding implements ViewBinding {
  @NonNull
  private final PerformanceGridItemView rootView;

  /**
   * This is the same object as rootView, because bind casts the root once and passes it for both
   * parameters.
   */
  @NonNull
  public final PerformanceGridItemView artistview;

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

  private LineupDayPerformanceListitemBinding(@NonNull PerformanceGridItemView rootView,
      @NonNull PerformanceGridItemView artistview, @NonNull BookmarkPerformanceButton btnFavorite,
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
  public PerformanceGridItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupDayPerformanceListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupDayPerformanceListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true, so the
    // parent only supplies layout parameters. Attaching is done by hand below, which lets bind
    // receive the item root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.lineup_day_performance_listitem, parent, false);
    // If attachToParent is true, parent must not be null, or addView fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupDayPerformanceListitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    PerformanceGridItemView artistview = (PerformanceGridItemView) rootView;

    // The root was already cast above, so a root of any other class fails with ClassCastException
    // before any child lookup runs.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id that was not found.
      // Because lookups run in this order, if both btn_favorite and txt_info are absent the error
      // names btn_favorite.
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

      return new LineupDayPerformanceListitemBinding((PerformanceGridItemView) rootView, artistview,
          btnFavorite, imgArtist, txtInfo, txtStage, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
