/*
 * Ties the dialog_layout_login_invitado layout to an object exposing four views under a
 * NestedScrollView root. Two of them, btnCancelar as a TextView and btnIniciarSesion as a
 * CardView, are held as those widget types rather than as buttons. Either inflate overload creates
 * the tree and delegates to bind. bind resolves each id in a fixed order and returns an instance
 * only when none is missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class DialogLayoutLoginInvitadoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as TextView, so the layout entry with this id must be a TextView or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnCancelar;

  /**
   * Declared as CardView, so the view behind this id is a card rather than a Button, and only
   * CardView and View methods are available.
   */
  @NonNull
  public final CardView btnIniciarSesion;

  @NonNull
  public final LinearLayout lyMetodoPagoExpandido;

  @NonNull
  public final View viewClose;

  private DialogLayoutLoginInvitadoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnCancelar, @NonNull CardView btnIniciarSesion,
      @NonNull LinearLayout lyMetodoPagoExpandido, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnIniciarSesion = btnIniciarSesion;
    this.lyMetodoPagoExpandido = lyMetodoPagoExpandido;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutLoginInvitadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the inflater returns the layout root that bind expects.
   * Attaching to parent is done separately and only when requested.
   */
  @NonNull
  public static DialogLayoutLoginInvitadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_login_invitado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id first; a null result breaks out of the labelled block, and the
   * resource name of that id goes into the exception message.
   */
  @NonNull
  public static DialogLayoutLoginInvitadoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancelar;
      TextView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnIniciarSesion;
      CardView btnIniciarSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciarSesion == null) {
        break missingId;
      }

      id = R.id.lyMetodoPagoExpandido;
      LinearLayout lyMetodoPagoExpandido = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodoPagoExpandido == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // All four views were found by this point, so every field of the new instance is non-null.
      // The root must be a NestedScrollView or the cast throws.
      return new DialogLayoutLoginInvitadoBinding((NestedScrollView) rootView, btnCancelar,
          btnIniciarSesion, lyMetodoPagoExpandido, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
