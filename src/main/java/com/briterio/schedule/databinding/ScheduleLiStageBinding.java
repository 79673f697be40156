/*
 * Wraps one stage row from the schedule_li_stage layout: a StageView root holding an include
 * checkbox, an image with the handle id and a title text. inflate creates the row and passes its
 * root to bind, which resolves the three children by id in a fixed order. The first missing id is
 * turned into a NullPointerException carrying its resource name.
 */
package com.briterio.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.schedule.R;
import com.briterio.schedule.view.StageView;

public final class ScheduleLiStageBinding implements ViewBinding {
  @NonNull
  private final StageView rootView;

  @NonNull
  public final CheckBox checkboxIncludeStage;

  @NonNull
  public final ImageView handle;

  @NonNull
  public final TextView txtTitle;

  private ScheduleLiStageBinding(@NonNull StageView rootView,
      @NonNull CheckBox checkboxIncludeStage, @NonNull ImageView handle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.checkboxIncludeStage = checkboxIncludeStage;
    this.handle = handle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public StageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleLiStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is inflated unattached so the returned view is its own root, not parent; when
   * attachToParent is true it is added by addView, which needs a non-null parent.
   */
  @NonNull
  public static ScheduleLiStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_li_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleLiStageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Children are checked in the order checkbox, handle, title, and the lookup stops at the first
    // one not found.
    missingId: {
      id = R.id.checkbox_include_stage;
      // The generic return type of findChildViewById is fixed by this assignment, so a view with
      // this id but another class throws a ClassCastException rather than counting as missing.
      CheckBox checkboxIncludeStage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIncludeStage == null) {
        break missingId;
      }

      id = R.id.handle;
      ImageView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to StageView; a row whose root has another type fails here even when all
      // three children exist.
      return new ScheduleLiStageBinding((StageView) rootView, checkboxIncludeStage, handle,
          txtTitle);
    }
    // The numeric id is turned into its package:type/name form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
