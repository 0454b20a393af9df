/*
 * Binds a layout whose root is a FrameLayout to a TextView and a CardView. It also exposes the
 * root a second time as the public field fragmentInfoArticulo. Inflation and binding follow the
 * same path: inflate creates the root and bind fills the fields, throwing NullPointerException for
 * the first missing child.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentInfoArticuloBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root itself instead of searching, so it needs
   * no missing-id check.
   */
  @NonNull
  public final FrameLayout fragmentInfoArticulo;

  @NonNull
  public final TextView text;

  @NonNull
  public final CardView viewVerLista;

  private FragmentInfoArticuloBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentInfoArticulo, @NonNull TextView text,
      @NonNull CardView viewVerLista) {
    this.rootView = rootView;
    this.fragmentInfoArticulo = fragmentInfoArticulo;
    this.text = text;
    this.viewVerLista = viewVerLista;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoArticuloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoArticuloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout params. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_info_articulo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoArticuloBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast directly rather than searched for among its children. A root that is not
      // a FrameLayout throws ClassCastException here, before any child is checked.
      FrameLayout fragmentInfoArticulo = (FrameLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.viewVerLista;
      CardView viewVerLista = ViewBindings.findChildViewById(rootView, id);
      if (viewVerLista == null) {
        break missingId;
      }

      // The first two arguments are the same FrameLayout, so getRoot and fragmentInfoArticulo
      // return one view.
      return new FragmentInfoArticuloBinding((FrameLayout) rootView, fragmentInfoArticulo, text,
          viewVerLista);
    }
    // Only text or viewVerLista can be named here, because the root itself never goes through a
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
