/*
 * Exposes the 21 views of the layout_factura_compra tree as typed final fields on one object whose
 * root is a RelativeLayout. inflate builds the tree and hands its root to bind. bind looks up each
 * required view by id in field order and constructs the object only if all were found; otherwise
 * it throws, naming the first missing id. No field is the root itself and no nested binding is
 * involved, so every public field comes from its own lookup.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Instances are created only through bind, reached either via inflate or directly; the private
 * constructor cannot be called from elsewhere.
 */
public final class LayoutFacturaCompraBinding implements ViewBinding {
  /**
   * Not looked up by id: bind obtains it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewFacturacion;

  @NonNull
  public final ImageView imgWhats;

  @NonNull
  public final LinearLayout linearCamposFactura;

  @NonNull
  public final LinearLayout linearConsultaFacturas;

  @NonNull
  public final LinearLayout linearHola;

  @NonNull
  public final LinearLayout linearMisDatos;

  /**
   * Typed RelativeLayout despite the linear prefix, so the view under R.id.linear_NecesitasA must
   * be a RelativeLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearNecesitasA;

  @NonNull
  public final LinearLayout linearPildoras;

  @NonNull
  public final LinearLayout linearPreguntasFrecuentesUno;

  @NonNull
  public final LinearLayout linearPreguntasUno;

  @NonNull
  public final NestedScrollView nestedScrollFact;

  @NonNull
  public final ImageView pregFrecuentes;

  /**
   * Both RecyclerView fields are only references; nothing here sets an adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView recyclerPildorasFact;

  @NonNull
  public final RecyclerView recyclerTutorialFact;

  @NonNull
  public final RelativeLayout relativeHola;

  @NonNull
  public final TextView txtAquifactura;

  @NonNull
  public final TextView txtCorreo;

  @NonNull
  public final TextView txtHolaF;

  @NonNull
  public final TextView txtNecesitasLoginSub;

  @NonNull
  public final TextView txtNecesitasLoginTit;

  @NonNull
  public final TextView txtWhats;

  /**
   * Assigns references only and checks nothing, relying on bind to have proved each argument
   * non-null.
   */
  private LayoutFacturaCompraBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewFacturacion, @NonNull ImageView imgWhats,
      @NonNull LinearLayout linearCamposFactura, @NonNull LinearLayout linearConsultaFacturas,
      @NonNull LinearLayout linearHola, @NonNull LinearLayout linearMisDatos,
      @NonNull RelativeLayout linearNecesitasA, @NonNull LinearLayout linearPildoras,
      @NonNull LinearLayout linearPreguntasFrecuentesUno, @NonNull LinearLayout linearPreguntasUno,
      @NonNull NestedScrollView nestedScrollFact, @NonNull ImageView pregFrecuentes,
      @NonNull RecyclerView recyclerPildorasFact, @NonNull RecyclerView recyclerTutorialFact,
      @NonNull RelativeLayout relativeHola, @NonNull TextView txtAquifactura,
      @NonNull TextView txtCorreo, @NonNull TextView txtHolaF, @NonNull TextView txtNecesitasLoginSub,
      @NonNull TextView txtNecesitasLoginTit, @NonNull TextView txtWhats) {
    this.rootView = rootView;
    this.cardViewFacturacion = cardViewFacturacion;
    this.imgWhats = imgWhats;
    this.linearCamposFactura = linearCamposFactura;
    this.linearConsultaFacturas = linearConsultaFacturas;
    this.linearHola = linearHola;
    this.linearMisDatos = linearMisDatos;
    this.linearNecesitasA = linearNecesitasA;
    this.linearPildoras = linearPildoras;
    this.linearPreguntasFrecuentesUno = linearPreguntasFrecuentesUno;
    this.linearPreguntasUno = linearPreguntasUno;
    this.nestedScrollFact = nestedScrollFact;
    this.pregFrecuentes = pregFrecuentes;
    this.recyclerPildorasFact = recyclerPildorasFact;
    this.recyclerTutorialFact = recyclerTutorialFact;
    this.relativeHola = relativeHola;
    this.txtAquifactura = txtAquifactura;
    this.txtCorreo = txtCorreo;
    this.txtHolaF = txtHolaF;
    this.txtNecesitasLoginSub = txtNecesitasLoginSub;
    this.txtNecesitasLoginTit = txtNecesitasLoginTit;
    this.txtWhats = txtWhats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFacturaCompraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFacturaCompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root even when a parent is given;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_factura_compra, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws NullPointerException; it never returns with a null
   * field.
   */
  @NonNull
  public static LayoutFacturaCompraBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can name the view that broke the chain.
    int id;
    // Each failed check breaks out of this block to the code after it; only the return at the end
    // leaves normally. With img_whats missing, id is left at R.id.img_whats and the nineteen later
    // lookups never run.
    missingId: {
      id = R.id.cardViewFacturacion;
      // The lookup searches only the descendants of rootView; a view with this id but another
      // class throws ClassCastException on assignment rather than breaking to the error path.
      CardView cardViewFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFacturacion == null) {
        break missingId;
      }

      id = R.id.img_whats;
      ImageView imgWhats = ViewBindings.findChildViewById(rootView, id);
      if (imgWhats == null) {
        break missingId;
      }

      id = R.id.linear_camposFactura;
      LinearLayout linearCamposFactura = ViewBindings.findChildViewById(rootView, id);
      if (linearCamposFactura == null) {
        break missingId;
      }

      id = R.id.linear_consultaFacturas;
      LinearLayout linearConsultaFacturas = ViewBindings.findChildViewById(rootView, id);
      if (linearConsultaFacturas == null) {
        break missingId;
      }

      id = R.id.linear_hola;
      LinearLayout linearHola = ViewBindings.findChildViewById(rootView, id);
      if (linearHola == null) {
        break missingId;
      }

      id = R.id.linear_MisDatos;
      LinearLayout linearMisDatos = ViewBindings.findChildViewById(rootView, id);
      if (linearMisDatos == null) {
        break missingId;
      }

      id = R.id.linear_NecesitasA;
      RelativeLayout linearNecesitasA = ViewBindings.findChildViewById(rootView, id);
      if (linearNecesitasA == null) {
        break missingId;
      }

      id = R.id.linear_pildoras;
      LinearLayout linearPildoras = ViewBindings.findChildViewById(rootView, id);
      if (linearPildoras == null) {
        break missingId;
      }

      id = R.id.linear_preguntasFrecuentesUno;
      LinearLayout linearPreguntasFrecuentesUno = ViewBindings.findChildViewById(rootView, id);
      if (linearPreguntasFrecuentesUno == null) {
        break missingId;
      }

      id = R.id.linear_PreguntasUno;
      LinearLayout linearPreguntasUno = ViewBindings.findChildViewById(rootView, id);
      if (linearPreguntasUno == null) {
        break missingId;
      }

      // The scroll container is captured like any other child; views nested inside it remain
      // findable because the search descends through all levels.
      id = R.id.nestedScrollFact;
      NestedScrollView nestedScrollFact = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollFact == null) {
        break missingId;
      }

      id = R.id.preg_frecuentes;
      ImageView pregFrecuentes = ViewBindings.findChildViewById(rootView, id);
      if (pregFrecuentes == null) {
        break missingId;
      }

      id = R.id.recyclerPildorasFact;
      RecyclerView recyclerPildorasFact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPildorasFact == null) {
        break missingId;
      }

      id = R.id.recyclerTutorialFact;
      RecyclerView recyclerTutorialFact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTutorialFact == null) {
        break missingId;
      }

      id = R.id.relative_hola;
      RelativeLayout relativeHola = ViewBindings.findChildViewById(rootView, id);
      if (relativeHola == null) {
        break missingId;
      }

      id = R.id.txt_aquifactura;
      TextView txtAquifactura = ViewBindings.findChildViewById(rootView, id);
      if (txtAquifactura == null) {
        break missingId;
      }

      id = R.id.txt_correo;
      TextView txtCorreo = ViewBindings.findChildViewById(rootView, id);
      if (txtCorreo == null) {
        break missingId;
      }

      id = R.id.txt_holaF;
      TextView txtHolaF = ViewBindings.findChildViewById(rootView, id);
      if (txtHolaF == null) {
        break missingId;
      }

      id = R.id.txt_necesitasLoginSub;
      TextView txtNecesitasLoginSub = ViewBindings.findChildViewById(rootView, id);
      if (txtNecesitasLoginSub == null) {
        break missingId;
      }

      id = R.id.txt_necesitasLoginTit;
      TextView txtNecesitasLoginTit = ViewBindings.findChildViewById(rootView, id);
      if (txtNecesitasLoginTit == null) {
        break missingId;
      }

      id = R.id.txt_whats;
      TextView txtWhats = ViewBindings.findChildViewById(rootView, id);
      if (txtWhats == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a tree that both lacks a view and
      // has a non-RelativeLayout root reports the missing view rather than a ClassCastException.
      return new LayoutFacturaCompraBinding((RelativeLayout) rootView, cardViewFacturacion,
          imgWhats, linearCamposFactura, linearConsultaFacturas, linearHola, linearMisDatos,
          linearNecesitasA, linearPildoras, linearPreguntasFrecuentesUno, linearPreguntasUno,
          nestedScrollFact, pregFrecuentes, recyclerPildorasFact, recyclerTutorialFact, relativeHola,
          txtAquifactura, txtCorreo, txtHolaF, txtNecesitasLoginSub, txtNecesitasLoginTit,
          txtWhats);
    }
    // Resolves the id to its resource name for the message; an id with no resource entry would
    // throw Resources.NotFoundException here instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
