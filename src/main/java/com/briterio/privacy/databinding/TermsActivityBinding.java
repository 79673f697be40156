/*
 * A generated view binding for the terms screen layout, exposing a TermsView, the toolbar and its
 * title text beside the LinearLayout root. inflate builds the layout from terms_activity and
 * defers to bind, which fetches the three children in order and throws on the first one that is
 * absent, so a returned binding has no null fields.
 */
package com.briterio.privacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.privacy.R;
import com.briterio.privacy.view.TermsView;

/**
 * A view binding class for the layout file R.layout.terms_activity
 */
public final class TermsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TermsView terms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  private TermsActivityBinding(@NonNull LinearLayout rootView, @NonNull TermsView terms,
                               @NonNull Toolbar toolbar, @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.terms = terms;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens here rather than in the inflater, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.terms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.terms;
      // The lookup result is assigned as a TermsView, so the view with this id in the layout must
      // be of that class.
      TermsView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root passed in must be the layout's LinearLayout for this cast to succeed.
      return new TermsActivityBinding((LinearLayout) rootView, terms, toolbar, txtToolbarTitle);
    }
    // Reached only through a break, when id holds the first of terms, toolbar or txt_toolbar_title
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
