/*
 * Binds the store-selection bottom sheet layout, whose LinearLayout root holds eight required
 * child views. inflate always ends in bind. bind looks up the children in declaration order and
 * throws NullPointerException naming the first absent id. Because of that, a returned binding
 * never has a null field, and the fields are only assigned through the private constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class LayoutSelectStoreBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaCargando;

  @NonNull
  public final CardView areaTiendas;

  /**
   * Found by its own id, separately from textInputCPTiendas. Both ids must be present under the
   * root, and each must be of its declared class.
   */
  @NonNull
  public final EditText etCodigoPostalStoreC;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * Typed as TextInputLayout from the Material library, so a plain view of another class under
   * this id makes bind throw ClassCastException.
   */
  @NonNull
  public final TextInputLayout textInputCPTiendas;

  @NonNull
  public final TextView tvValidandoCpTienda;

  /**
   * Plain View type: any view class under this id is accepted.
   */
  @NonNull
  public final View viewClose;

  /**
   * Reached only from bind, after all eight lookups succeeded.
   */
  private LayoutSelectStoreBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaCargando, @NonNull CardView areaTiendas,
      @NonNull EditText etCodigoPostalStoreC, @NonNull LinearLayout layoutLocation,
      @NonNull RecyclerView rvStores, @NonNull TextInputLayout textInputCPTiendas,
      @NonNull TextView tvValidandoCpTienda, @NonNull View viewClose) {
    this.rootView = rootView;
    this.areaCargando = areaCargando;
    this.areaTiendas = areaTiendas;
    this.etCodigoPostalStoreC = etCodigoPostalStoreC;
    this.layoutLocation = layoutLocation;
    this.rvStores = rvStores;
    this.textInputCPTiendas = textInputCPTiendas;
    this.tvValidandoCpTienda = tvValidandoCpTienda;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectStoreBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectStoreBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root even when a parent is
    // given. Attaching happens afterwards only if requested, and throws NullPointerException when
    // the parent is null.
    View root = inflater.inflate(R.layout.layout_select_store_bottom_sheet_dialog_fragment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectStoreBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    // Each failed lookup breaks out of this block with id holding the missing view's id, and
    // success returns from inside it.
    missingId: {
      // Order sets which id the error names. For example, if both rvStores and viewClose are
      // absent, rvStores (fifth) is reported.
      id = R.id.areaCargando;
      LinearLayout areaCargando = ViewBindings.findChildViewById(rootView, id);
      if (areaCargando == null) {
        break missingId;
      }

      id = R.id.areaTiendas;
      CardView areaTiendas = ViewBindings.findChildViewById(rootView, id);
      if (areaTiendas == null) {
        break missingId;
      }

      id = R.id.etCodigoPostalStoreC;
      EditText etCodigoPostalStoreC = ViewBindings.findChildViewById(rootView, id);
      if (etCodigoPostalStoreC == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.rvStores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.textInputCPTiendas;
      TextInputLayout textInputCPTiendas = ViewBindings.findChildViewById(rootView, id);
      if (textInputCPTiendas == null) {
        break missingId;
      }

      id = R.id.tvValidandoCpTienda;
      TextView tvValidandoCpTienda = ViewBindings.findChildViewById(rootView, id);
      if (tvValidandoCpTienda == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it is checked only after every child lookup has
      // passed.
      return new LayoutSelectStoreBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          areaCargando, areaTiendas, etCodigoPostalStoreC, layoutLocation, rvStores,
          textInputCPTiendas, tvValidandoCpTienda, viewClose);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
