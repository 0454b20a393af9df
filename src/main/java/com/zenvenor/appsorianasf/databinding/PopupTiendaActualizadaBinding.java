/*
 * Gives typed access to the popup_tienda_actualizada layout: a RelativeLayout root with a Button,
 * a ListView and three TextViews. inflate builds the tree and passes its root to bind. bind finds
 * the five views in a fixed order and passes them to the private constructor. If any one is
 * absent, it throws a NullPointerException naming the first id not found. The binding holds only
 * references; it sets no text, listeners or adapter.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * This class allows access to all the views of popup_tienda_actualizada.xml.
 */
public final class PopupTiendaActualizadaBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of any other class fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAceptar;

  /**
   * Only the reference is held; nothing here gives the ListView an adapter or items.
   */
  @NonNull
  public final ListView listaNoDisponibles;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtOpcion;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private PopupTiendaActualizadaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAceptar, @NonNull ListView listaNoDisponibles, @NonNull TextView txtInfo,
      @NonNull TextView txtOpcion, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.listaNoDisponibles = listaNoDisponibles;
    this.txtInfo = txtInfo;
    this.txtOpcion = txtOpcion;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTiendaActualizadaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTiendaActualizadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout params. The addView that follows
    // calls into parent, which therefore must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_tienda_actualizada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTiendaActualizadaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.listaNoDisponibles;
      // The found view is cast to ListView on assignment, so a view of another class under this id
      // fails with a ClassCastException, not with the missingId report.
      ListView listaNoDisponibles = ViewBindings.findChildViewById(rootView, id);
      if (listaNoDisponibles == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtOpcion;
      TextView txtOpcion = ViewBindings.findChildViewById(rootView, id);
      if (txtOpcion == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new PopupTiendaActualizadaBinding((RelativeLayout) rootView, btnAceptar,
          listaNoDisponibles, txtInfo, txtOpcion, txtTitle);
    }
    // With btnAceptar, listaNoDisponibles and txtInfo found but txtOpcion absent, id holds
    // R.id.txtOpcion and txtTitle is never checked. The message then ends with ":id/txtOpcion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
