/*
 * Binds the nine required views of the activity_historial_escaner layout, rooted at a
 * RelativeLayout, to non-null fields. Either inflate overload creates the tree and calls bind, and
 * bind can also take a root inflated elsewhere. bind finds each view below the root in declaration
 * order. At the first absent one it leaves the labelled block, keeping that id for the error
 * message; otherwise it builds the binding through the private constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityHistorialEscanerBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to it; a different top element type fails
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBackScanner;

  @NonNull
  public final ImageView btnEliminarLista;

  @NonNull
  public final ImageView btnFavoritos;

  /**
   * A ListView that the binding only locates; it shows no rows until the caller sets an adapter on
   * it.
   */
  @NonNull
  public final ListView miLista;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTotalLista;

  /**
   * The field name is the camel-case form of the id R.id.vaciar_guardar, so a search for the field
   * name alone will not find the id in the layout.
   */
  @NonNull
  public final LinearLayout vaciarGuardar;

  /**
   * Private, so instances come only from bind; several parameters are TextView or ImageView, so
   * the call in bind must pass them in this exact order.
   */
  private ActivityHistorialEscanerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBackScanner, @NonNull ImageView btnEliminarLista,
      @NonNull ImageView btnFavoritos, @NonNull ListView miLista, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView txtInfo, @NonNull TextView txtTotalLista,
      @NonNull LinearLayout vaciarGuardar) {
    this.rootView = rootView;
    this.btnBackScanner = btnBackScanner;
    this.btnEliminarLista = btnEliminarLista;
    this.btnFavoritos = btnFavoritos;
    this.miLista = miLista;
    this.title = title;
    this.toolbar = toolbar;
    this.txtInfo = txtInfo;
    this.txtTotalLista = txtTotalLista;
    this.vaciarGuardar = vaciarGuardar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorialEscanerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorialEscanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the inflater does not attach, so root is always this
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_historial_escaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorialEscanerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Example: if btnBackScanner and btnEliminarLista are found but btnFavoritos is not, id is
    // left at R.id.btnFavoritos and the remaining six views are never searched.
    missingId: {
      id = R.id.btnBackScanner;
      ImageButton btnBackScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBackScanner == null) {
        break missingId;
      }

      id = R.id.btnEliminarLista;
      ImageView btnEliminarLista = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarLista == null) {
        break missingId;
      }

      id = R.id.btnFavoritos;
      ImageView btnFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoritos == null) {
        break missingId;
      }

      id = R.id.miLista;
      ListView miLista = ViewBindings.findChildViewById(rootView, id);
      if (miLista == null) {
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

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtTotalLista;
      TextView txtTotalLista = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalLista == null) {
        break missingId;
      }

      // This is the only lookup here whose id is written with an underscore; renaming that id in
      // the layout removes the R.id constant and this line stops compiling.
      id = R.id.vaciar_guardar;
      LinearLayout vaciarGuardar = ViewBindings.findChildViewById(rootView, id);
      if (vaciarGuardar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so no null reaches the constructor.
      return new ActivityHistorialEscanerBinding((RelativeLayout) rootView, btnBackScanner,
          btnEliminarLista, btnFavoritos, miLista, title, toolbar, txtInfo, txtTotalLista,
          vaciarGuardar);
    }
    // The failing id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
