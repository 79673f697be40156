/*
 * A generated view binding for the privacy intake layout: it inflates the layout, looks up five
 * required child views by id, and exposes them as final fields beside the ScrollView root. Both
 * inflate overloads end in bind, which is also the entry point for a view that was already
 * inflated elsewhere. Lookups run in a fixed order and stop at the first missing view, which is
 * reported by its resource name rather than left as a null field.
 */
package com.briterio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.privacy.R;

/**
 * A view binding class for the layout file R.layout.privacy_intake_fragment
 */
public final class PrivacyIntakeFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout btnAccept;

  @NonNull
  public final NoveTextView btnPrivacy;

  @NonNull
  public final LinearLayout btnPrivacyCheckbox;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private PrivacyIntakeFragmentBinding(@NonNull ScrollView rootView, @NonNull FrameLayout btnAccept,
                                       @NonNull NoveTextView btnPrivacy,
                                       @NonNull LinearLayout btnPrivacyCheckbox,
                                       @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnPrivacy = btnPrivacy;
    this.btnPrivacyCheckbox = btnPrivacyCheckbox;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyIntakeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyIntakeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params while
    // attaching stays under attachToParent's control; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.privacy_intake_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyIntakeFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break out of this block skips the constructor and reaches the throw below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.btnAccept;
      FrameLayout btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnPrivacy;
      NoveTextView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnPrivacyCheckbox;
      LinearLayout btnPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be the ScrollView at the top of the layout; any other root type fails this
      // cast.
      return new PrivacyIntakeFragmentBinding((ScrollView) rootView, btnAccept, btnPrivacy,
          btnPrivacyCheckbox, txtSubtitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException that carries its full resource name
    // in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
