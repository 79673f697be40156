/*
 * Holds typed references to the views of the performers_view_feedwidget layout, whose root is a
 * FeedWidgetView. bind looks up three plain children, then two performance children, each wrapped
 * in its own PerformersViewFeedwidgetArtistBinding. A lookup failure at either level throws a
 * NullPointerException naming the missing ID, so a complete binding always comes with two complete
 * nested bindings.
 */
package com.briterio.performers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.performers.R;
import com.briterio.performers.view.FeedWidgetView;

public final class PerformersViewFeedwidgetBinding implements ViewBinding {
  @NonNull
  private final FeedWidgetView rootView;

  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final View sep;

  @NonNull
  public final LinearLayout viewFeedwidget;

  /**
   * Nested binding of the view_performance_1 child. Its root is that child view, and its fields
   * hold that child's own views.
   */
  @NonNull
  public final PerformersViewFeedwidgetArtistBinding viewPerformance1;

  @NonNull
  public final PerformersViewFeedwidgetArtistBinding viewPerformance2;

  private PerformersViewFeedwidgetBinding(@NonNull FeedWidgetView rootView,
      @NonNull FrameLayout btnMore, @NonNull View sep, @NonNull LinearLayout viewFeedwidget,
      @NonNull PerformersViewFeedwidgetArtistBinding viewPerformance1,
      @NonNull PerformersViewFeedwidgetArtistBinding viewPerformance2) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.sep = sep;
    this.viewFeedwidget = viewFeedwidget;
    this.viewPerformance1 = viewPerformance1;
    this.viewPerformance2 = viewPerformance2;
  }

  @Override
  @NonNull
  public FeedWidgetView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformersViewFeedwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformersViewFeedwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.performers_view_feedwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformersViewFeedwidgetBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID to the error below.
    int id;
    missingId: {
      id = R.id.btn_more;
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.view_feedwidget;
      LinearLayout viewFeedwidget = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedwidget == null) {
        break missingId;
      }

      id = R.id.view_performance_1;
      View viewPerformance1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformance1 == null) {
        break missingId;
      }
      // The nested bind runs only after the child is found. If that child lacks one of its own
      // views, the nested bind throws with the nested ID, for example txt_stage, instead of an ID
      // from this layout.
      PerformersViewFeedwidgetArtistBinding binding_viewPerformance1 = PerformersViewFeedwidgetArtistBinding.bind(viewPerformance1);

      id = R.id.view_performance_2;
      View viewPerformance2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPerformance2 == null) {
        break missingId;
      }
      PerformersViewFeedwidgetArtistBinding binding_viewPerformance2 = PerformersViewFeedwidgetArtistBinding.bind(viewPerformance2);

      // The root cast happens only after every lookup and both nested binds succeed.
      return new PerformersViewFeedwidgetBinding((FeedWidgetView) rootView, btnMore, sep,
          viewFeedwidget, binding_viewPerformance1, binding_viewPerformance2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
