/*
 * Ties the notification list item layout to typed fields, with its root typed as
 * PushNotificationListItem. Both inflate overloads inflate the layout without attaching it, add it
 * to the parent afterwards when asked, and hand the root to bind. bind looks up the five children
 * by id in a fixed order and stops at the first missing one. It then throws a NullPointerException
 * carrying that view's resource name.
 */
package com.briterio.notificationcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.notificationcenter.R;
import com.briterio.notificationcenter.view.PushNotificationListItem;

public final class NotificationcenterLiNotificationBinding implements ViewBinding {
  @NonNull
  private final PushNotificationListItem rootView;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final View imgUnreadIndicator;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTitle;

  private NotificationcenterLiNotificationBinding(@NonNull PushNotificationListItem rootView,
      @NonNull ImageView imgNotification, @NonNull View imgUnreadIndicator,
      @NonNull TextView txtBody, @NonNull TextView txtDate, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgNotification = imgNotification;
    this.imgUnreadIndicator = imgUnreadIndicator;
    this.txtBody = txtBody;
    this.txtDate = txtDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public PushNotificationListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationcenterLiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationcenterLiNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent still supplies layout params for
    // the root, and attaching is the separate step below.
    View root = inflater.inflate(R.layout.notificationcenter_li_notification, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationcenterLiNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.imgNotification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.imgUnreadIndicator;
      View imgUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgUnreadIndicator == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a PushNotificationListItem; this cast runs only after all five children
      // were found, so a wrong root type shows up as a ClassCastException rather than the
      // missing-view error.
      return new NotificationcenterLiNotificationBinding((PushNotificationListItem) rootView,
          imgNotification, imgUnreadIndicator, txtBody, txtDate, txtTitle);
    }
    // id still holds the id that failed: if txtDate is absent, the block exits with id =
    // R.id.txtDate and the message carries its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
