/*
 * Binds six child views of the feed_card_instagram layout, including one NoveImageView, beneath a
 * FrameLayout root. inflate produces the tree and passes it to bind. bind resolves each child in a
 * fixed order and either builds the binding or throws at the first missing ID, giving its resource
 * name.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveImageView;

import com.briterio.feed.R;

public final class FeedCardInstagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View foregroundBorder;

  @NonNull
  public final ImageView imgBtnPlay;

  /**
   * Typed as NoveImageView, so bind needs the view under R.id.img_image_body to be of that class
   * or a subclass; any other view class fails with ClassCastException.
   */
  @NonNull
  public final NoveImageView imgImageBody;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTime;

  private FeedCardInstagramBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull View foregroundBorder, @NonNull ImageView imgBtnPlay,
      @NonNull NoveImageView imgImageBody, @NonNull TextView txtBody, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.content = content;
    this.foregroundBorder = foregroundBorder;
    this.imgBtnPlay = imgBtnPlay;
    this.imgImageBody = imgImageBody;
    this.txtBody = txtBody;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container at hand: the returned root is detached, and because no parent
    // is given its layout_ attributes are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_card_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was added to parent, so the view is already
    // attached when a missing child makes bind throw.
    return bind(root);
  }

  @NonNull
  public static FeedCardInstagramBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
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

      id = R.id.img_btn_play;
      ImageView imgBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnPlay == null) {
        break missingId;
      }

      id = R.id.img_image_body;
      // The generic lookup assigns straight into a NoveImageView variable, so the type check
      // happens on assignment with no explicit cast.
      NoveImageView imgImageBody = ViewBindings.findChildViewById(rootView, id);
      if (imgImageBody == null) {
        break missingId;
      }

      id = R.id.txt_body;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new FeedCardInstagramBinding((FrameLayout) rootView, content, foregroundBorder,
          imgBtnPlay, imgImageBody, txtBody, txtTime);
    }
    // id is left at the first ID that came back null, so the message names exactly that view; IDs
    // later in the block are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
