/*
 * Binds the views of the emergencybutton_fragment layout: a ConstraintLayout root with two
 * constraint Groups, a seek bar container, a code text field and an included toolbar layout that
 * becomes a nested BaseViewToolbarBinding. The inflate methods inflate the layout and pass its
 * root to bind. bind finds each child by id in a fixed order and builds the binding only when all
 * are present, otherwise it throws with the missing id's resource name.
 */
package com.briterio.emergencybutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterio.base.databinding.BaseViewToolbarBinding;
import com.briterio.emergencybutton.R;

public final class EmergencybuttonFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group codeGroup;

  @NonNull
  public final Group fadeableViewsGroup;

  @NonNull
  public final LinearLayout seekbarContainer;

  @NonNull
  public final EditText textCode;

  /**
   * Nested binding of the included toolbar layout, made from the view found under toolbarLayout.
   */
  @NonNull
  public final BaseViewToolbarBinding toolbarLayout;

  private EmergencybuttonFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group codeGroup, @NonNull Group fadeableViewsGroup,
      @NonNull LinearLayout seekbarContainer, @NonNull EditText textCode,
      @NonNull BaseViewToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.codeGroup = codeGroup;
    this.fadeableViewsGroup = fadeableViewsGroup;
    this.seekbarContainer = seekbarContainer;
    this.textCode = textCode;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencybuttonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: adding the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencybuttonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.emergencybutton_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencybuttonFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.codeGroup;
      Group codeGroup = ViewBindings.findChildViewById(rootView, id);
      if (codeGroup == null) {
        break missingId;
      }

      id = R.id.fadeableViewsGroup;
      Group fadeableViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (fadeableViewsGroup == null) {
        break missingId;
      }

      id = R.id.seekbarContainer;
      LinearLayout seekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContainer == null) {
        break missingId;
      }

      id = R.id.textCode;
      EditText textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include is looked up as a plain View because it is wrapped in its own binding just
      // below.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included view becomes a nested binding, exposed as the toolbarLayout field.
      BaseViewToolbarBinding binding_toolbarLayout = BaseViewToolbarBinding.bind(toolbarLayout);

      // rootView must be the layout's ConstraintLayout root, or the cast throws
      // ClassCastException.
      return new EmergencybuttonFragmentBinding((ConstraintLayout) rootView, codeGroup,
          fadeableViewsGroup, seekbarContainer, textCode, binding_toolbarLayout);
    }
    // Reached only after a break; id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
