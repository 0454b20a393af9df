/*
 * Binds the item_variante_color layout, a LinearLayout holding a button, an image, a relative
 * layout and two text views, to typed fields. Both inflate overloads pass the new view to bind,
 * which searches each child by id in field order. It builds the binding only when all five are
 * present and throws for the first one missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemVarianteColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSize;

  @NonNull
  public final ImageView imagenColor;

  @NonNull
  public final RelativeLayout relativeColor;

  @NonNull
  public final TextView txtColor;

  @NonNull
  public final TextView txtColorSelected;

  private ItemVarianteColorBinding(@NonNull LinearLayout rootView, @NonNull Button btnSize,
      @NonNull ImageView imagenColor, @NonNull RelativeLayout relativeColor,
      @NonNull TextView txtColor, @NonNull TextView txtColorSelected) {
    this.rootView = rootView;
    this.btnSize = btnSize;
    this.imagenColor = imagenColor;
    this.relativeColor = relativeColor;
    this.txtColor = txtColor;
    this.txtColorSelected = txtColorSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVarianteColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVarianteColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; the optional attach below uses addView and so needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_variante_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVarianteColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first null lookup exits the labeled block and skips every later search. For example,
      // if relativeColor is absent, btnSize and imagenColor are found and txtColor is never
      // searched; the error names relativeColor.
      id = R.id.btnSize;
      Button btnSize = ViewBindings.findChildViewById(rootView, id);
      if (btnSize == null) {
        break missingId;
      }

      id = R.id.imagenColor;
      ImageView imagenColor = ViewBindings.findChildViewById(rootView, id);
      if (imagenColor == null) {
        break missingId;
      }

      id = R.id.relativeColor;
      RelativeLayout relativeColor = ViewBindings.findChildViewById(rootView, id);
      if (relativeColor == null) {
        break missingId;
      }

      id = R.id.txtColor;
      TextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txtColorSelected;
      TextView txtColorSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtColorSelected == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a non-LinearLayout root
      // surfaces as ClassCastException only when no child is missing.
      return new ItemVarianteColorBinding((LinearLayout) rootView, btnSize, imagenColor,
          relativeColor, txtColor, txtColorSelected);
    }
    // id still holds the value set just before the failed lookup, so the message reports the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
