/*
 * Binds the four required children of the item_historial layout beneath a LinearLayout root: two
 * image views, a text view and viewSeparator, which is typed as plain View. Both inflate overloads
 * hand the new tree to bind. bind checks the ids in order and either returns the binding or throws
 * naming the first one missing.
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

public final class ItemHistorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewDeleteHistorial;

  @NonNull
  public final ImageView imageviewSearchInsteadHistorial;

  @NonNull
  public final TextView tvHistorial;

  /**
   * Typed as View, so whatever view class the layout uses for this id satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Private; bind calls it only after all four lookups are non-null.
   */
  private ItemHistorialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewDeleteHistorial,
      @NonNull ImageView imageviewSearchInsteadHistorial, @NonNull TextView tvHistorial,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imageviewDeleteHistorial = imageviewDeleteHistorial;
    this.imageviewSearchInsteadHistorial = imageviewSearchInsteadHistorial;
    this.tvHistorial = tvHistorial;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated item, not the parent, so bind receives the row itself.
    View root = inflater.inflate(R.layout.item_historial, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Assigning id before each search means a break reports the view just looked for. If only
      // tvHistorial is absent, the message names tvHistorial.
      id = R.id.imageviewDeleteHistorial;
      ImageView imageviewDeleteHistorial = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDeleteHistorial == null) {
        break missingId;
      }

      id = R.id.imageviewSearchInsteadHistorial;
      ImageView imageviewSearchInsteadHistorial = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSearchInsteadHistorial == null) {
        break missingId;
      }

      id = R.id.tvHistorial;
      TextView tvHistorial = ViewBindings.findChildViewById(rootView, id);
      if (tvHistorial == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Any View subclass matches here, so only a missing id, not a different view type, can fail
      // this step.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ItemHistorialBinding((LinearLayout) rootView, imageviewDeleteHistorial,
          imageviewSearchInsteadHistorial, tvHistorial, viewSeparator);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
