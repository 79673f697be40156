/*
 * Holds typed references to the seven child views of the performers_view_feedwidget_artist layout,
 * whose root is a FeedWidgetArtistView. The inflate overloads create the layout and pass its root
 * to bind, which looks up each child by ID in a fixed order. bind is also used by
 * PerformersViewFeedwidgetBinding for each of its two nested performance views. A missing child
 * ends in a NullPointerException naming the first absent ID.
 */
package com.briterio.performers.databinding;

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

import com.briterio.performers.R;
import com.briterio.performers.view.BookmarkPerformanceButton;
import com.briterio.performers.view.FeedWidgetArtistView;

public final class PerformersViewFeedwidgetArtistBinding implements ViewBinding {
  @NonNull
  private final FeedWidgetArtistView rootView;

  @NonNull
  public final BookmarkPerformanceButton btnBookmark;

  @NonNull
  public final FrameLayout cardsScheduleTagNext;

  @NonNull
  public final FrameLayout cardsScheduleTagNow;

  @NonNull
  public final ImageView imgArtist;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtStage;

  @NonNull
  public final TextView txtTitle;

  private PerformersViewFeedwidgetArtistBinding(@NonNull FeedWidgetArtistView rootView,
      @NonNull BookmarkPerformanceButton btnBookmark,
      @NonNull FrameLayout cardsScheduleTagNext, @NonNull FrameLayout cardsScheduleTagNow,
      @NonNull ImageView imgArtist, @NonNull TextView txtInfo, @NonNull TextView txtStage,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.cardsScheduleTagNext = cardsScheduleTagNext;
    this.cardsScheduleTagNow = cardsScheduleTagNow;
    this.imgArtist = imgArtist;
    this.txtInfo = txtInfo;
    this.txtStage = txtStage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FeedWidgetArtistView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformersViewFeedwidgetArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersViewFeedwidgetArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, because attachToRoot is false; the
    // explicit addView below does the attaching, so a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.performers_view_feedwidget_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersViewFeedwidgetArtistBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing only the first is
      // reported; for example, with both txt_info and txt_title absent, the error names txt_info.
      id = R.id.btn_bookmark;
      BookmarkPerformanceButton btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.cards_schedule_tag_next;
      FrameLayout cardsScheduleTagNext = ViewBindings.findChildViewById(rootView, id);
      if (cardsScheduleTagNext == null) {
        break missingId;
      }

      id = R.id.cards_schedule_tag_now;
      FrameLayout cardsScheduleTagNow = ViewBindings.findChildViewById(rootView, id);
      if (cardsScheduleTagNow == null) {
        break missingId;
      }

      id = R.id.img_artist;
      ImageView imgArtist = ViewBindings.findChildViewById(rootView, id);
      if (imgArtist == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_stage;
      TextView txtStage = ViewBindings.findChildViewById(rootView, id);
      if (txtStage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root of the wrong type
      // that lacks a child reports the missing ID rather than a ClassCastException.
      return new PerformersViewFeedwidgetArtistBinding((FeedWidgetArtistView) rootView, btnBookmark,
          cardsScheduleTagNext, cardsScheduleTagNow, imgArtist, txtInfo, txtStage, txtTitle);
    }
    // id holds the last ID assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
