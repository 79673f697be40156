/*
 * Binds the notification intake screen layout to typed fields: the allow and skip buttons and a
 * LinearLayout container under a ScrollView root. inflate builds the view from
 * permissions_notification_intake_fragment and hands it to bind. bind resolves the three children
 * in order and throws on the first one missing.
 */
package com.briterio.permissions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.permissions.R;

public final class PermissionsNotificationIntakeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout btnAllow;

  @NonNull
  public final LinearLayout btnSkip;

  @NonNull
  public final LinearLayout container;

  private PermissionsNotificationIntakeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout btnAllow, @NonNull LinearLayout btnSkip,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.btnSkip = btnSkip;
    this.container = container;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsNotificationIntakeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsNotificationIntakeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind always gets the inflated ScrollView even when a
    // parent is given. That parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.permissions_notification_intake_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsNotificationIntakeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break carries the last assigned id out of the block, so the exception names exactly the
    // first missing child. For example, it names container when both buttons were found.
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
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast still fails if the root is not a
      // ScrollView.
      return new PermissionsNotificationIntakeFragmentBinding((ScrollView) rootView, btnAllow,
          btnSkip, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
