/*
 * Holds the icon and the four texts of a wallet transaction row, under a WalletTransactionView
 * root. inflate creates the row layout and bind fills the holder. bind checks imgIcon, txtBalance,
 * txtDate, txtSubtitle and txtTitle in that order and stops at the first one missing, so the error
 * names only that view. The holder is built only when all five are found, so none of its fields is
 * ever null.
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
import com.briterio.wallet.view.detail.WalletTransactionView;

public final class CashlessWalletLiTransactionBinding implements ViewBinding {
    @NonNull
    private final WalletTransactionView rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtBalance;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtSubtitle;

    @NonNull
    public final TextView txtTitle;

    private CashlessWalletLiTransactionBinding(@NonNull WalletTransactionView rootView,
            @NonNull ImageView imgIcon, @NonNull TextView txtBalance, @NonNull TextView txtDate,
            @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.txtBalance = txtBalance;
        this.txtDate = txtDate;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public WalletTransactionView getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessWalletLiTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        // For a row with no container: the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessWalletLiTransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done below, after inflation
        // succeeds, and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.cashless_wallet_li_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessWalletLiTransactionBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.imgIcon;
            // Searches the root's descendants for the id. The result is cast to ImageView on
            // assignment.
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txtBalance;
            TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
            if (txtBalance == null) {
                break missingId;
            }

            id = R.id.txtDate;
            TextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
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

            // A root that is not a WalletTransactionView fails this cast with a
            // ClassCastException.
            return new CashlessWalletLiTransactionBinding((WalletTransactionView) rootView, imgIcon,
                    txtBalance, txtDate, txtSubtitle, txtTitle);
        }
        // Turns the id of the failed lookup into its resource name for the message, such as
        // ":id/txtDate" when the date view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
