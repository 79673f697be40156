/*
 * Gives typed access to the views of the feed_fragment layout. The static inflate methods build
 * the view tree from that layout and hand its root to bind. bind looks up each required child by
 * id and passes them, plus the root cast as the coordinator layout, to the private constructor. If
 * any lookup fails, bind throws instead of returning a partly filled binding. Callers then read
 * the public final fields or getRoot, none of which change after construction.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.FeedSwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.selrania.android.ui.widget.NoveImageView;
import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.feed.R;
import com.briterio.feed.view.FeedActionButton;
import com.briterio.tutorial.view.IndicatorView;
import com.briterio.tutorial.view.TutorialView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds one reference per view in the layout, each set once in the constructor; instances come
 * only from bind, either directly or through inflate.
 */
public final class FeedFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the same object as coordinatorLayout, since bind passes the
   * root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FeedActionButton btnAction1;

  @NonNull
  public final FeedActionButton btnAction2;

  @NonNull
  public final ImageView btnChatbot;

  @NonNull
  public final View carouselBgIndicator;

  @NonNull
  public final IndicatorView carouselPageIndicator;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ViewPager2 feedCarousel;

  @NonNull
  public final RecyclerView feedlist;

  @NonNull
  public final ImageView imgBgFeed;

  @NonNull
  public final NoveImageView imgLogo;

  @NonNull
  public final FeedSwipeRefreshLayout swiperefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TutorialView tutorialView;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  /**
   * Private so that every instance has passed the null checks in bind; it only stores its
   * arguments.
   */
  private FeedFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FeedActionButton btnAction1, @NonNull FeedActionButton btnAction2,
      @NonNull ImageView btnChatbot, @NonNull View carouselBgIndicator,
      @NonNull IndicatorView carouselPageIndicator,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewPager2 feedCarousel,
      @NonNull RecyclerView feedlist, @NonNull ImageView imgBgFeed, @NonNull NoveImageView imgLogo,
      @NonNull FeedSwipeRefreshLayout swiperefresh, @NonNull Toolbar toolbar,
      @NonNull TutorialView tutorialView, @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnChatbot = btnChatbot;
    this.carouselBgIndicator = carouselBgIndicator;
    this.carouselPageIndicator = carouselPageIndicator;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.feedCarousel = feedCarousel;
    this.feedlist = feedlist;
    this.imgBgFeed = imgBgFeed;
    this.imgLogo = imgLogo;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
    this.tutorialView = tutorialView;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root as its concrete type CoordinatorLayout, which narrows the View return type
    // declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attach is
    // always false here because LayoutInflater would otherwise return the parent instead of the
    // inflated root.
    View root = inflater.inflate(R.layout.feed_fragment, parent, false);
    // Attaching is done by hand afterwards; parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the block is left early it names
    // the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null; the return inside it runs only when
    // all fifteen succeed, so control reaches the throw below only when a view is missing.
    missingId: {
      id = R.id.appBarLayout;
      // Lookups run in this fixed order, so if several views are absent only the first one in this
      // order is reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_action_1;
      FeedActionButton btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_action_2;
      FeedActionButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btnChatbot;
      ImageView btnChatbot = ViewBindings.findChildViewById(rootView, id);
      if (btnChatbot == null) {
        break missingId;
      }

      id = R.id.carousel_bg_indicator;
      View carouselBgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carouselBgIndicator == null) {
        break missingId;
      }

      id = R.id.carousel_page_indicator;
      IndicatorView carouselPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carouselPageIndicator == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so bind requires rootView to be a
      // CoordinatorLayout; any other root type fails here with ClassCastException before the
      // remaining lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.feed_carousel;
      ViewPager2 feedCarousel = ViewBindings.findChildViewById(rootView, id);
      if (feedCarousel == null) {
        break missingId;
      }

      id = R.id.feedlist;
      RecyclerView feedlist = ViewBindings.findChildViewById(rootView, id);
      if (feedlist == null) {
        break missingId;
      }

      id = R.id.img_bg_feed;
      ImageView imgBgFeed = ViewBindings.findChildViewById(rootView, id);
      if (imgBgFeed == null) {
        break missingId;
      }

      id = R.id.img_logo;
      NoveImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      FeedSwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutorialView;
      TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      return new FeedFragmentBinding((CoordinatorLayout) rootView, appBarLayout, btnAction1,
          btnAction2, btnChatbot, carouselBgIndicator, carouselPageIndicator,
          collapsingToolbarLayout, coordinatorLayout, feedCarousel, feedlist, imgBgFeed, imgLogo,
          swiperefresh, toolbar, tutorialView, txtToolbarTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
