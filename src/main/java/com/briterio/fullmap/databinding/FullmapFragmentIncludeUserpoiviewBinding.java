/*
 * Binds the fullmap_fragment_include_userpoiview layout, whose root is a UserPoiView.
 * FullmapFragmentBinding uses it for its includeUserPoiView include, and inflate can build it
 * alone. bind checks ten child ids in order and only then takes the root itself as userPoiView, so
 * getRoot and userPoiView return the same object. A missing child throws a NullPointerException
 * naming its id.
 */
package com.briterio.fullmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.fullmap.R;
import com.briterio.fullmap.view.UserPoiView;

public final class FullmapFragmentIncludeUserpoiviewBinding implements ViewBinding {
  @NonNull
  private final UserPoiView rootView;

  /**
   * A ConstraintLayout helper, but it is still required. Dropping it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final FrameLayout btnDeleteContainer;

  @NonNull
  public final TextView btnDeleteTxt;

  @NonNull
  public final FrameLayout btnRenameContainer;

  @NonNull
  public final TextView btnRenameTxt;

  @NonNull
  public final ImageView btnShare;

  /**
   * Typed as plain View, so bind accepts any view class under img_container. Callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View imgContainer;

  @NonNull
  public final ImageView imgPoi;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtName;

  /**
   * The same object as rootView, exposed publicly where getRoot already returns it.
   */
  @NonNull
  public final UserPoiView userPoiView;

  private FullmapFragmentIncludeUserpoiviewBinding(@NonNull UserPoiView rootView,
      @NonNull Barrier bottomBarrier, @NonNull FrameLayout btnDeleteContainer,
      @NonNull TextView btnDeleteTxt, @NonNull FrameLayout btnRenameContainer,
      @NonNull TextView btnRenameTxt, @NonNull ImageView btnShare, @NonNull View imgContainer,
      @NonNull ImageView imgPoi, @NonNull TextView txtBody, @NonNull TextView txtName,
      @NonNull UserPoiView userPoiView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.btnDeleteContainer = btnDeleteContainer;
    this.btnDeleteTxt = btnDeleteTxt;
    this.btnRenameContainer = btnRenameContainer;
    this.btnRenameTxt = btnRenameTxt;
    this.btnShare = btnShare;
    this.imgContainer = imgContainer;
    this.imgPoi = imgPoi;
    this.txtBody = txtBody;
    this.txtName = txtName;
    this.userPoiView = userPoiView;
  }

  @Override
  @NonNull
  public UserPoiView getRoot() {
    return rootView;
  }

  @NonNull
  public static FullmapFragmentIncludeUserpoiviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullmapFragmentIncludeUserpoiviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. attachToRoot is false so bind receives the UserPoiView
    // root, not the parent.
    View root = inflater.inflate(R.layout.fullmap_fragment_include_userpoiview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullmapFragmentIncludeUserpoiviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run in this order. If btnRenameTxt and txtName are both absent, the message names
    // btnRenameTxt.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btnDeleteContainer;
      FrameLayout btnDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteContainer == null) {
        break missingId;
      }

      id = R.id.btnDeleteTxt;
      TextView btnDeleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteTxt == null) {
        break missingId;
      }

      id = R.id.btnRenameContainer;
      FrameLayout btnRenameContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnRenameContainer == null) {
        break missingId;
      }

      id = R.id.btnRenameTxt;
      TextView btnRenameTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnRenameTxt == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_container;
      // The POI include also uses the id img_container, as a FrameLayout. Each lookup searches
      // only below its own root, so the two do not clash.
      View imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_poi;
      ImageView imgPoi = ViewBindings.findChildViewById(rootView, id);
      if (imgPoi == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById skips it. Unlike the POI
      // include, this cast runs after all ten children are found, so a wrong root type throws
      // ClassCastException only then.
      UserPoiView userPoiView = (UserPoiView) rootView;

      // The same root object fills both the private rootView and the public userPoiView.
      return new FullmapFragmentIncludeUserpoiviewBinding((UserPoiView) rootView, bottomBarrier,
          btnDeleteContainer, btnDeleteTxt, btnRenameContainer, btnRenameTxt, btnShare, imgContainer,
          imgPoi, txtBody, txtName, userPoiView);
    }
    // id still holds the lookup that broke out, shown as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
