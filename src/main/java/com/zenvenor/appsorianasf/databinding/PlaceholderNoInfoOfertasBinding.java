/*
 * Binds the placeholder_no_info_ofertas layout: a RelativeLayout root with eight required children
 * of five widget types. The inflate overloads produce a detached or attached root and pass it to
 * bind. bind resolves the children one by one and stops at the first absent ID. The binding holds
 * final references to the views of this one inflation and is not refreshed if they are later
 * replaced.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PlaceholderNoInfoOfertasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnIniciaSesion;

  @NonNull
  public final Button btnRegistrate;

  /**
   * Typed as the AndroidX NestedScrollView, so the layout must use that class for this ID, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView layoutNoSesionListas;

  @NonNull
  public final LinearLayout layoutPrincipal;

  @NonNull
  public final TextView placeholderContent;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final LinearLayout text;

  @NonNull
  public final ImageView thumbnail;

  private PlaceholderNoInfoOfertasBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnIniciaSesion, @NonNull Button btnRegistrate,
      @NonNull NestedScrollView layoutNoSesionListas, @NonNull LinearLayout layoutPrincipal,
      @NonNull TextView placeholderContent, @NonNull TextView placeholderTitle,
      @NonNull LinearLayout text, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.btnIniciaSesion = btnIniciaSesion;
    this.btnRegistrate = btnRegistrate;
    this.layoutNoSesionListas = layoutNoSesionListas;
    this.layoutPrincipal = layoutPrincipal;
    this.placeholderContent = placeholderContent;
    this.placeholderTitle = placeholderTitle;
    this.text = text;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoInfoOfertasBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that will place getRoot themselves. With no parent, the root
    // gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoInfoOfertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root and not the
    // parent; attaching is handled on the next lines.
    View root = inflater.inflate(R.layout.placeholder_no_info_ofertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoInfoOfertasBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookups run in a fixed order and each one overwrites id, so after a break id holds the ID
      // of the first absent view.
      id = R.id.btnIniciaSesion;
      Button btnIniciaSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciaSesion == null) {
        break missingId;
      }

      id = R.id.btnRegistrate;
      Button btnRegistrate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrate == null) {
        break missingId;
      }

      id = R.id.layoutNoSesionListas;
      NestedScrollView layoutNoSesionListas = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoSesionListas == null) {
        break missingId;
      }

      id = R.id.layoutPrincipal;
      LinearLayout layoutPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrincipal == null) {
        break missingId;
      }

      id = R.id.placeholder_content;
      TextView placeholderContent = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContent == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // thumbnail is resolved last. If the seven earlier views are present and thumbnail is
      // absent, the exception names the thumbnail ID.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every field
      // carry NonNull.
      return new PlaceholderNoInfoOfertasBinding((RelativeLayout) rootView, btnIniciaSesion,
          btnRegistrate, layoutNoSesionListas, layoutPrincipal, placeholderContent,
          placeholderTitle, text, thumbnail);
    }
    // Throwing here instead of returning null means callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
