/*
 * Binds the fragment_zenvenor_ya layout to typed fields: buttons, text views, two recycler views,
 * containers and a nested binding for an included tutorial layout. The inflate overloads build the
 * view tree from the layout and hand its root to bind, which must find every listed id before it
 * calls the private constructor. A missing id stops the lookup and becomes a NullPointerException
 * naming that id, so a layout edit that drops or renames a view fails at bind time rather than
 * later at field access.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Holds the views of the fragment_zenvenor_ya layout. Instances come only from bind, which finds
 * every view first, so no field is null once an instance exists.
 */
public final class FragmentZenvenorYaBinding implements ViewBinding {
  /**
   * The root passed to bind; it is not looked up by id, so it is present whenever bind gets this
   * far.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCambiarTarjeta;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnQrZenvenorYa;

  @NonNull
  public final LinearLayout btnZenvenorYaFAQS;

  @NonNull
  public final LinearLayout btnZenvenorYaMoves;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout constraintDatos;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView imgZenvenorYalogo;

  /**
   * Typed as a binding, not a View: bind wraps the included layout's root before storing it, so
   * its inner views are reached through this object.
   */
  @NonNull
  public final LayoutTutorialEscanerTarjetaBinding layoutTutorialTarjeta;

  @NonNull
  public final LinearLayout linearAcciones;

  @NonNull
  public final RecyclerView recyclerAcciones;

  @NonNull
  public final RecyclerView recyclerBanners;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtDineroElectronico;

  @NonNull
  public final TextView txtEfectivoDisponible;

  @NonNull
  public final TextView txtNombreCliente;

  @NonNull
  public final TextView txtNumeroTarjeta;

  @NonNull
  public final TextView txtPuntos;

  @NonNull
  public final TextView txtSaludo;

  /**
   * Called only from bind, with arguments in the same order as the fields; adding a field means
   * changing this signature and the call in bind together.
   */
  private FragmentZenvenorYaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCambiarTarjeta, @NonNull LinearLayout btnHome,
      @NonNull LinearLayout btnQrZenvenorYa, @NonNull LinearLayout btnZenvenorYaFAQS,
      @NonNull LinearLayout btnZenvenorYaMoves, @NonNull CardView cardView2,
      @NonNull ConstraintLayout constraintDatos, @NonNull ConstraintLayout constraintMain,
      @NonNull ImageView imgZenvenorYalogo,
      @NonNull LayoutTutorialEscanerTarjetaBinding layoutTutorialTarjeta,
      @NonNull LinearLayout linearAcciones, @NonNull RecyclerView recyclerAcciones,
      @NonNull RecyclerView recyclerBanners, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView txtDineroElectronico, @NonNull TextView txtEfectivoDisponible,
      @NonNull TextView txtNombreCliente, @NonNull TextView txtNumeroTarjeta,
      @NonNull TextView txtPuntos, @NonNull TextView txtSaludo) {
    this.rootView = rootView;
    this.btnCambiarTarjeta = btnCambiarTarjeta;
    this.btnHome = btnHome;
    this.btnQrZenvenorYa = btnQrZenvenorYa;
    this.btnZenvenorYaFAQS = btnZenvenorYaFAQS;
    this.btnZenvenorYaMoves = btnZenvenorYaMoves;
    this.cardView2 = cardView2;
    this.constraintDatos = constraintDatos;
    this.constraintMain = constraintMain;
    this.imgZenvenorYalogo = imgZenvenorYalogo;
    this.layoutTutorialTarjeta = layoutTutorialTarjeta;
    this.linearAcciones = linearAcciones;
    this.recyclerAcciones = recyclerAcciones;
    this.recyclerBanners = recyclerBanners;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.txtDineroElectronico = txtDineroElectronico;
    this.txtEfectivoDisponible = txtEfectivoDisponible;
    this.txtNombreCliente = txtNombreCliente;
    this.txtNumeroTarjeta = txtNumeroTarjeta;
    this.txtPuntos = txtPuntos;
    this.txtSaludo = txtSaludo;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrower than View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller attaches it itself.
   */
  @NonNull
  public static FragmentZenvenorYaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenvenorYaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater returns the layout's root instead of parent,
    // and parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_zenvenor_ya, parent, false);
    if (attachToParent) {
      // Done by hand after inflating, so the value passed on to bind is still the layout root; a
      // true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenvenorYaBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to the id that
    // was not found for the code after the block.
    missingId: {
      id = R.id.btnCambiarTarjeta;
      // findChildViewById returns null when no match is found, and its result type is inferred
      // from the variable, so a view of another class at this id would fail with a
      // ClassCastException here.
      Button btnCambiarTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarTarjeta == null) {
        break missingId;
      }

      id = R.id.btnHome;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnQrZenvenorYa;
      LinearLayout btnQrZenvenorYa = ViewBindings.findChildViewById(rootView, id);
      if (btnQrZenvenorYa == null) {
        break missingId;
      }

      id = R.id.btnZenvenorYaFAQS;
      LinearLayout btnZenvenorYaFAQS = ViewBindings.findChildViewById(rootView, id);
      if (btnZenvenorYaFAQS == null) {
        break missingId;
      }

      id = R.id.btnZenvenorYaMoves;
      LinearLayout btnZenvenorYaMoves = ViewBindings.findChildViewById(rootView, id);
      if (btnZenvenorYaMoves == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.constraintDatos;
      ConstraintLayout constraintDatos = ViewBindings.findChildViewById(rootView, id);
      if (constraintDatos == null) {
        break missingId;
      }

      id = R.id.constraintMain;
      ConstraintLayout constraintMain = ViewBindings.findChildViewById(rootView, id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.imgZenvenorYalogo;
      ImageView imgZenvenorYalogo = ViewBindings.findChildViewById(rootView, id);
      if (imgZenvenorYalogo == null) {
        break missingId;
      }

      id = R.id.layoutTutorialTarjeta;
      // Kept as a plain View because it is only a root to hand to the nested binding below.
      View layoutTutorialTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialTarjeta == null) {
        break missingId;
      }
      // Built before the remaining lookups, so whatever that bind call does runs even if a later
      // id here turns out to be missing.
      LayoutTutorialEscanerTarjetaBinding binding_layoutTutorialTarjeta = LayoutTutorialEscanerTarjetaBinding.bind(layoutTutorialTarjeta);

      id = R.id.linearAcciones;
      LinearLayout linearAcciones = ViewBindings.findChildViewById(rootView, id);
      if (linearAcciones == null) {
        break missingId;
      }

      id = R.id.recyclerAcciones;
      RecyclerView recyclerAcciones = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAcciones == null) {
        break missingId;
      }

      id = R.id.recyclerBanners;
      RecyclerView recyclerBanners = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBanners == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtDineroElectronico;
      TextView txtDineroElectronico = ViewBindings.findChildViewById(rootView, id);
      if (txtDineroElectronico == null) {
        break missingId;
      }

      id = R.id.txtEfectivoDisponible;
      TextView txtEfectivoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (txtEfectivoDisponible == null) {
        break missingId;
      }

      id = R.id.txtNombreCliente;
      TextView txtNombreCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreCliente == null) {
        break missingId;
      }

      id = R.id.txtNumeroTarjeta;
      TextView txtNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.txtPuntos;
      TextView txtPuntos = ViewBindings.findChildViewById(rootView, id);
      if (txtPuntos == null) {
        break missingId;
      }

      // Last lookup; only when this succeeds does control fall through to the constructor call.
      id = R.id.txtSaludo;
      TextView txtSaludo = ViewBindings.findChildViewById(rootView, id);
      if (txtSaludo == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentZenvenorYaBinding((ConstraintLayout) rootView, btnCambiarTarjeta, btnHome,
          btnQrZenvenorYa, btnZenvenorYaFAQS, btnZenvenorYaMoves, cardView2, constraintDatos,
          constraintMain, imgZenvenorYalogo, binding_layoutTutorialTarjeta, linearAcciones,
          recyclerAcciones, recyclerBanners, textView2, textView3, textView4, txtDineroElectronico,
          txtEfectivoDisponible, txtNombreCliente, txtNumeroTarjeta, txtPuntos, txtSaludo);
    }
    // Reached only through a break. Since lookups stop at the first miss, if both btnHome and
    // txtPuntos were absent, id holds R.id.btnHome and only that name is reported; getResourceName
    // gives the full package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved name rather than the raw integer, so the failing view can
    // be found in the layout file without decoding ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
