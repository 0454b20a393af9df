/*
 * Keeps direct references to the views of the promo_layout card so callers need not look them up
 * again. Either inflate overload builds the tree and passes its root to bind. bind looks up eleven
 * child views in a fixed order and creates the binding only when every one is found. Otherwise it
 * throws with the name of the first missing id, so a binding that exists always has every field
 * set.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PromoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnActivar;

  /**
   * btnVerTerminos is typed as a LinearLayout, not a Button, so callers get only View and
   * ViewGroup methods on it.
   */
  @NonNull
  public final LinearLayout btnVerTerminos;

  @NonNull
  public final ImageView imgArticulo;

  @NonNull
  public final LinearLayout layoutDescripcion;

  @NonNull
  public final TextView precioPromo;

  @NonNull
  public final TextView precioRegular;

  @NonNull
  public final TextView txtPromo;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTerminos;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVigencia;

  private PromoLayoutBinding(@NonNull CardView rootView, @NonNull Button btnActivar,
      @NonNull LinearLayout btnVerTerminos, @NonNull ImageView imgArticulo,
      @NonNull LinearLayout layoutDescripcion, @NonNull TextView precioPromo,
      @NonNull TextView precioRegular, @NonNull TextView txtPromo, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTerminos, @NonNull TextView txtTitle, @NonNull TextView txtVigencia) {
    this.rootView = rootView;
    this.btnActivar = btnActivar;
    this.btnVerTerminos = btnVerTerminos;
    this.imgArticulo = imgArticulo;
    this.layoutDescripcion = layoutDescripcion;
    this.precioPromo = precioPromo;
    this.precioRegular = precioRegular;
    this.txtPromo = txtPromo;
    this.txtSubtitle = txtSubtitle;
    this.txtTerminos = txtTerminos;
    this.txtTitle = txtTitle;
    this.txtVigencia = txtVigencia;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the card root itself and not the parent. The
    // parent, when given, still shapes the layout params.
    View root = inflater.inflate(R.layout.promo_layout, parent, false);
    // Passing true with a null parent fails on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. For example, if btnActivar
      // and btnVerTerminos exist but imgArticulo does not, the break leaves id at
      // R.id.imgArticulo. Only that name is reported, even when later views are missing too.
      id = R.id.btnActivar;
      // The generic lookup casts to the declared type, so a view with this id that is not a Button
      // throws ClassCastException instead of being skipped.
      Button btnActivar = ViewBindings.findChildViewById(rootView, id);
      if (btnActivar == null) {
        break missingId;
      }

      id = R.id.btnVerTerminos;
      LinearLayout btnVerTerminos = ViewBindings.findChildViewById(rootView, id);
      if (btnVerTerminos == null) {
        break missingId;
      }

      id = R.id.imgArticulo;
      ImageView imgArticulo = ViewBindings.findChildViewById(rootView, id);
      if (imgArticulo == null) {
        break missingId;
      }

      id = R.id.layoutDescripcion;
      LinearLayout layoutDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescripcion == null) {
        break missingId;
      }

      id = R.id.precioPromo;
      TextView precioPromo = ViewBindings.findChildViewById(rootView, id);
      if (precioPromo == null) {
        break missingId;
      }

      id = R.id.precioRegular;
      TextView precioRegular = ViewBindings.findChildViewById(rootView, id);
      if (precioRegular == null) {
        break missingId;
      }

      id = R.id.txtPromo;
      TextView txtPromo = ViewBindings.findChildViewById(rootView, id);
      if (txtPromo == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTerminos;
      TextView txtTerminos = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminos == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVigencia;
      TextView txtVigencia = ViewBindings.findChildViewById(rootView, id);
      if (txtVigencia == null) {
        break missingId;
      }

      // The root must be a CardView, because getRoot returns this exact type and the cast fails
      // for any other view.
      return new PromoLayoutBinding((CardView) rootView, btnActivar, btnVerTerminos, imgArticulo,
          layoutDescripcion, precioPromo, precioRegular, txtPromo, txtSubtitle, txtTerminos,
          txtTitle, txtVigencia);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. A partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
