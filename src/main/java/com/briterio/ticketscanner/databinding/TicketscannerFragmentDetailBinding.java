/*
 * Binds the ticket detail layout. Unlike the other bindings here, it has both required and
 * optional children. Four views (animatedLineBorder, imgBarcode, txtBarcode, txtCurrentDateTime)
 * must be present, or bind throws naming the missing id. Six others are looked up without a check
 * and stored as nullable fields, so callers must null-check them before use. The root is kept as a
 * plain View and never cast, so any root class is accepted.
 */
package com.briterio.ticketscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.ticketscanner.R;
import com.briterio.ticketscanner.view.AnimatedBorderImageView;

public final class TicketscannerFragmentDetailBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, since bind stores the root uncast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimatedBorderImageView animatedLineBorder;

  @Nullable
  public final LinearLayout barcodeContainer;

  @Nullable
  public final LinearLayout dashedSeparatorView;

  @Nullable
  public final EditText editDescription;

  @Nullable
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgBarcode;

  @Nullable
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView txtBarcode;

  @NonNull
  public final TextView txtCurrentDateTime;

  @Nullable
  public final TextView txtDescriptionTitle;

  private TicketscannerFragmentDetailBinding(@NonNull View rootView,
      @NonNull AnimatedBorderImageView animatedLineBorder,
      @Nullable LinearLayout barcodeContainer, @Nullable LinearLayout dashedSeparatorView,
      @Nullable EditText editDescription, @Nullable ImageView imgBanner,
      @NonNull ImageView imgBarcode, @Nullable LinearLayout infoContainer,
      @NonNull TextView txtBarcode, @NonNull TextView txtCurrentDateTime,
      @Nullable TextView txtDescriptionTitle) {
    this.rootView = rootView;
    this.animatedLineBorder = animatedLineBorder;
    this.barcodeContainer = barcodeContainer;
    this.dashedSeparatorView = dashedSeparatorView;
    this.editDescription = editDescription;
    this.imgBanner = imgBanner;
    this.imgBarcode = imgBarcode;
    this.infoContainer = infoContainer;
    this.txtBarcode = txtBarcode;
    this.txtCurrentDateTime = txtCurrentDateTime;
    this.txtDescriptionTitle = txtDescriptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketscannerFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketscannerFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind sees the layout's own root.
    View root = inflater.inflate(R.layout.ticketscanner_fragment_detail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketscannerFragmentDetailBinding bind(@NonNull View rootView) {
    // Required child views break out with their id when missing; the others may be null.
    int id;
    missingId: {
      id = R.id.animatedLineBorder;
      AnimatedBorderImageView animatedLineBorder = ViewBindings.findChildViewById(rootView, id);
      if (animatedLineBorder == null) {
        break missingId;
      }

      // Optional lookups pass the id constant directly and never assign id, so id at a break
      // always names a required view.
      LinearLayout barcodeContainer = ViewBindings.findChildViewById(rootView, R.id.barcodeContainer);

      LinearLayout dashedSeparatorView = ViewBindings.findChildViewById(rootView, R.id.dashedSeparatorView);

      EditText editDescription = ViewBindings.findChildViewById(rootView, R.id.editDescription);

      ImageView imgBanner = ViewBindings.findChildViewById(rootView, R.id.imgBanner);

      // The required lookups are interleaved with the optional ones, but only these assignments to
      // id matter for the error message.
      id = R.id.imgBarcode;
      ImageView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
        break missingId;
      }

      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.infoContainer);

      id = R.id.txtBarcode;
      TextView txtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcode == null) {
        break missingId;
      }

      id = R.id.txtCurrentDateTime;
      TextView txtCurrentDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentDateTime == null) {
        break missingId;
      }

      TextView txtDescriptionTitle = ViewBindings.findChildViewById(rootView, R.id.txtDescriptionTitle);

      // rootView is passed without a cast, so no ClassCastException is possible here, unlike the
      // other bindings.
      return new TicketscannerFragmentDetailBinding(rootView, animatedLineBorder, barcodeContainer,
          dashedSeparatorView, editDescription, imgBanner, imgBarcode, infoContainer, txtBarcode,
          txtCurrentDateTime, txtDescriptionTitle);
    }
    // For example, if animatedLineBorder and imgBarcode are found but txtBarcode is not, id is
    // R.id.txtBarcode. A missing imgBanner never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
