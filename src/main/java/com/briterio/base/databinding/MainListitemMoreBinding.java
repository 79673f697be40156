/*
 * Binds the main_listitem_more layout, whose root is a MoreListItem holding an icon and a title
 * text. inflate builds the tree and bind looks up both children, failing with a
 * NullPointerException that names the first id missing.
 */
package com.briterio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.base.R;
import com.briterio.base.tabs.more.MoreListItem;

public final class MainListitemMoreBinding implements ViewBinding {
  /**
   * The root is the MoreListItem itself, returned by getRoot with its own type rather than a plain
   * View.
   */
  @NonNull
  private final MoreListItem rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final NoveTextView txtTitle;

  private MainListitemMoreBinding(@NonNull MoreListItem rootView, @NonNull ImageView imgIcon,
      @NonNull NoveTextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MoreListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListitemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListitemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the MoreListItem root is returned instead of parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_listitem_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListitemMoreBinding bind(@NonNull View rootView) {
    int id;
    // imgIcon is looked up before txtTitle, so with both absent the message names imgIcon.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      NoveTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a MoreListItem throws ClassCastException here, but only after both
      // children are found.
      return new MainListitemMoreBinding((MoreListItem) rootView, imgIcon, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
