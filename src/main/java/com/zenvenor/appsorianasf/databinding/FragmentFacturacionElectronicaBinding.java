/*
 * Binds a layout rooted at a RelativeLayout to nineteen typed child views held in final public
 * fields. Control runs from an inflate overload into bind, which checks each required view in a
 * fixed order. bind calls the private constructor only when all nineteen are present. The first
 * absent id aborts with a NullPointerException that names it. The fields are set once, so a
 * binding always reflects the view tree it was built from and cannot be pointed at another.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentFacturacionElectronicaBinding implements ViewBinding {
  /**
   * Reached only through getRoot. Its RelativeLayout type comes from the cast in bind, so a layout
   * with a different top element never produces a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAtrasFacturacion;

  @NonNull
  public final Button btnIniciarReg;

  @NonNull
  public final ImageView icSinSesionf;

  @NonNull
  public final ImageView imgWhatsF;

  /**
   * Despite its prefix this view must be a RelativeLayout. A LinearLayout under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout linearNecesitasA;

  @NonNull
  public final LinearLayout linearPreguntas;

  @NonNull
  public final LinearLayout linearPreguntasFrecuentes;

  @NonNull
  public final ImageView pregFrecuentes;

  @NonNull
  public final RelativeLayout relativeFacturacion;

  /**
   * Despite its prefix this view must be a LinearLayout. A RelativeLayout under this id throws
   * ClassCastException in bind, the reverse of linearNecesitasA.
   */
  @NonNull
  public final LinearLayout relativeNecesitasA;

  @NonNull
  public final LinearLayout sesionIniciada;

  @NonNull
  public final LinearLayout sesionInvitadoFact;

  /**
   * This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar is not a subclass of
   * it, so one under this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbarFacturacion;

  @NonNull
  public final TextView txtCorreoF;

  @NonNull
  public final TextView txtFacturar;

  @NonNull
  public final TextView txtHolaF;

  @NonNull
  public final TextView txtNecesitasSub;

  @NonNull
  public final TextView txtNecesitasTit;

  @NonNull
  public final TextView txtWhatsF;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null.
   */
  private FragmentFacturacionElectronicaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAtrasFacturacion, @NonNull Button btnIniciarReg,
      @NonNull ImageView icSinSesionf, @NonNull ImageView imgWhatsF,
      @NonNull RelativeLayout linearNecesitasA, @NonNull LinearLayout linearPreguntas,
      @NonNull LinearLayout linearPreguntasFrecuentes, @NonNull ImageView pregFrecuentes,
      @NonNull RelativeLayout relativeFacturacion, @NonNull LinearLayout relativeNecesitasA,
      @NonNull LinearLayout sesionIniciada, @NonNull LinearLayout sesionInvitadoFact,
      @NonNull Toolbar toolbarFacturacion, @NonNull TextView txtCorreoF,
      @NonNull TextView txtFacturar, @NonNull TextView txtHolaF, @NonNull TextView txtNecesitasSub,
      @NonNull TextView txtNecesitasTit, @NonNull TextView txtWhatsF) {
    this.rootView = rootView;
    this.btnAtrasFacturacion = btnAtrasFacturacion;
    this.btnIniciarReg = btnIniciarReg;
    this.icSinSesionf = icSinSesionf;
    this.imgWhatsF = imgWhatsF;
    this.linearNecesitasA = linearNecesitasA;
    this.linearPreguntas = linearPreguntas;
    this.linearPreguntasFrecuentes = linearPreguntasFrecuentes;
    this.pregFrecuentes = pregFrecuentes;
    this.relativeFacturacion = relativeFacturacion;
    this.relativeNecesitasA = relativeNecesitasA;
    this.sesionIniciada = sesionIniciada;
    this.sesionInvitadoFact = sesionInvitadoFact;
    this.toolbarFacturacion = toolbarFacturacion;
    this.txtCorreoF = txtCorreoF;
    this.txtFacturar = txtFacturar;
    this.txtHolaF = txtHolaF;
    this.txtNecesitasSub = txtNecesitasSub;
    this.txtNecesitasTit = txtNecesitasTit;
    this.txtWhatsF = txtWhatsF;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacturacionElectronicaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacturacionElectronicaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root. Attaching
    // is done below by addView, so bind sees the same unattached root either way. With
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_facturacion_electronica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacturacionElectronicaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in this fixed order, so when several views are missing only the first in this
    // sequence is reported. The others surface one at a time as each earlier one is added.
    missingId: {
      id = R.id.btn_atrasFacturacion;
      ImageView btnAtrasFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (btnAtrasFacturacion == null) {
        break missingId;
      }

      id = R.id.btnIniciarReg;
      Button btnIniciarReg = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciarReg == null) {
        break missingId;
      }

      id = R.id.ic_sin_sesionf;
      ImageView icSinSesionf = ViewBindings.findChildViewById(rootView, id);
      if (icSinSesionf == null) {
        break missingId;
      }

      id = R.id.img_whatsF;
      ImageView imgWhatsF = ViewBindings.findChildViewById(rootView, id);
      if (imgWhatsF == null) {
        break missingId;
      }

      id = R.id.linear_NecesitasA;
      RelativeLayout linearNecesitasA = ViewBindings.findChildViewById(rootView, id);
      if (linearNecesitasA == null) {
        break missingId;
      }

      id = R.id.linear_preguntas;
      LinearLayout linearPreguntas = ViewBindings.findChildViewById(rootView, id);
      if (linearPreguntas == null) {
        break missingId;
      }

      id = R.id.linear_preguntasFrecuentes;
      LinearLayout linearPreguntasFrecuentes = ViewBindings.findChildViewById(rootView, id);
      if (linearPreguntasFrecuentes == null) {
        break missingId;
      }

      id = R.id.preg_frecuentes;
      ImageView pregFrecuentes = ViewBindings.findChildViewById(rootView, id);
      if (pregFrecuentes == null) {
        break missingId;
      }

      id = R.id.relative_Facturacion;
      RelativeLayout relativeFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (relativeFacturacion == null) {
        break missingId;
      }

      id = R.id.relative_NecesitasA;
      LinearLayout relativeNecesitasA = ViewBindings.findChildViewById(rootView, id);
      if (relativeNecesitasA == null) {
        break missingId;
      }

      id = R.id.sesion_iniciada;
      LinearLayout sesionIniciada = ViewBindings.findChildViewById(rootView, id);
      if (sesionIniciada == null) {
        break missingId;
      }

      id = R.id.sesion_invitadoFact;
      LinearLayout sesionInvitadoFact = ViewBindings.findChildViewById(rootView, id);
      if (sesionInvitadoFact == null) {
        break missingId;
      }

      id = R.id.toolbarFacturacion;
      // findChildViewById returns its result already typed as the assigned variable's class. A
      // view of the wrong class under an id therefore throws ClassCastException at the assignment
      // rather than breaking out with a null.
      Toolbar toolbarFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFacturacion == null) {
        break missingId;
      }

      id = R.id.txt_correoF;
      TextView txtCorreoF = ViewBindings.findChildViewById(rootView, id);
      if (txtCorreoF == null) {
        break missingId;
      }

      id = R.id.txt_facturar;
      TextView txtFacturar = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturar == null) {
        break missingId;
      }

      id = R.id.txt_holaF;
      TextView txtHolaF = ViewBindings.findChildViewById(rootView, id);
      if (txtHolaF == null) {
        break missingId;
      }

      id = R.id.txt_necesitasSub;
      TextView txtNecesitasSub = ViewBindings.findChildViewById(rootView, id);
      if (txtNecesitasSub == null) {
        break missingId;
      }

      id = R.id.txt_necesitasTit;
      TextView txtNecesitasTit = ViewBindings.findChildViewById(rootView, id);
      if (txtNecesitasTit == null) {
        break missingId;
      }

      id = R.id.txt_whatsF;
      TextView txtWhatsF = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatsF == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout. It runs only after all
      // nineteen lookups succeed.
      return new FragmentFacturacionElectronicaBinding((RelativeLayout) rootView,
          btnAtrasFacturacion, btnIniciarReg, icSinSesionf, imgWhatsF, linearNecesitasA,
          linearPreguntas, linearPreguntasFrecuentes, pregFrecuentes, relativeFacturacion,
          relativeNecesitasA, sesionIniciada, sesionInvitadoFact, toolbarFacturacion, txtCorreoF,
          txtFacturar, txtHolaF, txtNecesitasSub, txtNecesitasTit, txtWhatsF);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. If txt_whatsF
    // alone is absent, id still holds R.id.txt_whatsF here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
