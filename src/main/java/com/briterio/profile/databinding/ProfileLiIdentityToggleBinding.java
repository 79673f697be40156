/*
 * Binds the profile_li_identity_toggle layout, whose root is an IdentityProviderToggleLayout, to a
 * SwitchCompat and to title and description TextViews. Both inflate overloads end in bind, which
 * finds the three views by id in order and either returns a fully populated binding or throws
 * naming the first missing id.
 */
package com.briterio.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.profile.R;
import com.briterio.profile.settings.IdentityProviderToggleLayout;

public final class ProfileLiIdentityToggleBinding implements ViewBinding {
  @NonNull
  private final IdentityProviderToggleLayout rootView;

  /**
   * The type is SwitchCompat, so a view with id btnToggle of another class makes bind throw
   * ClassCastException rather than report it as missing.
   */
  @NonNull
  public final SwitchCompat btnToggle;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private ProfileLiIdentityToggleBinding(@NonNull IdentityProviderToggleLayout rootView,
      @NonNull SwitchCompat btnToggle, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public IdentityProviderToggleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLiIdentityToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached, and the root's layout_* attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLiIdentityToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root. Attaching is done afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_li_identity_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLiIdentityToggleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // bind stops at the first null lookup, so if both btnToggle and txtTitle are missing, only
    // btnToggle is reported.
    missingId: {
      id = R.id.btnToggle;
      SwitchCompat btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to IdentityProviderToggleLayout runs after all lookups, so a wrong root type
      // shows up as ClassCastException only when all three children exist.
      return new ProfileLiIdentityToggleBinding((IdentityProviderToggleLayout) rootView, btnToggle,
          txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
