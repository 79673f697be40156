/*
 * Binds the fullmap_fragment layout, whose root is a ConstraintLayout, to eighteen typed fields.
 * bind looks up eighteen ids in a fixed order. Two of them are include roots, which are handed to
 * the bind methods of FullmapFragmentIncludePoiviewBinding and
 * FullmapFragmentIncludeUserpoiviewBinding. The fragment binding then holds those two bindings
 * rather than their raw views. A view missing at either level ends binding with a
 * NullPointerException naming its id, so a returned binding has every field, nested ones included,
 * non-null.
 */
package com.briterio.fullmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.mobileservices.map.mapview.view.MSMapView;

import com.briterio.base.view.TagsFlowLayout;
import com.briterio.fullmap.R;
import com.briterio.fullmap.view.CategoryFilterView;
import com.briterio.tutorial.view.TutorialView;
import com.briterio.webview.view.RichTextWebView;

public final class FullmapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView bodyScrollView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers, yet they are looked up like any view.
   * Removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier bottomMapBarrier;

  @NonNull
  public final ImageView btnAddPin;

  @NonNull
  public final ImageView btnLocateMe;

  @NonNull
  public final FrameLayout categoriesOverlay;

  @NonNull
  public final CategoryFilterView filterCategoriesView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Holds a binding, not a view. Its children are reached through it, for example
   * includePoiview.txtName, and its getRoot is the included view.
   */
  @NonNull
  public final FullmapFragmentIncludePoiviewBinding includePoiview;

  /**
   * Filled from the local binding_includeUserPoiView in bind. The local named includeUserPoiView
   * there is only the raw included View.
   */
  @NonNull
  public final FullmapFragmentIncludeUserpoiviewBinding includeUserPoiView;

  @NonNull
  public final LinearLayout mapFloorContainer;

  @NonNull
  public final MSMapView mapFragment;

  @NonNull
  public final ImageView poiBtnMore;

  @NonNull
  public final FrameLayout poiContainer;

  @NonNull
  public final LinearLayout poiContentContainer;

  @NonNull
  public final TagsFlowLayout tagsFlowLayout;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final RichTextWebView webviewDetail;

  private FullmapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bodyScrollView, @NonNull Barrier bottomMapBarrier,
      @NonNull ImageView btnAddPin, @NonNull ImageView btnLocateMe,
      @NonNull FrameLayout categoriesOverlay, @NonNull CategoryFilterView filterCategoriesView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull FullmapFragmentIncludePoiviewBinding includePoiview,
      @NonNull FullmapFragmentIncludeUserpoiviewBinding includeUserPoiView,
      @NonNull LinearLayout mapFloorContainer, @NonNull MSMapView mapFragment,
      @NonNull ImageView poiBtnMore, @NonNull FrameLayout poiContainer,
      @NonNull LinearLayout poiContentContainer, @NonNull TagsFlowLayout tagsFlowLayout,
      @NonNull TutorialView tutorialView, @NonNull RichTextWebView webviewDetail) {
    this.rootView = rootView;
    this.bodyScrollView = bodyScrollView;
    this.bottomMapBarrier = bottomMapBarrier;
    this.btnAddPin = btnAddPin;
    this.btnLocateMe = btnLocateMe;
    this.categoriesOverlay = categoriesOverlay;
    this.filterCategoriesView = filterCategoriesView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.includePoiview = includePoiview;
    this.includeUserPoiView = includeUserPoiView;
    this.mapFloorContainer = mapFloorContainer;
    this.mapFragment = mapFragment;
    this.poiBtnMore = poiBtnMore;
    this.poiContainer = poiContainer;
    this.poiContentContainer = poiContentContainer;
    this.tagsFlowLayout = tagsFlowLayout;
    this.tutorialView = tutorialView;
    this.webviewDetail = webviewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullmapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullmapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. attachToRoot is false so the inflated root, not
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.fullmap_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullmapFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups follow this order. If guidelineTop and webviewDetail are both absent, the message
    // names guidelineTop and nothing after it is checked.
    missingId: {
      id = R.id.bodyScrollView;
      // findChildViewById searches the descendants of rootView, never the root itself.
      ScrollView bodyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bodyScrollView == null) {
        break missingId;
      }

      id = R.id.bottomMapBarrier;
      Barrier bottomMapBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomMapBarrier == null) {
        break missingId;
      }

      id = R.id.btnAddPin;
      ImageView btnAddPin = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPin == null) {
        break missingId;
      }

      id = R.id.btnLocateMe;
      ImageView btnLocateMe = ViewBindings.findChildViewById(rootView, id);
      if (btnLocateMe == null) {
        break missingId;
      }

      id = R.id.categoriesOverlay;
      FrameLayout categoriesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (categoriesOverlay == null) {
        break missingId;
      }

      id = R.id.filterCategoriesView;
      CategoryFilterView filterCategoriesView = ViewBindings.findChildViewById(rootView, id);
      if (filterCategoriesView == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.include_poiview;
      // Found as a plain View because its type is checked only by the inner bind, which casts it
      // to SimplePoiView.
      View include_poiview = ViewBindings.findChildViewById(rootView, id);
      if (include_poiview == null) {
        break missingId;
      }
      // The inner bind checks that include's own children and may throw a NullPointerException
      // naming an id inside it. That exception leaves this method too, so ids after
      // include_poiview here go unchecked.
      FullmapFragmentIncludePoiviewBinding includePoiview = FullmapFragmentIncludePoiviewBinding.bind(include_poiview);

      id = R.id.includeUserPoiView;
      // An include root found here is a direct handle to the included layout's root view, which
      // the inner bind expects.
      View includeUserPoiView = ViewBindings.findChildViewById(rootView, id);
      if (includeUserPoiView == null) {
        break missingId;
      }
      // The inner bind casts this view to UserPoiView and checks its ten children before
      // mapFloorContainer is looked up.
      FullmapFragmentIncludeUserpoiviewBinding binding_includeUserPoiView = FullmapFragmentIncludeUserpoiviewBinding.bind(includeUserPoiView);

      id = R.id.mapFloorContainer;
      LinearLayout mapFloorContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFloorContainer == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      // The view typed MSMapView is found and checked exactly like the other views, with nothing
      // done to it here.
      MSMapView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.poi_btn_more;
      ImageView poiBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (poiBtnMore == null) {
        break missingId;
      }

      id = R.id.poi_container;
      FrameLayout poiContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiContainer == null) {
        break missingId;
      }

      id = R.id.poi_content_container;
      LinearLayout poiContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiContentContainer == null) {
        break missingId;
      }

      id = R.id.tagsFlowLayout;
      TagsFlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.webviewDetail;
      RichTextWebView webviewDetail = ViewBindings.findChildViewById(rootView, id);
      if (webviewDetail == null) {
        break missingId;
      }

      // Every lookup has succeeded. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FullmapFragmentBinding((ConstraintLayout) rootView, bodyScrollView,
          bottomMapBarrier, btnAddPin, btnLocateMe, categoriesOverlay, filterCategoriesView,
          guidelineBottom, guidelineTop, includePoiview, binding_includeUserPoiView, mapFloorContainer,
          mapFragment, poiBtnMore, poiContainer, poiContentContainer, tagsFlowLayout, tutorialView,
          webviewDetail);
    }
    // Reached only through a break. getResourceName turns the last assigned id into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
