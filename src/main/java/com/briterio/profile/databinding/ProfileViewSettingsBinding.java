/*
 * Wraps the views of the profile_view_settings layout in typed, non-null fields. Either inflate
 * overload builds the view tree from the layout resource and hands its root to bind. bind finds
 * each required child by id in a fixed order and wraps the included profile section in its own
 * binding. It throws on the first id it cannot find. The binding only holds references into that
 * one view tree, so it is valid for as long as that tree is in use.
 */
package com.briterio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.profile.R;

public final class ProfileViewSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included profile section, built from the child found under the
   * profileContainer id.
   */
  @NonNull
  public final ProfileIncludeSettingsProfileBinding profileContainer;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final TextView txtVersionInfo;

  private ProfileViewSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileIncludeSettingsProfileBinding profileContainer,
      @NonNull ScrollView scrollview, @NonNull LinearLayout settingsContainer,
      @NonNull TextView txtVersionInfo) {
    this.rootView = rootView;
    this.profileContainer = profileContainer;
    this.scrollview = scrollview;
    this.settingsContainer = settingsContainer;
    this.txtVersionInfo = txtVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so that the returned view is the layout's own root
   * rather than parent, and it is added by hand when asked; attachToParent therefore needs a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static ProfileViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_view_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing and
    // no later ones are checked.
    missingId: {
      id = R.id.profileContainer;
      View profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }
      ProfileIncludeSettingsProfileBinding binding_profileContainer = ProfileIncludeSettingsProfileBinding.bind(profileContainer);

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.txtVersionInfo;
      TextView txtVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // a ClassCastException even when every child was found.
      return new ProfileViewSettingsBinding((LinearLayout) rootView, binding_profileContainer,
          scrollview, settingsContainer, txtVersionInfo);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
