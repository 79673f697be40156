/*
 * Binding for the playlists screen layout: a playlist list, a sponsor banner and an included
 * toolbar under a LinearLayout root. bind looks them up in that order and wraps the toolbar in its
 * own binding. It throws a NullPointerException naming the first missing ID. The root is kept
 * twice, as the private root that getRoot returns and as the public rootView field. Both hold the
 * same LinearLayout.
 */
package com.briterio.musicplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.base.databinding.BaseViewToolbarBinding;
import com.briterio.musicplayer.R;
import com.briterio.musicplayer.view.radio.PlaylistListView;
import com.briterio.sponsors.view.SponsorBannerView;

/**
 * A view binding for the layout music_radio_playlists_fragment.
 */
public final class MusicRadioPlaylistsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PlaylistListView listview;

  /**
   * Same object as root, taken from the cast in bind rather than found by ID, so it never causes a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SponsorBannerView sponsorBannerView;

  @NonNull
  public final BaseViewToolbarBinding toolbar;

  private MusicRadioPlaylistsFragmentBinding(@NonNull LinearLayout root,
      @NonNull PlaylistListView listview, @NonNull LinearLayout rootView,
      @NonNull SponsorBannerView sponsorBannerView, @NonNull BaseViewToolbarBinding toolbar) {
    this.root = root;
    this.listview = listview;
    this.rootView = rootView;
    this.sponsorBannerView = sponsorBannerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicRadioPlaylistsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicRadioPlaylistsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.music_radio_playlists_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicRadioPlaylistsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      PlaylistListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root itself serves as rootView; no lookup is done, so this step can fail only with
      // ClassCastException.
      LinearLayout rootView2 = (LinearLayout) rootView;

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
      // The toolbar's own children are bound by the nested toolbar binding, not here.
      BaseViewToolbarBinding binding_toolbar = BaseViewToolbarBinding.bind(toolbar);

      // The root is passed twice: once as root for getRoot and once as the public rootView.
      return new MusicRadioPlaylistsFragmentBinding((LinearLayout) rootView, listview, rootView2,
          sponsorBannerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
