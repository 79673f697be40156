/*
 * Holds the scan screen's views after one inflate or bind: the inflate methods build the tree from
 * R.layout.cashless_activity_scan and hand its root to bind, which looks up the barcode view,
 * progress bar, toolbar and toolbar title by id and stores them in final fields. bind either
 * returns a binding with every view present or throws, so a caller never gets a binding holding a
 * null view.
 */
package com.briterio.wallet.databinding;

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

import com.briterio.wallet.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class CashlessActivityScanBinding implements ViewBinding {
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

    /**
     * Private, so instances come only from bind after all four lookups have succeeded.
     */
    private CashlessActivityScanBinding(@NonNull LinearLayout rootView,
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
    public static CashlessActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is added nowhere;
        // the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessActivityScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so bind always receives the layout's own root
        // rather than the parent; if attachToParent is true with a null parent, addView below
        // throws.
        View root = inflater.inflate(R.layout.cashless_activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessActivityScanBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are absent the error names the
            // first of them, e.g. loader before toolbar.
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

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new CashlessActivityScanBinding((LinearLayout) rootView, barcodeScanner, loader,
                    toolbar, txtToolbarTitle);
        }
        // id still holds the lookup that failed, and getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
