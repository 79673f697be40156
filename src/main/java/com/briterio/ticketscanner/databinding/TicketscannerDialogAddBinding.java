/*
 * Binds the add dialog layout. Its ConstraintLayout root holds two buttons, a description, a
 * title, a Flow helper and two separator views. inflate loads the layout unattached and optionally
 * adds it to a parent, then bind resolves all seven children by id in a fixed order. The first
 * missing child stops the lookups and produces a NullPointerException carrying that child's
 * resource name. Every field is required, so a built instance never holds a null view.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.ticketscanner.R;

public final class TicketscannerDialogAddBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInputCode;

  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final TextView description;

  @NonNull
  public final Flow flow;

  /**
   * Typed as plain View, so any view class declared under this id satisfies the lookup. The same
   * holds for separator1.
   */
  @NonNull
  public final View separator0;

  @NonNull
  public final View separator1;

  @NonNull
  public final TextView title;

  private TicketscannerDialogAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnInputCode, @NonNull Button btnScanQr, @NonNull TextView description,
      @NonNull Flow flow, @NonNull View separator0, @NonNull View separator1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnInputCode = btnInputCode;
    this.btnScanQr = btnScanQr;
    this.description = description;
    this.flow = flow;
    this.separator0 = separator0;
    this.separator1 = separator1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerDialogAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerDialogAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the dialog view detached, so the returned root is the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.ticketscanner_dialog_add, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerDialogAddBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnInputCode;
      Button btnInputCode = ViewBindings.findChildViewById(rootView, id);
      if (btnInputCode == null) {
        break missingId;
      }

      id = R.id.btnScanQr;
      Button btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.flow;
      // The Flow helper is itself a child view of the layout, so it is found by the same child
      // search as the visible widgets and can be missing just like them.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.separator0;
      View separator0 = ViewBindings.findChildViewById(rootView, id);
      if (separator0 == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. Any other root type throws ClassCastException
      // after all seven lookups have succeeded.
      return new TicketscannerDialogAddBinding((ConstraintLayout) rootView, btnInputCode, btnScanQr,
          description, flow, separator0, separator1, title);
    }
    // For example, if the buttons and description are found but flow is not, id is still
    // R.id.flow. The thrown message then names flow, and the separators and title are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
