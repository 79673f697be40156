/*
 * Wraps the views of the profile_view_settings_section layout: a LinearLayout root that also
 * serves as the section container, a title text and an inner container for item rows. inflate
 * creates the tree and passes its root to bind. bind resolves the two children by id and throws
 * with the resource name of the first one not found.
 */
package com.briterio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.profile.R;

public final class ProfileViewSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as its own field so callers can reach the root under its
   * layout name.
   */
  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final LinearLayout sectionItemContainer;

  @NonNull
  public final TextView txtSectionTitle;

  private ProfileViewSettingsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sectionContainer, @NonNull LinearLayout sectionItemContainer,
      @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.sectionContainer = sectionContainer;
    this.sectionItemContainer = sectionItemContainer;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false keeps the returned view the layout root; attaching is then
   * done by addView, which requires a non-null parent.
   */
  @NonNull
  public static ProfileViewSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_view_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewSettingsSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is used directly instead of being looked up, because findChildViewById searches
      // the root's children and not the root itself; a root of another type fails this cast before
      // any child is checked.
      LinearLayout sectionContainer = (LinearLayout) rootView;

      // Children are checked in order, item container first and then title, and only the first
      // missing one is reported.
      id = R.id.section_item_container;
      LinearLayout sectionItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionItemContainer == null) {
        break missingId;
      }

      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitle == null) {
        break missingId;
      }

      return new ProfileViewSettingsSectionBinding((LinearLayout) rootView, sectionContainer,
          sectionItemContainer, txtSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
