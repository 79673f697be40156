/*
 * Holds the cashless list layout's scan button, empty-state container and RecyclerView, rooted in
 * a CashlessListView. bind looks up btnScan, emptyContainer and recyclerView in that order and
 * throws on the first one that is absent. The root is exposed twice: through getRoot and as
 * cashlessListView.
 */
package com.briterio.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.wallet.R;
import com.briterio.wallet.view.CashlessListView;

public final class CashlessViewListBinding implements ViewBinding {
    @NonNull
    private final CashlessListView rootView;

    /**
     * Typed as plain View, so the layout may use any view class for the button and the empty
     * container.
     */
    @NonNull
    public final View btnScan;

    @NonNull
    public final View emptyContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The same object as rootView, exposed as a public field.
     */
    @NonNull
    public final CashlessListView cashlessListView;

    private CashlessViewListBinding(@NonNull CashlessListView rootView, @NonNull View btnScan,
            @NonNull View emptyContainer, @NonNull RecyclerView recyclerView,
            @NonNull CashlessListView cashlessListView) {
        this.rootView = rootView;
        this.btnScan = btnScan;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.cashlessListView = cashlessListView;
    }

    @Override
    @NonNull
    public CashlessListView getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessViewListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessViewListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as true needs a non-null parent. The root is added only after it
        // has been inflated with the parent's layout params.
        View root = inflater.inflate(R.layout.cashless_view_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessViewListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.btnScan;
            View btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.emptyContainer;
            View emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Unlike the two View lookups, this assignment casts, so a view with this id that is
            // not a RecyclerView throws a ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is not searched for but cast, so a root of another class throws a
            // ClassCastException.
            CashlessListView cashlessListView = (CashlessListView) rootView;

            return new CashlessViewListBinding((CashlessListView) rootView, btnScan, emptyContainer,
                    recyclerView, cashlessListView);
        }
        // Names the id of whichever lookup failed. For example, it ends in ":id/emptyContainer"
        // when only the button exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
