/*
 * Binds the item_tutorial_facturacion layout, a CardView holding one image, to typed fields. The
 * root card is exposed both through getRoot and as cardFacturacion, and the image is the only
 * child searched by id. Any inflate call ends in bind, which throws if that image is missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemTutorialFacturacionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root; bind assigns it from the root view rather than finding a child.
   */
  @NonNull
  public final CardView cardFacturacion;

  @NonNull
  public final ImageView imgTutorialFacturacion1;

  private ItemTutorialFacturacionBinding(@NonNull CardView rootView,
      @NonNull CardView cardFacturacion, @NonNull ImageView imgTutorialFacturacion1) {
    this.rootView = rootView;
    this.cardFacturacion = cardFacturacion;
    this.imgTutorialFacturacion1 = imgTutorialFacturacion1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialFacturacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialFacturacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the optional attach happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tutorial_facturacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialFacturacionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root is not a CardView, before the image
      // lookup is tried.
      CardView cardFacturacion = (CardView) rootView;

      // The resource id is img_TutorialFacturacion1 while the field is imgTutorialFacturacion1;
      // lookups must use the resource name as written.
      id = R.id.img_TutorialFacturacion1;
      ImageView imgTutorialFacturacion1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorialFacturacion1 == null) {
        break missingId;
      }

      return new ItemTutorialFacturacionBinding((CardView) rootView, cardFacturacion,
          imgTutorialFacturacion1);
    }
    // Reached only through the break, with id still holding the image id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
