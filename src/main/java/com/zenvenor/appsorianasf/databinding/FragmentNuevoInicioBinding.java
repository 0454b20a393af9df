/*
 * Collects typed references to the fifteen views of the fragment_nuevo_inicio layout, whose
 * FrameLayout root is also exposed as frameHome. inflate turns the layout resource into a view
 * tree and hands its root to bind. bind searches that tree for fourteen ids in declaration order
 * and stops at the first one missing. No nested bindings are involved, so every field is a plain
 * view, set once by the private constructor and never reassigned.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentNuevoInicioBinding implements ViewBinding {
  /**
   * Same object as frameHome; the two fields differ only in name.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnIniciaSesion;

  @NonNull
  public final ImageView btnNuevaFuncionalidad;

  @NonNull
  public final TextView btnVerMas;

  @NonNull
  public final RecyclerView carouselView;

  /**
   * Filled from the root view itself rather than a child lookup, so it can never be reported
   * missing.
   */
  @NonNull
  public final FrameLayout frameHome;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgTipoEntrega;

  /**
   * Two NestedScrollView fields are bound, nestedDynamicHome and nestedHomeLoad, and each needs
   * its own id in the layout.
   */
  @NonNull
  public final NestedScrollView nestedDynamicHome;

  @NonNull
  public final NestedScrollView nestedHomeLoad;

  @NonNull
  public final ProgressBar progressBarHome;

  @NonNull
  public final RecyclerView recyclerCategorias;

  @NonNull
  public final ShimmerFrameLayout shimmerViewHome;

  @NonNull
  public final TextView tvTipoEntrega;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtNombreUsuario;

  /**
   * Sixteen arguments in field order; bind passes them positionally, so adding or reordering a
   * view means changing this parameter list and that call together.
   */
  private FragmentNuevoInicioBinding(@NonNull FrameLayout rootView,
      @NonNull CardView btnIniciaSesion, @NonNull ImageView btnNuevaFuncionalidad,
      @NonNull TextView btnVerMas, @NonNull RecyclerView carouselView,
      @NonNull FrameLayout frameHome, @NonNull ImageView imgArrow, @NonNull ImageView imgTipoEntrega,
      @NonNull NestedScrollView nestedDynamicHome, @NonNull NestedScrollView nestedHomeLoad,
      @NonNull ProgressBar progressBarHome, @NonNull RecyclerView recyclerCategorias,
      @NonNull ShimmerFrameLayout shimmerViewHome, @NonNull TextView tvTipoEntrega,
      @NonNull TextView txtCategoria, @NonNull TextView txtNombreUsuario) {
    this.rootView = rootView;
    this.btnIniciaSesion = btnIniciaSesion;
    this.btnNuevaFuncionalidad = btnNuevaFuncionalidad;
    this.btnVerMas = btnVerMas;
    this.carouselView = carouselView;
    this.frameHome = frameHome;
    this.imgArrow = imgArrow;
    this.imgTipoEntrega = imgTipoEntrega;
    this.nestedDynamicHome = nestedDynamicHome;
    this.nestedHomeLoad = nestedHomeLoad;
    this.progressBarHome = progressBarHome;
    this.recyclerCategorias = recyclerCategorias;
    this.shimmerViewHome = shimmerViewHome;
    this.tvTipoEntrega = tvTipoEntrega;
    this.txtCategoria = txtCategoria;
    this.txtNombreUsuario = txtNombreUsuario;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNuevoInicioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNuevoInicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false even when a parent is given, so the inflater returns the layout
    // root for bind instead of the parent.
    View root = inflater.inflate(R.layout.fragment_nuevo_inicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNuevoInicioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching so that, on a miss, the break leaves that id for the
      // error message; e.g. if carouselView is absent, the first three lookups succeed and id
      // names carouselView.
      id = R.id.btnIniciaSesion;
      CardView btnIniciaSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciaSesion == null) {
        break missingId;
      }

      id = R.id.btnNuevaFuncionalidad;
      ImageView btnNuevaFuncionalidad = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevaFuncionalidad == null) {
        break missingId;
      }

      id = R.id.btnVerMas;
      TextView btnVerMas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMas == null) {
        break missingId;
      }

      id = R.id.carouselView;
      RecyclerView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException here, ahead of any missing-view error from imgArrow onward.
      FrameLayout frameHome = (FrameLayout) rootView;

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgTipoEntrega;
      ImageView imgTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imgTipoEntrega == null) {
        break missingId;
      }

      id = R.id.nestedDynamicHome;
      NestedScrollView nestedDynamicHome = ViewBindings.findChildViewById(rootView, id);
      if (nestedDynamicHome == null) {
        break missingId;
      }

      id = R.id.nestedHomeLoad;
      NestedScrollView nestedHomeLoad = ViewBindings.findChildViewById(rootView, id);
      if (nestedHomeLoad == null) {
        break missingId;
      }

      id = R.id.progressBarHome;
      ProgressBar progressBarHome = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHome == null) {
        break missingId;
      }

      id = R.id.recyclerCategorias;
      RecyclerView recyclerCategorias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategorias == null) {
        break missingId;
      }

      id = R.id.shimmerViewHome;
      ShimmerFrameLayout shimmerViewHome = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewHome == null) {
        break missingId;
      }

      id = R.id.tvTipoEntrega;
      TextView tvTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (tvTipoEntrega == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.txtNombreUsuario;
      TextView txtNombreUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreUsuario == null) {
        break missingId;
      }

      // The root is cast again for rootView; together with frameHome this yields two references to
      // one object.
      return new FragmentNuevoInicioBinding((FrameLayout) rootView, btnIniciaSesion,
          btnNuevaFuncionalidad, btnVerMas, carouselView, frameHome, imgArrow, imgTipoEntrega,
          nestedDynamicHome, nestedHomeLoad, progressBarHome, recyclerCategorias, shimmerViewHome,
          tvTipoEntrega, txtCategoria, txtNombreUsuario);
    }
    // Only reached via break; getResourceName turns the numeric id into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
