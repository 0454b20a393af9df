/*
 * Binds R.layout.item_layout_msi, a root LinearLayout with an ImageView, a RecyclerView and four
 * TextViews beneath it. Construction goes through bind, reached directly or through either inflate
 * overload. bind verifies all six children before creating the object, so its public fields are
 * never null.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemLayoutMsiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogoBanco;

  /**
   * Only the reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerMensualidades;

  @NonNull
  public final TextView txtBancoMSI;

  @NonNull
  public final TextView txtPrecioFinal;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceEx;

  private ItemLayoutMsiBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogoBanco,
      @NonNull RecyclerView recyclerMensualidades, @NonNull TextView txtBancoMSI,
      @NonNull TextView txtPrecioFinal, @NonNull TextView txtPrice,
      @NonNull TextView txtPriceEx) {
    this.rootView = rootView;
    this.imgLogoBanco = imgLogoBanco;
    this.recyclerMensualidades = recyclerMensualidades;
    this.txtBancoMSI = txtBancoMSI;
    this.txtPrecioFinal = txtPrecioFinal;
    this.txtPrice = txtPrice;
    this.txtPriceEx = txtPriceEx;
  }

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemLayoutMsiBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemLayoutMsiBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToParent false is passed to inflate regardless of the argument, so the view is added at
  // most once, by the addView call below.
  View root = inflater.inflate(R.layout.item_layout_msi, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemLayoutMsiBinding bind(@NonNull View rootView) {
  int id;
  // Each failed lookup breaks out of this labelled block with id set to that view, skipping the
  // constructor call and every later lookup. If imgLogoBanco is present but recyclerMensualidades
  // is not, the exception reads "Missing required view with ID: " followed by the resource name of
  // recyclerMensualidades.
  missingId: {
    id = R.id.imgLogoBanco;
    ImageView imgLogoBanco = ViewBindings.findChildViewById(rootView, id);
    if (imgLogoBanco == null) {
      break missingId;
    }

    id = R.id.recyclerMensualidades;
    RecyclerView recyclerMensualidades = ViewBindings.findChildViewById(rootView, id);
    if (recyclerMensualidades == null) {
      break missingId;
    }

    id = R.id.txtBancoMSI;
    TextView txtBancoMSI = ViewBindings.findChildViewById(rootView, id);
    if (txtBancoMSI == null) {
      break missingId;
    }

    id = R.id.txtPrecioFinal;
    TextView txtPrecioFinal = ViewBindings.findChildViewById(rootView, id);
    if (txtPrecioFinal == null) {
      break missingId;
    }

    id = R.id.txtPrice;
    TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
    if (txtPrice == null) {
      break missingId;
    }

    id = R.id.txtPriceEx;
    TextView txtPriceEx = ViewBindings.findChildViewById(rootView, id);
    if (txtPriceEx == null) {
      break missingId;
    }

    return new ItemLayoutMsiBinding((LinearLayout) rootView, imgLogoBanco, recyclerMensualidades,
        txtBancoMSI, txtPrecioFinal, txtPrice, txtPriceEx);
  }
  // Resolves the numeric id to its resource name only on failure, so the successful path does no
  // resource lookup.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
