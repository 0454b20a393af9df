/*
 * Binds the blackhawk_layout views to typed fields so callers reach them without doing their own
 * lookups. Callers use inflate, which builds the view tree and passes it to bind, or they call
 * bind on a tree they already have. bind finds each required view by id and hands all of them to
 * the private constructor. A binding is created only once all twelve child views have been found,
 * so every public field is non-null from then on, and getRoot returns the tree's top view.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class BlackhawkLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is private and exposed through getRoot, and it is typed as
   * ConstraintLayout because bind casts it to that.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinuarComprando;

  @NonNull
  public final Button btnVerPedidos;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout layoutCargando;

  @NonNull
  public final NestedScrollView lblGraciasPorCompra;

  @NonNull
  public final LinearLayout lyPedidoGenerado;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final TextView tvNumeroPedido;

  @NonNull
  public final TextView txtDescriptionDigital;

  @NonNull
  public final TextView txtSubtitleDigital;

  @NonNull
  public final TextView txtTitleDigital;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null.
   */
  private BlackhawkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinuarComprando, @NonNull Button btnVerPedidos,
      @NonNull ImageView imgStatus, @NonNull LinearLayout layoutCargando,
      @NonNull NestedScrollView lblGraciasPorCompra, @NonNull LinearLayout lyPedidoGenerado,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerProducts,
      @NonNull TextView tvNumeroPedido, @NonNull TextView txtDescriptionDigital,
      @NonNull TextView txtSubtitleDigital, @NonNull TextView txtTitleDigital) {
    this.rootView = rootView;
    this.btnContinuarComprando = btnContinuarComprando;
    this.btnVerPedidos = btnVerPedidos;
    this.imgStatus = imgStatus;
    this.layoutCargando = layoutCargando;
    this.lblGraciasPorCompra = lblGraciasPorCompra;
    this.lyPedidoGenerado = lyPedidoGenerado;
    this.progress = progress;
    this.recyclerProducts = recyclerProducts;
    this.tvNumeroPedido = tvNumeroPedido;
    this.txtDescriptionDigital = txtDescriptionDigital;
    this.txtSubtitleDigital = txtSubtitleDigital;
    this.txtTitleDigital = txtTitleDigital;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackhawkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params and is not
    // attached anywhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackhawkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. LayoutInflater still
    // uses parent to build the root's layout params, and the returned view stays the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.blackhawk_layout, parent, false);
    // attachToParent true needs a non-null parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must have a ConstraintLayout at the top and carry every id below. Otherwise this
   * throws: a NullPointerException for a missing id, or a ClassCastException from the root cast.
   */
  @NonNull
  public static BlackhawkLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id naming exactly the view
      // that was not found. Lookups run in declaration order and stop at the first miss.
      id = R.id.btnContinuarComprando;
      // findChildViewById searches only below rootView, never rootView itself, and returns null
      // when no descendant has the id.
      Button btnContinuarComprando = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarComprando == null) {
        break missingId;
      }

      id = R.id.btnVerPedidos;
      Button btnVerPedidos = ViewBindings.findChildViewById(rootView, id);
      if (btnVerPedidos == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.layoutCargando;
      LinearLayout layoutCargando = ViewBindings.findChildViewById(rootView, id);
      if (layoutCargando == null) {
        break missingId;
      }

      id = R.id.lblGraciasPorCompra;
      NestedScrollView lblGraciasPorCompra = ViewBindings.findChildViewById(rootView, id);
      if (lblGraciasPorCompra == null) {
        break missingId;
      }

      id = R.id.lyPedidoGenerado;
      LinearLayout lyPedidoGenerado = ViewBindings.findChildViewById(rootView, id);
      if (lyPedidoGenerado == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.tvNumeroPedido;
      TextView tvNumeroPedido = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroPedido == null) {
        break missingId;
      }

      id = R.id.txtDescriptionDigital;
      TextView txtDescriptionDigital = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionDigital == null) {
        break missingId;
      }

      id = R.id.txtSubtitleDigital;
      TextView txtSubtitleDigital = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitleDigital == null) {
        break missingId;
      }

      id = R.id.txtTitleDigital;
      TextView txtTitleDigital = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDigital == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top view is a ConstraintLayout.
      return new BlackhawkLayoutBinding((ConstraintLayout) rootView, btnContinuarComprando,
          btnVerPedidos, imgStatus, layoutCargando, lblGraciasPorCompra, lyPedidoGenerado, progress,
          recyclerProducts, tvNumeroPedido, txtDescriptionDigital, txtSubtitleDigital,
          txtTitleDigital);
    }
    // Reached only through a break. Example: with btnContinuarComprando present and btnVerPedidos
    // absent, the second check breaks while id is R.id.btnVerPedidos. getResourceName then gives a
    // name of the form package:id/btnVerPedidos, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
