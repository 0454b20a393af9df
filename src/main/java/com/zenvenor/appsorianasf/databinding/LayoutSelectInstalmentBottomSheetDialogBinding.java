/*
 * Binds the layout_select_instalment_bottom_sheet_dialog layout, which has a LinearLayout root and
 * two required children. inflate creates the view tree and hands it to bind, and bind is the only
 * caller of the private constructor. bind throws a NullPointerException naming the first missing
 * id, so a returned object always holds both children.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutSelectInstalmentBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMesesSinIntereses;

  @NonNull
  public final View viewClose;

  private LayoutSelectInstalmentBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMesesSinIntereses, @NonNull View viewClose) {
    this.rootView = rootView;
    this.rvMesesSinIntereses = rvMesesSinIntereses;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectInstalmentBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no container to resolve its layout_
    // attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectInstalmentBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent, and bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.layout_select_instalment_bottom_sheet_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectInstalmentBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // rvMesesSinIntereses is checked first, so if both children are missing, only its id appears
      // in the error.
      id = R.id.rvMesesSinIntereses;
      RecyclerView rvMesesSinIntereses = ViewBindings.findChildViewById(rootView, id);
      if (rvMesesSinIntereses == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutSelectInstalmentBottomSheetDialogBinding((LinearLayout) rootView,
          rvMesesSinIntereses, viewClose);
    }
    // e.g. "Missing required view with ID: com.zenvenor.appsorianasf:id/viewClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
