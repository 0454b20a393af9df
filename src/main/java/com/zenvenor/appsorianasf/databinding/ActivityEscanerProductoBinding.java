/*
 * Binds the views of the activity_escaner_producto layout to typed, non-null fields, so callers
 * reach each view without their own lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and passes its root to bind, or they call bind directly on a root that
 * was inflated elsewhere. bind finds thirty required views by id below that root and stops at the
 * first one that is absent. Otherwise it hands them all, with the root, to the private
 * constructor, which keeps them for the life of the binding. getRoot returns that root so the
 * caller can place the whole layout, for example with setContentView.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Holds no state beyond view references, and every field is final, so a freshly inflated copy of
 * the layout needs a new binding from inflate or bind.
 */
public final class ActivityEscanerProductoBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it receives to ConstraintLayout, so a layout whose
   * top element has another type fails with a ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No public view field is null once a binding exists, because bind throws rather than construct
   * one with a missing view, so callers can skip null checks; LayoutBotones keeps its capitalised
   * name and maps to R.id.LayoutBotones.
   */
  @NonNull
  public final LinearLayout LayoutBotones;

  @NonNull
  public final Button btnAgregar;

  @NonNull
  public final Button btnAgregarALista;

  @NonNull
  public final ImageButton btnBackScanner;

  @NonNull
  public final ImageButton btnFlash;

  @NonNull
  public final ImageView btnHistoryScanner;

  @NonNull
  public final ImageView btnMas;

  @NonNull
  public final ImageView btnMenos;

  @NonNull
  public final Button btnOlvidar;

  @NonNull
  public final LinearLayout btnVaciarCarrito;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintTienda;

  @NonNull
  public final ImageView imgTipoEntrega;

  @NonNull
  public final RelativeLayout layotSCAN;

  @NonNull
  public final LinearLayout layoutResultado;

  @NonNull
  public final LinearLayout layoutinfo;

  /**
   * Typed as the CameraX PreviewView; the binding only finds this view and starts no camera stream
   * itself.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressscanner;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final ImageView scanPlus;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView title;

  /**
   * Typed as the AppCompat Toolbar, not the platform one; findChildViewById returns a generic
   * type, so if the layout holds a different widget class under this id, the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtCodigo;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtPromo;

  @NonNull
  public final TextView txtZenvenorName;

  @NonNull
  public final TextView txtStoreName;

  /**
   * Private, so the only way to get an instance is through bind; the stored views are not checked
   * here, because bind has already rejected nulls. Many parameters share a type, so the argument
   * order at the call in bind must match this list: a swap would still compile but bind the wrong
   * views.
   */
  private ActivityEscanerProductoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LayoutBotones, @NonNull Button btnAgregar,
      @NonNull Button btnAgregarALista, @NonNull ImageButton btnBackScanner,
      @NonNull ImageButton btnFlash, @NonNull ImageView btnHistoryScanner,
      @NonNull ImageView btnMas, @NonNull ImageView btnMenos, @NonNull Button btnOlvidar,
      @NonNull LinearLayout btnVaciarCarrito, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintTienda, @NonNull ImageView imgTipoEntrega,
      @NonNull RelativeLayout layotSCAN, @NonNull LinearLayout layoutResultado,
      @NonNull LinearLayout layoutinfo, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressscanner, @NonNull RelativeLayout relative1,
      @NonNull ImageView scanPlus, @NonNull TextView textCode, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView txtCantidad, @NonNull TextView txtCodigo,
      @NonNull TextView txtPrecio, @NonNull TextView txtProducto, @NonNull TextView txtPromo,
      @NonNull TextView txtZenvenorName, @NonNull TextView txtStoreName) {
    this.rootView = rootView;
    this.LayoutBotones = LayoutBotones;
    this.btnAgregar = btnAgregar;
    this.btnAgregarALista = btnAgregarALista;
    this.btnBackScanner = btnBackScanner;
    this.btnFlash = btnFlash;
    this.btnHistoryScanner = btnHistoryScanner;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.btnOlvidar = btnOlvidar;
    this.btnVaciarCarrito = btnVaciarCarrito;
    this.constraintLayout = constraintLayout;
    this.constraintTienda = constraintTienda;
    this.imgTipoEntrega = imgTipoEntrega;
    this.layotSCAN = layotSCAN;
    this.layoutResultado = layoutResultado;
    this.layoutinfo = layoutinfo;
    this.previewView = previewView;
    this.progressscanner = progressscanner;
    this.relative1 = relative1;
    this.scanPlus = scanPlus;
    this.textCode = textCode;
    this.title = title;
    this.toolbar = toolbar;
    this.txtCantidad = txtCantidad;
    this.txtCodigo = txtCodigo;
    this.txtPrecio = txtPrecio;
    this.txtProducto = txtProducto;
    this.txtPromo = txtPromo;
    this.txtZenvenorName = txtZenvenorName;
    this.txtStoreName = txtStoreName;
  }

  /**
   * Returns the same root object on every call, namely the view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not resolved against
   * any container and nothing is attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityEscanerProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from it, while the false flag
   * keeps the inflater from attaching, so the returned view is this layout's root and not the
   * parent.
   */
  @NonNull
  public static ActivityEscanerProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_escaner_producto, parent, false);
    // With attachToParent true, parent is a precondition, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from the inflated root rather than from parent, so they only see this layout's
    // own views.
    return bind(root);
  }

  /**
   * Accepts any view, whether inflated by inflate or elsewhere; each id is searched for in the
   * views below rootView, and each result takes the type of the local variable it is assigned to.
   */
  @NonNull
  public static ActivityEscanerProductoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block gives one failure exit: a failed lookup breaks out with id still holding
    // the id that was not found, and only a full pass reaches the return inside the block.
    missingId: {
      // Example: if LayoutBotones through btnBackScanner are found but btnFlash is not, id is left
      // at R.id.btnFlash, the rest are never searched, and the message ends with the resource name
      // of btnFlash.
      id = R.id.LayoutBotones;
      LinearLayout LayoutBotones = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBotones == null) {
        break missingId;
      }

      // When several views are absent, only the first in this order is named, so fixing one may
      // surface the next on a later run.
      id = R.id.btnAgregar;
      Button btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.btnAgregarALista;
      Button btnAgregarALista = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarALista == null) {
        break missingId;
      }

      id = R.id.btnBackScanner;
      ImageButton btnBackScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBackScanner == null) {
        break missingId;
      }

      id = R.id.btnFlash;
      ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btnHistoryScanner;
      ImageView btnHistoryScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryScanner == null) {
        break missingId;
      }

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

      id = R.id.btnOlvidar;
      Button btnOlvidar = ViewBindings.findChildViewById(rootView, id);
      if (btnOlvidar == null) {
        break missingId;
      }

      id = R.id.btnVaciarCarrito;
      LinearLayout btnVaciarCarrito = ViewBindings.findChildViewById(rootView, id);
      if (btnVaciarCarrito == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintTienda;
      ConstraintLayout constraintTienda = ViewBindings.findChildViewById(rootView, id);
      if (constraintTienda == null) {
        break missingId;
      }

      id = R.id.imgTipoEntrega;
      ImageView imgTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoEntrega == null) {
        break missingId;
      }

      id = R.id.layotSCAN;
      RelativeLayout layotSCAN = ViewBindings.findChildViewById(rootView, id);
      if (layotSCAN == null) {
        break missingId;
      }

      id = R.id.layoutResultado;
      LinearLayout layoutResultado = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultado == null) {
        break missingId;
      }

      id = R.id.layoutinfo;
      LinearLayout layoutinfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutinfo == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressscanner;
      ProgressBar progressscanner = ViewBindings.findChildViewById(rootView, id);
      if (progressscanner == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.scanPlus;
      ImageView scanPlus = ViewBindings.findChildViewById(rootView, id);
      if (scanPlus == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtCodigo;
      TextView txtCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigo == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtPromo;
      TextView txtPromo = ViewBindings.findChildViewById(rootView, id);
      if (txtPromo == null) {
        break missingId;
      }

      id = R.id.txtZenvenorName;
      TextView txtZenvenorName = ViewBindings.findChildViewById(rootView, id);
      if (txtZenvenorName == null) {
        break missingId;
      }

      id = R.id.txtStoreName;
      TextView txtStoreName = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreName == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed; the root is cast only here, so a missing
      // child is reported before a wrong root type.
      return new ActivityEscanerProductoBinding((ConstraintLayout) rootView, LayoutBotones,
          btnAgregar, btnAgregarALista, btnBackScanner, btnFlash, btnHistoryScanner, btnMas,
          btnMenos, btnOlvidar, btnVaciarCarrito, constraintLayout, constraintTienda,
          imgTipoEntrega, layotSCAN, layoutResultado, layoutinfo, previewView, progressscanner,
          relative1, scanPlus, textCode, title, toolbar, txtCantidad, txtCodigo, txtPrecio,
          txtProducto, txtPromo, txtZenvenorName, txtStoreName);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable, and it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch therefore fails at bind time, with the id name in the message, rather than
    // later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
