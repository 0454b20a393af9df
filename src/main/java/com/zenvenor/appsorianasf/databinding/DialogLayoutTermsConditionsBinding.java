/*
 * Gives typed access to the dialog_layout_terms_conditions layout, which has a NestedScrollView
 * root with the btnAceptar MaterialButton, two TextViews and a close view. Callers get an instance
 * only through inflate or bind. bind either returns a binding with every field non-null or throws.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvenor.appsorianasf.R;

public final class DialogLayoutTermsConditionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAceptar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final View viewClose;

  private DialogLayoutTermsConditionsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAceptar, @NonNull TextView txtDescription,
      @NonNull TextView txtDetails, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.txtDescription = txtDescription;
    this.txtDetails = txtDetails;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutTermsConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutTermsConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater's attach flag stays false lets the root take layout
    // parameters from parent and still be the returned view.
    View root = inflater.inflate(R.layout.dialog_layout_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutTermsConditionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAceptar;
      MaterialButton btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      TextView txtDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // bound root is not a NestedScrollView, for example when bind is given a view from a
      // different layout.
      return new DialogLayoutTermsConditionsBinding((NestedScrollView) rootView, btnAceptar,
          txtDescription, txtDetails, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that carries the resource name, so a layout without
    // txtDetails fails here during binding instead of later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
