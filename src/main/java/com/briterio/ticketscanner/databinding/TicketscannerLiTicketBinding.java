/*
 * Holds typed references to the background image and info container of one inflated ticket list
 * item, whose root is the TicketListItem view. The inflate overloads inflate the layout and pass
 * its root to bind, which looks up imgBg then infoContainer and throws, naming the first one not
 * found.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.ticketscanner.R;
import com.briterio.ticketscanner.view.TicketListItem;

public final class TicketscannerLiTicketBinding implements ViewBinding {
  @NonNull
  private final TicketListItem rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout infoContainer;

  private TicketscannerLiTicketBinding(@NonNull TicketListItem rootView,
      @NonNull ImageView imgBg, @NonNull LinearLayout infoContainer) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.infoContainer = infoContainer;
  }

  @Override
  @NonNull
  public TicketListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerLiTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerLiTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the call returns the item's own root rather than the parent; the
    // parent only lends layout params, and attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.ticketscanner_li_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerLiTicketBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID that failed, e.g. R.id.infoContainer when the image is
    // found but the container is not, and getResourceName turns it into the readable name used in
    // the message.
    missingId: {
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The root must be a TicketListItem or this cast throws ClassCastException.
      return new TicketscannerLiTicketBinding((TicketListItem) rootView, imgBg, infoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
