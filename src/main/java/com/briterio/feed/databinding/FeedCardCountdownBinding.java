/*
 * Holds typed references to the views of the feed_card_countdown layout so callers can fill them
 * without looking up IDs again. Either inflate overload builds the layout from resources and hands
 * its root to bind, while bind alone works on a view tree that already exists. bind looks up
 * thirteen child views in a fixed order, stops at the first absent one and throws with that view's
 * resource name, and builds an instance only when all thirteen are present. The root must be a
 * FrameLayout, and every public field is final and non-null once construction succeeds.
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

import com.briterio.feed.R;

public final class FeedCardCountdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View foregroundBorder;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView labelDays;

  @NonNull
  public final TextView labelHours;

  @NonNull
  public final TextView labelMinutes;

  @NonNull
  public final TextView labelSeconds;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView valueDays;

  @NonNull
  public final TextView valueHours;

  @NonNull
  public final TextView valueMinutes;

  @NonNull
  public final TextView valueSeconds;

  /**
   * Only bind calls this private constructor, and only after every argument was found non-null, so
   * no path produces a binding with a null field.
   */
  private FeedCardCountdownBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardContent,
      @NonNull FrameLayout content, @NonNull View foregroundBorder, @NonNull ImageView imgBg,
      @NonNull TextView labelDays, @NonNull TextView labelHours, @NonNull TextView labelMinutes,
      @NonNull TextView labelSeconds, @NonNull TextView txtTitle, @NonNull TextView valueDays,
      @NonNull TextView valueHours, @NonNull TextView valueMinutes, @NonNull TextView valueSeconds) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.content = content;
    this.foregroundBorder = foregroundBorder;
    this.imgBg = imgBg;
    this.labelDays = labelDays;
    this.labelHours = labelHours;
    this.labelMinutes = labelMinutes;
    this.labelSeconds = labelSeconds;
    this.txtTitle = txtTitle;
    this.valueDays = valueDays;
    this.valueHours = valueHours;
    this.valueMinutes = valueMinutes;
    this.valueSeconds = valueSeconds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout
    // parameters and the view is attached nowhere; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent without
    // adding the view, and the view is added below only on request. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.feed_card_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardCountdownBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that was not found; the block cannot fall through because its last statement
    // returns. Example: if img_bg is absent, card_content, content and foregroundBorder are found,
    // id becomes R.id.img_bg, the break fires and the message names that resource.
    missingId: {
      id = R.id.card_content;
      LinearLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = android.R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.foregroundBorder;
      View foregroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (foregroundBorder == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.label_days;
      TextView labelDays = ViewBindings.findChildViewById(rootView, id);
      if (labelDays == null) {
        break missingId;
      }

      id = R.id.label_hours;
      TextView labelHours = ViewBindings.findChildViewById(rootView, id);
      if (labelHours == null) {
        break missingId;
      }

      id = R.id.label_minutes;
      TextView labelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (labelMinutes == null) {
        break missingId;
      }

      id = R.id.label_seconds;
      TextView labelSeconds = ViewBindings.findChildViewById(rootView, id);
      if (labelSeconds == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.value_days;
      TextView valueDays = ViewBindings.findChildViewById(rootView, id);
      if (valueDays == null) {
        break missingId;
      }

      id = R.id.value_hours;
      TextView valueHours = ViewBindings.findChildViewById(rootView, id);
      if (valueHours == null) {
        break missingId;
      }

      id = R.id.value_minutes;
      TextView valueMinutes = ViewBindings.findChildViewById(rootView, id);
      if (valueMinutes == null) {
        break missingId;
      }

      id = R.id.value_seconds;
      TextView valueSeconds = ViewBindings.findChildViewById(rootView, id);
      if (valueSeconds == null) {
        break missingId;
      }

      // The cast of rootView comes after all lookups, so a root that is not a FrameLayout fails
      // with ClassCastException only once every child has been found.
      return new FeedCardCountdownBinding((FrameLayout) rootView, cardContent, content,
          foregroundBorder, imgBg, labelDays, labelHours, labelMinutes, labelSeconds, txtTitle,
          valueDays, valueHours, valueMinutes, valueSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
