/*
 * Binds the item_variant_articulo layout, a LinearLayout root with a separator view and a text
 * view, to typed fields. The inflate methods hand their view to bind, which finds both children by
 * id and constructs the binding only if both exist; otherwise it throws naming the missing one.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemVariantArticuloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the line_separator id satisfies the lookup.
   */
  @NonNull
  public final View lineSeparator;

  @NonNull
  public final TextView txtVariant;

  private ItemVariantArticuloBinding(@NonNull LinearLayout rootView,
      @NonNull View lineSeparator, @NonNull TextView txtVariant) {
    this.rootView = rootView;
    this.lineSeparator = lineSeparator;
    this.txtVariant = txtVariant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVariantArticuloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVariantArticuloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; parent, when given, only supplies layout parameters.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_variant_articulo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVariantArticuloBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // line_separator is searched before txtVariant, so when both are missing the error names
      // line_separator.
      id = R.id.line_separator;
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.txtVariant;
      TextView txtVariant = ViewBindings.findChildViewById(rootView, id);
      if (txtVariant == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemVariantArticuloBinding((LinearLayout) rootView, lineSeparator, txtVariant);
    }
    // getResourceName gives the readable name of the id that stopped the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
