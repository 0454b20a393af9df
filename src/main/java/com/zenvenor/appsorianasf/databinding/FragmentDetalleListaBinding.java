/*
 * Gives typed access to the fragment_detalle_lista layout: a RelativeLayout root and fifteen child
 * views. These include a ListView, two Buttons, five ImageViews, three LinearLayouts and three
 * TextViews. The static inflate overloads create the hierarchy and pass its root to bind. bind
 * finds each child by id in declaration order and throws on the first one that is absent. Once
 * built, the object just exposes these references, and getRoot returns the same root that bind
 * received.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentDetalleListaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout areaOpciones;

  @NonNull
  public final Button btAddProduct;

  @NonNull
  public final Button btAddToShoppingCart;

  @NonNull
  public final ImageView btnBusquedaLista;

  @NonNull
  public final ImageView btnSeleccionarTodos;

  @NonNull
  public final ImageView btnVolverLista;

  @NonNull
  public final ImageView imageAddProduct;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final LinearLayout layoutNombreLista;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final ListView miLista;

  @NonNull
  public final TextView textArticulos;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtNombreDetalleLista;

  /**
   * Takes views that bind has already checked; because it is private, it cannot receive a null
   * from anywhere else.
   */
  private FragmentDetalleListaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout areaOpciones, @NonNull Button btAddProduct,
      @NonNull Button btAddToShoppingCart, @NonNull ImageView btnBusquedaLista,
      @NonNull ImageView btnSeleccionarTodos, @NonNull ImageView btnVolverLista,
      @NonNull ImageView imageAddProduct, @NonNull ImageView imgEdit,
      @NonNull LinearLayout layoutItems, @NonNull LinearLayout layoutNombreLista,
      @NonNull LinearLayout linearContent, @NonNull ListView miLista,
      @NonNull TextView textArticulos, @NonNull TextView txtInfo,
      @NonNull TextView txtNombreDetalleLista) {
    this.rootView = rootView;
    this.areaOpciones = areaOpciones;
    this.btAddProduct = btAddProduct;
    this.btAddToShoppingCart = btAddToShoppingCart;
    this.btnBusquedaLista = btnBusquedaLista;
    this.btnSeleccionarTodos = btnSeleccionarTodos;
    this.btnVolverLista = btnVolverLista;
    this.imageAddProduct = imageAddProduct;
    this.imgEdit = imgEdit;
    this.layoutItems = layoutItems;
    this.layoutNombreLista = layoutNombreLista;
    this.linearContent = linearContent;
    this.miLista = miLista;
    this.textArticulos = textArticulos;
    this.txtInfo = txtInfo;
    this.txtNombreDetalleLista = txtNombreDetalleLista;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetalleListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; if needed, the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetalleListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout's own root rather than parent, which bind needs.
    // Attaching happens through addView next, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.fragment_detalle_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDetalleListaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns the fifteen checks into one exit path: each step stores its id,
    // searches, and breaks on null. With btnVolverLista missing, areaOpciones through
    // btnSeleccionarTodos pass, id is left as R.id.btnVolverLista, and the nine later lookups are
    // skipped.
    missingId: {
      id = R.id.areaOpciones;
      RelativeLayout areaOpciones = ViewBindings.findChildViewById(rootView, id);
      if (areaOpciones == null) {
        break missingId;
      }

      id = R.id.bt_add_product;
      Button btAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btAddProduct == null) {
        break missingId;
      }

      id = R.id.btAddToShoppingCart;
      Button btAddToShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (btAddToShoppingCart == null) {
        break missingId;
      }

      id = R.id.btnBusquedaLista;
      ImageView btnBusquedaLista = ViewBindings.findChildViewById(rootView, id);
      if (btnBusquedaLista == null) {
        break missingId;
      }

      id = R.id.btnSeleccionarTodos;
      ImageView btnSeleccionarTodos = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionarTodos == null) {
        break missingId;
      }

      id = R.id.btnVolverLista;
      ImageView btnVolverLista = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverLista == null) {
        break missingId;
      }

      id = R.id.imageAddProduct;
      ImageView imageAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageAddProduct == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.layoutItems;
      LinearLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.layoutNombreLista;
      LinearLayout layoutNombreLista = ViewBindings.findChildViewById(rootView, id);
      if (layoutNombreLista == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.miLista;
      // miLista is typed as a ListView; a view with this id but of another class fails the
      // assignment with ClassCastException rather than taking the missing-view path.
      ListView miLista = ViewBindings.findChildViewById(rootView, id);
      if (miLista == null) {
        break missingId;
      }

      id = R.id.textArticulos;
      TextView textArticulos = ViewBindings.findChildViewById(rootView, id);
      if (textArticulos == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtNombreDetalleLista;
      TextView txtNombreDetalleLista = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreDetalleLista == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as a missing id.
      return new FragmentDetalleListaBinding((RelativeLayout) rootView, areaOpciones, btAddProduct,
          btAddToShoppingCart, btnBusquedaLista, btnSeleccionarTodos, btnVolverLista,
          imageAddProduct, imgEdit, layoutItems, layoutNombreLista, linearContent, miLista,
          textArticulos, txtInfo, txtNombreDetalleLista);
    }
    // Reachable only through a break. The message holds the resource name of the first absent view
    // only, so fixing one layout error may reveal the next on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
