/*
 * Binds the fragment_categorias_banners layout, rooted in a FrameLayout, to typed final fields
 * covering card views, a scroll container, four RecyclerViews, two shimmer layouts and a nested
 * placeholder binding. Control flows from inflate to bind, which looks up each child by id in a
 * fixed order. bind wraps the no_info_to_load container in PlaceholderNoInfoBinding and calls the
 * private constructor only when nothing is missing. A missing id ends bind with a
 * NullPointerException naming it, so callers never see a half-filled binding. Beyond these
 * references the object keeps no state.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class FragmentCategoriasBannersBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; if the layout's top element changes, both must
   * agree, or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnBack;

  @NonNull
  public final CardView btnBusquedaDepartamento;

  @NonNull
  public final ImageView categoriaImg;

  @NonNull
  public final TextView categoriaNombre;

  @NonNull
  public final NestedScrollView categoriesView;

  @NonNull
  public final FrameLayout frameSubcategoria;

  /**
   * A nested binding for an included placeholder, obtained through PlaceholderNoInfoBinding.bind
   * rather than stored as a raw View.
   */
  @NonNull
  public final PlaceholderNoInfoBinding noInfoToLoad;

  @NonNull
  public final MaterialCardView pildoraCategoriaTodos;

  @NonNull
  public final RecyclerView recyclerCategoriasArticulos;

  @NonNull
  public final RecyclerView recyclerCategoriasEinstein;

  @NonNull
  public final RecyclerView recyclerCategoriasName;

  @NonNull
  public final RecyclerView recyclerSquareBannerCategory;

  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  @NonNull
  public final ShimmerFrameLayout shimmerViewEA;

  @NonNull
  public final TextView tvCategoriaAbuelo;

  /**
   * Private and called only from bind, after every argument was checked; it copies references and
   * does nothing else.
   */
  private FragmentCategoriasBannersBinding(@NonNull FrameLayout rootView, @NonNull CardView btnBack,
      @NonNull CardView btnBusquedaDepartamento, @NonNull ImageView categoriaImg,
      @NonNull TextView categoriaNombre, @NonNull NestedScrollView categoriesView,
      @NonNull FrameLayout frameSubcategoria, @NonNull PlaceholderNoInfoBinding noInfoToLoad,
      @NonNull MaterialCardView pildoraCategoriaTodos,
      @NonNull RecyclerView recyclerCategoriasArticulos,
      @NonNull RecyclerView recyclerCategoriasEinstein,
      @NonNull RecyclerView recyclerCategoriasName,
      @NonNull RecyclerView recyclerSquareBannerCategory,
      @NonNull ShimmerFrameLayout shimmerViewCompras, @NonNull ShimmerFrameLayout shimmerViewEA,
      @NonNull TextView tvCategoriaAbuelo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBusquedaDepartamento = btnBusquedaDepartamento;
    this.categoriaImg = categoriaImg;
    this.categoriaNombre = categoriaNombre;
    this.categoriesView = categoriesView;
    this.frameSubcategoria = frameSubcategoria;
    this.noInfoToLoad = noInfoToLoad;
    this.pildoraCategoriaTodos = pildoraCategoriaTodos;
    this.recyclerCategoriasArticulos = recyclerCategoriasArticulos;
    this.recyclerCategoriasEinstein = recyclerCategoriasEinstein;
    this.recyclerCategoriasName = recyclerCategoriasName;
    this.recyclerSquareBannerCategory = recyclerSquareBannerCategory;
    this.shimmerViewCompras = shimmerViewCompras;
    this.shimmerViewEA = shimmerViewEA;
    this.tvCategoriaAbuelo = tvCategoriaAbuelo;
  }

  /**
   * Returns FrameLayout, narrowing ViewBinding's View type, and always the same instance that bind
   * received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriasBannersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriasBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind expects,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_categorias_banners, parent, false);
    // When true, parent must not be null, or addView throws a NullPointerException. A later bind
    // failure leaves the root attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriasBannersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view so its id can be reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup and the block is left at the first null. With both
      // categoriaImg and shimmerViewEA missing, for example, only categoriaImg is reported.
      id = R.id.btnBack;
      CardView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBusquedaDepartamento;
      CardView btnBusquedaDepartamento = ViewBindings.findChildViewById(rootView, id);
      if (btnBusquedaDepartamento == null) {
        break missingId;
      }

      id = R.id.categoriaImg;
      ImageView categoriaImg = ViewBindings.findChildViewById(rootView, id);
      if (categoriaImg == null) {
        break missingId;
      }

      id = R.id.categoriaNombre;
      TextView categoriaNombre = ViewBindings.findChildViewById(rootView, id);
      if (categoriaNombre == null) {
        break missingId;
      }

      id = R.id.categoriesView;
      NestedScrollView categoriesView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesView == null) {
        break missingId;
      }

      // The resource id frame_subcategoria keeps its underscore while the field frameSubcategoria
      // drops it, so searches by field name will not find the id.
      id = R.id.frame_subcategoria;
      FrameLayout frameSubcategoria = ViewBindings.findChildViewById(rootView, id);
      if (frameSubcategoria == null) {
        break missingId;
      }

      id = R.id.no_info_to_load;
      // Fetched as a plain View since it is only passed on to the nested bind. The null check
      // comes first so this id can be reported.
      View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly and bypasses the
      // missing-id message below.
      PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

      id = R.id.pildoraCategoriaTodos;
      MaterialCardView pildoraCategoriaTodos = ViewBindings.findChildViewById(rootView, id);
      if (pildoraCategoriaTodos == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasArticulos;
      RecyclerView recyclerCategoriasArticulos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasArticulos == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasEinstein;
      RecyclerView recyclerCategoriasEinstein = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasEinstein == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasName;
      RecyclerView recyclerCategoriasName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasName == null) {
        break missingId;
      }

      id = R.id.recyclerSquareBannerCategory;
      RecyclerView recyclerSquareBannerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSquareBannerCategory == null) {
        break missingId;
      }

      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      id = R.id.shimmerViewEA;
      ShimmerFrameLayout shimmerViewEA = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewEA == null) {
        break missingId;
      }

      id = R.id.tvCategoriaAbuelo;
      TextView tvCategoriaAbuelo = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriaAbuelo == null) {
        break missingId;
      }

      // Only reached after every lookup succeeds; the FrameLayout cast is the last step that can
      // fail.
      return new FragmentCategoriasBannersBinding((FrameLayout) rootView, btnBack,
          btnBusquedaDepartamento, categoriaImg, categoriaNombre, categoriesView,
          frameSubcategoria, binding_noInfoToLoad, pildoraCategoriaTodos,
          recyclerCategoriasArticulos, recyclerCategoriasEinstein, recyclerCategoriasName,
          recyclerSquareBannerCategory, shimmerViewCompras, shimmerViewEA, tvCategoriaAbuelo);
    }
    // Example message: "Missing required view with ID:
    // com.zenvenor.appsorianasf:id/tvCategoriaAbuelo".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract of bind and of the inflate overloads that return
    // its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
