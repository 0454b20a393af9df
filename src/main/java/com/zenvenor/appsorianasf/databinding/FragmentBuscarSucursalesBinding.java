/*
 * Binds the views of the fragment_buscar_sucursales layout to typed fields so code can reach them
 * without searching by id. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id and, only when all are found, calls the private
 * constructor, which stores them in public final fields. A single missing child aborts the bind
 * with a NullPointerException naming that id, so callers get either a fully populated binding or
 * an exception, never a partial one. The object holds no other state, and getRoot hands back the
 * same root view that bind received.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentBuscarSucursalesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as RelativeLayout because bind casts
   * the root to that type, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSeleccionar;

  @NonNull
  public final ImageView btnVolverBSucursal;

  @NonNull
  public final EditText etCPBuscarSucursal;

  @NonNull
  public final EditText etECTBSTienda;

  @NonNull
  public final LinearLayout imgTxtBS;

  @NonNull
  public final LinearLayout layoutBuscarSucursales;

  @NonNull
  public final LinearLayout linearTiendasCercanas;

  @NonNull
  public final LinearLayout linearUsarUbi;

  @NonNull
  public final NestedScrollView mainScrollviewBusTienda;

  @NonNull
  public final RecyclerView recycleTiendasBS;

  @NonNull
  public final Toolbar toolbarSucursal;

  @NonNull
  public final TextView tvValidandoCpTienda;

  @NonNull
  public final TextInputLayout txtCPBS;

  @NonNull
  public final TextInputLayout txtECTBSTienda;

  @NonNull
  public final TextView txtSinResultadosStore;

  @NonNull
  public final TextView txtTiendaBDS;

  @NonNull
  public final TextView txtTiendaCercanaBS;

  @NonNull
  public final TextView txtUsaTutienda;

  /**
   * Private, so every instance comes from bind. It only copies references and checks nothing,
   * relying on bind to have rejected any missing view first.
   */
  private FragmentBuscarSucursalesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSeleccionar, @NonNull ImageView btnVolverBSucursal,
      @NonNull EditText etCPBuscarSucursal, @NonNull EditText etECTBSTienda,
      @NonNull LinearLayout imgTxtBS, @NonNull LinearLayout layoutBuscarSucursales,
      @NonNull LinearLayout linearTiendasCercanas, @NonNull LinearLayout linearUsarUbi,
      @NonNull NestedScrollView mainScrollviewBusTienda, @NonNull RecyclerView recycleTiendasBS,
      @NonNull Toolbar toolbarSucursal, @NonNull TextView tvValidandoCpTienda,
      @NonNull TextInputLayout txtCPBS, @NonNull TextInputLayout txtECTBSTienda,
      @NonNull TextView txtSinResultadosStore, @NonNull TextView txtTiendaBDS,
      @NonNull TextView txtTiendaCercanaBS, @NonNull TextView txtUsaTutienda) {
    this.rootView = rootView;
    this.btnSeleccionar = btnSeleccionar;
    this.btnVolverBSucursal = btnVolverBSucursal;
    this.etCPBuscarSucursal = etCPBuscarSucursal;
    this.etECTBSTienda = etECTBSTienda;
    this.imgTxtBS = imgTxtBS;
    this.layoutBuscarSucursales = layoutBuscarSucursales;
    this.linearTiendasCercanas = linearTiendasCercanas;
    this.linearUsarUbi = linearUsarUbi;
    this.mainScrollviewBusTienda = mainScrollviewBusTienda;
    this.recycleTiendasBS = recycleTiendasBS;
    this.toolbarSucursal = toolbarSucursal;
    this.tvValidandoCpTienda = tvValidandoCpTienda;
    this.txtCPBS = txtCPBS;
    this.txtECTBSTienda = txtECTBSTienda;
    this.txtSinResultadosStore = txtSinResultadosStore;
    this.txtTiendaBDS = txtTiendaBDS;
    this.txtTiendaCercanaBS = txtTiendaCercanaBS;
    this.txtUsaTutienda = txtUsaTutienda;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast, and
   * repeated calls return the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuscarSucursalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself, and the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuscarSucursalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. A present parent then only
    // supplies layout params, and inflate returns the layout root itself rather than the parent;
    // the attach is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_buscar_sucursales, parent, false);
    // A true attachToParent needs a non-null parent; with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBuscarSucursalesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      // id is overwritten before every lookup and the checks stop at the first failure, so only
      // the first missing view is reported. For example, with both etCPBuscarSucursal and txtCPBS
      // absent, the exception names etCPBuscarSucursal and txtCPBS is never looked up.
      id = R.id.btnSeleccionar;
      Button btnSeleccionar = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionar == null) {
        break missingId;
      }

      id = R.id.btnVolverBSucursal;
      ImageView btnVolverBSucursal = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverBSucursal == null) {
        break missingId;
      }

      id = R.id.etCPBuscarSucursal;
      EditText etCPBuscarSucursal = ViewBindings.findChildViewById(rootView, id);
      if (etCPBuscarSucursal == null) {
        break missingId;
      }

      id = R.id.etECTBSTienda;
      EditText etECTBSTienda = ViewBindings.findChildViewById(rootView, id);
      if (etECTBSTienda == null) {
        break missingId;
      }

      id = R.id.imgTxtBS;
      LinearLayout imgTxtBS = ViewBindings.findChildViewById(rootView, id);
      if (imgTxtBS == null) {
        break missingId;
      }

      // The resource id keeps the underscore in layout_BuscarSucursales while the field drops it,
      // so a search for the field name will not match the id in the layout.
      id = R.id.layout_BuscarSucursales;
      LinearLayout layoutBuscarSucursales = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuscarSucursales == null) {
        break missingId;
      }

      id = R.id.linearTiendasCercanas;
      LinearLayout linearTiendasCercanas = ViewBindings.findChildViewById(rootView, id);
      if (linearTiendasCercanas == null) {
        break missingId;
      }

      id = R.id.linearUsarUbi;
      LinearLayout linearUsarUbi = ViewBindings.findChildViewById(rootView, id);
      if (linearUsarUbi == null) {
        break missingId;
      }

      // Same underscore difference as above: main_scrollviewBusTienda in resources,
      // mainScrollviewBusTienda as the field.
      id = R.id.main_scrollviewBusTienda;
      NestedScrollView mainScrollviewBusTienda = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollviewBusTienda == null) {
        break missingId;
      }

      id = R.id.recycleTiendasBS;
      RecyclerView recycleTiendasBS = ViewBindings.findChildViewById(rootView, id);
      if (recycleTiendasBS == null) {
        break missingId;
      }

      id = R.id.toolbarSucursal;
      Toolbar toolbarSucursal = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSucursal == null) {
        break missingId;
      }

      id = R.id.tvValidandoCpTienda;
      TextView tvValidandoCpTienda = ViewBindings.findChildViewById(rootView, id);
      if (tvValidandoCpTienda == null) {
        break missingId;
      }

      id = R.id.txtCPBS;
      TextInputLayout txtCPBS = ViewBindings.findChildViewById(rootView, id);
      if (txtCPBS == null) {
        break missingId;
      }

      id = R.id.txtECTBSTienda;
      TextInputLayout txtECTBSTienda = ViewBindings.findChildViewById(rootView, id);
      if (txtECTBSTienda == null) {
        break missingId;
      }

      id = R.id.txtSinResultadosStore;
      TextView txtSinResultadosStore = ViewBindings.findChildViewById(rootView, id);
      if (txtSinResultadosStore == null) {
        break missingId;
      }

      id = R.id.txtTiendaBDS;
      TextView txtTiendaBDS = ViewBindings.findChildViewById(rootView, id);
      if (txtTiendaBDS == null) {
        break missingId;
      }

      id = R.id.txtTiendaCercanaBS;
      TextView txtTiendaCercanaBS = ViewBindings.findChildViewById(rootView, id);
      if (txtTiendaCercanaBS == null) {
        break missingId;
      }

      id = R.id.txtUsaTutienda;
      TextView txtUsaTutienda = ViewBindings.findChildViewById(rootView, id);
      if (txtUsaTutienda == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast here, not earlier, so a wrong
      // root type surfaces only after every child was found.
      return new FragmentBuscarSucursalesBinding((RelativeLayout) rootView, btnSeleccionar,
          btnVolverBSucursal, etCPBuscarSucursal, etECTBSTienda, imgTxtBS, layoutBuscarSucursales,
          linearTiendasCercanas, linearUsarUbi, mainScrollviewBusTienda, recycleTiendasBS,
          toolbarSucursal, tvValidandoCpTienda, txtCPBS, txtECTBSTienda, txtSinResultadosStore,
          txtTiendaBDS, txtTiendaCercanaBS, txtUsaTutienda);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.zenvenor.appsorianasf:id/btnSeleccionar". The message therefore names the view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than returning null, which keeps the @NonNull
    // contract on bind and on both inflate overloads that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
