/*
 * Binds the stages_li_item layout, whose root is a StagesListItemView holding the stage image,
 * title and capacity text. bind finds the three children in order, throws on the first missing
 * one, and casts the root. inflate inflates the layout detached and attaches it only when asked.
 */
package com.briterio.stages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveImageView;

import com.briterio.stages.R;
import com.briterio.stages.view.StagesListItemView;

public final class StagesLiItemBinding implements ViewBinding {
  @NonNull
  private final StagesListItemView rootView;

  @NonNull
  public final NoveImageView imgStage;

  @NonNull
  public final TextView txtCapacity;

  @NonNull
  public final TextView txtTitle;

  private StagesLiItemBinding(@NonNull StagesListItemView rootView, @NonNull NoveImageView imgStage,
      @NonNull TextView txtCapacity, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgStage = imgStage;
    this.txtCapacity = txtCapacity;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public StagesListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static StagesLiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StagesLiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.stages_li_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StagesLiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imgStage;
      NoveImageView imgStage = ViewBindings.findChildViewById(rootView, id);
      if (imgStage == null) {
        break missingId;
      }

      // The field txtCapacity is filled from the txt_capacity id, not from the R.id.txtCapacity
      // that the detail layout uses.
      id = R.id.txt_capacity;
      TextView txtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (txtCapacity == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root itself is the StagesListItemView; a root of any other class fails here with
      // ClassCastException.
      return new StagesLiItemBinding((StagesListItemView) rootView, imgStage, txtCapacity,
          txtTitle);
    }
    // id still names the lookup that failed, so the message identifies the missing view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
