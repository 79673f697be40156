/*
 * Ties the stage performance row layout to typed fields, with its root typed as
 * StageDetailPerformanceView. inflate creates the layout without attaching it, adds it to the
 * parent when asked and passes the root to bind. bind finds the six children by id in declaration
 * order. The first one absent stops the search, and a NullPointerException names its resource.
 */
package com.briterio.stages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.performers.view.BookmarkPerformanceButton;
import com.briterio.stages.R;
import com.briterio.stages.view.StageDetailPerformanceView;

public final class StagesViewLiPerformanceBinding implements ViewBinding {
  @NonNull
  private final StageDetailPerformanceView rootView;

  @NonNull
  public final BookmarkPerformanceButton favoriteButton;

  @NonNull
  public final ImageView imgArtist;

  @NonNull
  public final View tagNext;

  @NonNull
  public final View tagNow;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  private StagesViewLiPerformanceBinding(@NonNull StageDetailPerformanceView rootView,
      @NonNull BookmarkPerformanceButton favoriteButton, @NonNull ImageView imgArtist,
      @NonNull View tagNext, @NonNull View tagNow, @NonNull TextView txtDate,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.favoriteButton = favoriteButton;
    this.imgArtist = imgArtist;
    this.tagNext = tagNext;
    this.tagNow = tagNow;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public StageDetailPerformanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static StagesViewLiPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StagesViewLiPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the parent only supplies layout params here; attaching is the separate addView
    // step below.
    View root = inflater.inflate(R.layout.stages_view_li_performance, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StagesViewLiPerformanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.favoriteButton;
      // The generic result is cast to BookmarkPerformanceButton, so a view of another type under
      // this id throws ClassCastException.
      BookmarkPerformanceButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.imgArtist;
      ImageView imgArtist = ViewBindings.findChildViewById(rootView, id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.tagNext;
      View tagNext = ViewBindings.findChildViewById(rootView, id);
      if (tagNext == null) {
        break missingId;
      }

      id = R.id.tagNow;
      View tagNow = ViewBindings.findChildViewById(rootView, id);
      if (tagNow == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a StageDetailPerformanceView; this cast runs only once all six children
      // were found.
      return new StagesViewLiPerformanceBinding((StageDetailPerformanceView) rootView,
          favoriteButton, imgArtist, tagNext, tagNow, txtDate, txtName);
    }
    // id still holds the id that failed, so if tagNow is absent the message carries R.id.tagNow's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
