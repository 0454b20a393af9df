/*
 * Binds a layout rooted at a RelativeLayout that holds a FrameLayout, a RecyclerView and an
 * included layout. The included layout is exposed as a nested PlaceholderNoInfoBinding rather than
 * a plain view. inflate produces the root and hands it to bind, which finds each child in turn,
 * binds the included view through PlaceholderNoInfoBinding.bind, and only then calls the private
 * constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentFavoritosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameArticulo;

  @NonNull
  public final RecyclerView recyclerArticulos;

  /**
   * Holds the nested binding of the included layout, not the View found under the txtInfo id.
   */
  @NonNull
  public final PlaceholderNoInfoBinding txtInfo;

  private FragmentFavoritosBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameArticulo, @NonNull RecyclerView recyclerArticulos,
      @NonNull PlaceholderNoInfoBinding txtInfo) {
    this.rootView = rootView;
    this.frameArticulo = frameArticulo;
    this.recyclerArticulos = recyclerArticulos;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params. Attaching is done by the addView
    // below, and a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_favoritos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frame_articulo;
      FrameLayout frameArticulo = ViewBindings.findChildViewById(rootView, id);
      if (frameArticulo == null) {
        break missingId;
      }

      id = R.id.recyclerArticulos;
      RecyclerView recyclerArticulos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArticulos == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      // Looked up as a plain View because it is the root of an included layout. Its concrete type
      // is handled by PlaceholderNoInfoBinding.bind in the next step.
      View txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }
      // Runs only once txtInfo is known to be non-null. Nothing here catches what the nested bind
      // throws, so such an exception surfaces as is rather than through the message below.
      PlaceholderNoInfoBinding binding_txtInfo = PlaceholderNoInfoBinding.bind(txtInfo);

      return new FragmentFavoritosBinding((RelativeLayout) rootView, frameArticulo,
          recyclerArticulos, binding_txtInfo);
    }
    // With frame_articulo present but recyclerArticulos absent, id holds R.id.recyclerArticulos at
    // the break, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
