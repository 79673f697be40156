/*
 * Gives direct access to nine views of the feed_card_info layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind looks up each
 * child beneath the root and aborts on the first absent ID with an exception naming it; otherwise
 * it hands all views to the private constructor. The fields are final, so a binding always refers
 * to the same views.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.feed.R;

public final class FeedCardInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMoreInfo;

  @NonNull
  public final LinearLayout btnMoreInfoContainer;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View foregroundBorder;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final ImageView imgImageRight;

  @NonNull
  public final View moreInfoSeparator;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  private FeedCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMoreInfo,
      @NonNull LinearLayout btnMoreInfoContainer, @NonNull LinearLayout content,
      @NonNull View foregroundBorder, @NonNull ImageView imgImage, @NonNull ImageView imgImageRight,
      @NonNull View moreInfoSeparator, @NonNull TextView txtBody, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.btnMoreInfoContainer = btnMoreInfoContainer;
    this.content = content;
    this.foregroundBorder = foregroundBorder;
    this.imgImage = imgImage;
    this.imgImageRight = imgImageRight;
    this.moreInfoSeparator = moreInfoSeparator;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; parent only supplies layout
    // parameters, and addView below does the attaching. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.feed_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field-name order, so when several views are missing the exception reports
      // the earliest. Example: if both img_image and txt_body are absent, the block breaks at
      // img_image and txt_body is never queried.
      id = R.id.btn_more_info;
      TextView btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.btn_more_info_container;
      LinearLayout btnMoreInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfoContainer == null) {
        break missingId;
      }

      // content resolves through the platform android.R.id.content, here to a LinearLayout; every
      // other ID in this method comes from the app's R class.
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
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.img_image_right;
      ImageView imgImageRight = ViewBindings.findChildViewById(rootView, id);
      if (imgImageRight == null) {
        break missingId;
      }

      id = R.id.more_info_separator;
      View moreInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoSeparator == null) {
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

      // rootView is cast to ConstraintLayout only after all nine children are found; a root of
      // another class throws ClassCastException at this point.
      return new FeedCardInfoBinding((ConstraintLayout) rootView, btnMoreInfo,
          btnMoreInfoContainer, content, foregroundBorder, imgImage, imgImageRight, moreInfoSeparator,
          txtBody, txtTitle);
    }
    // Only breaks reach this line, so id names the first failed lookup, and the method never
    // returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
