/*
 * Binds the item_datos_buscar_sucursales layout, whose root is a RelativeLayout, to fourteen typed
 * child references. inflate builds the tree and always routes its root through bind. bind looks
 * each child up by id in a fixed order and only then calls the private constructor. A missing
 * child therefore stops construction with an exception rather than yielding a binding with empty
 * fields. All fields are final, so an instance keeps pointing at the same views for its whole
 * life.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemDatosBuscarSucursalesBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, which is why bind requires a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardStores;

  /**
   * Found under R.id.flecha_Abajo: the field name drops the underscore, so search the layout for
   * the underscored id, not the field name.
   */
  @NonNull
  public final ImageView flechaAbajo;

  @NonNull
  public final ImageView flechaArriba;

  @NonNull
  public final LinearLayout linearTelefonos;

  /**
   * A child RelativeLayout found by the id main, held separately from rootView even though both
   * share a type.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout relativeDatos;

  @NonNull
  public final RelativeLayout relativeNombTiendaBS;

  @NonNull
  public final TextView txtDireccionTiendaBS;

  /**
   * txtHorarioTiendaBS and txtHorariosTiendaBS are two separate ids and views that differ by one
   * letter; mixing them up still compiles.
   */
  @NonNull
  public final TextView txtHorarioTiendaBS;

  @NonNull
  public final TextView txtHorariosTiendaBS;

  @NonNull
  public final TextView txtNombreTiendaBS;

  /**
   * Same pattern as above: txtTelefTiendaBS and txtTelefonoTiendaBS are distinct ids bound to
   * distinct TextViews.
   */
  @NonNull
  public final TextView txtTelefTiendaBS;

  @NonNull
  public final TextView txtTelefonoTiendaBS;

  @NonNull
  public final TextView txtUsarUbicacion;

  private ItemDatosBuscarSucursalesBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardStores, @NonNull ImageView flechaAbajo,
      @NonNull ImageView flechaArriba, @NonNull LinearLayout linearTelefonos,
      @NonNull RelativeLayout main, @NonNull RelativeLayout relativeDatos,
      @NonNull RelativeLayout relativeNombTiendaBS, @NonNull TextView txtDireccionTiendaBS,
      @NonNull TextView txtHorarioTiendaBS, @NonNull TextView txtHorariosTiendaBS,
      @NonNull TextView txtNombreTiendaBS, @NonNull TextView txtTelefTiendaBS,
      @NonNull TextView txtTelefonoTiendaBS, @NonNull TextView txtUsarUbicacion) {
    this.rootView = rootView;
    this.cardStores = cardStores;
    this.flechaAbajo = flechaAbajo;
    this.flechaArriba = flechaArriba;
    this.linearTelefonos = linearTelefonos;
    this.main = main;
    this.relativeDatos = relativeDatos;
    this.relativeNombTiendaBS = relativeNombTiendaBS;
    this.txtDireccionTiendaBS = txtDireccionTiendaBS;
    this.txtHorarioTiendaBS = txtHorarioTiendaBS;
    this.txtHorariosTiendaBS = txtHorariosTiendaBS;
    this.txtNombreTiendaBS = txtNombreTiendaBS;
    this.txtTelefTiendaBS = txtTelefTiendaBS;
    this.txtTelefonoTiendaBS = txtTelefonoTiendaBS;
    this.txtUsarUbicacion = txtUsarUbicacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatosBuscarSucursalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails inside addView, so callers pairing true with a
   * parent must pass a real one.
   */
  @NonNull
  public static ItemDatosBuscarSucursalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so its return value is the layout's root; if the
    // inflater attached, it would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_datos_buscar_sucursales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDatosBuscarSucursalesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cardStores;
      CardView cardStores = ViewBindings.findChildViewById(rootView, id);
      if (cardStores == null) {
        break missingId;
      }

      // The id carries an underscore here and in flecha_Arriba and relative_NombTiendaBS below,
      // unlike the field names.
      id = R.id.flecha_Abajo;
      ImageView flechaAbajo = ViewBindings.findChildViewById(rootView, id);
      if (flechaAbajo == null) {
        break missingId;
      }

      id = R.id.flecha_Arriba;
      ImageView flechaArriba = ViewBindings.findChildViewById(rootView, id);
      if (flechaArriba == null) {
        break missingId;
      }

      id = R.id.linearTelefonos;
      LinearLayout linearTelefonos = ViewBindings.findChildViewById(rootView, id);
      if (linearTelefonos == null) {
        break missingId;
      }

      // Looked up like every other child; if the layout drops this id, construction fails here
      // even though rootView is also a RelativeLayout.
      id = R.id.main;
      RelativeLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.relativeDatos;
      RelativeLayout relativeDatos = ViewBindings.findChildViewById(rootView, id);
      if (relativeDatos == null) {
        break missingId;
      }

      id = R.id.relative_NombTiendaBS;
      RelativeLayout relativeNombTiendaBS = ViewBindings.findChildViewById(rootView, id);
      if (relativeNombTiendaBS == null) {
        break missingId;
      }

      id = R.id.txtDireccionTiendaBS;
      TextView txtDireccionTiendaBS = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccionTiendaBS == null) {
        break missingId;
      }

      id = R.id.txtHorarioTiendaBS;
      TextView txtHorarioTiendaBS = ViewBindings.findChildViewById(rootView, id);
      if (txtHorarioTiendaBS == null) {
        break missingId;
      }

      id = R.id.txtHorariosTiendaBS;
      TextView txtHorariosTiendaBS = ViewBindings.findChildViewById(rootView, id);
      if (txtHorariosTiendaBS == null) {
        break missingId;
      }

      id = R.id.txtNombreTiendaBS;
      TextView txtNombreTiendaBS = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreTiendaBS == null) {
        break missingId;
      }

      id = R.id.txtTelefTiendaBS;
      TextView txtTelefTiendaBS = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefTiendaBS == null) {
        break missingId;
      }

      id = R.id.txtTelefonoTiendaBS;
      TextView txtTelefonoTiendaBS = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefonoTiendaBS == null) {
        break missingId;
      }

      id = R.id.txtUsarUbicacion;
      TextView txtUsarUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (txtUsarUbicacion == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups return views; the root cast is the last check and
      // throws ClassCastException for another root type.
      return new ItemDatosBuscarSucursalesBinding((RelativeLayout) rootView, cardStores,
          flechaAbajo, flechaArriba, linearTelefonos, main, relativeDatos, relativeNombTiendaBS,
          txtDireccionTiendaBS, txtHorarioTiendaBS, txtHorariosTiendaBS, txtNombreTiendaBS,
          txtTelefTiendaBS, txtTelefonoTiendaBS, txtUsarUbicacion);
    }
    // For example, a layout lacking txtUsarUbicacion yields a message ending in
    // id/txtUsarUbicacion, since id was set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
