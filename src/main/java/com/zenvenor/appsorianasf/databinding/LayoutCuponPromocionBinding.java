/*
 * Binds layout_cupon_promocion, whose LinearLayout root holds a button, a text field and a
 * RecyclerView, each kept in a public final field. The inflate overloads create the view tree and
 * pass it to bind. bind resolves the three ids in order and either builds the binding with all of
 * them or throws a NullPointerException naming the first id not found.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutCuponPromocionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAplicarCupon;

    @NonNull
    public final EditText editCupon;

    @NonNull
    public final RecyclerView rvCuponesAplicados;

    private LayoutCuponPromocionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAplicarCupon,
            @NonNull EditText editCupon, @NonNull RecyclerView rvCuponesAplicados) {
        this.rootView = rootView;
        this.btnAplicarCupon = btnAplicarCupon;
        this.editCupon = editCupon;
        this.rvCuponesAplicados = rvCuponesAplicados;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCuponPromocionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCuponPromocionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies LayoutParams while false keeps the result as the layout's root; adding
        // it to parent afterwards, only when asked, still returns the layout's root instead of
        // parent.
        View root = inflater.inflate(R.layout.layout_cupon_promocion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCuponPromocionBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, reporting the last looked-up id.
        int id;
        missingId: {
            id = R.id.btnAplicarCupon;
            Button btnAplicarCupon = ViewBindings.findChildViewById(rootView, id);
            if (btnAplicarCupon == null) {
                break missingId;
            }

            id = R.id.editCupon;
            EditText editCupon = ViewBindings.findChildViewById(rootView, id);
            if (editCupon == null) {
                break missingId;
            }

            id = R.id.rvCuponesAplicados;
            // A null here means both earlier lookups succeeded, so the message will name
            // rvCuponesAplicados.
            RecyclerView rvCuponesAplicados = ViewBindings.findChildViewById(rootView, id);
            if (rvCuponesAplicados == null) {
                break missingId;
            }

            // The root is not searched for by id: it is the view passed in, cast to LinearLayout,
            // which throws ClassCastException for any other root type.
            return new LayoutCuponPromocionBinding((LinearLayout) rootView, btnAplicarCupon, editCupon,
                    rvCuponesAplicados);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only one missing id is named per call; once that view is present, a later call can stop
        // at the next missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
