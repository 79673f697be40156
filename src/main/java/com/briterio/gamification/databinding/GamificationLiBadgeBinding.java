/*
 * Binds the four views of the gamification_li_badge list item to typed fields under a FrameLayout
 * root. bind finds them by id in order and fails with a NullPointerException naming the first
 * absent one. inflate creates the item, optionally adds it to a parent, and then binds it.
 */
package com.briterio.gamification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.gamification.R;

public final class GamificationLiBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgThumb;

  /**
   * This is typed as a plain View, so any kind of view carrying this id satisfies the binding.
   */
  @NonNull
  public final View txtCompleted;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private GamificationLiBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgThumb,
      @NonNull View txtCompleted, @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgThumb = imgThumb;
    this.txtCompleted = txtCompleted;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationLiBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationLiBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView makes inflate return the item's root,
    // which bind needs as a FrameLayout.
    View root = inflater.inflate(R.layout.gamification_li_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationLiBadgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The id is assigned before each lookup, so when a lookup breaks out, id still names the view
    // that was not found.
    missingId: {
      id = R.id.imgThumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.txtCompleted;
      View txtCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleted == null) {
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

      // This line runs only after all four lookups succeed. A root of another type fails the cast.
      return new GamificationLiBadgeBinding((FrameLayout) rootView, imgThumb, txtCompleted,
          txtDescription, txtTitle);
    }
    // Example: if txtDescription is absent, the message ends with the resource name of
    // txtDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
