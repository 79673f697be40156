/*
 * Binds the practical list item layout, whose root is a PracticalListItem holding one NoveButton
 * with the ID text. inflate inflates without attaching, adds the root to the parent when asked,
 * then calls bind. bind throws a NullPointerException naming the ID if the button is absent.
 */
package com.briterio.practical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.android.ui.widget.NoveButton;

import com.briterio.practical.R;
import com.briterio.practical.view.PracticalListItem;

public final class PracticalLiItemBinding implements ViewBinding {
  @NonNull
  private final PracticalListItem rootView;

  @NonNull
  public final NoveButton text;

  private PracticalLiItemBinding(@NonNull PracticalListItem rootView, @NonNull NoveButton text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public PracticalListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticalLiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticalLiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // below, so parent must be non-null.
    View root = inflater.inflate(R.layout.practical_li_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticalLiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      NoveButton text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a PracticalListItem.
      return new PracticalLiItemBinding((PracticalListItem) rootView, text);
    }
    // Resolves the last ID tried to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
