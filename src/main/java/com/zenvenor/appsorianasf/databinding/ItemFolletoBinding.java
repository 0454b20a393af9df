/*
 * Binds the five required children of the item_folleto layout beneath a LinearLayout root.
 * btnCompartir and btnDescargar are typed as LinearLayout, and imgFolleto, txtFooter and txtTitle
 * are an image and two text views. Both inflate overloads pass the new tree to bind. bind checks
 * the ids in a fixed order and either builds the binding or throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemFolletoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a button class, so only LinearLayout and View methods are available
   * on it.
   */
  @NonNull
  public final LinearLayout btnCompartir;

  @NonNull
  public final LinearLayout btnDescargar;

  @NonNull
  public final ImageView imgFolleto;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ItemFolletoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCompartir,
      @NonNull LinearLayout btnDescargar, @NonNull ImageView imgFolleto,
      @NonNull TextView txtFooter, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCompartir = btnCompartir;
    this.btnDescargar = btnDescargar;
    this.imgFolleto = imgFolleto;
    this.txtFooter = txtFooter;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolletoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated item itself; with true, the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_folleto, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolletoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // id is set before each search so that a break leaves it naming the missing view. If only
      // txtFooter is absent, the message names txtFooter.
      id = R.id.btnCompartir;
      LinearLayout btnCompartir = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartir == null) {
        break missingId;
      }

      id = R.id.btnDescargar;
      LinearLayout btnDescargar = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargar == null) {
        break missingId;
      }

      id = R.id.imgFolleto;
      ImageView imgFolleto = ViewBindings.findChildViewById(rootView, id);
      if (imgFolleto == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ItemFolletoBinding((LinearLayout) rootView, btnCompartir, btnDescargar, imgFolleto,
          txtFooter, txtTitle);
    }
    // Converts the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
