/*
 * Binds R.layout.item_lista_guardada, a root LinearLayout containing three ImageViews, a
 * MaterialCardView, a RadioButton and four TextViews. Callers get an instance only through bind,
 * directly or after either inflate overload. bind checks the nine child ids in declaration order
 * before calling the private constructor. The root is exposed both through getRoot and through the
 * public field root, which refer to the same view.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemListaGuardadaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMas;

  @NonNull
  public final ImageView btnMenos;

  @NonNull
  public final MaterialCardView cardCantidad;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Same object as rootView; bind fills it from the root cast, not from a child lookup, so it
   * cannot be missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtKGPZ;

  @NonNull
  public final TextView txtNombreProducto;

  @NonNull
  public final TextView txtPrecioUnidad;

  /**
   * Parameter order must match the argument order in bind, since several parameters share the
   * types ImageView and TextView and a swap would still compile.
   */
  private ItemListaGuardadaBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMas,
      @NonNull ImageView btnMenos, @NonNull MaterialCardView cardCantidad,
      @NonNull ImageView imgProducto, @NonNull RadioButton radioButton,
      @NonNull LinearLayout root, @NonNull TextView txtCantidad, @NonNull TextView txtKGPZ,
      @NonNull TextView txtNombreProducto, @NonNull TextView txtPrecioUnidad) {
    this.rootView = rootView;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.cardCantidad = cardCantidad;
    this.imgProducto = imgProducto;
    this.radioButton = radioButton;
    this.root = root;
    this.txtCantidad = txtCantidad;
    this.txtKGPZ = txtKGPZ;
    this.txtNombreProducto = txtNombreProducto;
    this.txtPrecioUnidad = txtPrecioUnidad;
  }

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemListaGuardadaBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemListaGuardadaBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent may be null here only while attachToParent is false; with true, parent.addView is
  // called directly.
  View root = inflater.inflate(R.layout.item_lista_guardada, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemListaGuardadaBinding bind(@NonNull View rootView) {
  int id;
  // For example, if only txtKGPZ is missing, the first six lookups succeed, the seventh breaks
  // with id equal to R.id.txtKGPZ, and txtNombreProducto and txtPrecioUnidad are never searched.
  missingId: {
    id = R.id.btnMas;
    ImageView btnMas = ViewBindings.findChildViewById(rootView, id);
    if (btnMas == null) {
      break missingId;
    }

    id = R.id.btnMenos;
    ImageView btnMenos = ViewBindings.findChildViewById(rootView, id);
    if (btnMenos == null) {
      break missingId;
    }

    id = R.id.cardCantidad;
    MaterialCardView cardCantidad = ViewBindings.findChildViewById(rootView, id);
    if (cardCantidad == null) {
      break missingId;
    }

    id = R.id.imgProducto;
    ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
    if (imgProducto == null) {
      break missingId;
    }

    id = R.id.radioButton;
    RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
    if (radioButton == null) {
      break missingId;
    }

    // Taken from the root cast with no lookup, so this step adds no missing-id failure, only a
    // ClassCastException for a root that is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;

    id = R.id.txtCantidad;
    TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
    if (txtCantidad == null) {
      break missingId;
    }

    id = R.id.txtKGPZ;
    TextView txtKGPZ = ViewBindings.findChildViewById(rootView, id);
    if (txtKGPZ == null) {
      break missingId;
    }

    id = R.id.txtNombreProducto;
    TextView txtNombreProducto = ViewBindings.findChildViewById(rootView, id);
    if (txtNombreProducto == null) {
      break missingId;
    }

    id = R.id.txtPrecioUnidad;
    TextView txtPrecioUnidad = ViewBindings.findChildViewById(rootView, id);
    if (txtPrecioUnidad == null) {
      break missingId;
    }

    return new ItemListaGuardadaBinding((LinearLayout) rootView, btnMas, btnMenos, cardCantidad,
        imgProducto, radioButton, root, txtCantidad, txtKGPZ, txtNombreProducto, txtPrecioUnidad);
  }
  // getResourceName turns the id into the package:type/entry form, so the message shows the view's
  // name rather than its number.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
