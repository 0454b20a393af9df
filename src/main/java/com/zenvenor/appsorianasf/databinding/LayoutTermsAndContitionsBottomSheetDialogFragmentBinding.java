/*
 * Gives typed access to the terms-and-conditions bottom sheet layout. Either inflate overload
 * builds R.layout.layout_terms_and_contitions_bottom_sheet_dialog_fragment and passes its root to
 * bind. bind resolves the accept button, the text view and the close view and stores them with the
 * RelativeLayout root. If any of the three ids is missing beneath the root, bind throws instead of
 * returning a partial binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutTermsAndContitionsBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAceptaste;

  @NonNull
  public final TextView txtTerminos;

  /**
   * Declared as a plain View, so any widget carrying R.id.viewClose satisfies the lookup. The
   * Button and TextView lookups throw ClassCastException if their id sits on a view of another
   * class.
   */
  @NonNull
  public final View viewClose;

  private LayoutTermsAndContitionsBottomSheetDialogFragmentBinding(
      @NonNull RelativeLayout rootView, @NonNull Button btnAceptaste, @NonNull TextView txtTerminos,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAceptaste = btnAceptaste;
    this.txtTerminos = txtTerminos;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTermsAndContitionsBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTermsAndContitionsBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, not inside the inflater, so bind always receives this
    // layout's root even when a parent is given. A non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_terms_and_contitions_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTermsAndContitionsBottomSheetDialogFragmentBinding bind(
      @NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAceptaste;
      Button btnAceptaste = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptaste == null) {
        break missingId;
      }

      id = R.id.txtTerminos;
      TextView txtTerminos = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminos == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new LayoutTermsAndContitionsBottomSheetDialogFragmentBinding((RelativeLayout) rootView,
          btnAceptaste, txtTerminos, viewClose);
    }
    // At this point id holds the last id tried, which is the one that failed. getResourceName
    // turns it into a package:id/name string, for example one ending in id/txtTerminos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
