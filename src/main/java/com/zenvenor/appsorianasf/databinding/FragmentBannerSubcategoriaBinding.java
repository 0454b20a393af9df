/*
 * Binds the fragment_banner_subcategoria layout. Its FrameLayout root doubles as the nestedScroll
 * field, alongside a category TextView, two FrameLayout containers and two included placeholder
 * layouts. inflate builds the tree and calls bind, which resolves the children in field order,
 * wraps each placeholder in its own binding, and builds the instance only when every lookup
 * succeeds.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentBannerSubcategoriaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoriaHijoTxt;

  @NonNull
  public final FrameLayout frameArticulo;

  @NonNull
  public final FrameLayout frameSubcategoria;

  /**
   * This is the same object as rootView, so getRoot and nestedScroll return the same view.
   */
  @NonNull
  public final FrameLayout nestedScroll;

  /**
   * Both placeholders are held as nested bindings, so their inner views are reached through those
   * objects.
   */
  @NonNull
  public final PlaceholderNoInfoBinding noInfoToLoad;

  @NonNull
  public final PlaceholderNoInternetBinding noInternet;

  private FragmentBannerSubcategoriaBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categoriaHijoTxt, @NonNull FrameLayout frameArticulo,
      @NonNull FrameLayout frameSubcategoria, @NonNull FrameLayout nestedScroll,
      @NonNull PlaceholderNoInfoBinding noInfoToLoad, @NonNull PlaceholderNoInternetBinding noInternet) {
    this.rootView = rootView;
    this.categoriaHijoTxt = categoriaHijoTxt;
    this.frameArticulo = frameArticulo;
    this.frameSubcategoria = frameSubcategoria;
    this.nestedScroll = nestedScroll;
    this.noInfoToLoad = noInfoToLoad;
    this.noInternet = noInternet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerSubcategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerSubcategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens through addView and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_banner_subcategoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerSubcategoriaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categoriaHijoTxt;
      TextView categoriaHijoTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoriaHijoTxt == null) {
        break missingId;
      }

      // The field names drop the underscores of these ids, so frame_articulo is stored as
      // frameArticulo.
      id = R.id.frame_articulo;
      FrameLayout frameArticulo = ViewBindings.findChildViewById(rootView, id);
      if (frameArticulo == null) {
        break missingId;
      }

      id = R.id.frame_subcategoria;
      FrameLayout frameSubcategoria = ViewBindings.findChildViewById(rootView, id);
      if (frameSubcategoria == null) {
        break missingId;
      }

      // The root view itself is the nestedScroll layout.
      FrameLayout nestedScroll = (FrameLayout) rootView;

      // The root has already been cast to FrameLayout at this point, so a different root type
      // fails before the placeholder lookups run. findChildViewById searches the root's children,
      // which is why the root is taken directly instead of being looked up.
      id = R.id.no_info_to_load;
      View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
        break missingId;
      }
      // The placeholder is wrapped in its own binding before no_internet is looked up, so an
      // exception from that call comes first.
      PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      PlaceholderNoInternetBinding binding_noInternet = PlaceholderNoInternetBinding.bind(noInternet);

      // nestedScroll is passed twice, once as the root and once as the public field.
      return new FragmentBannerSubcategoriaBinding(nestedScroll, categoriaHijoTxt,
          frameArticulo, frameSubcategoria, nestedScroll, binding_noInfoToLoad, binding_noInternet);
    }
    // This line is reached only by a break, so id names the first absent child. For example, if
    // categoriaHijoTxt is found but frame_articulo is not, the message ends with the resource name
    // of frame_articulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
