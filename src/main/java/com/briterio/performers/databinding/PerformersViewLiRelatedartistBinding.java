/*
 * Holds typed references to the image and text views of the performers_view_li_relatedartist
 * layout, whose root is a ConstraintLayout. The inflate overloads create the layout and pass its
 * root to bind, which looks up both children by ID. If either child is absent, bind throws a
 * NullPointerException that names it.
 */
package com.briterio.performers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.performers.R;

public final class PerformersViewLiRelatedartistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArtist;

  @NonNull
  public final TextView txtArtist;

  private PerformersViewLiRelatedartistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArtist, @NonNull TextView txtArtist) {
    this.rootView = rootView;
    this.imgArtist = imgArtist;
    this.txtArtist = txtArtist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformersViewLiRelatedartistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersViewLiRelatedartistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.performers_view_li_relatedartist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersViewLiRelatedartistBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to the error below.
    int id;
    missingId: {
      id = R.id.imgArtist;
      ImageView imgArtist = ViewBindings.findChildViewById(rootView, id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.txtArtist;
      TextView txtArtist = ViewBindings.findChildViewById(rootView, id);
      if (txtArtist == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of another
      // type would be.
      return new PerformersViewLiRelatedartistBinding((ConstraintLayout) rootView, imgArtist,
          txtArtist);
    }
    // For example, a missing txtArtist leaves id equal to R.id.txtArtist, and the message carries
    // that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
