/*
 * Collects eight child views of the feed_card_news layout under a FrameLayout root; four of them
 * are NoveTextView and one is a NoveImageView. inflate builds the tree and passes its root to
 * bind. bind looks up each child in a fixed order and throws with the resource name of the first
 * missing one; otherwise it constructs the binding with every field non-null.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveImageView;
import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.feed.R;

public final class FeedCardNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View foregroundBorder;

  @NonNull
  public final NoveImageView imgImage;

  /**
   * Held as a plain View, so bind accepts any view class under R.id.readmore_separator.
   */
  @NonNull
  public final View readmoreSeparator;

  @NonNull
  public final NoveTextView txtBody;

  @NonNull
  public final NoveTextView txtDate;

  @NonNull
  public final NoveTextView txtReadmore;

  @NonNull
  public final NoveTextView txtTitle;

  private FeedCardNewsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull View foregroundBorder, @NonNull NoveImageView imgImage,
      @NonNull View readmoreSeparator, @NonNull NoveTextView txtBody, @NonNull NoveTextView txtDate,
      @NonNull NoveTextView txtReadmore, @NonNull NoveTextView txtTitle) {
    this.rootView = rootView;
    this.content = content;
    this.foregroundBorder = foregroundBorder;
    this.imgImage = imgImage;
    this.readmoreSeparator = readmoreSeparator;
    this.txtBody = txtBody;
    this.txtDate = txtDate;
    this.txtReadmore = txtReadmore;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without parent-derived layout parameters; add
    // getRoot() to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here and addView below keeps attaching under the caller's control while still
    // letting parent shape the root's layout parameters; a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.feed_card_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves id at the ID that failed, and the code after the block reports it.
    // Example: if txt_date is missing, content, foregroundBorder, img_image, readmore_separator
    // and txt_body are found first, then id is R.id.txt_date and the block exits before
    // txt_readmore or txt_title are queried.
    missingId: {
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

      id = R.id.img_image;
      NoveImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.readmore_separator;
      View readmoreSeparator = ViewBindings.findChildViewById(rootView, id);
      if (readmoreSeparator == null) {
        break missingId;
      }

      id = R.id.txt_body;
      // The result is assigned as NoveTextView, so a view under R.id.txt_body that is not a
      // NoveTextView throws ClassCastException rather than reaching the missing-view path.
      NoveTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_date;
      NoveTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_readmore;
      NoveTextView txtReadmore = ViewBindings.findChildViewById(rootView, id);
      if (txtReadmore == null) {
        break missingId;
      }

      id = R.id.txt_title;
      NoveTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FeedCardNewsBinding((FrameLayout) rootView, content, foregroundBorder, imgImage,
          readmoreSeparator, txtBody, txtDate, txtReadmore, txtTitle);
    }
    // The message is built only on failure, so getResourceName is never called when every view is
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
