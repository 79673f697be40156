/*
 * Exposes the scan button, empty-state container, recycler list and bottom gradient of the ticket
 * list layout, whose root is a TicketListView. The inflate overloads hand the unattached root to
 * bind, which resolves the four children by ID in order and stops at the first absent one with a
 * NullPointerException naming it. The root itself is also exposed as ticketListView.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.ticketscanner.R;
import com.briterio.ticketscanner.view.TicketListView;

public final class TicketscannerViewListBinding implements ViewBinding {
  @NonNull
  private final TicketListView rootView;

  @NonNull
  public final FrameLayout btnScan;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout ticketBottomGradient;

  /**
   * Refers to the same object as rootView and getRoot(); bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final TicketListView ticketListView;

  private TicketscannerViewListBinding(@NonNull TicketListView rootView,
      @NonNull FrameLayout btnScan, @NonNull LinearLayout emptyContainer,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout ticketBottomGradient,
      @NonNull TicketListView ticketListView) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.ticketBottomGradient = ticketBottomGradient;
    this.ticketListView = ticketListView;
  }

  @Override
  @NonNull
  public TicketListView getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the list root that bind casts; parent only
    // supplies layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ticketscanner_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerViewListBinding bind(@NonNull View rootView) {
    int id;
    // Checks btnScan, emptyContainer, recyclerView, ticketBottomGradient in that order; if btnScan
    // and emptyContainer are found but recyclerView is not, id still holds R.id.recyclerView and
    // the message names it.
    missingId: {
      id = R.id.btnScan;
      FrameLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ticketBottomGradient;
      LinearLayout ticketBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (ticketBottomGradient == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; a root of any other type throws
      // ClassCastException here.
      TicketListView ticketListView = (TicketListView) rootView;

      return new TicketscannerViewListBinding((TicketListView) rootView, btnScan, emptyContainer,
          recyclerView, ticketBottomGradient, ticketListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
