/*
 * Binds the code entry layout: an EditText with title and subtitle texts under a LinearLayout
 * root. inflate builds R.layout.cashless_fragment_code_input and hands the root to bind, which
 * finds editInput, txtSubtitle and txtTitle in that order and creates the binding only if all
 * three exist; otherwise it throws naming the first absent id.
 */
package com.briterio.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.wallet.R;

public final class CashlessFragmentCodeInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Final and set once in the constructor, so it refers to the view found at bind time; a newly
     * inflated layout needs a new binding.
     */
    @NonNull
    public final EditText editInput;

    @NonNull
    public final TextView txtSubtitle;

    @NonNull
    public final TextView txtTitle;

    private CashlessFragmentCodeInputBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editInput, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.editInput = editInput;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessFragmentCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the layout detached with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessFragmentCodeInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens only afterwards and only on request, so bind works on the layout
        // root; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.cashless_fragment_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessFragmentCodeInputBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            // If both editInput and txtTitle were absent, the error would name editInput, since it
            // is checked first.
            id = R.id.editInput;
            EditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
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

            // Only reached when all three lookups succeeded; the root must be a LinearLayout for
            // the cast to pass.
            return new CashlessFragmentCodeInputBinding((LinearLayout) rootView, editInput,
                    txtSubtitle, txtTitle);
        }
        // getResourceName gives the package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
