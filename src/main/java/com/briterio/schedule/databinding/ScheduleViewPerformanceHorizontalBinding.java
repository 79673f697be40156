/*
 * Binds the schedule_view_performance_horizontal layout, rooted at a PerformanceView, to eight
 * typed child fields. inflate builds the tree, optionally attaches it, then calls bind. bind looks
 * the children up in a fixed order and builds the binding only if all are present. The first
 * absent id ends the lookups and is reported by name in a NullPointerException.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;
import com.briterio.schedule.view.PerformanceView;

public final class ScheduleViewPerformanceHorizontalBinding implements ViewBinding {
  @NonNull
  private final PerformanceView rootView;

  /**
   * Held as a plain View, so bg_container may be any view type without a cast failing.
   */
  @NonNull
  public final View bgContainer;

  /**
   * Typed as an ImageView in this binding, so the view with id btn_favorite in this layout must be
   * an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView imgArtist;

  @NonNull
  public final View stageIndicator;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final FrameLayout viewContainer;

  /**
   * Private, and reached only from bind after every lookup succeeded.
   */
  private ScheduleViewPerformanceHorizontalBinding(@NonNull PerformanceView rootView,
      @NonNull View bgContainer, @NonNull ImageView btnFavorite,
      @NonNull LinearLayout contentContainer, @NonNull ImageView imgArtist,
      @NonNull View stageIndicator, @NonNull TextView txtInfo, @NonNull TextView txtTitle,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.btnFavorite = btnFavorite;
    this.contentContainer = contentContainer;
    this.imgArtist = imgArtist;
    this.stageIndicator = stageIndicator;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public PerformanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPerformanceHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewPerformanceHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. Attaching happens below, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_view_performance_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewPerformanceHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_container;
      // No cast here, so any view found with this id is accepted.
      View bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageView btnFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.img_artist;
      ImageView imgArtist = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.stage_indicator;
      // Taken as an uncast View like bg_container, so only its presence is checked.
      View stageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stageIndicator == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a PerformanceView.
      return new ScheduleViewPerformanceHorizontalBinding((PerformanceView) rootView, bgContainer,
          btnFavorite, contentContainer, imgArtist, stageIndicator, txtInfo, txtTitle,
          viewContainer);
    }
    // If only view_container is missing, all seven earlier lookups pass and the message names
    // view_container. If several are missing, only the earliest one in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
