/*
 * Binds the item_address_codeselection layout, a LinearLayout root with five required children: a
 * RadioButton, a nested LinearLayout and three text views. inflate produces the root and passes it
 * to bind, which resolves the children by ID in order and stops at the first that is missing. The
 * fields are final and set once by the private constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemAddressCodeselectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RadioButton, and bind's assignment casts to that type. A different widget under
   * this ID fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RadioButton checkboxAddress;

  @NonNull
  public final LinearLayout mainLinearLayoutAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvInfoAddress;

  @NonNull
  public final TextView tvPredeterminada;

  private ItemAddressCodeselectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton checkboxAddress, @NonNull LinearLayout mainLinearLayoutAddress,
      @NonNull TextView tvAddress, @NonNull TextView tvInfoAddress,
      @NonNull TextView tvPredeterminada) {
    this.rootView = rootView;
    this.checkboxAddress = checkboxAddress;
    this.mainLinearLayoutAddress = mainLinearLayoutAddress;
    this.tvAddress = tvAddress;
    this.tvInfoAddress = tvInfoAddress;
    this.tvPredeterminada = tvPredeterminada;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressCodeselectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressCodeselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root. Returning the parent
    // would make bind search the wrong tree and cast the parent.
    View root = inflater.inflate(R.layout.item_address_codeselection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressCodeselectionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.checkboxAddress;
      RadioButton checkboxAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddress == null) {
        break missingId;
      }

      id = R.id.mainLinearLayoutAddress;
      LinearLayout mainLinearLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayoutAddress == null) {
        break missingId;
      }

      // Example: with checkboxAddress and mainLinearLayoutAddress found but tvAddress absent, the
      // break leaves id at R.id.tvAddress and the exception names it.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvInfoAddress;
      TextView tvInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAddress == null) {
        break missingId;
      }

      id = R.id.tvPredeterminada;
      TextView tvPredeterminada = ViewBindings.findChildViewById(rootView, id);
      if (tvPredeterminada == null) {
        break missingId;
      }

      return new ItemAddressCodeselectionBinding((LinearLayout) rootView, checkboxAddress,
          mainLinearLayoutAddress, tvAddress, tvInfoAddress, tvPredeterminada);
    }
    // Builds the message from the resource name rather than the integer, so the thrown
    // NullPointerException is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
