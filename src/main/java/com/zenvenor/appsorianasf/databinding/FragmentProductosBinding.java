/*
 * Holds typed references to a LinearLayout root and the views under it: a scroll view, a list, a
 * text view and a placeholder layout wrapped in a nested binding. One field is the root itself
 * rather than a child. The inflate overloads inflate the layout and call bind. bind checks the
 * remaining ids in order and throws on the first missing one.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentProductosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind stores the root view here, so this is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout bgDepartamentos;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final PlaceholderNoInfoBinding noInfoToLoad;

  @NonNull
  public final RecyclerView recyclerCategorias;

  @NonNull
  public final TextView tvDepartamentos;

  /**
   * Private, so every instance comes from bind with all references resolved.
   */
  private FragmentProductosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgDepartamentos, @NonNull NestedScrollView nestedScrollview,
      @NonNull PlaceholderNoInfoBinding noInfoToLoad, @NonNull RecyclerView recyclerCategorias,
      @NonNull TextView tvDepartamentos) {
    this.rootView = rootView;
    this.bgDepartamentos = bgDepartamentos;
    this.nestedScrollview = nestedScrollview;
    this.noInfoToLoad = noInfoToLoad;
    this.recyclerCategorias = recyclerCategorias;
    this.tvDepartamentos = tvDepartamentos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a requested attach is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_productos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is assigned before every break, which lets it be read after the block; a break before the
    // first assignment would not compile.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, and no id is reported.
      LinearLayout bgDepartamentos = (LinearLayout) rootView;

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.no_info_to_load;
      View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
        break missingId;
      }
      // The placeholder child is bound through PlaceholderNoInfoBinding.bind, which searches from
      // that child, not from this root.
      PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

      id = R.id.recyclerCategorias;
      RecyclerView recyclerCategorias = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategorias == null) {
        break missingId;
      }

      id = R.id.tvDepartamentos;
      TextView tvDepartamentos = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartamentos == null) {
        break missingId;
      }

      // Both rootView and bgDepartamentos receive the same LinearLayout.
      return new FragmentProductosBinding((LinearLayout) rootView, bgDepartamentos,
          nestedScrollview, binding_noInfoToLoad, recyclerCategorias, tvDepartamentos);
    }
    // If recyclerCategorias is absent, the message ends with <package>:id/recyclerCategorias, and
    // tvDepartamentos is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
