/*
 * Inflates the fragment_ver_mas_combos layout, or takes a root already inflated from it, and
 * gathers its required views into public final fields for the header, list, shimmer and text
 * views. Both inflate overloads end in bind. bind looks up each view by id, wraps the two
 * placeholder subtrees in their own binding classes, and only then calls the private constructor.
 * Callers therefore reach the placeholders as nested bindings rather than as views. A missing id
 * stops binding with a NullPointerException that names it.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentVerMasCombosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView artImgCombosView;

    @NonNull
    public final TextView artNombreComboView;

    @NonNull
    public final ImageView btnVolver;

    @NonNull
    public final FrameLayout frameArticulo;

    @NonNull
    public final RelativeLayout headerCombos;

    /**
     * A nested binding, not a view. bind builds it from the view found under R.id.no_info_to_load.
     */
    @NonNull
    public final PlaceholderNoInfoBinding noInfoToLoad;

    /**
     * Also a nested binding, built from the view found under R.id.no_internet.
     */
    @NonNull
    public final PlaceholderNoInternetBinding noInternet;

    @NonNull
    public final RecyclerView recyclerArticulosCombos;

    @NonNull
    public final ShimmerFrameLayout shimmerViewCompras;

    @NonNull
    public final TextView txtViewVerCombos;

    @NonNull
    public final TextView txtconsultaPromociones;

    @NonNull
    public final LinearLayout viewArticulos;

    /**
     * Private, so instances come only from bind, after every view and both nested bindings exist.
     */
    private FragmentVerMasCombosBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView artImgCombosView, @NonNull TextView artNombreComboView,
            @NonNull ImageView btnVolver, @NonNull FrameLayout frameArticulo,
            @NonNull RelativeLayout headerCombos, @NonNull PlaceholderNoInfoBinding noInfoToLoad,
            @NonNull PlaceholderNoInternetBinding noInternet,
            @NonNull RecyclerView recyclerArticulosCombos,
            @NonNull ShimmerFrameLayout shimmerViewCompras, @NonNull TextView txtViewVerCombos,
            @NonNull TextView txtconsultaPromociones, @NonNull LinearLayout viewArticulos) {
        this.rootView = rootView;
        this.artImgCombosView = artImgCombosView;
        this.artNombreComboView = artNombreComboView;
        this.btnVolver = btnVolver;
        this.frameArticulo = frameArticulo;
        this.headerCombos = headerCombos;
        this.noInfoToLoad = noInfoToLoad;
        this.noInternet = noInternet;
        this.recyclerArticulosCombos = recyclerArticulosCombos;
        this.shimmerViewCompras = shimmerViewCompras;
        this.txtViewVerCombos = txtViewVerCombos;
        this.txtconsultaPromociones = txtconsultaPromociones;
        this.viewArticulos = viewArticulos;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attaching, so the root comes
     * back detached.
     */
    @NonNull
    public static FragmentVerMasCombosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since it is dereferenced to add the
     * view.
     */
    @NonNull
    public static FragmentVerMasCombosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching. The parent, if given, only supplies
        // layout params, and the view is added by hand before bind.
        View root = inflater.inflate(R.layout.fragment_ver_mas_combos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout. The cast happens only in the final return, so a root of
     * another type throws ClassCastException after all twelve lookups have passed.
     */
    @NonNull
    public static FragmentVerMasCombosBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Lookups run in the order written and stop at the first null, so with two views absent
        // only the earlier one is reported.
        missingId: {
            id = R.id.artImgCombosView;
            ImageView artImgCombosView = ViewBindings.findChildViewById(rootView, id);
            if (artImgCombosView == null) {
                break missingId;
            }

            id = R.id.artNombreComboView;
            TextView artNombreComboView = ViewBindings.findChildViewById(rootView, id);
            if (artNombreComboView == null) {
                break missingId;
            }

            id = R.id.btnVolver;
            ImageView btnVolver = ViewBindings.findChildViewById(rootView, id);
            if (btnVolver == null) {
                break missingId;
            }

            // The field frameArticulo reads the id frame_articulo, so a failure here reports a
            // name ending in id/frame_articulo, not frameArticulo.
            id = R.id.frame_articulo;
            FrameLayout frameArticulo = ViewBindings.findChildViewById(rootView, id);
            if (frameArticulo == null) {
                break missingId;
            }

            id = R.id.headerCombos;
            RelativeLayout headerCombos = ViewBindings.findChildViewById(rootView, id);
            if (headerCombos == null) {
                break missingId;
            }

            id = R.id.no_info_to_load;
            // Looked up as a plain View and handed to PlaceholderNoInfoBinding.bind. A null here
            // breaks with id set to R.id.no_info_to_load.
            View noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
            if (noInfoToLoad == null) {
                break missingId;
            }
            // An exception from the nested bind is not caught here. It propagates unchanged and
            // skips the missing-view message below.
            PlaceholderNoInfoBinding binding_noInfoToLoad = PlaceholderNoInfoBinding.bind(noInfoToLoad);

            id = R.id.no_internet;
            View noInternet = ViewBindings.findChildViewById(rootView, id);
            if (noInternet == null) {
                break missingId;
            }
            // As with no_info_to_load, this nested bind runs only after the view was found, and
            // its exceptions propagate unchanged.
            PlaceholderNoInternetBinding binding_noInternet = PlaceholderNoInternetBinding.bind(noInternet);

            id = R.id.recyclerArticulosCombos;
            RecyclerView recyclerArticulosCombos = ViewBindings.findChildViewById(rootView, id);
            if (recyclerArticulosCombos == null) {
                break missingId;
            }

            id = R.id.shimmerViewCompras;
            ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewCompras == null) {
                break missingId;
            }

            id = R.id.txtViewVerCombos;
            TextView txtViewVerCombos = ViewBindings.findChildViewById(rootView, id);
            if (txtViewVerCombos == null) {
                break missingId;
            }

            id = R.id.txtconsultaPromociones;
            TextView txtconsultaPromociones = ViewBindings.findChildViewById(rootView, id);
            if (txtconsultaPromociones == null) {
                break missingId;
            }

            id = R.id.viewArticulos;
            LinearLayout viewArticulos = ViewBindings.findChildViewById(rootView, id);
            if (viewArticulos == null) {
                break missingId;
            }

            // The two placeholder arguments are the nested bindings, not the raw views found for
            // them.
            return new FragmentVerMasCombosBinding((FrameLayout) rootView, artImgCombosView,
                    artNombreComboView, btnVolver, frameArticulo, headerCombos,
                    binding_noInfoToLoad, binding_noInternet, recyclerArticulosCombos,
                    shimmerViewCompras, txtViewVerCombos, txtconsultaPromociones, viewArticulos);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the absence as NullPointerException with the full resource name, for example one
        // ending in id/btnVolver when that lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
