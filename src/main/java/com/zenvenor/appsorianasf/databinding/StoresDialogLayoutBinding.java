/*
 * Binds stores_dialog_layout, exposing two container areas, an ImageView, a Button, a header and
 * three spinners under a LinearLayout root. Inflation goes through LayoutInflater and ends in
 * bind, which checks eight children in a fixed order and builds the binding only when all are
 * found. The binding holds nothing beyond these views, so it stays tied to the one view tree it
 * was built from. Each new inflate yields new, independent views.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class StoresDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaCargando;

  @NonNull
  public final CardView areaTiendas;

  @NonNull
  public final ImageView btnCerrarDialog;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final RelativeLayout header;

  /**
   * Nothing in this class links the three spinners' selections to each other.
   */
  @NonNull
  public final Spinner spinnerCiudad;

  @NonNull
  public final Spinner spinnerEstado;

  @NonNull
  public final Spinner spinnerSucursal;

  /**
   * Private so instances come only from bind, which first checks that every view argument was
   * found.
   */
  private StoresDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaCargando, @NonNull CardView areaTiendas,
      @NonNull ImageView btnCerrarDialog, @NonNull Button btnGuardar,
      @NonNull RelativeLayout header, @NonNull Spinner spinnerCiudad,
      @NonNull Spinner spinnerEstado, @NonNull Spinner spinnerSucursal) {
    this.rootView = rootView;
    this.areaCargando = areaCargando;
    this.areaTiendas = areaTiendas;
    this.btnCerrarDialog = btnCerrarDialog;
    this.btnGuardar = btnGuardar;
    this.header = header;
    this.spinnerCiudad = spinnerCiudad;
    this.spinnerEstado = spinnerEstado;
    this.spinnerSucursal = spinnerSucursal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the new root itself. This matters because bind casts it to
    // LinearLayout, and parent would be some other ViewGroup.
    View root = inflater.inflate(R.layout.stores_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run from areaCargando through spinnerSucursal, and the first null breaks out with id
    // naming it. For example, a layout lacking both btnGuardar and spinnerCiudad reports
    // btnGuardar.
    missingId: {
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

      id = R.id.btnCerrarDialog;
      ImageView btnCerrarDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarDialog == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.header;
      // The search starts below rootView, so a view deeper in the tree with this id is accepted,
      // while the root's own id never matches.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.spinnerCiudad;
      Spinner spinnerCiudad = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCiudad == null) {
        break missingId;
      }

      id = R.id.spinnerEstado;
      Spinner spinnerEstado = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEstado == null) {
        break missingId;
      }

      id = R.id.spinnerSucursal;
      Spinner spinnerSucursal = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSucursal == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The views are passed in lookup order to the private
      // constructor, whose parameter order must match.
      return new StoresDialogLayoutBinding((LinearLayout) rootView, areaCargando, areaTiendas,
          btnCerrarDialog, btnGuardar, header, spinnerCiudad, spinnerEstado, spinnerSucursal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
