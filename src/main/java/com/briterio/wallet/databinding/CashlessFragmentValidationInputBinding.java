/*
 * Binds the validation input layout: a LinearLayout root holding a title text and a second
 * LinearLayout, contentContainer. inflate builds R.layout.cashless_fragment_validation_input and
 * calls bind, which requires both ids and throws naming the first one it cannot find.
 */
package com.briterio.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.wallet.R;

public final class CashlessFragmentValidationInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a LinearLayout, so the view under id content_container must be one for bind to
     * succeed.
     */
    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView txtTitle;

    private CashlessFragmentValidationInputBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentContainer, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessFragmentValidationInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left detached for the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessFragmentValidationInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching on request happens next and throws if parent is
        // null.
        View root = inflater.inflate(R.layout.cashless_fragment_validation_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessFragmentValidationInputBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            // The field contentContainer comes from id content_container; a view of another class
            // under this id throws ClassCastException at this assignment.
            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when both views exist; the root itself must be a LinearLayout.
            return new CashlessFragmentValidationInputBinding((LinearLayout) rootView,
                    contentContainer, txtTitle);
        }
        // Resolves the failing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
