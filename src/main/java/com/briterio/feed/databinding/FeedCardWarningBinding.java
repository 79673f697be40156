/*
 * Binds the feed_card_warning layout: a FrameLayout root holding a LinearLayout content area, a
 * foreground border and two text views. inflate builds the layout and passes it to bind. bind
 * finds the four children in order and throws on the first one missing, so a returned instance
 * never has empty fields.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.feed.R;

public final class FeedCardWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View foregroundBorder;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  private FeedCardWarningBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull View foregroundBorder, @NonNull TextView txtBody, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.content = content;
    this.foregroundBorder = foregroundBorder;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Adding the root is a separate step below; it
    // runs when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_card_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content area is found under the platform id android.R.id.content and must be a
      // LinearLayout, or the assignment throws ClassCastException.
      id = android.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.foregroundBorder;
      View foregroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (foregroundBorder == null) {
        break missingId;
      }

      id = R.id.txt_body;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FeedCardWarningBinding((FrameLayout) rootView, content, foregroundBorder, txtBody,
          txtTitle);
    }
    // Only the first missing id is reported. With both txt_body and txt_title absent, the block
    // exits at txt_body and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
