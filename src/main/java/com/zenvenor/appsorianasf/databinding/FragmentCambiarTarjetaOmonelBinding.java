/*
 * Binds the fragment_cambiar_tarjeta_omonel layout, whose root is a LinearLayout, to typed final
 * fields for its buttons, text fields and their TextInputLayout wrappers. inflate builds the tree
 * and delegates to bind, which finds each child by id and builds the binding only when none is
 * missing. Otherwise bind throws a NullPointerException naming the first missing id. No state
 * beyond these references is kept.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentCambiarTarjetaOmonelBinding implements ViewBinding {
  /**
   * The LinearLayout type here relies on the cast in bind; if the layout's top element changes
   * type, bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCambiarTarjeta;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final ImageView btnUbicarNumeroTarjetaOmonel;

  @NonNull
  public final EditText editNumeroNIP;

  @NonNull
  public final EditText editNumeroTarjetaOmonel;

  @NonNull
  public final TextInputLayout textInputNIP;

  @NonNull
  public final TextInputLayout textInputNumeroTarjetaOmonel;

  /**
   * Only bind calls this, after checking every argument, so the fields are never null once
   * construction finishes.
   */
  private FragmentCambiarTarjetaOmonelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCambiarTarjeta, @NonNull Button btnCancelar,
      @NonNull ImageView btnUbicarNumeroTarjetaOmonel, @NonNull EditText editNumeroNIP,
      @NonNull EditText editNumeroTarjetaOmonel, @NonNull TextInputLayout textInputNIP,
      @NonNull TextInputLayout textInputNumeroTarjetaOmonel) {
    this.rootView = rootView;
    this.btnCambiarTarjeta = btnCambiarTarjeta;
    this.btnCancelar = btnCancelar;
    this.btnUbicarNumeroTarjetaOmonel = btnUbicarNumeroTarjetaOmonel;
    this.editNumeroNIP = editNumeroNIP;
    this.editNumeroTarjetaOmonel = editNumeroTarjetaOmonel;
    this.textInputNIP = textInputNIP;
    this.textInputNumeroTarjetaOmonel = textInputNumeroTarjetaOmonel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCambiarTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: nothing is attached, and the caller is responsible
    // for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCambiarTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not the parent, which bind needs; the
    // manual addView below performs any requested attach.
    View root = inflater.inflate(R.layout.fragment_cambiar_tarjeta_omonel, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCambiarTarjetaOmonelBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both editNumeroNIP and
      // textInputNIP were missing, only editNumeroNIP's id would reach the message.
      id = R.id.btnCambiarTarjeta;
      Button btnCambiarTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarTarjeta == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnUbicarNumeroTarjetaOmonel;
      ImageView btnUbicarNumeroTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
      if (btnUbicarNumeroTarjetaOmonel == null) {
        break missingId;
      }

      id = R.id.editNumeroNIP;
      EditText editNumeroNIP = ViewBindings.findChildViewById(rootView, id);
      if (editNumeroNIP == null) {
        break missingId;
      }

      id = R.id.editNumeroTarjetaOmonel;
      EditText editNumeroTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
      if (editNumeroTarjetaOmonel == null) {
        break missingId;
      }

      id = R.id.textInputNIP;
      TextInputLayout textInputNIP = ViewBindings.findChildViewById(rootView, id);
      if (textInputNIP == null) {
        break missingId;
      }

      id = R.id.textInputNumeroTarjetaOmonel;
      TextInputLayout textInputNumeroTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
      if (textInputNumeroTarjetaOmonel == null) {
        break missingId;
      }

      // The cast is the last check: every child exists by now, yet a root that is not a
      // LinearLayout still throws ClassCastException here.
      return new FragmentCambiarTarjetaOmonelBinding((LinearLayout) rootView, btnCambiarTarjeta,
          btnCancelar, btnUbicarNumeroTarjetaOmonel, editNumeroNIP, editNumeroTarjetaOmonel,
          textInputNIP, textInputNumeroTarjetaOmonel);
    }
    // id still holds the value assigned just before the failed lookup, so the resource name
    // resolved here is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
