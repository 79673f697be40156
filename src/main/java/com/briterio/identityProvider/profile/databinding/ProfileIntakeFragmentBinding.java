/*
 * Turns the profile_intake_fragment layout into one object holding typed references to its
 * ScrollView root and nineteen views inside it, so callers read fields instead of searching the
 * tree. Both inflate overloads create the view tree and pass it to bind. bind looks up each id in
 * a fixed order and constructs the binding only when every lookup succeeds. The fields are final
 * and set once, so a binding always refers to the tree it was built from; a new tree needs a new
 * bind call.
 */
package com.briterio.identityProvider.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.identityProvider.profile.R;

public final class ProfileIntakeFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field's type must match the view's class in the layout, because the lookup result is
   * assigned to that type and a mismatch fails with ClassCastException during bind.
   */
  @NonNull
  public final FrameLayout btnAccept;

  @NonNull
  public final LinearLayout btnPrivacyCheckbox;

  @NonNull
  public final LinearLayout btnSkip;

  @NonNull
  public final TextView errorEmailValidation;

  /**
   * The four Guideline fields are ConstraintLayout anchors; they are bound like any other view,
   * and bind fails if one is missing.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Each EditText input is paired with a FrameLayout container and a TextView field title, for
   * email, first name and last name.
   */
  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final FrameLayout inputEmailContainer;

  @NonNull
  public final EditText inputFirstName;

  @NonNull
  public final FrameLayout inputFirstNameContainer;

  @NonNull
  public final EditText inputLastName;

  @NonNull
  public final FrameLayout inputLastNameContainer;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtFieldTitleEmail;

  @NonNull
  public final TextView txtFieldTitleFirstName;

  @NonNull
  public final TextView txtFieldTitleLastName;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so an instance only comes from bind, after every view has passed its null check.
   */
  private ProfileIntakeFragmentBinding(@NonNull ScrollView rootView, @NonNull FrameLayout btnAccept,
      @NonNull LinearLayout btnPrivacyCheckbox, @NonNull LinearLayout btnSkip,
      @NonNull TextView errorEmailValidation, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull EditText inputEmail,
      @NonNull FrameLayout inputEmailContainer, @NonNull EditText inputFirstName,
      @NonNull FrameLayout inputFirstNameContainer, @NonNull EditText inputLastName,
      @NonNull FrameLayout inputLastNameContainer, @NonNull TextView txtBody,
      @NonNull TextView txtFieldTitleEmail, @NonNull TextView txtFieldTitleFirstName,
      @NonNull TextView txtFieldTitleLastName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnPrivacyCheckbox = btnPrivacyCheckbox;
    this.btnSkip = btnSkip;
    this.errorEmailValidation = errorEmailValidation;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.inputEmail = inputEmail;
    this.inputEmailContainer = inputEmailContainer;
    this.inputFirstName = inputFirstName;
    this.inputFirstNameContainer = inputFirstNameContainer;
    this.inputLastName = inputLastName;
    this.inputLastNameContainer = inputLastNameContainer;
    this.txtBody = txtBody;
    this.txtFieldTitleEmail = txtFieldTitleEmail;
    this.txtFieldTitleFirstName = txtFieldTitleFirstName;
    this.txtFieldTitleLastName = txtFieldTitleLastName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileIntakeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIntakeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater returns parent instead of the
    // inflated view when told to attach. Inflating against parent still lets the root's layout
    // attributes resolve.
    View root = inflater.inflate(R.layout.profile_intake_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIntakeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step; when a lookup fails, the block is left and this
    // value names the missing view.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the chain, so a layout missing both
      // btnSkip and txtTitle reports only btnSkip.
      id = R.id.btnAccept;
      FrameLayout btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnPrivacyCheckbox;
      LinearLayout btnPrivacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyCheckbox == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      LinearLayout btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.errorEmailValidation;
      TextView errorEmailValidation = ViewBindings.findChildViewById(rootView, id);
      if (errorEmailValidation == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Example: if the layout lacks inputEmail, id is R.id.inputEmail when the break runs. The
      // eight views found earlier are discarded, and the message names inputEmail's resource.
      id = R.id.inputEmail;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputEmailContainer;
      FrameLayout inputEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailContainer == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      EditText inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputFirstNameContainer;
      FrameLayout inputFirstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstNameContainer == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      EditText inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputLastNameContainer;
      FrameLayout inputLastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputLastNameContainer == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtFieldTitleEmail;
      TextView txtFieldTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldTitleEmail == null) {
        break missingId;
      }

      id = R.id.txtFieldTitleFirstName;
      TextView txtFieldTitleFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldTitleFirstName == null) {
        break missingId;
      }

      id = R.id.txtFieldTitleLastName;
      TextView txtFieldTitleLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldTitleLastName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the cast requires the layout root
      // to be a ScrollView.
      return new ProfileIntakeFragmentBinding((ScrollView) rootView, btnAccept, btnPrivacyCheckbox,
          btnSkip, errorEmailValidation, guidelineBottom, guidelineEnd, guidelineStart,
          guidelineTop, inputEmail, inputEmailContainer, inputFirstName, inputFirstNameContainer,
          inputLastName, inputLastNameContainer, txtBody, txtFieldTitleEmail, txtFieldTitleFirstName,
          txtFieldTitleLastName, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a name such as one ending in id/inputEmail.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a message that names the view lets callers see which required view is
    // absent, instead of meeting a null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
