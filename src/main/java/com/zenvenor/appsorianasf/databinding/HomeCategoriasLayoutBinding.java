/*
 * Inflates the home_categorias_layout layout, or takes a root already inflated from it, and
 * exposes its RecyclerView and ShimmerFrameLayout as public final fields. bind looks both up by id
 * and builds the object only when both exist; otherwise it throws with the missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class HomeCategoriasLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerCategoriasHome;

    @NonNull
    public final ShimmerFrameLayout shimmerViewCompras;

    /**
     * Private, so instances come only from bind with both views found.
     */
    private HomeCategoriasLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerCategoriasHome,
            @NonNull ShimmerFrameLayout shimmerViewCompras) {
        this.rootView = rootView;
        this.recyclerCategoriasHome = recyclerCategoriasHome;
        this.shimmerViewCompras = shimmerViewCompras;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeCategoriasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCategoriasLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. A non-null parent is required when
        // attachToParent is true, and the view is added before bind runs.
        View root = inflater.inflate(R.layout.home_categorias_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. The cast is in the final return, so another root type
     * throws ClassCastException only after both lookups pass.
     */
    @NonNull
    public static HomeCategoriasLayoutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // If recyclerCategoriasHome is absent, id stays R.id.recyclerCategoriasHome and the
        // shimmer lookup never runs.
        missingId: {
            id = R.id.recyclerCategoriasHome;
            RecyclerView recyclerCategoriasHome = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCategoriasHome == null) {
                break missingId;
            }

            id = R.id.shimmerViewCompras;
            ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
            if (shimmerViewCompras == null) {
                break missingId;
            }

            return new HomeCategoriasLayoutBinding((LinearLayout) rootView, recyclerCategoriasHome,
                    shimmerViewCompras);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the full resource name of the absent id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
