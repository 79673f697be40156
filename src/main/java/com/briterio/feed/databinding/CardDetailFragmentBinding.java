/*
 * Binds the card detail layout's views to typed final fields, so callers reach them without their
 * own lookups. A caller either inflates the layout through one of the two inflate methods, which
 * both end in bind, or hands an already inflated root straight to bind. bind looks up eighteen
 * child views by resource id in a fixed order. It builds the instance only when all eighteen are
 * found, and otherwise throws an exception naming the first id that was absent. The instance holds
 * no other state, and its references never change after construction.
 */
package com.briterio.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveImageView;
import co.selrania.android.ui.widget.NoveScrollView;
import co.selrania.android.ui.widget.NoveTextView;

import com.briterio.base.view.TagsFlowLayout;
import com.briterio.feed.R;
import com.briterio.webview.view.RichTextWebView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. All nineteen
 * references are final and are set once in the private constructor, which only bind calls.
 */
public final class CardDetailFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot. bind casts it
   * to FrameLayout, so a root of any other type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoveTextView btnMoreInfo;

  @NonNull
  public final NoveScrollView container;

  @NonNull
  public final RichTextWebView detailBody;

  @NonNull
  public final NoveImageView detailImg;

  @NonNull
  public final View moreInfoBg;

  /**
   * A ConstraintLayout Group points at other views rather than containing them. bind still
   * requires it to be found like any other child.
   */
  @NonNull
  public final Group moreInfoGroup;

  @NonNull
  public final View moreInfoSeparator;

  @NonNull
  public final View overlay;

  @NonNull
  public final TagsFlowLayout tagsFlowLayout;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final View titleSeparator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtHeaderSubtitle;

  @NonNull
  public final TextView txtHeaderTitle;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final NoveTextView txtToolbarTitle;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private CardDetailFragmentBinding(@NonNull FrameLayout rootView, @NonNull NoveTextView btnMoreInfo,
      @NonNull NoveScrollView container, @NonNull RichTextWebView detailBody,
      @NonNull NoveImageView detailImg, @NonNull View moreInfoBg, @NonNull Group moreInfoGroup,
      @NonNull View moreInfoSeparator, @NonNull View overlay, @NonNull TagsFlowLayout tagsFlowLayout,
      @NonNull Group titleGroup, @NonNull ImageView titleImg, @NonNull View titleSeparator,
      @NonNull Toolbar toolbar, @NonNull TextView txtHeaderSubtitle,
      @NonNull TextView txtHeaderTitle, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle,
      @NonNull NoveTextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.container = container;
    this.detailBody = detailBody;
    this.detailImg = detailImg;
    this.moreInfoBg = moreInfoBg;
    this.moreInfoGroup = moreInfoGroup;
    this.moreInfoSeparator = moreInfoSeparator;
    this.overlay = overlay;
    this.tagsFlowLayout = tagsFlowLayout;
    this.titleGroup = titleGroup;
    this.titleImg = titleImg;
    this.titleSeparator = titleSeparator;
    this.toolbar = toolbar;
    this.txtHeaderSubtitle = txtHeaderSubtitle;
    this.txtHeaderTitle = txtHeaderTitle;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params from the XML have no
   * container to be resolved against.
   */
  @NonNull
  public static CardDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without adding the view. The add happens below only when asked for, and then parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.card_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that returned null.
    int id;
    // Each lookup runs in order and breaks out on the first null, which skips the constructor
    // call. For example, if detail_body is absent the checks stop there with id equal to
    // R.id.detail_body, and the later ids are never searched.
    missingId: {
      id = R.id.btn_more_info;
      // findChildViewById searches within rootView's children, so the root itself is never
      // matched. The view's type is taken from the variable it is assigned to, so a view of the
      // wrong class fails here with a cast error.
      NoveTextView btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.container;
      NoveScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detail_body;
      RichTextWebView detailBody = ViewBindings.findChildViewById(rootView, id);
      if (detailBody == null) {
        break missingId;
      }

      id = R.id.detail_img;
      NoveImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.more_info_bg;
      View moreInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBg == null) {
        break missingId;
      }

      id = R.id.more_info_group;
      Group moreInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoGroup == null) {
        break missingId;
      }

      id = R.id.more_info_separator;
      View moreInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoSeparator == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tagsFlowLayout;
      TagsFlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.title_group;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.titleSeparator;
      View titleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeaderSubtitle;
      TextView txtHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.txtHeaderTitle;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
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

      id = R.id.txt_toolbar_title;
      NoveTextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast assumes that the layout's root
      // element is a FrameLayout.
      return new CardDetailFragmentBinding((FrameLayout) rootView, btnMoreInfo, container,
          detailBody, detailImg, moreInfoBg, moreInfoGroup, moreInfoSeparator, overlay,
          tagsFlowLayout, titleGroup, titleImg, titleSeparator, toolbar, txtHeaderSubtitle,
          txtHeaderTitle, txtSubtitle, txtTitle, txtToolbarTitle);
    }
    // Turns the numeric id into its full resource name, so the exception message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
