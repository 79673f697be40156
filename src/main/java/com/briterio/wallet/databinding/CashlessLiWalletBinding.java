/*
 * Holds the five child views of the wallet list item layout under a WalletListItemView root.
 * inflate builds the layout and passes it to bind. bind looks up the children one at a time and
 * builds the holder only when all five exist. The first missing child is named in the thrown
 * NullPointerException, in the order imgBg, txtBalance, txtCurrency, txtSubtitle, txtTitle, and
 * the later ones are not checked.
 */
package com.briterio.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.wallet.R;
import com.briterio.wallet.view.WalletListItemView;

public final class CashlessLiWalletBinding implements ViewBinding {
    @NonNull
    private final WalletListItemView rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final TextView txtBalance;

    @NonNull
    public final TextView txtCurrency;

    @NonNull
    public final TextView txtSubtitle;

    @NonNull
    public final TextView txtTitle;

    private CashlessLiWalletBinding(@NonNull WalletListItemView rootView, @NonNull ImageView imgBg,
            @NonNull TextView txtBalance, @NonNull TextView txtCurrency,
            @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.txtBalance = txtBalance;
        this.txtCurrency = txtCurrency;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public WalletListItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessLiWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessLiWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root that parent's layout
        // params. When attachToParent is true the root is then added, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.cashless_li_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessLiWalletBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.imgBg;
            // The lookup searches below the root, and the assignment casts the result. A view with
            // this id but of another type throws a ClassCastException here instead of a
            // missing-view error.
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.txtBalance;
            TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
            if (txtBalance == null) {
                break missingId;
            }

            id = R.id.txtCurrency;
            TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrency == null) {
                break missingId;
            }

            id = R.id.txtSubtitle;
            TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubtitle == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a layout whose root is not a
            // WalletListItemView throws a ClassCastException.
            return new CashlessLiWalletBinding((WalletListItemView) rootView, imgBg, txtBalance,
                    txtCurrency, txtSubtitle, txtTitle);
        }
        // id still holds the id of the failed lookup. For example, if txtCurrency is absent, the
        // message ends in "id/txtCurrency".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
