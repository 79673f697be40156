/*
 * Binds a layout whose root is itself a SpotifyRecommendationDetailView, with no child views
 * exposed; the binding only carries that root and returns it typed from getRoot.
 */
package com.briterio.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briterio.spotify.R;
import com.briterio.spotify.view.SpotifyRecommendationDetailView;

public final class SpotifyViewArtistrecommendationWidgetBinding implements ViewBinding {
  @NonNull
  private final SpotifyRecommendationDetailView rootView;

  private SpotifyViewArtistrecommendationWidgetBinding(
      @NonNull SpotifyRecommendationDetailView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SpotifyRecommendationDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyViewArtistrecommendationWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyViewArtistrecommendationWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spotify_view_artistrecommendation_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyViewArtistrecommendationWidgetBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the only failure checked here; its message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast with a ClassCastException rather than a
    // missing-id error.
    return new SpotifyViewArtistrecommendationWidgetBinding((SpotifyRecommendationDetailView) rootView);
  }
}
