/*
 * Binds layout_resumen_compra, whose top element is a CardView, to typed fields for two
 * LinearLayouts, a button, two CheckBoxes, a MaterialCardView and a TextView. Construction goes
 * through bind, reached either directly with an existing tree or through inflate, which inflates
 * the layout first. bind checks seven ids in a fixed order and throws on the first absent one, so
 * every field of a returned instance refers to a view found under the root.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class LayoutResumenCompraBinding implements ViewBinding {
  /**
   * Typed CardView, so getRoot returns a CardView and bind casts the passed root to that class; a
   * root of another class throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout areaTerminosCondiciones;

  @NonNull
  public final Button btnContinuarCompra;

  @NonNull
  public final CheckBox checkBoxRedondeo;

  @NonNull
  public final CheckBox checkBoxTerminos;

  @NonNull
  public final LinearLayout layoutGraciasRedondeo;

  /**
   * The lookup's result is cast to MaterialCardView on assignment, so a view with this id of
   * another class throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView layoutRedondeo;

  @NonNull
  public final TextView lblTerminos;

  private LayoutResumenCompraBinding(@NonNull CardView rootView,
      @NonNull LinearLayout areaTerminosCondiciones, @NonNull Button btnContinuarCompra,
      @NonNull CheckBox checkBoxRedondeo, @NonNull CheckBox checkBoxTerminos,
      @NonNull LinearLayout layoutGraciasRedondeo, @NonNull MaterialCardView layoutRedondeo,
      @NonNull TextView lblTerminos) {
    this.rootView = rootView;
    this.areaTerminosCondiciones = areaTerminosCondiciones;
    this.btnContinuarCompra = btnContinuarCompra;
    this.checkBoxRedondeo = checkBoxRedondeo;
    this.checkBoxTerminos = checkBoxTerminos;
    this.layoutGraciasRedondeo = layoutGraciasRedondeo;
    this.layoutRedondeo = layoutRedondeo;
    this.lblTerminos = lblTerminos;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResumenCompraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResumenCompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_resumen_compra, parent, false);
    // Attachment happens here rather than inside inflater.inflate so that bind always receives the
    // inflated root itself. When inflate attaches, it returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResumenCompraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order the fields are declared, which decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.areaTerminosCondiciones;
      LinearLayout areaTerminosCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (areaTerminosCondiciones == null) {
        break missingId;
      }

      id = R.id.btnContinuarCompra;
      Button btnContinuarCompra = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarCompra == null) {
        break missingId;
      }

      id = R.id.checkBoxRedondeo;
      CheckBox checkBoxRedondeo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRedondeo == null) {
        break missingId;
      }

      id = R.id.checkBoxTerminos;
      CheckBox checkBoxTerminos = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTerminos == null) {
        break missingId;
      }

      id = R.id.layoutGraciasRedondeo;
      LinearLayout layoutGraciasRedondeo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraciasRedondeo == null) {
        break missingId;
      }

      id = R.id.layoutRedondeo;
      MaterialCardView layoutRedondeo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedondeo == null) {
        break missingId;
      }

      id = R.id.lblTerminos;
      TextView lblTerminos = ViewBindings.findChildViewById(rootView, id);
      if (lblTerminos == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast to CardView is the last check on
      // the tree.
      return new LayoutResumenCompraBinding((CardView) rootView, areaTerminosCondiciones,
          btnContinuarCompra, checkBoxRedondeo, checkBoxTerminos, layoutGraciasRedondeo,
          layoutRedondeo, lblTerminos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
