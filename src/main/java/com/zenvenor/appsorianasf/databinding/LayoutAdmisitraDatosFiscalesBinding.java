/*
 * Maps views from the layout_admisitra_datos_fiscales layout resource onto typed public fields, so
 * callers can use them without their own findViewById calls. Callers get an instance from one of
 * the two inflate overloads, which inflate the resource and pass the root to bind, or by calling
 * bind directly on a tree that is already inflated. bind looks up every required ID in a fixed
 * order. The first lookup that finds nothing stops the process with an exception naming that ID.
 * The binding only holds references to views found under the root and keeps no other state.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

/**
 * Every field is final and set once, in the private constructor, so a finished instance holds a
 * non-null reference for each of its thirty-six public views. The only way to build one is through
 * bind.
 */
public final class LayoutAdmisitraDatosFiscalesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view bind received, cast to
   * RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelarGuardar;

  @NonNull
  public final Button btnGuardarDatoFiscal;

  @NonNull
  public final Button btnInfoNomSocialDF;

  @NonNull
  public final Button btnInfoRFCDF;

  @NonNull
  public final Button btnInfoRegimenFiscalDF;

  /**
   * Typed as a LinearLayout rather than a Button, so only View and LinearLayout methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout btnNuevoDatoFiscal;

  @NonNull
  public final CheckBox checkBoxGuardarMisDatos;

  @NonNull
  public final EditText guardarEditCodigoPostal;

  @NonNull
  public final EditText guardarEditCorreoElectronico;

  @NonNull
  public final EditText guardarEditNomSocial;

  @NonNull
  public final EditText guardarEditRFC;

  @NonNull
  public final Spinner guardarSpinnerRegimenFiscal;

  @NonNull
  public final TextInputLayout guardarTextInputEditRFC;

  @NonNull
  public final TextInputLayout guardartextInputEditCorreoElectronico;

  @NonNull
  public final TextInputLayout guardartextInputEditNomSocial;

  /**
   * The field name matches the ID R.id.gurdartextInputEditCodigoPostal letter for letter. Renaming
   * the ID in the layout means changing the lookup in bind and this field together.
   */
  @NonNull
  public final TextInputLayout gurdartextInputEditCodigoPostal;

  @NonNull
  public final LinearLayout linearAdRecurrente;

  @NonNull
  public final LinearLayout linearAdvertenciaLealtad;

  @NonNull
  public final LinearLayout linearDatosFiscales;

  @NonNull
  public final LinearLayout linearDatosFiscalesGuardados;

  /**
   * Looked up under R.id.linear_DatosGuardadosFiscales. This is a different view from
   * linearDatosFiscalesGuardados, even though the two names differ only in word order.
   */
  @NonNull
  public final LinearLayout linearDatosGuardadosFiscales;

  /**
   * The binding only supplies the reference. No adapter or layout manager is set here, and a
   * RecyclerView without a layout manager lays out no items, so the caller has to attach both.
   */
  @NonNull
  public final RecyclerView recyclerDatosGuardadosFiscales;

  @NonNull
  public final RelativeLayout relativeAdministraDatosFiscales;

  @NonNull
  public final RelativeLayout relativeCodigoPostal;

  @NonNull
  public final RelativeLayout relativeCorreoElectronico;

  @NonNull
  public final RelativeLayout relativeGuardarMisDatos;

  @NonNull
  public final RelativeLayout relativeNomSocial;

  @NonNull
  public final RelativeLayout relativeRFC;

  @NonNull
  public final RelativeLayout relativeRegimenFiscal;

  @NonNull
  public final TextView txtAdFacturacionRecurrente;

  @NonNull
  public final TextView txtAdmTarjetaDatos;

  @NonNull
  public final TextView txtAdvertenciaLealtad;

  @NonNull
  public final TextView txtBtnGuardarDatos;

  @NonNull
  public final TextView txtCamposObligatorios;

  @NonNull
  public final TextView txtRegimenFiscal;

  @NonNull
  public final TextView txtTituloAdmDatos;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Many parameters share a type,
   * so a swapped argument in bind would still compile but put a view in the wrong field. The
   * parameter order and bind's argument order must stay in step.
   */
  private LayoutAdmisitraDatosFiscalesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelarGuardar, @NonNull Button btnGuardarDatoFiscal,
      @NonNull Button btnInfoNomSocialDF, @NonNull Button btnInfoRFCDF,
      @NonNull Button btnInfoRegimenFiscalDF, @NonNull LinearLayout btnNuevoDatoFiscal,
      @NonNull CheckBox checkBoxGuardarMisDatos, @NonNull EditText guardarEditCodigoPostal,
      @NonNull EditText guardarEditCorreoElectronico, @NonNull EditText guardarEditNomSocial,
      @NonNull EditText guardarEditRFC, @NonNull Spinner guardarSpinnerRegimenFiscal,
      @NonNull TextInputLayout guardarTextInputEditRFC,
      @NonNull TextInputLayout guardartextInputEditCorreoElectronico,
      @NonNull TextInputLayout guardartextInputEditNomSocial,
      @NonNull TextInputLayout gurdartextInputEditCodigoPostal,
      @NonNull LinearLayout linearAdRecurrente, @NonNull LinearLayout linearAdvertenciaLealtad,
      @NonNull LinearLayout linearDatosFiscales, @NonNull LinearLayout linearDatosFiscalesGuardados,
      @NonNull LinearLayout linearDatosGuardadosFiscales,
      @NonNull RecyclerView recyclerDatosGuardadosFiscales,
      @NonNull RelativeLayout relativeAdministraDatosFiscales,
      @NonNull RelativeLayout relativeCodigoPostal,
      @NonNull RelativeLayout relativeCorreoElectronico,
      @NonNull RelativeLayout relativeGuardarMisDatos, @NonNull RelativeLayout relativeNomSocial,
      @NonNull RelativeLayout relativeRFC, @NonNull RelativeLayout relativeRegimenFiscal,
      @NonNull TextView txtAdFacturacionRecurrente, @NonNull TextView txtAdmTarjetaDatos,
      @NonNull TextView txtAdvertenciaLealtad, @NonNull TextView txtBtnGuardarDatos,
      @NonNull TextView txtCamposObligatorios, @NonNull TextView txtRegimenFiscal,
      @NonNull TextView txtTituloAdmDatos) {
    this.rootView = rootView;
    this.btnCancelarGuardar = btnCancelarGuardar;
    this.btnGuardarDatoFiscal = btnGuardarDatoFiscal;
    this.btnInfoNomSocialDF = btnInfoNomSocialDF;
    this.btnInfoRFCDF = btnInfoRFCDF;
    this.btnInfoRegimenFiscalDF = btnInfoRegimenFiscalDF;
    this.btnNuevoDatoFiscal = btnNuevoDatoFiscal;
    this.checkBoxGuardarMisDatos = checkBoxGuardarMisDatos;
    this.guardarEditCodigoPostal = guardarEditCodigoPostal;
    this.guardarEditCorreoElectronico = guardarEditCorreoElectronico;
    this.guardarEditNomSocial = guardarEditNomSocial;
    this.guardarEditRFC = guardarEditRFC;
    this.guardarSpinnerRegimenFiscal = guardarSpinnerRegimenFiscal;
    this.guardarTextInputEditRFC = guardarTextInputEditRFC;
    this.guardartextInputEditCorreoElectronico = guardartextInputEditCorreoElectronico;
    this.guardartextInputEditNomSocial = guardartextInputEditNomSocial;
    this.gurdartextInputEditCodigoPostal = gurdartextInputEditCodigoPostal;
    this.linearAdRecurrente = linearAdRecurrente;
    this.linearAdvertenciaLealtad = linearAdvertenciaLealtad;
    this.linearDatosFiscales = linearDatosFiscales;
    this.linearDatosFiscalesGuardados = linearDatosFiscalesGuardados;
    this.linearDatosGuardadosFiscales = linearDatosGuardadosFiscales;
    this.recyclerDatosGuardadosFiscales = recyclerDatosGuardadosFiscales;
    this.relativeAdministraDatosFiscales = relativeAdministraDatosFiscales;
    this.relativeCodigoPostal = relativeCodigoPostal;
    this.relativeCorreoElectronico = relativeCorreoElectronico;
    this.relativeGuardarMisDatos = relativeGuardarMisDatos;
    this.relativeNomSocial = relativeNomSocial;
    this.relativeRFC = relativeRFC;
    this.relativeRegimenFiscal = relativeRegimenFiscal;
    this.txtAdFacturacionRecurrente = txtAdFacturacionRecurrente;
    this.txtAdmTarjetaDatos = txtAdmTarjetaDatos;
    this.txtAdvertenciaLealtad = txtAdvertenciaLealtad;
    this.txtBtnGuardarDatos = txtBtnGuardarDatos;
    this.txtCamposObligatorios = txtCamposObligatorios;
    this.txtRegimenFiscal = txtRegimenFiscal;
    this.txtTituloAdmDatos = txtTituloAdmDatos;
  }

  /**
   * Returns RelativeLayout, narrower than the View the interface declares, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing no parent and false. With no parent, the layout attributes on the root
   * element are not turned into LayoutParams until the root is later added to some container.
   */
  @NonNull
  public static LayoutAdmisitraDatosFiscalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdmisitraDatosFiscalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches the view itself and returns the inflated
    // root rather than the parent. A non-null parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_admisitra_datos_fiscales, parent, false);
    // The parent is optional only when attachToParent is false. With true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding. If a required view is missing, the root has already been
    // added to parent when bind throws.
    return bind(root);
  }

  /**
   * Returns a binding only when every required ID resolves under rootView. Otherwise it throws
   * NullPointerException naming the first ID that failed. It can also throw ClassCastException if
   * the root or a found view has a different class than its field.
   */
  @NonNull
  public static LayoutAdmisitraDatosFiscalesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it, and the id variable
    // still holds the ID that failed. Example: if btnCancelarGuardar is found but
    // btnGuardarDatoFiscal is not, id is R.id.btnGuardarDatoFiscal at the break, and the message
    // names that resource.
    missingId: {
      id = R.id.btnCancelarGuardar;
      // findChildViewById returns null when no view with this ID is found below rootView. Its
      // result type is taken from the variable, so a view of another class under this ID fails
      // with ClassCastException on this assignment rather than with the missing-ID message.
      Button btnCancelarGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarGuardar == null) {
        break missingId;
      }

      id = R.id.btnGuardarDatoFiscal;
      Button btnGuardarDatoFiscal = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarDatoFiscal == null) {
        break missingId;
      }

      id = R.id.btnInfoNomSocialDF;
      Button btnInfoNomSocialDF = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoNomSocialDF == null) {
        break missingId;
      }

      id = R.id.btnInfoRFCDF;
      Button btnInfoRFCDF = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoRFCDF == null) {
        break missingId;
      }

      // The ID is btnInfoRegimen_FiscalDF, with an underscore, while the field name drops it. A
      // rename in the layout has to be made in this R.id reference, not in the field name.
      id = R.id.btnInfoRegimen_FiscalDF;
      Button btnInfoRegimenFiscalDF = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoRegimenFiscalDF == null) {
        break missingId;
      }

      id = R.id.btnNuevoDatoFiscal;
      LinearLayout btnNuevoDatoFiscal = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevoDatoFiscal == null) {
        break missingId;
      }

      id = R.id.checkBoxGuardarMisDatos;
      CheckBox checkBoxGuardarMisDatos = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGuardarMisDatos == null) {
        break missingId;
      }

      id = R.id.guardarEditCodigoPostal;
      EditText guardarEditCodigoPostal = ViewBindings.findChildViewById(rootView, id);
      if (guardarEditCodigoPostal == null) {
        break missingId;
      }

      id = R.id.guardarEditCorreoElectronico;
      EditText guardarEditCorreoElectronico = ViewBindings.findChildViewById(rootView, id);
      if (guardarEditCorreoElectronico == null) {
        break missingId;
      }

      id = R.id.guardarEditNomSocial;
      EditText guardarEditNomSocial = ViewBindings.findChildViewById(rootView, id);
      if (guardarEditNomSocial == null) {
        break missingId;
      }

      id = R.id.guardarEditRFC;
      EditText guardarEditRFC = ViewBindings.findChildViewById(rootView, id);
      if (guardarEditRFC == null) {
        break missingId;
      }

      // The resource ID has an underscore that the field name guardarSpinnerRegimenFiscal lacks.
      // Keep the two in step by the ID, not by the field.
      id = R.id.guardarSpinnerRegimen_Fiscal;
      Spinner guardarSpinnerRegimenFiscal = ViewBindings.findChildViewById(rootView, id);
      if (guardarSpinnerRegimenFiscal == null) {
        break missingId;
      }

      id = R.id.guardarTextInputEditRFC;
      TextInputLayout guardarTextInputEditRFC = ViewBindings.findChildViewById(rootView, id);
      if (guardarTextInputEditRFC == null) {
        break missingId;
      }

      id = R.id.guardartextInputEditCorreoElectronico;
      TextInputLayout guardartextInputEditCorreoElectronico = ViewBindings.findChildViewById(rootView, id);
      if (guardartextInputEditCorreoElectronico == null) {
        break missingId;
      }

      id = R.id.guardartextInputEditNomSocial;
      TextInputLayout guardartextInputEditNomSocial = ViewBindings.findChildViewById(rootView, id);
      if (guardartextInputEditNomSocial == null) {
        break missingId;
      }

      id = R.id.gurdartextInputEditCodigoPostal;
      TextInputLayout gurdartextInputEditCodigoPostal = ViewBindings.findChildViewById(rootView, id);
      if (gurdartextInputEditCodigoPostal == null) {
        break missingId;
      }

      id = R.id.linearAdRecurrente;
      LinearLayout linearAdRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (linearAdRecurrente == null) {
        break missingId;
      }

      id = R.id.linearAdvertenciaLealtad;
      LinearLayout linearAdvertenciaLealtad = ViewBindings.findChildViewById(rootView, id);
      if (linearAdvertenciaLealtad == null) {
        break missingId;
      }

      id = R.id.linearDatosFiscales;
      LinearLayout linearDatosFiscales = ViewBindings.findChildViewById(rootView, id);
      if (linearDatosFiscales == null) {
        break missingId;
      }

      id = R.id.linearDatosFiscalesGuardados;
      LinearLayout linearDatosFiscalesGuardados = ViewBindings.findChildViewById(rootView, id);
      if (linearDatosFiscalesGuardados == null) {
        break missingId;
      }

      // The ID linear_DatosGuardadosFiscales keeps its underscore. The field drops it, as with the
      // other underscored IDs further down.
      id = R.id.linear_DatosGuardadosFiscales;
      LinearLayout linearDatosGuardadosFiscales = ViewBindings.findChildViewById(rootView, id);
      if (linearDatosGuardadosFiscales == null) {
        break missingId;
      }

      id = R.id.recyclerDatosGuardadosFiscales;
      RecyclerView recyclerDatosGuardadosFiscales = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDatosGuardadosFiscales == null) {
        break missingId;
      }

      // The ID relative_AdministraDatosFiscales maps to the field relativeAdministraDatosFiscales.
      // This view is found under rootView and is a separate reference from the root itself.
      id = R.id.relative_AdministraDatosFiscales;
      RelativeLayout relativeAdministraDatosFiscales = ViewBindings.findChildViewById(rootView, id);
      if (relativeAdministraDatosFiscales == null) {
        break missingId;
      }

      id = R.id.relativeCodigoPostal;
      RelativeLayout relativeCodigoPostal = ViewBindings.findChildViewById(rootView, id);
      if (relativeCodigoPostal == null) {
        break missingId;
      }

      id = R.id.relativeCorreoElectronico;
      RelativeLayout relativeCorreoElectronico = ViewBindings.findChildViewById(rootView, id);
      if (relativeCorreoElectronico == null) {
        break missingId;
      }

      id = R.id.relativeGuardarMisDatos;
      RelativeLayout relativeGuardarMisDatos = ViewBindings.findChildViewById(rootView, id);
      if (relativeGuardarMisDatos == null) {
        break missingId;
      }

      id = R.id.relativeNomSocial;
      RelativeLayout relativeNomSocial = ViewBindings.findChildViewById(rootView, id);
      if (relativeNomSocial == null) {
        break missingId;
      }

      // The ID relative_RFC maps to the field relativeRFC, and relative_Regimen_Fiscal maps to
      // relativeRegimenFiscal below.
      id = R.id.relative_RFC;
      RelativeLayout relativeRFC = ViewBindings.findChildViewById(rootView, id);
      if (relativeRFC == null) {
        break missingId;
      }

      id = R.id.relative_Regimen_Fiscal;
      RelativeLayout relativeRegimenFiscal = ViewBindings.findChildViewById(rootView, id);
      if (relativeRegimenFiscal == null) {
        break missingId;
      }

      // The lookup order only affects which ID is reported when several are missing. The earliest
      // one in this sequence wins.
      id = R.id.txtAdFacturacionRecurrente;
      TextView txtAdFacturacionRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (txtAdFacturacionRecurrente == null) {
        break missingId;
      }

      id = R.id.txtAdmTarjetaDatos;
      TextView txtAdmTarjetaDatos = ViewBindings.findChildViewById(rootView, id);
      if (txtAdmTarjetaDatos == null) {
        break missingId;
      }

      id = R.id.txtAdvertenciaLealtad;
      TextView txtAdvertenciaLealtad = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvertenciaLealtad == null) {
        break missingId;
      }

      id = R.id.txtBtnGuardarDatos;
      TextView txtBtnGuardarDatos = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnGuardarDatos == null) {
        break missingId;
      }

      id = R.id.txtCamposObligatorios;
      TextView txtCamposObligatorios = ViewBindings.findChildViewById(rootView, id);
      if (txtCamposObligatorios == null) {
        break missingId;
      }

      id = R.id.txtRegimenFiscal;
      TextView txtRegimenFiscal = ViewBindings.findChildViewById(rootView, id);
      if (txtRegimenFiscal == null) {
        break missingId;
      }

      // Last lookup. The ID txt_TituloAdmDatos maps to the field txtTituloAdmDatos.
      id = R.id.txt_TituloAdmDatos;
      TextView txtTituloAdmDatos = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloAdmDatos == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups return non-null. If rootView is not a
      // RelativeLayout, the cast throws ClassCastException instead of the missing-ID exception.
      // The arguments must stay in the constructor's parameter order.
      return new LayoutAdmisitraDatosFiscalesBinding((RelativeLayout) rootView, btnCancelarGuardar,
          btnGuardarDatoFiscal, btnInfoNomSocialDF, btnInfoRFCDF, btnInfoRegimenFiscalDF,
          btnNuevoDatoFiscal, checkBoxGuardarMisDatos, guardarEditCodigoPostal,
          guardarEditCorreoElectronico, guardarEditNomSocial, guardarEditRFC,
          guardarSpinnerRegimenFiscal, guardarTextInputEditRFC,
          guardartextInputEditCorreoElectronico, guardartextInputEditNomSocial,
          gurdartextInputEditCodigoPostal, linearAdRecurrente, linearAdvertenciaLealtad,
          linearDatosFiscales, linearDatosFiscalesGuardados, linearDatosGuardadosFiscales,
          recyclerDatosGuardadosFiscales, relativeAdministraDatosFiscales, relativeCodigoPostal,
          relativeCorreoElectronico, relativeGuardarMisDatos, relativeNomSocial, relativeRFC,
          relativeRegimenFiscal, txtAdFacturacionRecurrente, txtAdmTarjetaDatos,
          txtAdvertenciaLealtad, txtBtnGuardarDatos, txtCamposObligatorios, txtRegimenFiscal,
          txtTituloAdmDatos);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example
    // com.zenvenor.appsorianasf:id/txt_TituloAdmDatos, so the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so a caller that wants to handle them must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
