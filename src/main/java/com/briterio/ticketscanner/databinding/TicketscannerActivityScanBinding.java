/*
 * Binds the scan screen layout. inflate loads it unattached and optionally adds it to a parent,
 * and bind resolves the barcode scanner view, progress loader, toolbar and toolbar title by id.
 * Lookups run in a fixed order, and the first one that returns null ends the block and raises a
 * NullPointerException naming that id. The constructor is private, so both inflate overloads end
 * in bind.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.ticketscanner.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class TicketscannerActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  private TicketscannerActivityScanBinding(@NonNull LinearLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull ProgressBar loader,
      @NonNull Toolbar toolbar, @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.loader = loader;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no LayoutParams for the root, so the root's layout
    // attributes take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the root is never the parent. Any
    // attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.ticketscanner_activity_scan, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerActivityScanBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one breaks out with its id.
    int id;
    // Lookups follow source order, so when several views are missing, only the first is reported,
    // starting with barcodeScanner.
    missingId: {
      id = R.id.barcodeScanner;
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // The root is cast without a check. A root of another type throws ClassCastException instead
      // of the missing-view error.
      return new TicketscannerActivityScanBinding((LinearLayout) rootView, barcodeScanner, loader,
          toolbar, txtToolbarTitle);
    }
    // getResourceName turns the numeric id left in id into a readable resource name. For example,
    // a missing loader yields a message ending in its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
