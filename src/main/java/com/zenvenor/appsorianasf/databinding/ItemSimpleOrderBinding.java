/*
 * Binds the item_simple_order layout, a CardView root holding four TextViews and two
 * LinearLayouts, into a holder of final fields. The inflate overloads create the tree and pass its
 * root to bind. bind resolves every child in a fixed order and only then builds the holder; the
 * first absent id aborts construction with a NullPointerException naming it.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemSimpleOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnVerPedido;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final TextView txtFechaPedido;

  @NonNull
  public final TextView txtImportePedido;

  @NonNull
  public final TextView txtNumOrden;

  private ItemSimpleOrderBinding(@NonNull CardView rootView, @NonNull TextView btnVerPedido,
      @NonNull LinearLayout content, @NonNull LinearLayout linearContent,
      @NonNull TextView txtFechaPedido, @NonNull TextView txtImportePedido,
      @NonNull TextView txtNumOrden) {
    this.rootView = rootView;
    this.btnVerPedido = btnVerPedido;
    this.content = content;
    this.linearContent = linearContent;
    this.txtFechaPedido = txtFechaPedido;
    this.txtImportePedido = txtImportePedido;
    this.txtNumOrden = txtNumOrden;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflated root, not the parent, comes back.
    // Attaching is done separately, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_simple_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleOrderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if btnVerPedido is found but content is not, id equals R.id.content, the last four
    // lookups are skipped, and the message names content.
    missingId: {
      id = R.id.btnVerPedido;
      TextView btnVerPedido = ViewBindings.findChildViewById(rootView, id);
      if (btnVerPedido == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.txtFechaPedido;
      TextView txtFechaPedido = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaPedido == null) {
        break missingId;
      }

      id = R.id.txtImportePedido;
      TextView txtImportePedido = ViewBindings.findChildViewById(rootView, id);
      if (txtImportePedido == null) {
        break missingId;
      }

      id = R.id.txtNumOrden;
      TextView txtNumOrden = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOrden == null) {
        break missingId;
      }

      // Reaching this line proves that all six lookups returned views. The root must be a
      // CardView, or the cast throws ClassCastException.
      return new ItemSimpleOrderBinding((CardView) rootView, btnVerPedido, content, linearContent,
          txtFechaPedido, txtImportePedido, txtNumOrden);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
