/*
 * Gives typed access to the views of the activity_add_card_checkout layout. A caller either uses
 * an inflate overload, which inflates the layout and hands its root to bind, or calls bind
 * directly on a view already inflated from that layout. bind looks up all 27 child views by id, in
 * field order. Only if every one is found does it build the instance through the private
 * constructor. Otherwise it throws, naming the first missing id. Each field, the root included, is
 * final and set once, so a binding keeps the references it was built with for its whole lifetime.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

/**
 * The constructor is private and bind is its only caller, so any instance that exists has every
 * field non-null.
 */
public final class ActivityAddCardCheckoutBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to RelativeLayout only after all lookups succeed, so a
   * layout with another top element fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout areaBillingAddress;

  @NonNull
  public final LinearLayout areaInformacionTarjetaFields;

  @NonNull
  public final TextView btnAgregarNuevaDireccion;

  @NonNull
  public final LinearLayout btnIncompleteInformation;

  @NonNull
  public final LinearLayout btnMostrarTutorialFalabella;

  @NonNull
  public final Button btnSavecard;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final CheckBox checkBoxSaveCard;

  @NonNull
  public final CheckBox checkBoxSaveCardCVV;

  @NonNull
  public final EditText editCVV;

  @NonNull
  public final EditText editMMAA;

  @NonNull
  public final EditText editNombreTarjeta;

  @NonNull
  public final EditText editNumeroTarjeta;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgFaq;

  @NonNull
  public final Spinner spinnerDireccion;

  @NonNull
  public final TextInputLayout textInputCVV;

  @NonNull
  public final TextInputLayout textInputMMAA;

  @NonNull
  public final TextInputLayout textInputNombreTarjeta;

  @NonNull
  public final TextInputLayout textInputNumTarjeta;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtDateCard;

  @NonNull
  public final TextView txtInfoFaltante;

  @NonNull
  public final TextView txtNameCard;

  @NonNull
  public final CardView viewTarjetaOmonelError;

  /**
   * It only stores references and does no checks of its own. The non-null guarantee comes entirely
   * from bind.
   */
  private ActivityAddCardCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaBillingAddress,
      @NonNull LinearLayout areaInformacionTarjetaFields,
      @NonNull TextView btnAgregarNuevaDireccion, @NonNull LinearLayout btnIncompleteInformation,
      @NonNull LinearLayout btnMostrarTutorialFalabella, @NonNull Button btnSavecard,
      @NonNull ImageButton buttonBack, @NonNull CheckBox checkBoxSaveCard,
      @NonNull CheckBox checkBoxSaveCardCVV, @NonNull EditText editCVV, @NonNull EditText editMMAA,
      @NonNull EditText editNombreTarjeta, @NonNull EditText editNumeroTarjeta,
      @NonNull ImageView imgCard, @NonNull ImageView imgFaq, @NonNull Spinner spinnerDireccion,
      @NonNull TextInputLayout textInputCVV, @NonNull TextInputLayout textInputMMAA,
      @NonNull TextInputLayout textInputNombreTarjeta,
      @NonNull TextInputLayout textInputNumTarjeta, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView txtCardNumber, @NonNull TextView txtDateCard,
      @NonNull TextView txtInfoFaltante, @NonNull TextView txtNameCard,
      @NonNull CardView viewTarjetaOmonelError) {
    this.rootView = rootView;
    this.areaBillingAddress = areaBillingAddress;
    this.areaInformacionTarjetaFields = areaInformacionTarjetaFields;
    this.btnAgregarNuevaDireccion = btnAgregarNuevaDireccion;
    this.btnIncompleteInformation = btnIncompleteInformation;
    this.btnMostrarTutorialFalabella = btnMostrarTutorialFalabella;
    this.btnSavecard = btnSavecard;
    this.buttonBack = buttonBack;
    this.checkBoxSaveCard = checkBoxSaveCard;
    this.checkBoxSaveCardCVV = checkBoxSaveCardCVV;
    this.editCVV = editCVV;
    this.editMMAA = editMMAA;
    this.editNombreTarjeta = editNombreTarjeta;
    this.editNumeroTarjeta = editNumeroTarjeta;
    this.imgCard = imgCard;
    this.imgFaq = imgFaq;
    this.spinnerDireccion = spinnerDireccion;
    this.textInputCVV = textInputCVV;
    this.textInputMMAA = textInputMMAA;
    this.textInputNombreTarjeta = textInputNombreTarjeta;
    this.textInputNumTarjeta = textInputNumTarjeta;
    this.title = title;
    this.toolbar = toolbar;
    this.txtCardNumber = txtCardNumber;
    this.txtDateCard = txtDateCard;
    this.txtInfoFaltante = txtInfoFaltante;
    this.txtNameCard = txtNameCard;
    this.viewTarjetaOmonelError = viewTarjetaOmonelError;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent the inflater builds no layout
   * params for the root, so its XML size attributes take effect only once some container adds it.
   */
  @NonNull
  public static ActivityAddCardCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater.inflate returns the parent
    // instead of the new view, and bind would then search the wrong tree. The parent is still
    // passed so the root gets layout params built from its XML attributes.
    View root = inflater.inflate(R.layout.activity_add_card_checkout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates no views, so it can be used on any existing tree that holds every id below. Calling it
   * twice on the same root gives two bindings that point at the same views.
   */
  @NonNull
  public static ActivityAddCardCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.areaBillingAddress;
      // If a view under this id has a class other than the declared one, this assignment throws
      // ClassCastException instead of taking the missing-view path. The generic result is cast to
      // the local's type.
      LinearLayout areaBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (areaBillingAddress == null) {
        break missingId;
      }

      id = R.id.areaInformacionTarjetaFields;
      LinearLayout areaInformacionTarjetaFields = ViewBindings.findChildViewById(rootView, id);
      if (areaInformacionTarjetaFields == null) {
        break missingId;
      }

      id = R.id.btnAgregarNuevaDireccion;
      TextView btnAgregarNuevaDireccion = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarNuevaDireccion == null) {
        break missingId;
      }

      id = R.id.btnIncompleteInformation;
      LinearLayout btnIncompleteInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnIncompleteInformation == null) {
        break missingId;
      }

      id = R.id.btnMostrarTutorialFalabella;
      LinearLayout btnMostrarTutorialFalabella = ViewBindings.findChildViewById(rootView, id);
      if (btnMostrarTutorialFalabella == null) {
        break missingId;
      }

      id = R.id.btnSavecard;
      Button btnSavecard = ViewBindings.findChildViewById(rootView, id);
      if (btnSavecard == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.checkBoxSaveCard;
      CheckBox checkBoxSaveCard = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaveCard == null) {
        break missingId;
      }

      id = R.id.checkBoxSaveCardCVV;
      CheckBox checkBoxSaveCardCVV = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaveCardCVV == null) {
        break missingId;
      }

      id = R.id.editCVV;
      EditText editCVV = ViewBindings.findChildViewById(rootView, id);
      if (editCVV == null) {
        break missingId;
      }

      id = R.id.editMMAA;
      EditText editMMAA = ViewBindings.findChildViewById(rootView, id);
      if (editMMAA == null) {
        break missingId;
      }

      id = R.id.editNombreTarjeta;
      EditText editNombreTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (editNombreTarjeta == null) {
        break missingId;
      }

      id = R.id.editNumeroTarjeta;
      EditText editNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (editNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgFaq;
      ImageView imgFaq = ViewBindings.findChildViewById(rootView, id);
      if (imgFaq == null) {
        break missingId;
      }

      id = R.id.spinnerDireccion;
      Spinner spinnerDireccion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDireccion == null) {
        break missingId;
      }

      id = R.id.textInputCVV;
      TextInputLayout textInputCVV = ViewBindings.findChildViewById(rootView, id);
      if (textInputCVV == null) {
        break missingId;
      }

      id = R.id.textInputMMAA;
      TextInputLayout textInputMMAA = ViewBindings.findChildViewById(rootView, id);
      if (textInputMMAA == null) {
        break missingId;
      }

      id = R.id.textInputNombreTarjeta;
      TextInputLayout textInputNombreTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (textInputNombreTarjeta == null) {
        break missingId;
      }

      id = R.id.textInputNumTarjeta;
      TextInputLayout textInputNumTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (textInputNumTarjeta == null) {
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

      id = R.id.txtCardNumber;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtDateCard;
      TextView txtDateCard = ViewBindings.findChildViewById(rootView, id);
      if (txtDateCard == null) {
        break missingId;
      }

      id = R.id.txtInfoFaltante;
      TextView txtInfoFaltante = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoFaltante == null) {
        break missingId;
      }

      id = R.id.txtNameCard;
      TextView txtNameCard = ViewBindings.findChildViewById(rootView, id);
      if (txtNameCard == null) {
        break missingId;
      }

      // The lookups run in field order. When several ids are missing, the error names the first
      // one in this sequence, so reordering them changes which id is reported.
      id = R.id.viewTarjetaOmonelError;
      CardView viewTarjetaOmonelError = ViewBindings.findChildViewById(rootView, id);
      if (viewTarjetaOmonelError == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. This cast is the only check on the
      // root's own type.
      return new ActivityAddCardCheckoutBinding((RelativeLayout) rootView, areaBillingAddress,
          areaInformacionTarjetaFields, btnAgregarNuevaDireccion, btnIncompleteInformation,
          btnMostrarTutorialFalabella, btnSavecard, buttonBack, checkBoxSaveCard,
          checkBoxSaveCardCVV, editCVV, editMMAA, editNombreTarjeta, editNumeroTarjeta, imgCard,
          imgFaq, spinnerDireccion, textInputCVV, textInputMMAA, textInputNombreTarjeta,
          textInputNumTarjeta, title, toolbar, txtCardNumber, txtDateCard, txtInfoFaltante,
          txtNameCard, viewTarjetaOmonelError);
    }
    // getResourceName turns the int id into package:type/entry form. For example, if editCVV is
    // the first one missing, id still holds R.id.editCVV at the break, and the message ends in
    // id/editCVV.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that catches by type has
    // to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
