/*
 * Binds the fragment_add_payment_card layout: a ScrollView root holding two CardView choices with
 * their images and labels, a save Button and an included card-information layout. inflate creates
 * the tree and hands the root to bind. bind resolves the eight children in field order, wraps the
 * included layout in its own InformacionTarjetaLayoutBinding, and constructs the binding only when
 * all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentAddPaymentCardBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ScrollView; the public fields are views inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final CardView btnTarjetaDebitoCredito;

  @NonNull
  public final CardView btnTarjetaFalabella;

  @NonNull
  public final ImageView imgTarjetaDebito;

  @NonNull
  public final ImageView imgTarjetaFalabella;

  /**
   * Held as a nested binding rather than a raw View, so the included layout's children are reached
   * through this object.
   */
  @NonNull
  public final InformacionTarjetaLayoutBinding layoutInformacionTarjeta;

  @NonNull
  public final TextView tvTarjetaDebitoCredito;

  @NonNull
  public final TextView tvTarjetaFalabella;

  /**
   * Private; values come only from bind and are stored unchecked.
   */
  private FragmentAddPaymentCardBinding(@NonNull ScrollView rootView, @NonNull Button btnGuardar,
      @NonNull CardView btnTarjetaDebitoCredito, @NonNull CardView btnTarjetaFalabella,
      @NonNull ImageView imgTarjetaDebito, @NonNull ImageView imgTarjetaFalabella,
      @NonNull InformacionTarjetaLayoutBinding layoutInformacionTarjeta,
      @NonNull TextView tvTarjetaDebitoCredito, @NonNull TextView tvTarjetaFalabella) {
    this.rootView = rootView;
    this.btnGuardar = btnGuardar;
    this.btnTarjetaDebitoCredito = btnTarjetaDebitoCredito;
    this.btnTarjetaFalabella = btnTarjetaFalabella;
    this.imgTarjetaDebito = imgTarjetaDebito;
    this.imgTarjetaFalabella = imgTarjetaFalabella;
    this.layoutInformacionTarjeta = layoutInformacionTarjeta;
    this.tvTarjetaDebitoCredito = tvTarjetaDebitoCredito;
    this.tvTarjetaFalabella = tvTarjetaFalabella;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes cannot be resolved against a container.
   */
  @NonNull
  public static FragmentAddPaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnTarjetaDebitoCredito;
      CardView btnTarjetaDebitoCredito = ViewBindings.findChildViewById(rootView, id);
      if (btnTarjetaDebitoCredito == null) {
        break missingId;
      }

      id = R.id.btnTarjetaFalabella;
      CardView btnTarjetaFalabella = ViewBindings.findChildViewById(rootView, id);
      if (btnTarjetaFalabella == null) {
        break missingId;
      }

      id = R.id.imgTarjetaDebito;
      ImageView imgTarjetaDebito = ViewBindings.findChildViewById(rootView, id);
      if (imgTarjetaDebito == null) {
        break missingId;
      }

      id = R.id.imgTarjetaFalabella;
      ImageView imgTarjetaFalabella = ViewBindings.findChildViewById(rootView, id);
      if (imgTarjetaFalabella == null) {
        break missingId;
      }

      id = R.id.layoutInformacionTarjeta;
      // The include is looked up as a plain View because only its nested binding is stored.
      View layoutInformacionTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformacionTarjeta == null) {
        break missingId;
      }
      // This runs before the two TextView lookups, so an exception raised while binding the
      // included layout surfaces before those views are checked.
      InformacionTarjetaLayoutBinding binding_layoutInformacionTarjeta = InformacionTarjetaLayoutBinding.bind(layoutInformacionTarjeta);

      id = R.id.tvTarjetaDebitoCredito;
      TextView tvTarjetaDebitoCredito = ViewBindings.findChildViewById(rootView, id);
      if (tvTarjetaDebitoCredito == null) {
        break missingId;
      }

      id = R.id.tvTarjetaFalabella;
      TextView tvTarjetaFalabella = ViewBindings.findChildViewById(rootView, id);
      if (tvTarjetaFalabella == null) {
        break missingId;
      }

      // The cast to ScrollView happens only once every lookup has passed, so a different root type
      // fails here with a ClassCastException.
      return new FragmentAddPaymentCardBinding((ScrollView) rootView, btnGuardar,
          btnTarjetaDebitoCredito, btnTarjetaFalabella, imgTarjetaDebito, imgTarjetaFalabella,
          binding_layoutInformacionTarjeta, tvTarjetaDebitoCredito, tvTarjetaFalabella);
    }
    // id holds the first missing view's id, for example "com.zenvenor.appsorianasf:id/btnGuardar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
