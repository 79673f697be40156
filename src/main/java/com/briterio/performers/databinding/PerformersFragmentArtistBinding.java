/*
 * Binds the artist detail screen: inflate builds the layout and hands the root to bind, which
 * resolves nineteen child views by id and keeps each as a final field so screen code reads them
 * directly. Eighteen are stored as plain views; the view_artist child is wrapped in its own
 * PerformersViewArtistBinding, so the views of that part are reached through the nested binding.
 * The root must be a FrameLayout, and every listed view must exist, or bind throws naming the
 * first missing id.
 */
package com.briterio.performers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveScrollView;
import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.base.view.TagsFlowLayout;
import com.briterio.performers.R;
import com.briterio.performers.view.RelatedArtistsRecyclerView;
import com.briterio.webview.view.RichTextWebView;
import com.google.android.flexbox.FlexboxLayout;

public final class PerformersFragmentArtistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout artistPlayContainer;

  @NonNull
  public final LinearLayout bioContainer;

  /**
   * This is a FrameLayout, not a Button; its label is the separate txtShowAllPerformances field.
   */
  @NonNull
  public final FrameLayout btnShowAllPerformances;

  @NonNull
  public final NoveScrollView container;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout favoritesWidget;

  /**
   * The four header fields are looked up one by one; each must be present in the layout for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout headerBiography;

  @NonNull
  public final FrameLayout headerRelated;

  @NonNull
  public final FrameLayout headerSocials;

  @NonNull
  public final FrameLayout headerTimings;

  @NonNull
  public final LinearLayout performanceItemsContainer;

  @NonNull
  public final RelatedArtistsRecyclerView relatedArtistsRecyclerView;

  @NonNull
  public final FlexboxLayout socialContainer;

  @NonNull
  public final TagsFlowLayout tagsFlowLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtShowAllPerformances;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  /**
   * A binding, not a View: its views are reached through its own fields, and its root is the view
   * found under R.id.view_artist.
   */
  @NonNull
  public final PerformersViewArtistBinding viewArtist;

  @NonNull
  public final RichTextWebView webViewBiography;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PerformersFragmentArtistBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout artistPlayContainer, @NonNull LinearLayout bioContainer,
      @NonNull FrameLayout btnShowAllPerformances, @NonNull NoveScrollView container,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout favoritesWidget,
      @NonNull FrameLayout headerBiography, @NonNull FrameLayout headerRelated,
      @NonNull FrameLayout headerSocials, @NonNull FrameLayout headerTimings,
      @NonNull LinearLayout performanceItemsContainer,
      @NonNull RelatedArtistsRecyclerView relatedArtistsRecyclerView,
      @NonNull FlexboxLayout socialContainer, @NonNull TagsFlowLayout tagsFlowLayout,
      @NonNull Toolbar toolbar, @NonNull TextView txtShowAllPerformances,
      @NonNull NoveTextView txtToolbarTitle, @NonNull PerformersViewArtistBinding viewArtist,
      @NonNull RichTextWebView webViewBiography) {
    this.rootView = rootView;
    this.artistPlayContainer = artistPlayContainer;
    this.bioContainer = bioContainer;
    this.btnShowAllPerformances = btnShowAllPerformances;
    this.container = container;
    this.contentContainer = contentContainer;
    this.favoritesWidget = favoritesWidget;
    this.headerBiography = headerBiography;
    this.headerRelated = headerRelated;
    this.headerSocials = headerSocials;
    this.headerTimings = headerTimings;
    this.performanceItemsContainer = performanceItemsContainer;
    this.relatedArtistsRecyclerView = relatedArtistsRecyclerView;
    this.socialContainer = socialContainer;
    this.tagsFlowLayout = tagsFlowLayout;
    this.toolbar = toolbar;
    this.txtShowAllPerformances = txtShowAllPerformances;
    this.txtToolbarTitle = txtToolbarTitle;
    this.viewArtist = viewArtist;
    this.webViewBiography = webViewBiography;
  }

  /**
   * Returns the FrameLayout root, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformersFragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersFragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // still returning the inflated root; attaching is done by hand after, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.performers_fragment_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersFragmentArtistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    // A break leaves this block with id set to the view that came back null; the throw after it is
    // reached only that way, since the success path returns.
    missingId: {
      // Lookups run in field order and stop at the first miss: if bio_container is absent, the
      // message names it, and container, headerTimings and the rest are never looked up.
      id = R.id.artistPlayContainer;
      FrameLayout artistPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (artistPlayContainer == null) {
        break missingId;
      }

      id = R.id.bio_container;
      LinearLayout bioContainer = ViewBindings.findChildViewById(rootView, id);
      if (bioContainer == null) {
        break missingId;
      }

      id = R.id.btnShowAllPerformances;
      FrameLayout btnShowAllPerformances = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllPerformances == null) {
        break missingId;
      }

      id = R.id.container;
      NoveScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.favorites_widget;
      FrameLayout favoritesWidget = ViewBindings.findChildViewById(rootView, id);
      if (favoritesWidget == null) {
        break missingId;
      }

      id = R.id.headerBiography;
      FrameLayout headerBiography = ViewBindings.findChildViewById(rootView, id);
      if (headerBiography == null) {
        break missingId;
      }

      id = R.id.headerRelated;
      FrameLayout headerRelated = ViewBindings.findChildViewById(rootView, id);
      if (headerRelated == null) {
        break missingId;
      }

      id = R.id.headerSocials;
      FrameLayout headerSocials = ViewBindings.findChildViewById(rootView, id);
      if (headerSocials == null) {
        break missingId;
      }

      id = R.id.headerTimings;
      FrameLayout headerTimings = ViewBindings.findChildViewById(rootView, id);
      if (headerTimings == null) {
        break missingId;
      }

      id = R.id.performanceItemsContainer;
      LinearLayout performanceItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (performanceItemsContainer == null) {
        break missingId;
      }

      id = R.id.relatedArtistsRecyclerView;
      RelatedArtistsRecyclerView relatedArtistsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedArtistsRecyclerView == null) {
        break missingId;
      }

      id = R.id.social_container;
      FlexboxLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialContainer == null) {
        break missingId;
      }

      id = R.id.tagsFlowLayout;
      TagsFlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtShowAllPerformances;
      TextView txtShowAllPerformances = ViewBindings.findChildViewById(rootView, id);
      if (txtShowAllPerformances == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_artist;
      // Kept as a plain View because it is handed to the nested binding rather than stored.
      View viewArtist = ViewBindings.findChildViewById(rootView, id);
      if (viewArtist == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and before webViewBiography is checked,
      // so if it throws, that exception leaves this method with its own message before the last
      // lookup happens.
      PerformersViewArtistBinding binding_viewArtist = PerformersViewArtistBinding.bind(viewArtist);

      id = R.id.webViewBiography;
      RichTextWebView webViewBiography = ViewBindings.findChildViewById(rootView, id);
      if (webViewBiography == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast assumes the layout's root
      // is a FrameLayout.
      return new PerformersFragmentArtistBinding((FrameLayout) rootView, artistPlayContainer,
          bioContainer, btnShowAllPerformances, container, contentContainer, favoritesWidget,
          headerBiography, headerRelated, headerSocials, headerTimings, performanceItemsContainer,
          relatedArtistsRecyclerView, socialContainer, tagsFlowLayout, toolbar,
          txtShowAllPerformances, txtToolbarTitle, binding_viewArtist, webViewBiography);
    }
    // Resolves the recorded id to its full resource name so the error names the missing view; a
    // missing toolbar, for example, reports the toolbar entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
