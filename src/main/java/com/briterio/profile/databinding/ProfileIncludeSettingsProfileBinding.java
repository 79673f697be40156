/*
 * Binds the profile_include_settings_profile layout, rooted in a ConstraintLayout, to an edit
 * FrameLayout, its title TextView, a title TextView, a description TextView and profileContainer.
 * bind is reached directly or through either inflate overload. It looks up four views by id and
 * throws on the first one missing. profileContainer is not looked up; it is the root view itself,
 * so a returned binding has all six fields non-null, with rootView and profileContainer being the
 * same object.
 */
package com.briterio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.profile.R;

public final class ProfileIncludeSettingsProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnEdit;

  @NonNull
  public final TextView btnEditTitle;

  /**
   * Same object as rootView, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private ProfileIncludeSettingsProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnEdit, @NonNull TextView btnEditTitle,
      @NonNull ConstraintLayout profileContainer, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnEditTitle = btnEditTitle;
    this.profileContainer = profileContainer;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileIncludeSettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and no layout params are built from the root's layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIncludeSettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.profile_include_settings_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIncludeSettingsProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.btnEdit;
      FrameLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnEditTitle;
      TextView btnEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnEditTitle == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so this step cannot break out. It
      // throws ClassCastException if rootView is not a ConstraintLayout, and it does so before the
      // description and title lookups run.
      ConstraintLayout profileContainer = (ConstraintLayout) rootView;

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      // This is R.id.txtTitle, a different id from the txt_title used by other bindings in this
      // package.
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ProfileIncludeSettingsProfileBinding((ConstraintLayout) rootView, btnEdit,
          btnEditTitle, profileContainer, txtDescription, txtTitle);
    }
    // Reached only through a break, and it reports just the first missing view. For example, if
    // the edit title is absent it reports btnEditTitle, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
