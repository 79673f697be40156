/*
 * Binds the tags_li_tag layout, a FrameLayout root holding one NoveTextView. inflate builds the
 * tree and bind finds the text view by id, throwing a NullPointerException with the resource name
 * if it is absent.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.base.R;

public final class TagsLiTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoveTextView txtTag;

  private TagsLiTagBinding(@NonNull FrameLayout rootView, @NonNull NoveTextView txtTag) {
    this.rootView = rootView;
    this.txtTag = txtTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsLiTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsLiTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the FrameLayout root as the result; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.tags_li_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsLiTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a failure here can only ever report txtTag.
      id = R.id.txtTag;
      NoveTextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after txtTag is found.
      return new TagsLiTagBinding((FrameLayout) rootView, txtTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
