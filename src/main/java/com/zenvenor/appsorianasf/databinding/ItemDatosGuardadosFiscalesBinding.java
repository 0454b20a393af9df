/*
 * Binds the item_datos_guardados_fiscales layout to typed references: a RelativeLayout root and
 * twenty-one required children, among them two CheckBoxes, two CardViews and ten TextViews.
 * Callers get an instance either from inflate, which inflates the layout, optionally adds it to a
 * parent and then binds it, or from bind on a root they already have. bind is the single path to
 * the private constructor and checks every child before building anything. A layout that lacks any
 * id therefore never produces a partial binding. Instances hold only final view references, so
 * nothing in this class changes after construction; state lives in the views themselves.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Holds no logic beyond lookup; any listener or text on these views is set by whoever receives the
 * binding.
 */
public final class ItemDatosGuardadosFiscalesBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the passed root to RelativeLayout to fill it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnEditarDatosFiscales;

  @NonNull
  public final ImageView btnEliminarDatosFiscales;

  @NonNull
  public final CardView cardFactRecurrenteAct;

  @NonNull
  public final CardView cardInfoDatosGuardados;

  /**
   * Both CheckBoxes are bound like any other child; this class reads and sets none of their
   * checked state.
   */
  @NonNull
  public final CheckBox checkBoxActivarFacRecurrente;

  @NonNull
  public final CheckBox checkBoxGuardarMisDatos;

  @NonNull
  public final LinearLayout linearBotones;

  @NonNull
  public final LinearLayout linearInfoDatosGuardados;

  @NonNull
  public final LinearLayout linearPredeterminado;

  @NonNull
  public final LinearLayout linearRecurrente;

  @NonNull
  public final RelativeLayout relativeFactRecurrenteAct;

  /**
   * All ten TextView fields from here on come from ids with a txt_ prefix, such as
   * R.id.txt_ActivarRecurrente. Renaming an id in the layout means matching it here with the
   * underscore kept.
   */
  @NonNull
  public final TextView txtActivarRecurrente;

  @NonNull
  public final TextView txtDGFCFDI;

  @NonNull
  public final TextView txtDGFCodigoPostal;

  @NonNull
  public final TextView txtDGFCorreoElectronico;

  @NonNull
  public final TextView txtDGFRFC;

  @NonNull
  public final TextView txtDGFRazonSocial;

  @NonNull
  public final TextView txtDGFRegimenFiscal;

  /**
   * txtDGFTarjetaL and txtTituloDGFTarjetaL, like txtDGFCFDI and txtTituloDGFCFDI, are separate
   * views under separate ids; the shared suffix does not link them.
   */
  @NonNull
  public final TextView txtDGFTarjetaL;

  @NonNull
  public final TextView txtTituloDGFCFDI;

  @NonNull
  public final TextView txtTituloDGFTarjetaL;

  /**
   * Private and only reached from bind after every lookup succeeded, so none of these twenty-two
   * arguments is ever null in practice.
   */
  private ItemDatosGuardadosFiscalesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnEditarDatosFiscales, @NonNull ImageView btnEliminarDatosFiscales,
      @NonNull CardView cardFactRecurrenteAct, @NonNull CardView cardInfoDatosGuardados,
      @NonNull CheckBox checkBoxActivarFacRecurrente, @NonNull CheckBox checkBoxGuardarMisDatos,
      @NonNull LinearLayout linearBotones, @NonNull LinearLayout linearInfoDatosGuardados,
      @NonNull LinearLayout linearPredeterminado, @NonNull LinearLayout linearRecurrente,
      @NonNull RelativeLayout relativeFactRecurrenteAct,
      @NonNull TextView txtActivarRecurrente, @NonNull TextView txtDGFCFDI,
      @NonNull TextView txtDGFCodigoPostal, @NonNull TextView txtDGFCorreoElectronico,
      @NonNull TextView txtDGFRFC, @NonNull TextView txtDGFRazonSocial,
      @NonNull TextView txtDGFRegimenFiscal, @NonNull TextView txtDGFTarjetaL,
      @NonNull TextView txtTituloDGFCFDI, @NonNull TextView txtTituloDGFTarjetaL) {
    this.rootView = rootView;
    this.btnEditarDatosFiscales = btnEditarDatosFiscales;
    this.btnEliminarDatosFiscales = btnEliminarDatosFiscales;
    this.cardFactRecurrenteAct = cardFactRecurrenteAct;
    this.cardInfoDatosGuardados = cardInfoDatosGuardados;
    this.checkBoxActivarFacRecurrente = checkBoxActivarFacRecurrente;
    this.checkBoxGuardarMisDatos = checkBoxGuardarMisDatos;
    this.linearBotones = linearBotones;
    this.linearInfoDatosGuardados = linearInfoDatosGuardados;
    this.linearPredeterminado = linearPredeterminado;
    this.linearRecurrente = linearRecurrente;
    this.relativeFactRecurrenteAct = relativeFactRecurrenteAct;
    this.txtActivarRecurrente = txtActivarRecurrente;
    this.txtDGFCFDI = txtDGFCFDI;
    this.txtDGFCodigoPostal = txtDGFCodigoPostal;
    this.txtDGFCorreoElectronico = txtDGFCorreoElectronico;
    this.txtDGFRFC = txtDGFRFC;
    this.txtDGFRazonSocial = txtDGFRazonSocial;
    this.txtDGFRegimenFiscal = txtDGFRegimenFiscal;
    this.txtDGFTarjetaL = txtDGFTarjetaL;
    this.txtTituloDGFCFDI = txtTituloDGFCFDI;
    this.txtTituloDGFTarjetaL = txtTituloDGFTarjetaL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDatosGuardadosFiscalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is invoked on it without a check.
   */
  @NonNull
  public static ItemDatosGuardadosFiscalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns this layout's root, which bind needs.
    // The parent argument still shapes the root's layout parameters. Attaching, when requested, is
    // done by addView right after.
    View root = inflater.inflate(R.layout.item_datos_guardados_fiscales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in field order and exits the labelled block at the first null. Any later ids go
   * unchecked in that call, so fixing one missing view can reveal the next.
   */
  @NonNull
  public static ItemDatosGuardadosFiscalesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Example: if the layout lacks both cardInfoDatosGuardados and txt_DGFRFC, the block exits at
    // the fourth lookup and the message names only cardInfoDatosGuardados.
    missingId: {
      id = R.id.btnEditarDatosFiscales;
      ImageView btnEditarDatosFiscales = ViewBindings.findChildViewById(rootView, id);
      if (btnEditarDatosFiscales == null) {
        break missingId;
      }

      id = R.id.btnEliminarDatosFiscales;
      ImageView btnEliminarDatosFiscales = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarDatosFiscales == null) {
        break missingId;
      }

      id = R.id.cardFactRecurrenteAct;
      CardView cardFactRecurrenteAct = ViewBindings.findChildViewById(rootView, id);
      if (cardFactRecurrenteAct == null) {
        break missingId;
      }

      id = R.id.cardInfoDatosGuardados;
      CardView cardInfoDatosGuardados = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoDatosGuardados == null) {
        break missingId;
      }

      id = R.id.checkBoxActivarFacRecurrente;
      CheckBox checkBoxActivarFacRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxActivarFacRecurrente == null) {
        break missingId;
      }

      id = R.id.checkBoxGuardarMisDatos;
      CheckBox checkBoxGuardarMisDatos = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGuardarMisDatos == null) {
        break missingId;
      }

      id = R.id.linearBotones;
      LinearLayout linearBotones = ViewBindings.findChildViewById(rootView, id);
      if (linearBotones == null) {
        break missingId;
      }

      id = R.id.linearInfoDatosGuardados;
      LinearLayout linearInfoDatosGuardados = ViewBindings.findChildViewById(rootView, id);
      if (linearInfoDatosGuardados == null) {
        break missingId;
      }

      id = R.id.linearPredeterminado;
      LinearLayout linearPredeterminado = ViewBindings.findChildViewById(rootView, id);
      if (linearPredeterminado == null) {
        break missingId;
      }

      id = R.id.linearRecurrente;
      LinearLayout linearRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (linearRecurrente == null) {
        break missingId;
      }

      id = R.id.relativeFactRecurrenteAct;
      RelativeLayout relativeFactRecurrenteAct = ViewBindings.findChildViewById(rootView, id);
      if (relativeFactRecurrenteAct == null) {
        break missingId;
      }

      // From here the ids switch to the underscored txt_ form, while the local variables and
      // fields keep the unprefixed camel case.
      id = R.id.txt_ActivarRecurrente;
      TextView txtActivarRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (txtActivarRecurrente == null) {
        break missingId;
      }

      id = R.id.txt_DGFCFDI;
      TextView txtDGFCFDI = ViewBindings.findChildViewById(rootView, id);
      if (txtDGFCFDI == null) {
        break missingId;
      }

      id = R.id.txt_DGFCodigoPostal;
      TextView txtDGFCodigoPostal = ViewBindings.findChildViewById(rootView, id);
      if (txtDGFCodigoPostal == null) {
        break missingId;
      }

      id = R.id.txt_DGFCorreoElectronico;
      TextView txtDGFCorreoElectronico = ViewBindings.findChildViewById(rootView, id);
      if (txtDGFCorreoElectronico == null) {
        break missingId;
      }

      id = R.id.txt_DGFRFC;
      TextView txtDGFRFC = ViewBindings.findChildViewById(rootView, id);
      if (txtDGFRFC == null) {
        break missingId;
      }

      id = R.id.txt_DGFRazonSocial;
      TextView txtDGFRazonSocial = ViewBindings.findChildViewById(rootView, id);
      if (txtDGFRazonSocial == null) {
        break missingId;
      }

      id = R.id.txt_DGFRegimenFiscal;
      TextView txtDGFRegimenFiscal = ViewBindings.findChildViewById(rootView, id);
      if (txtDGFRegimenFiscal == null) {
        break missingId;
      }

      id = R.id.txt_DGFTarjetaL;
      TextView txtDGFTarjetaL = ViewBindings.findChildViewById(rootView, id);
      if (txtDGFTarjetaL == null) {
        break missingId;
      }

      id = R.id.txt_TituloDGFCFDI;
      TextView txtTituloDGFCFDI = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloDGFCFDI == null) {
        break missingId;
      }

      // Last of the twenty-one lookups; only after it passes is the constructor reached.
      id = R.id.txt_TituloDGFTarjetaL;
      TextView txtTituloDGFTarjetaL = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloDGFTarjetaL == null) {
        break missingId;
      }

      // The root cast happens only here, so a layout with every id but a non-RelativeLayout root
      // throws ClassCastException after all lookups succeed.
      return new ItemDatosGuardadosFiscalesBinding((RelativeLayout) rootView,
          btnEditarDatosFiscales, btnEliminarDatosFiscales, cardFactRecurrenteAct,
          cardInfoDatosGuardados, checkBoxActivarFacRecurrente, checkBoxGuardarMisDatos,
          linearBotones, linearInfoDatosGuardados, linearPredeterminado, linearRecurrente,
          relativeFactRecurrenteAct, txtActivarRecurrente, txtDGFCFDI, txtDGFCodigoPostal,
          txtDGFCorreoElectronico, txtDGFRFC, txtDGFRazonSocial, txtDGFRegimenFiscal,
          txtDGFTarjetaL, txtTituloDGFCFDI, txtTituloDGFTarjetaL);
    }
    // id still equals the last failed lookup; for a missing txt_DGFRFC the message reads "Missing
    // required view with ID: " followed by the package, id/ and txt_DGFRFC.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
