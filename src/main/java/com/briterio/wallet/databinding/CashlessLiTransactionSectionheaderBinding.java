/*
 * Holds the views of the transaction section header layout. inflate builds the layout and hands it
 * to bind, which finds the title TextView below the root and casts the root to
 * TransactionSectionHeaderView. A missing title fails with a NullPointerException naming its id. A
 * root of another class fails with a ClassCastException.
 */
package com.briterio.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.wallet.R;
import com.briterio.wallet.view.detail.TransactionSectionHeaderView;

public final class CashlessLiTransactionSectionheaderBinding implements ViewBinding {
    @NonNull
    private final TransactionSectionHeaderView rootView;

    @NonNull
    public final TextView txtTitle;

    private CashlessLiTransactionSectionheaderBinding(@NonNull TransactionSectionHeaderView rootView,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public TransactionSectionHeaderView getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessLiTransactionSectionheaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessLiTransactionSectionheaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout params. Attaching happens below, and passing
        // attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.cashless_li_transaction_sectionheader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessLiTransactionSectionheaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new CashlessLiTransactionSectionheaderBinding((TransactionSectionHeaderView) rootView,
                    txtTitle);
        }
        // getResourceName gives the full "package:id/txtTitle" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
