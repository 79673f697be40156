/*
 * Gives typed access to the input field and title of one inflated list-item layout whose root is a
 * LinearLayout. Both inflate overloads funnel into bind, which resolves the two children by ID and
 * builds the holder only if each is found, otherwise throwing.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.ticketscanner.R;

public final class TicketscannerLiInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView txtTitle;

  private TicketscannerLiInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editInput,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerLiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerLiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind casts; the parent, if
    // any, only supplies layout params, and attaching happens afterwards by hand, so
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.ticketscanner_li_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerLiInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so leaving this block early keeps the ID of the first absent
    // view for the message below, e.g. R.id.txtTitle when only editInput exists.
    missingId: {
      id = R.id.editInput;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new TicketscannerLiInputBinding((LinearLayout) rootView, editInput, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
