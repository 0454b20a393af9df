/*
 * Binds the popup_bebidas_alcoholicas layout, whose root is a RelativeLayout, to six named views:
 * an accept button, header and footer containers, two images and an info text. Callers get an
 * instance through either inflate overload or through bind. inflate always routes through bind.
 * bind checks the ids in a fixed sequence, so a returned holder has no null field.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PopupBebidasAlcoholicasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAceptar;

  /**
   * bind assigns the lookup to a RelativeLayout variable, so a view of another type under this id
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgBebidasAlcoholicas;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtInfo;

  private PopupBebidasAlcoholicasBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAceptar, @NonNull RelativeLayout footer, @NonNull RelativeLayout header,
      @NonNull ImageView imgBebidasAlcoholicas, @NonNull ImageView imgClose,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.footer = footer;
    this.header = header;
    this.imgBebidasAlcoholicas = imgBebidasAlcoholicas;
    this.imgClose = imgClose;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBebidasAlcoholicasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBebidasAlcoholicasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, if requested, added to parent afterwards; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.popup_bebidas_alcoholicas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBebidasAlcoholicasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in the order btnAceptar, footer, header, imgBebidasAlcoholicas, imgClose,
    // txtInfo. A break at any step leaves id on that step's id; for example, it is R.id.header
    // when only the first two views are found.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgBebidasAlcoholicas;
      ImageView imgBebidasAlcoholicas = ViewBindings.findChildViewById(rootView, id);
      if (imgBebidasAlcoholicas == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The root cast requires that the view given to bind be a RelativeLayout.
      return new PopupBebidasAlcoholicasBinding((RelativeLayout) rootView, btnAceptar, footer,
          header, imgBebidasAlcoholicas, imgClose, txtInfo);
    }
    // The resource name, a package:id/entry string, makes the exception readable without mapping
    // the int id by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
