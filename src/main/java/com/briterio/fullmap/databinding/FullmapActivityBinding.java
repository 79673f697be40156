/*
 * Gives typed, non-null references to the views of the fullmap_activity layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and pass its root to bind. bind searches
 * the descendants for seven required ids in a fixed order. It then either builds the binding or
 * throws a NullPointerException naming the first absent id. All fields are final and set once by
 * the private constructor, so a binding keeps the views that were found at bind time.
 */
package com.briterio.fullmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveRadioButton;

import com.briterio.fullmap.R;
import com.briterio.tutorial.view.TutorialView;

public final class FullmapActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnFilterCategories;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final NoveRadioButton radioHeatMap;

  @NonNull
  public final NoveRadioButton radioMap;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TutorialView tutorialView;

  private FullmapActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnFilterCategories, @NonNull FrameLayout fragmentContainer,
      @NonNull RadioGroup radioGroup, @NonNull NoveRadioButton radioHeatMap,
      @NonNull NoveRadioButton radioMap, @NonNull Toolbar toolbar,
      @NonNull TutorialView tutorialView) {
    this.rootView = rootView;
    this.btnFilterCategories = btnFilterCategories;
    this.fragmentContainer = fragmentContainer;
    this.radioGroup = radioGroup;
    this.radioHeatMap = radioHeatMap;
    this.radioMap = radioMap;
    this.toolbar = toolbar;
    this.tutorialView = tutorialView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullmapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullmapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the new root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.fullmap_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullmapActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Ids are checked in this order, so with both radioMap and toolbar absent the message names
    // radioMap.
    missingId: {
      id = R.id.btnFilterCategories;
      // findChildViewById looks only below rootView, so an id carried by the root itself is not
      // found.
      ImageView btnFilterCategories = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCategories == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioHeatMap;
      NoveRadioButton radioHeatMap = ViewBindings.findChildViewById(rootView, id);
      if (radioHeatMap == null) {
        break missingId;
      }

      id = R.id.radioMap;
      NoveRadioButton radioMap = ViewBindings.findChildViewById(rootView, id);
      if (radioMap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      // Every child is non-null here. The cast throws ClassCastException if the layout root is not
      // a FrameLayout.
      return new FullmapActivityBinding((FrameLayout) rootView, btnFilterCategories,
          fragmentContainer, radioGroup, radioHeatMap, radioMap, toolbar, tutorialView);
    }
    // Reached only by a break, with id still holding the failed lookup, turned into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
