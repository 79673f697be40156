/*
 * Binds the main fragment layout, which holds a sponsor banner and two nested layouts. For each
 * nested layout, bind finds its root view by id and passes it to that layout's own binding class,
 * then stores the resulting binding object instead of the raw view. A missing nested root is
 * reported by this class's missing-id exception. Any exception thrown inside a nested bind call
 * propagates unchanged.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.base.databinding.BaseViewToolbarBinding;
import com.briterio.sponsors.view.SponsorBannerView;
import com.briterio.ticketscanner.R;

public final class TicketscannerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  /**
   * A nested binding object, not a view. Its views are reached through it.
   */
  @NonNull
  public final TicketscannerViewListBinding ticketListView;

  @NonNull
  public final BaseViewToolbarBinding toolbar;

  private TicketscannerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SponsorBannerView sponsorBannerView,
      @NonNull TicketscannerViewListBinding ticketListView,
      @NonNull BaseViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.sponsorBannerView = sponsorBannerView;
    this.ticketListView = ticketListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the branch below, so bind always receives the fragment layout's
    // own root.
    View root = inflater.inflate(R.layout.ticketscanner_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.sponsorBannerView;
      SponsorBannerView sponsorBannerView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBannerView == null) {
        break missingId;
      }

      id = R.id.ticketListView;
      // Declared as plain View because it is only passed on to the nested binding's bind, not used
      // directly.
      View ticketListView = ViewBindings.findChildViewById(rootView, id);
      if (ticketListView == null) {
        break missingId;
      }
      // This call runs outside the id bookkeeping, so an exception from it bypasses the missing-id
      // message built below.
      TicketscannerViewListBinding binding_ticketListView = TicketscannerViewListBinding.bind(ticketListView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern as the list binding: the found view becomes the root handed to the nested
      // bind.
      BaseViewToolbarBinding binding_toolbar = BaseViewToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new TicketscannerFragmentBinding((LinearLayout) rootView, sponsorBannerView,
          binding_ticketListView, binding_toolbar);
    }
    // For example, if sponsorBannerView and ticketListView are found but toolbar is not, id equals
    // R.id.toolbar. The exception then names toolbar, even though the list binding was already
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
