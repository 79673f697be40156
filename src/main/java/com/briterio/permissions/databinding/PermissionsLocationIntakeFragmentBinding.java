/*
 * Binds the location intake screen layout to typed fields. inflate builds the tree from
 * permissions_location_intake_fragment, and bind resolves the allow and skip buttons, the
 * container, a GalaxyLayout and the rotating background image by id, keeping the ScrollView root.
 * Both inflate overloads end in bind, which throws on the first absent child, so a returned
 * binding has every field non-null.
 */
package com.briterio.permissions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.intake.view.GalaxyLayout;
import com.briterio.permissions.R;

public final class PermissionsLocationIntakeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout btnAllow;

  @NonNull
  public final LinearLayout btnSkip;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GalaxyLayout galaxyLayout;

  @NonNull
  public final ImageView rotatinglayoutBackground;

  private PermissionsLocationIntakeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout btnAllow, @NonNull LinearLayout btnSkip, @NonNull FrameLayout container,
      @NonNull GalaxyLayout galaxyLayout, @NonNull ImageView rotatinglayoutBackground) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnSkip = btnSkip;
    this.container = container;
    this.galaxyLayout = galaxyLayout;
    this.rotatinglayoutBackground = rotatinglayoutBackground;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsLocationIntakeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsLocationIntakeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when requested, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.permissions_location_intake_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsLocationIntakeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break keeps the id of the first child not found.
    // The code after the block turns that id into a resource name for the NullPointerException.
    missingId: {
      id = R.id.btnAllow;
      FrameLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      LinearLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.galaxyLayout;
      GalaxyLayout galaxyLayout = ViewBindings.findChildViewById(rootView, id);
      if (galaxyLayout == null) {
        break missingId;
      }

      // The underscore id rotatinglayout_background maps to the camel-case field
      // rotatinglayoutBackground.
      id = R.id.rotatinglayout_background;
      ImageView rotatinglayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (rotatinglayoutBackground == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type raises
      // ClassCastException.
      return new PermissionsLocationIntakeFragmentBinding((ScrollView) rootView, btnAllow, btnSkip,
          container, galaxyLayout, rotatinglayoutBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
