/*
 * Binds the views of the stages_fragment_detail layout. Its FrameLayout root holds a scroll
 * container, a stage image with an overlay, header timings, capacity and description texts, play
 * and show-all-performances buttons, a rich text web view, a tags flow layout, a performance item
 * container and a toolbar. inflate always inflates the layout detached, optionally adds it to a
 * parent, then hands it to bind. bind resolves seventeen child views in a fixed order and either
 * builds a binding holding all of them or throws on the first id it cannot find.
 */
package com.briterio.stages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveImageView;
import co.selrania.android.ui.widget.NoveScrollView;

import com.briterio.base.view.TagsFlowLayout;
import com.briterio.stages.R;
import com.briterio.webview.view.RichTextWebView;

public final class StagesFragmentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnPlay;

  @NonNull
  public final FrameLayout btnShowAllPerformances;

  @NonNull
  public final NoveScrollView container;

  @NonNull
  public final RichTextWebView detailBody;

  @NonNull
  public final FrameLayout headerTimings;

  @NonNull
  public final TextView headerTimingsTxt;

  @NonNull
  public final ImageView imgLocateOnMap;

  @NonNull
  public final NoveImageView imgStage;

  /**
   * Typed as plain View, so the layout may use any view class for it; callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final LinearLayout performanceItemsContainer;

  @NonNull
  public final TagsFlowLayout tagsFlowLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCapacity;

  @NonNull
  public final TextView txtHeaderDescription;

  @NonNull
  public final TextView txtPlay;

  @NonNull
  public final TextView txtShowAllPerformances;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private StagesFragmentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnPlay, @NonNull FrameLayout btnShowAllPerformances,
      @NonNull NoveScrollView container, @NonNull RichTextWebView detailBody,
      @NonNull FrameLayout headerTimings, @NonNull TextView headerTimingsTxt,
      @NonNull ImageView imgLocateOnMap, @NonNull NoveImageView imgStage, @NonNull View overlay,
      @NonNull LinearLayout performanceItemsContainer, @NonNull TagsFlowLayout tagsFlowLayout,
      @NonNull Toolbar toolbar, @NonNull TextView txtCapacity,
      @NonNull TextView txtHeaderDescription, @NonNull TextView txtPlay,
      @NonNull TextView txtShowAllPerformances, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnShowAllPerformances = btnShowAllPerformances;
    this.container = container;
    this.detailBody = detailBody;
    this.headerTimings = headerTimings;
    this.headerTimingsTxt = headerTimingsTxt;
    this.imgLocateOnMap = imgLocateOnMap;
    this.imgStage = imgStage;
    this.overlay = overlay;
    this.performanceItemsContainer = performanceItemsContainer;
    this.tagsFlowLayout = tagsFlowLayout;
    this.toolbar = toolbar;
    this.txtCapacity = txtCapacity;
    this.txtHeaderDescription = txtHeaderDescription;
    this.txtPlay = txtPlay;
    this.txtShowAllPerformances = txtShowAllPerformances;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StagesFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StagesFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent as root with false lets the inflater size the root from parent's layout
    // params without attaching it yet.
    View root = inflater.inflate(R.layout.stages_fragment_detail, parent, false);
    // Attaches manually after inflation, which requires a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StagesFragmentDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order of the constructor's arguments. The first null breaks out of the
    // block, so once one view is missing the later ids are never searched.
    missingId: {
      id = R.id.btnPlay;
      FrameLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnShowAllPerformances;
      FrameLayout btnShowAllPerformances = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllPerformances == null) {
        break missingId;
      }

      id = R.id.container;
      NoveScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detail_body;
      RichTextWebView detailBody = ViewBindings.findChildViewById(rootView, id);
      if (detailBody == null) {
        break missingId;
      }

      id = R.id.headerTimings;
      FrameLayout headerTimings = ViewBindings.findChildViewById(rootView, id);
      if (headerTimings == null) {
        break missingId;
      }

      id = R.id.headerTimingsTxt;
      TextView headerTimingsTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTimingsTxt == null) {
        break missingId;
      }

      id = R.id.imgLocateOnMap;
      ImageView imgLocateOnMap = ViewBindings.findChildViewById(rootView, id);
      if (imgLocateOnMap == null) {
        break missingId;
      }

      id = R.id.imgStage;
      NoveImageView imgStage = ViewBindings.findChildViewById(rootView, id);
      if (imgStage == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Even a plain View is required here; if the overlay is absent from the layout, bind throws
      // just as for any other missing view.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.performanceItemsContainer;
      LinearLayout performanceItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemsContainer == null) {
        break missingId;
      }

      id = R.id.tagsFlowLayout;
      TagsFlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCapacity;
      // This layout uses the txtCapacity id, while the list item binding fills its field of the
      // same name from txt_capacity; the two are separate resources.
      TextView txtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacity == null) {
        break missingId;
      }

      id = R.id.txtHeaderDescription;
      TextView txtHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderDescription == null) {
        break missingId;
      }

      id = R.id.txtPlay;
      TextView txtPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtPlay == null) {
        break missingId;
      }

      id = R.id.txtShowAllPerformances;
      TextView txtShowAllPerformances = ViewBindings.findChildViewById(rootView, id);
      if (txtShowAllPerformances == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout whose root has another type throws
      // ClassCastException here, after all seventeen lookups have succeeded.
      return new StagesFragmentDetailBinding((FrameLayout) rootView, btnPlay, btnShowAllPerformances,
          container, detailBody, headerTimings, headerTimingsTxt, imgLocateOnMap, imgStage, overlay,
          performanceItemsContainer, tagsFlowLayout, toolbar, txtCapacity, txtHeaderDescription,
          txtPlay, txtShowAllPerformances, txtTitle);
    }
    // Example: if the layout lacked txtCapacity, id still holds R.id.txtCapacity when the break
    // lands here. The message then ends with its full resource name, of the form
    // package:id/txtCapacity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
