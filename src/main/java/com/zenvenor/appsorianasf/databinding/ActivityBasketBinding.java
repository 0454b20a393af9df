/*
 * Gives typed access to the views of the activity_basket layout, so callers read fields instead of
 * looking up ids themselves. Both inflate overloads inflate the layout and pass its root to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind resolves 46 child ids in
 * field order, wraps three included sub-layouts in their own binding classes, and only then builds
 * the instance. A binding keeps nothing but the final references set once by the private
 * constructor, so each new view tree needs its own binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ActivityBasketBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot. bind casts the layout root to
   * RelativeLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton activityMainContentButtonBack;

  @NonNull
  public final LinearLayout areaCarrito;

  @NonNull
  public final LinearLayout areaDineroGenerado;

  @NonNull
  public final LinearLayout areaNotas;

  @NonNull
  public final LinearLayout areaPuntosGenerados;

  @NonNull
  public final LinearLayout bottomBasketOption;

  @NonNull
  public final CardView btnAgregarNota;

  @NonNull
  public final TextView btnCancelarNota;

  /**
   * Declared as TextView, not Button, as are btnCancelarNota and btnGuardarNota. Only TextView and
   * View methods are available on it without a cast, and changing the widget class in the layout
   * means changing this type too.
   */
  @NonNull
  public final TextView btnContinuarCompra;

  @NonNull
  public final Button btnGuardarComoLista;

  @NonNull
  public final TextView btnGuardarNota;

  @NonNull
  public final CardView btnTipoEntrega;

  /**
   * A LinearLayout despite its prefix, so click handling has to be set on the container view
   * itself.
   */
  @NonNull
  public final LinearLayout btnVaciarCarrito;

  @NonNull
  public final MaterialCardView cardContinuarCompra;

  @NonNull
  public final CheckBox checkboxSustitutos;

  @NonNull
  public final EditText editNotas;

  /**
   * Binding of an included layout rather than a raw view. bind finds the include's root by id and
   * wraps it, so its children are reached through this object's own fields.
   */
  @NonNull
  public final PlaceholderNoInfoCartBinding emptyBasket;

  /**
   * Nested binding built the same way as emptyBasket.
   */
  @NonNull
  public final EnvioGratisLayoutBinding envioGratis;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgNotas;

  @NonNull
  public final ImageView imgTipoEntrega;

  @NonNull
  public final ImageView infoSustituto;

  @NonNull
  public final LinearLayout layoutInfoTotales;

  /**
   * Nested binding built the same way as emptyBasket.
   */
  @NonNull
  public final CouponsLayoutV3Binding misCupones;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ProgressBar progressBarBasket;

  @NonNull
  public final RecyclerView recyclerBasket;

  @NonNull
  public final RecyclerView recyclerCategoriasEinstein;

  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  @NonNull
  public final TextInputLayout textInputNotas;

  @NonNull
  public final TextView title;

  /**
   * The appcompat Toolbar, not android.widget.Toolbar. A layout declaring the platform class under
   * this id would fail the inferred cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDineroGenerado;

  @NonNull
  public final TextView tvEntregaEn;

  @NonNull
  public final TextView tvPuntosGenerados;

  @NonNull
  public final TextView tvTipoEntrega;

  @NonNull
  public final TextView txtAgregarNota;

  @NonNull
  public final TextView txtArticulos;

  @NonNull
  public final TextView txtDescuento;

  @NonNull
  public final TextView txtDescuentoMarketec;

  @NonNull
  public final TextView txtEnvio;

  @NonNull
  public final TextView txtMiAhorro;

  @NonNull
  public final TextView txtMiAhorroMarketec;

  @NonNull
  public final TextView txtSubtotal2;

  @NonNull
  public final TextView txtTotalAPagar;

  @NonNull
  public final TextView txtTotalBottom;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, which
   * has already checked every argument for null. It only stores the references.
   */
  private ActivityBasketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton activityMainContentButtonBack, @NonNull LinearLayout areaCarrito,
      @NonNull LinearLayout areaDineroGenerado, @NonNull LinearLayout areaNotas,
      @NonNull LinearLayout areaPuntosGenerados, @NonNull LinearLayout bottomBasketOption,
      @NonNull CardView btnAgregarNota, @NonNull TextView btnCancelarNota,
      @NonNull TextView btnContinuarCompra, @NonNull Button btnGuardarComoLista,
      @NonNull TextView btnGuardarNota, @NonNull CardView btnTipoEntrega,
      @NonNull LinearLayout btnVaciarCarrito, @NonNull MaterialCardView cardContinuarCompra,
      @NonNull CheckBox checkboxSustitutos, @NonNull EditText editNotas,
      @NonNull PlaceholderNoInfoCartBinding emptyBasket, @NonNull EnvioGratisLayoutBinding envioGratis,
      @NonNull ImageView imgEdit, @NonNull ImageView imgNotas, @NonNull ImageView imgTipoEntrega,
      @NonNull ImageView infoSustituto, @NonNull LinearLayout layoutInfoTotales,
      @NonNull CouponsLayoutV3Binding misCupones, @NonNull NestedScrollView nestedScrollview,
      @NonNull ProgressBar progressBarBasket, @NonNull RecyclerView recyclerBasket,
      @NonNull RecyclerView recyclerCategoriasEinstein,
      @NonNull ShimmerFrameLayout shimmerViewCompras, @NonNull TextInputLayout textInputNotas,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView tvDineroGenerado,
      @NonNull TextView tvEntregaEn, @NonNull TextView tvPuntosGenerados,
      @NonNull TextView tvTipoEntrega, @NonNull TextView txtAgregarNota,
      @NonNull TextView txtArticulos, @NonNull TextView txtDescuento,
      @NonNull TextView txtDescuentoMarketec, @NonNull TextView txtEnvio,
      @NonNull TextView txtMiAhorro, @NonNull TextView txtMiAhorroMarketec,
      @NonNull TextView txtSubtotal2, @NonNull TextView txtTotalAPagar,
      @NonNull TextView txtTotalBottom) {
    this.rootView = rootView;
    this.activityMainContentButtonBack = activityMainContentButtonBack;
    this.areaCarrito = areaCarrito;
    this.areaDineroGenerado = areaDineroGenerado;
    this.areaNotas = areaNotas;
    this.areaPuntosGenerados = areaPuntosGenerados;
    this.bottomBasketOption = bottomBasketOption;
    this.btnAgregarNota = btnAgregarNota;
    this.btnCancelarNota = btnCancelarNota;
    this.btnContinuarCompra = btnContinuarCompra;
    this.btnGuardarComoLista = btnGuardarComoLista;
    this.btnGuardarNota = btnGuardarNota;
    this.btnTipoEntrega = btnTipoEntrega;
    this.btnVaciarCarrito = btnVaciarCarrito;
    this.cardContinuarCompra = cardContinuarCompra;
    this.checkboxSustitutos = checkboxSustitutos;
    this.editNotas = editNotas;
    this.emptyBasket = emptyBasket;
    this.envioGratis = envioGratis;
    this.imgEdit = imgEdit;
    this.imgNotas = imgNotas;
    this.imgTipoEntrega = imgTipoEntrega;
    this.infoSustituto = infoSustituto;
    this.layoutInfoTotales = layoutInfoTotales;
    this.misCupones = misCupones;
    this.nestedScrollview = nestedScrollview;
    this.progressBarBasket = progressBarBasket;
    this.recyclerBasket = recyclerBasket;
    this.recyclerCategoriasEinstein = recyclerCategoriasEinstein;
    this.shimmerViewCompras = shimmerViewCompras;
    this.textInputNotas = textInputNotas;
    this.title = title;
    this.toolbar = toolbar;
    this.tvDineroGenerado = tvDineroGenerado;
    this.tvEntregaEn = tvEntregaEn;
    this.tvPuntosGenerados = tvPuntosGenerados;
    this.tvTipoEntrega = tvTipoEntrega;
    this.txtAgregarNota = txtAgregarNota;
    this.txtArticulos = txtArticulos;
    this.txtDescuento = txtDescuento;
    this.txtDescuentoMarketec = txtDescuentoMarketec;
    this.txtEnvio = txtEnvio;
    this.txtMiAhorro = txtMiAhorro;
    this.txtMiAhorroMarketec = txtMiAhorroMarketec;
    this.txtSubtotal2 = txtSubtotal2;
    this.txtTotalAPagar = txtTotalAPagar;
    this.txtTotalBottom = txtTotalBottom;
  }

  /**
   * Returns the same RelativeLayout on every call; this is the view to hand to setContentView or
   * to add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere. The caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so LayoutInflater returns the layout's own root rather than
    // the parent, which is what bind needs. A non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.activity_basket, parent, false);
    // Attachment is done by hand instead. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned to id before its lookup, so a break out of the labelled block leaves id
   * naming the view that was absent. ViewBindings.findChildViewById searches the descendants of
   * rootView but not rootView itself. Its generic result is inferred from the local's declared
   * type, so a view of another class under a known id throws ClassCastException at that assignment
   * instead of breaking out.
   */
  @NonNull
  public static ActivityBasketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.activity_main_content_button_back;
      ImageButton activityMainContentButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContentButtonBack == null) {
        break missingId;
      }

      id = R.id.areaCarrito;
      LinearLayout areaCarrito = ViewBindings.findChildViewById(rootView, id);
      if (areaCarrito == null) {
        break missingId;
      }

      id = R.id.areaDineroGenerado;
      LinearLayout areaDineroGenerado = ViewBindings.findChildViewById(rootView, id);
      if (areaDineroGenerado == null) {
        break missingId;
      }

      id = R.id.areaNotas;
      LinearLayout areaNotas = ViewBindings.findChildViewById(rootView, id);
      if (areaNotas == null) {
        break missingId;
      }

      id = R.id.areaPuntosGenerados;
      LinearLayout areaPuntosGenerados = ViewBindings.findChildViewById(rootView, id);
      if (areaPuntosGenerados == null) {
        break missingId;
      }

      id = R.id.bottomBasketOption;
      LinearLayout bottomBasketOption = ViewBindings.findChildViewById(rootView, id);
      if (bottomBasketOption == null) {
        break missingId;
      }

      id = R.id.btnAgregarNota;
      CardView btnAgregarNota = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregarNota == null) {
        break missingId;
      }

      id = R.id.btnCancelarNota;
      TextView btnCancelarNota = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarNota == null) {
        break missingId;
      }

      id = R.id.btnContinuarCompra;
      TextView btnContinuarCompra = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarCompra == null) {
        break missingId;
      }

      id = R.id.btnGuardarComoLista;
      Button btnGuardarComoLista = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarComoLista == null) {
        break missingId;
      }

      id = R.id.btnGuardarNota;
      TextView btnGuardarNota = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarNota == null) {
        break missingId;
      }

      id = R.id.btnTipoEntrega;
      CardView btnTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btnTipoEntrega == null) {
        break missingId;
      }

      id = R.id.btnVaciarCarrito;
      LinearLayout btnVaciarCarrito = ViewBindings.findChildViewById(rootView, id);
      if (btnVaciarCarrito == null) {
        break missingId;
      }

      id = R.id.cardContinuarCompra;
      MaterialCardView cardContinuarCompra = ViewBindings.findChildViewById(rootView, id);
      if (cardContinuarCompra == null) {
        break missingId;
      }

      id = R.id.checkboxSustitutos;
      CheckBox checkboxSustitutos = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSustitutos == null) {
        break missingId;
      }

      id = R.id.editNotas;
      EditText editNotas = ViewBindings.findChildViewById(rootView, id);
      if (editNotas == null) {
        break missingId;
      }

      id = R.id.emptyBasket;
      // Included layouts are fetched as plain View because the id names the root of the included
      // layout. The typed wrapper comes from the nested binding's bind on the following step.
      View emptyBasket = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasket == null) {
        break missingId;
      }
      // Built right away, before the later ids are checked, so this nested bind runs even when a
      // view further down the list turns out to be missing.
      PlaceholderNoInfoCartBinding binding_emptyBasket = PlaceholderNoInfoCartBinding.bind(emptyBasket);

      id = R.id.envioGratis;
      View envioGratis = ViewBindings.findChildViewById(rootView, id);
      if (envioGratis == null) {
        break missingId;
      }
      // Same pattern as emptyBasket: look up the include root, then wrap it.
      EnvioGratisLayoutBinding binding_envioGratis = EnvioGratisLayoutBinding.bind(envioGratis);

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgNotas;
      ImageView imgNotas = ViewBindings.findChildViewById(rootView, id);
      if (imgNotas == null) {
        break missingId;
      }

      id = R.id.imgTipoEntrega;
      ImageView imgTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoEntrega == null) {
        break missingId;
      }

      id = R.id.infoSustituto;
      ImageView infoSustituto = ViewBindings.findChildViewById(rootView, id);
      if (infoSustituto == null) {
        break missingId;
      }

      id = R.id.layoutInfoTotales;
      LinearLayout layoutInfoTotales = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoTotales == null) {
        break missingId;
      }

      id = R.id.misCupones;
      View misCupones = ViewBindings.findChildViewById(rootView, id);
      if (misCupones == null) {
        break missingId;
      }
      // Same pattern as emptyBasket: look up the include root, then wrap it.
      CouponsLayoutV3Binding binding_misCupones = CouponsLayoutV3Binding.bind(misCupones);

      id = R.id.nestedScrollview;
      // Views placed inside this scroll container are still found from rootView, because each
      // lookup searches the whole subtree. Only being a descendant of the root matters, not the
      // nesting depth.
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.progressBarBasket;
      ProgressBar progressBarBasket = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBasket == null) {
        break missingId;
      }

      id = R.id.recyclerBasket;
      RecyclerView recyclerBasket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBasket == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasEinstein;
      RecyclerView recyclerCategoriasEinstein = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasEinstein == null) {
        break missingId;
      }

      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      id = R.id.textInputNotas;
      TextInputLayout textInputNotas = ViewBindings.findChildViewById(rootView, id);
      if (textInputNotas == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDineroGenerado;
      TextView tvDineroGenerado = ViewBindings.findChildViewById(rootView, id);
      if (tvDineroGenerado == null) {
        break missingId;
      }

      id = R.id.tvEntregaEn;
      TextView tvEntregaEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEntregaEn == null) {
        break missingId;
      }

      id = R.id.tvPuntosGenerados;
      TextView tvPuntosGenerados = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntosGenerados == null) {
        break missingId;
      }

      id = R.id.tvTipoEntrega;
      TextView tvTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoEntrega == null) {
        break missingId;
      }

      id = R.id.txtAgregarNota;
      TextView txtAgregarNota = ViewBindings.findChildViewById(rootView, id);
      if (txtAgregarNota == null) {
        break missingId;
      }

      id = R.id.txtArticulos;
      TextView txtArticulos = ViewBindings.findChildViewById(rootView, id);
      if (txtArticulos == null) {
        break missingId;
      }

      id = R.id.txtDescuento;
      TextView txtDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtDescuento == null) {
        break missingId;
      }

      id = R.id.txtDescuentoMarketec;
      TextView txtDescuentoMarketec = ViewBindings.findChildViewById(rootView, id);
      if (txtDescuentoMarketec == null) {
        break missingId;
      }

      id = R.id.txtEnvio;
      TextView txtEnvio = ViewBindings.findChildViewById(rootView, id);
      if (txtEnvio == null) {
        break missingId;
      }

      id = R.id.txtMiAhorro;
      TextView txtMiAhorro = ViewBindings.findChildViewById(rootView, id);
      if (txtMiAhorro == null) {
        break missingId;
      }

      id = R.id.txtMiAhorroMarketec;
      TextView txtMiAhorroMarketec = ViewBindings.findChildViewById(rootView, id);
      if (txtMiAhorroMarketec == null) {
        break missingId;
      }

      id = R.id.txtSubtotal2;
      TextView txtSubtotal2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal2 == null) {
        break missingId;
      }

      id = R.id.txtTotalAPagar;
      TextView txtTotalAPagar = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAPagar == null) {
        break missingId;
      }

      id = R.id.txtTotalBottom;
      TextView txtTotalBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBottom == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out. The cast of rootView happens here, after
      // every child is found, so a root that is not a RelativeLayout only shows up once all ids
      // have resolved.
      return new ActivityBasketBinding((RelativeLayout) rootView, activityMainContentButtonBack,
          areaCarrito, areaDineroGenerado, areaNotas, areaPuntosGenerados, bottomBasketOption,
          btnAgregarNota, btnCancelarNota, btnContinuarCompra, btnGuardarComoLista,
          btnGuardarNota, btnTipoEntrega, btnVaciarCarrito, cardContinuarCompra, checkboxSustitutos,
          editNotas, binding_emptyBasket, binding_envioGratis, imgEdit, imgNotas, imgTipoEntrega,
          infoSustituto, layoutInfoTotales, binding_misCupones, nestedScrollview, progressBarBasket,
          recyclerBasket, recyclerCategoriasEinstein, shimmerViewCompras, textInputNotas, title,
          toolbar, tvDineroGenerado, tvEntregaEn, tvPuntosGenerados, tvTipoEntrega, txtAgregarNota,
          txtArticulos, txtDescuento, txtDescuentoMarketec, txtEnvio, txtMiAhorro,
          txtMiAhorroMarketec, txtSubtotal2, txtTotalAPagar, txtTotalBottom);
    }
    // Reached only through a break, with id holding the last id assigned. For example, if
    // areaNotas is absent, id is R.id.areaNotas, and getResourceName returns it in
    // package:type/entry form ending in id/areaNotas, which names the missing view in the message.
    // A NullPointerException is thrown even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
