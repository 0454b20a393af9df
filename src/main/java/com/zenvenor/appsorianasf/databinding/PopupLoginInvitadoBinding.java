/*
 * Wraps the guest-login popup, rooted in a RelativeLayout, and exposes its two buttons and its
 * close image as fields. inflate builds the view tree and passes it to bind, which looks up each
 * child in a fixed order and either returns a fully populated binding or throws, naming the first
 * missing ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupLoginInvitadoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCorreoElectronico;

  @NonNull
  public final Button btnInvitado;

  @NonNull
  public final ImageView imgClose;

  private PopupLoginInvitadoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCorreoElectronico, @NonNull Button btnInvitado,
      @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btnCorreoElectronico = btnCorreoElectronico;
    this.btnInvitado = btnInvitado;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoginInvitadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoginInvitadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by hand afterwards,
    // so attachToParent set to true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.popup_login_invitado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoginInvitadoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order: email button, guest button, close image. The first null
      // stops the search, so the views after it are never checked.
      id = R.id.btnCorreoElectronico;
      Button btnCorreoElectronico = ViewBindings.findChildViewById(rootView, id);
      if (btnCorreoElectronico == null) {
        break missingId;
      }

      id = R.id.btnInvitado;
      Button btnInvitado = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitado == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root; any other root type throws
      // ClassCastException.
      return new PopupLoginInvitadoBinding((RelativeLayout) rootView, btnCorreoElectronico,
          btnInvitado, imgClose);
    }
    // Reached only via the break; for example, a missing imgClose leaves id equal to
    // R.id.imgClose, which getResourceName turns into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
