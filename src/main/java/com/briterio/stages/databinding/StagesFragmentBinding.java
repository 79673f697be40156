/*
 * Binds the views of the stages_fragment layout: a LinearLayout root holding a stage list,
 * empty-state texts, a sponsor banner, an icon and a toolbar title. Callers either use inflate,
 * which inflates the layout and hands the root to bind, or call bind directly on a view they
 * already inflated. bind looks up each child by id, stops at the first one missing and throws, so
 * a returned binding has every field non-null. getRoot returns that root for the caller to place
 * on screen.
 */
package com.briterio.stages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.sponsors.view.SponsorBannerView;
import com.briterio.stages.R;
import com.briterio.stages.view.StagesListView;

public final class StagesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView emptyBody;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final StagesListView listview;

  /**
   * Same object as rootLayout: bind passes the root view into both slots, so this field is the
   * root itself, not a child.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  @NonNull
  public final ImageView stagesIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  private StagesFragmentBinding(@NonNull LinearLayout rootLayout, @NonNull TextView emptyBody,
      @NonNull TextView emptyTitle, @NonNull LinearLayout emptyView,
      @NonNull StagesListView listview, @NonNull LinearLayout rootView,
      @NonNull SponsorBannerView sponsorBannerView, @NonNull ImageView stagesIcon,
      @NonNull Toolbar toolbar, @NonNull NoveTextView txtToolbarTitle) {
    this.rootLayout = rootLayout;
    this.emptyBody = emptyBody;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.listview = listview;
    this.rootView = rootView;
    this.sponsorBannerView = sponsorBannerView;
    this.stagesIcon = stagesIcon;
    this.toolbar = toolbar;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only for layout params, and
    // attaching happens in the next step. parent must therefore be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.stages_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StagesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching. A break leaves the block with id still
    // naming the view that was not found, and only a full pass reaches the return.
    missingId: {
      id = R.id.empty_body;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listview;
      StagesListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no null check applies here. A root that is not
      // a LinearLayout fails at this cast with ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.sponsorBannerView;
      SponsorBannerView sponsorBannerView = ViewBindings.findChildViewById(rootView, id);
      if (sponsorBannerView == null) {
        break missingId;
      }

      id = R.id.stages_icon;
      ImageView stagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (stagesIcon == null) {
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

      return new StagesFragmentBinding((LinearLayout) rootView, emptyBody, emptyTitle, emptyView,
          listview, rootView_, sponsorBannerView, stagesIcon, toolbar, txtToolbarTitle);
    }
    // getResourceName turns the numeric id into a readable name for the message. For example, a
    // layout without empty_title stops at the second lookup and reports that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
