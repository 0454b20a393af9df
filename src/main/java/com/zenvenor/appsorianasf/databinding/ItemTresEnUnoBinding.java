/*
 * Binds the item_tres_en_uno layout, whose CardView root holds a category text, a clickable text,
 * a chip group and two recycler views, to typed fields. Either inflate method passes the new view
 * to bind, which checks the root type first and then finds each child by id in a fixed order. One
 * field, backgroundComplete, is the root card itself and is never looked up by id. A binding is
 * built only when every required child exists; otherwise bind throws and names the first missing
 * id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.zenvenor.appsorianasf.R;

public final class ItemTresEnUnoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object that getRoot returns, because bind assigns the root view here instead of
   * searching for a child.
   */
  @NonNull
  public final CardView backgroundComplete;

  @NonNull
  public final TextView btnVerMas;

  @NonNull
  public final ChipGroup filtrosTresEnUno;

  @NonNull
  public final RecyclerView recyclerArticulos;

  @NonNull
  public final RecyclerView recycletFitlrosTresEnUnoImages;

  @NonNull
  public final TextView txtCategoria;

  private ItemTresEnUnoBinding(@NonNull CardView rootView,
      @NonNull CardView backgroundComplete, @NonNull TextView btnVerMas,
      @NonNull ChipGroup filtrosTresEnUno, @NonNull RecyclerView recyclerArticulos,
      @NonNull RecyclerView recycletFitlrosTresEnUnoImages, @NonNull TextView txtCategoria) {
    this.rootView = rootView;
    this.backgroundComplete = backgroundComplete;
    this.btnVerMas = btnVerMas;
    this.filtrosTresEnUno = filtrosTresEnUno;
    this.recyclerArticulos = recyclerArticulos;
    this.recycletFitlrosTresEnUnoImages = recycletFitlrosTresEnUnoImages;
    this.txtCategoria = txtCategoria;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTresEnUnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTresEnUnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only lends layout parameters, and the inflated card is
    // what bind receives. Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tres_en_uno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTresEnUnoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as backgroundComplete. This cast fails with ClassCastException before any
      // child lookup if the layout root is not a CardView.
      CardView backgroundComplete = (CardView) rootView;

      // Each step stores the id before searching, so a null result leaves the failing id behind
      // for the error message. Later children are then skipped; for example, a missing
      // filtrosTresEnUno stops the search before recyclerArticulos.
      id = R.id.btnVerMas;
      TextView btnVerMas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMas == null) {
        break missingId;
      }

      id = R.id.filtrosTresEnUno;
      ChipGroup filtrosTresEnUno = ViewBindings.findChildViewById(rootView, id);
      if (filtrosTresEnUno == null) {
        break missingId;
      }

      id = R.id.recyclerArticulos;
      RecyclerView recyclerArticulos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArticulos == null) {
        break missingId;
      }

      id = R.id.recycletFitlrosTresEnUnoImages;
      RecyclerView recycletFitlrosTresEnUnoImages = ViewBindings.findChildViewById(rootView, id);
      if (recycletFitlrosTresEnUnoImages == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      // rootView is cast again only to fit the constructor; it is the same card already held in
      // backgroundComplete.
      return new ItemTresEnUnoBinding((CardView) rootView, backgroundComplete, btnVerMas,
          filtrosTresEnUno, recyclerArticulos, recycletFitlrosTresEnUnoImages, txtCategoria);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
