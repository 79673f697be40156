/*
 * Binds the wallet detail screen: a toolbar with its title text, a scroll view, a delete button,
 * an action container, a RecyclerView, info and header texts, an image, a background view, a Flow
 * helper and an included wallet item. inflate builds R.layout.cashless_fragment_detail and passes
 * its root to bind, which checks twelve ids in a fixed order, binding the include through
 * CashlessLiWalletBinding as soon as it is found. Only when every id resolves is the binding
 * constructed; the first miss throws with that id's resource name, so no field of a returned
 * binding is null.
 */
package com.briterio.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.wallet.R;

public final class CashlessFragmentDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionContainer;

    /**
     * Typed as a plain View, so any view class carrying id bgSectionHistory satisfies bind.
     */
    @NonNull
    public final View bgSectionHistory;

    @NonNull
    public final ImageButton btnDelete;

    @NonNull
    public final Flow flow;

    @NonNull
    public final ImageView imgPoweredBy;

    /**
     * Binding for the included item layout, giving access to that layout's own views rather than
     * just its root.
     */
    @NonNull
    public final CashlessLiWalletBinding includeWallet;

    /**
     * Looked up through R.id.recyclerview in lowercase; R also defines recyclerView, a separate
     * id, so the layout must use the lowercase one for bind to succeed.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtInfo;

    @NonNull
    public final TextView txtRecentTransactions;

    /**
     * Held under this name but found through id txt_toolbar_title, so renaming that id in the
     * layout breaks the lookup.
     */
    @NonNull
    public final NoveTextView txtToolbarTitle;

    /**
     * Private; bind is the only caller and passes views it has already null-checked.
     */
    private CashlessFragmentDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actionContainer, @NonNull View bgSectionHistory,
            @NonNull ImageButton btnDelete, @NonNull Flow flow, @NonNull ImageView imgPoweredBy,
            @NonNull CashlessLiWalletBinding includeWallet, @NonNull RecyclerView recyclerview,
            @NonNull ScrollView scrollview, @NonNull Toolbar toolbar, @NonNull TextView txtInfo,
            @NonNull TextView txtRecentTransactions, @NonNull NoveTextView txtToolbarTitle) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.bgSectionHistory = bgSectionHistory;
        this.btnDelete = btnDelete;
        this.flow = flow;
        this.imgPoweredBy = imgPoweredBy;
        this.includeWallet = includeWallet;
        this.recyclerview = recyclerview;
        this.scrollview = scrollview;
        this.toolbar = toolbar;
        this.txtInfo = txtInfo;
        this.txtRecentTransactions = txtRecentTransactions;
        this.txtToolbarTitle = txtToolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashlessFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashlessFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout root that bind expects;
        // attaching when asked is done below and fails if parent is null.
        View root = inflater.inflate(R.layout.cashless_fragment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashlessFragmentDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            // Checks follow the field order, so with several views absent the message names the
            // earliest, e.g. btnDelete before txtInfo.
            id = R.id.actionContainer;
            LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.bgSectionHistory;
            View bgSectionHistory = ViewBindings.findChildViewById(rootView, id);
            if (bgSectionHistory == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.flow;
            // The generic lookup is cast to the declared type, so a view with this id that is not
            // a Flow throws ClassCastException rather than the missing-view error.
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.imgPoweredBy;
            ImageView imgPoweredBy = ViewBindings.findChildViewById(rootView, id);
            if (imgPoweredBy == null) {
                break missingId;
            }

            id = R.id.includeWallet;
            // Found as a plain View because its contents are bound on the next step.
            View includeWallet = ViewBindings.findChildViewById(rootView, id);
            if (includeWallet == null) {
                break missingId;
            }
            // Runs before the remaining lookups, and any exception from this nested bind is not
            // caught here, so a fault inside the included layout is reported before a missing
            // recyclerview or toolbar would be.
            CashlessLiWalletBinding binding_includeWallet = CashlessLiWalletBinding.bind(includeWallet);

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            // The same id marks an included layout in CashlessFragmentBinding; each bind searches
            // only its own root, so the shared name does not clash between layouts.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtInfo;
            TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txtRecentTransactions;
            TextView txtRecentTransactions = ViewBindings.findChildViewById(rootView, id);
            if (txtRecentTransactions == null) {
                break missingId;
            }

            id = R.id.txt_toolbar_title;
            NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtToolbarTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new CashlessFragmentDetailBinding((ConstraintLayout) rootView, actionContainer,
                    bgSectionHistory, btnDelete, flow, imgPoweredBy, binding_includeWallet,
                    recyclerview, scrollview, toolbar, txtInfo, txtRecentTransactions,
                    txtToolbarTitle);
        }
        // id holds the last id tried, which is the one that failed, and is turned into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
