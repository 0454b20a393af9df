/*
 * Wraps the placeholder_no_info layout: a RelativeLayout root plus eight children, namely two
 * Buttons, a NestedScrollView, a RelativeLayout, two TextViews, a LinearLayout and an ImageView.
 * inflate creates the view, attaches it to the parent only when requested and hands it to bind.
 * bind checks the eight IDs in a fixed order and leaves the labeled block at the first miss. It
 * then throws an exception naming that child, and the holder is built only when every field can be
 * filled.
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

public final class PlaceholderNoInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnIniciaSesion;

  @NonNull
  public final Button btnRegistrate;

  @NonNull
  public final NestedScrollView layoutNoSesionListas;

  /**
   * Typed as a RelativeLayout like the root, but it is a separate field filled by its own ID
   * lookup, not by the root cast.
   */
  @NonNull
  public final RelativeLayout layoutPrincipal;

  @NonNull
  public final TextView placeholderContent;

  @NonNull
  public final TextView placeholderTitle;

  /**
   * Despite the name, this is a LinearLayout, because bind looks up R.id.text with that type.
   */
  @NonNull
  public final LinearLayout text;

  @NonNull
  public final ImageView thumbnail;

  private PlaceholderNoInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnIniciaSesion, @NonNull Button btnRegistrate,
      @NonNull NestedScrollView layoutNoSesionListas, @NonNull RelativeLayout layoutPrincipal,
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
  public static PlaceholderNoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while the view stays detached. The manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_no_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnIniciaSesion, btnRegistrate, layoutNoSesionListas, layoutPrincipal,
    // placeholder_content, placeholder_title, text, thumbnail. For example, with layoutPrincipal
    // and thumbnail both missing, the fourth lookup breaks, so only layoutPrincipal is reported.
    missingId: {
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
      RelativeLayout layoutPrincipal = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // All eight children were found by this point. The remaining failure is ClassCastException,
      // if the root is not a RelativeLayout.
      return new PlaceholderNoInfoBinding((RelativeLayout) rootView, btnIniciaSesion, btnRegistrate,
          layoutNoSesionListas, layoutPrincipal, placeholderContent, placeholderTitle, text,
          thumbnail);
    }
    // id holds the first ID whose lookup returned null, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
