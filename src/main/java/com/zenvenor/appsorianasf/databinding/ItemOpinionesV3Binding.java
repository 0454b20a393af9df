/*
 * Binds the item_opiniones_v3 layout to typed, final fields: three TextViews and a
 * MaterialRatingBar under a LinearLayout root. Both inflate overloads end in bind. bind looks the
 * four children up in a fixed order and returns a binding only if all of them are found; otherwise
 * it throws, naming the first id it could not find.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemOpinionesV3Binding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout only after all four lookups succeed, so a layout
   * with a different root type fails at that cast rather than at a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTranslation;

  @NonNull
  public final MaterialRatingBar rbOpiniones;

  @NonNull
  public final TextView txtCalificacion;

  @NonNull
  public final TextView txtComentarioArticulo;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only with
   * non-null views.
   */
  private ItemOpinionesV3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTranslation, @NonNull MaterialRatingBar rbOpiniones,
      @NonNull TextView txtCalificacion, @NonNull TextView txtComentarioArticulo) {
    this.rootView = rootView;
    this.btnTranslation = btnTranslation;
    this.rbOpiniones = rbOpiniones;
    this.txtCalificacion = txtCalificacion;
    this.txtComentarioArticulo = txtComentarioArticulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpinionesV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpinionesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false returns the inflated root itself, which bind needs,
    // instead of the parent; the parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.item_opiniones_v3, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpinionesV3Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.btnTranslation;
      TextView btnTranslation = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslation == null) {
        break missingId;
      }

      id = R.id.rbOpiniones;
      MaterialRatingBar rbOpiniones = ViewBindings.findChildViewById(rootView, id);
      if (rbOpiniones == null) {
        break missingId;
      }

      id = R.id.txtCalificacion;
      TextView txtCalificacion = ViewBindings.findChildViewById(rootView, id);
      if (txtCalificacion == null) {
        break missingId;
      }

      id = R.id.txtComentarioArticulo;
      TextView txtComentarioArticulo = ViewBindings.findChildViewById(rootView, id);
      if (txtComentarioArticulo == null) {
        break missingId;
      }

      return new ItemOpinionesV3Binding((LinearLayout) rootView, btnTranslation, rbOpiniones,
          txtCalificacion, txtComentarioArticulo);
    }
    // For example, if rbOpiniones is absent, id still holds R.id.rbOpiniones after the break, so
    // the message ends with that resource's name in package:type/entry form, such as
    // id/rbOpiniones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
