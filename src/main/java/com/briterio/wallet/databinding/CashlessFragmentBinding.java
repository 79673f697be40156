/*
 * Binds the main cashless screen, whose layout nests two included layouts alongside a sponsor
 * banner. bind finds the list include and the toolbar include as plain views and binds each
 * through its own binding class, so the cashlessListView and toolbar fields are bindings, while
 * the banner is held as a view. The list include is bound before the banner and the toolbar are
 * looked up, and any missing id ends the lookup with its name in the thrown error.
 */
package com.briterio.wallet.databinding;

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
import com.briterio.wallet.R;

public final class CashlessFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding for the included list layout whose root is the view carrying id cashlessListView.
     */
    @NonNull
    public final CashlessViewListBinding cashlessListView;

    @NonNull
    public final SponsorBannerView sponsorBannerView;

    /**
     * Same id name as the plain Toolbar in the scan and detail bindings, but here it marks an
     * included layout and is held as its binding.
     */
    @NonNull
    public final BaseViewToolbarBinding toolbar;

    private CashlessFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull CashlessViewListBinding cashlessListView,
            @NonNull SponsorBannerView sponsorBannerView,
            @NonNull BaseViewToolbarBinding toolbar) {
        this.rootView = rootView;
        this.cashlessListView = cashlessListView;
        this.sponsorBannerView = sponsorBannerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // bind always receives this layout's root, never the parent, because attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.cashless_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.cashlessListView;
            // Found as a plain View because its contents are bound next; any exception thrown by
            // that nested bind is not caught here and leaves this method as it is, naming a view
            // of the included layout rather than cashlessListView.
            View cashlessListView = ViewBindings.findChildViewById(rootView, id);
            if (cashlessListView == null) {
                break missingId;
            }
            CashlessViewListBinding binding_cashlessListView = CashlessViewListBinding.bind(cashlessListView);

            // Looked up only after the list include is bound, so a broken include is reported even
            // if the banner is also missing.
            id = R.id.sponsorBannerView;
            SponsorBannerView sponsorBannerView = ViewBindings.findChildViewById(rootView, id);
            if (sponsorBannerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            BaseViewToolbarBinding binding_toolbar = BaseViewToolbarBinding.bind(toolbar);

            // Casting the root to LinearLayout fails with ClassCastException if the layout's root
            // is of another type.
            return new CashlessFragmentBinding((LinearLayout) rootView, binding_cashlessListView,
                    sponsorBannerView, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
