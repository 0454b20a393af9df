/*
 * Binds the fragment_ayuda layout: a FrameLayout root and six LinearLayout children looked up by
 * id. inflate builds the tree and passes the root to bind. bind checks the six ids in field order
 * and constructs the binding only when all of them exist; otherwise it throws, naming the first
 * absent id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentAyudaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout BtnLlamanos;

  @NonNull
  public final LinearLayout BtnSugerencias;

  @NonNull
  public final LinearLayout BtnTerminos;

  @NonNull
  public final LinearLayout BtnTiposServicios;

  @NonNull
  public final LinearLayout BtnWhatsapp;

  @NonNull
  public final LinearLayout btnCompartir;

  /**
   * Private; bind is the only caller, and it calls this only after all six lookups have succeeded.
   */
  private FragmentAyudaBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout BtnLlamanos,
      @NonNull LinearLayout BtnSugerencias, @NonNull LinearLayout BtnTerminos,
      @NonNull LinearLayout BtnTiposServicios, @NonNull LinearLayout BtnWhatsapp,
      @NonNull LinearLayout btnCompartir) {
    this.rootView = rootView;
    this.BtnLlamanos = BtnLlamanos;
    this.BtnSugerencias = BtnSugerencias;
    this.BtnTerminos = BtnTerminos;
    this.BtnTiposServicios = BtnTiposServicios;
    this.BtnWhatsapp = BtnWhatsapp;
    this.btnCompartir = btnCompartir;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the layout file are not turned into
   * layout params.
   */
  @NonNull
  public static FragmentAyudaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only shapes the root's layout params. The separate addView needs parent
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentAyudaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ayuda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the first four views are present and BtnWhatsapp is missing, id is
   * R.id.BtnWhatsapp when the block exits and btnCompartir is never looked up.
   */
  @NonNull
  public static FragmentAyudaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.BtnLlamanos;
      LinearLayout BtnLlamanos = ViewBindings.findChildViewById(rootView, id);
      if (BtnLlamanos == null) {
        break missingId;
      }

      id = R.id.BtnSugerencias;
      LinearLayout BtnSugerencias = ViewBindings.findChildViewById(rootView, id);
      if (BtnSugerencias == null) {
        break missingId;
      }

      id = R.id.BtnTerminos;
      LinearLayout BtnTerminos = ViewBindings.findChildViewById(rootView, id);
      if (BtnTerminos == null) {
        break missingId;
      }

      id = R.id.BtnTiposServicios;
      LinearLayout BtnTiposServicios = ViewBindings.findChildViewById(rootView, id);
      if (BtnTiposServicios == null) {
        break missingId;
      }

      id = R.id.BtnWhatsapp;
      LinearLayout BtnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (BtnWhatsapp == null) {
        break missingId;
      }

      id = R.id.btnCompartir;
      LinearLayout btnCompartir = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartir == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the FrameLayout cast can still throw a
      // ClassCastException for another root type.
      return new FragmentAyudaBinding((FrameLayout) rootView, BtnLlamanos, BtnSugerencias,
          BtnTerminos, BtnTiposServicios, BtnWhatsapp, btnCompartir);
    }
    // id holds the missing view's id, for example "com.zenvenor.appsorianasf:id/BtnWhatsapp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
