/*
 * Binds the dialog_layout_sustitutos layout, which has a NestedScrollView root holding two
 * MaterialCardView children, a LinearLayout and a close view. Inflation and binding share one
 * path, inflate and then bind. bind returns only once all four children are found; otherwise it
 * throws, naming the first absent ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class DialogLayoutSustitutosBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView btnMismaMarcaDiferenteTamano;

  @NonNull
  public final MaterialCardView btnMismoTamanoDiferenteMarca;

  @NonNull
  public final LinearLayout lyMetodoPagoExpandido;

  @NonNull
  public final View viewClose;

  private DialogLayoutSustitutosBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView btnMismaMarcaDiferenteTamano,
      @NonNull MaterialCardView btnMismoTamanoDiferenteMarca,
      @NonNull LinearLayout lyMetodoPagoExpandido, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnMismaMarcaDiferenteTamano = btnMismaMarcaDiferenteTamano;
    this.btnMismoTamanoDiferenteMarca = btnMismoTamanoDiferenteMarca;
    this.lyMetodoPagoExpandido = lyMetodoPagoExpandido;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSustitutosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root gets no parent-derived layout parameters,
    // and the caller must attach it, for example through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSustitutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false, so it returns the layout root, which bind needs;
    // attaching is done separately with addView. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_layout_sustitutos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSustitutosBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks follow the constructor's argument order. When break leaves the block, id still
      // holds the ID just searched, and that ID is the one reported.
      id = R.id.btnMismaMarcaDiferenteTamano;
      MaterialCardView btnMismaMarcaDiferenteTamano = ViewBindings.findChildViewById(rootView, id);
      if (btnMismaMarcaDiferenteTamano == null) {
        break missingId;
      }

      id = R.id.btnMismoTamanoDiferenteMarca;
      MaterialCardView btnMismoTamanoDiferenteMarca = ViewBindings.findChildViewById(rootView, id);
      if (btnMismoTamanoDiferenteMarca == null) {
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

      return new DialogLayoutSustitutosBinding((NestedScrollView) rootView,
          btnMismaMarcaDiferenteTamano, btnMismoTamanoDiferenteMarca, lyMetodoPagoExpandido,
          viewClose);
    }
    // getResourceName gives the name in package:type/entry form, so a missing viewClose is
    // reported with a name ending in :id/viewClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
