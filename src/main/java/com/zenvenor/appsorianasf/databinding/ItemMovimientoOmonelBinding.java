/*
 * Binds layout item_movimiento_omonel, whose root is a ConstraintLayout, to 17 typed fields: two
 * ConstraintLayouts, three plain Views and twelve TextViews. An instance comes from either inflate
 * overload, which inflates the layout and may add it to a parent before handing it to bind, or
 * from calling bind on a root that already exists. bind looks up each field's id beneath the root
 * in declaration order and throws a NullPointerException naming the first absent id. Otherwise it
 * casts the root and calls the private constructor, and the instance keeps only these unchanging
 * references.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemMovimientoOmonelBinding implements ViewBinding {
    /**
     * The inflated ConstraintLayout returned by getRoot. datosLeftSide and datosRightSide are
     * separate views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout datosLeftSide;

    @NonNull
    public final ConstraintLayout datosRightSide;

    /**
     * Declared as a plain View, so the lookup accepts any view type under this id; divisor22 and
     * divisor32 work the same way.
     */
    @NonNull
    public final View divisor12;

    @NonNull
    public final View divisor22;

    @NonNull
    public final View divisor32;

    @NonNull
    public final TextView txtAbono;

    @NonNull
    public final TextView txtCargo;

    @NonNull
    public final TextView txtFecha;

    @NonNull
    public final TextView txtFolio;

    @NonNull
    public final TextView txtMovimiento;

    @NonNull
    public final TextView txtSucursal;

    @NonNull
    public final TextView txtTicket;

    @NonNull
    public final TextView txtVisualCajaCajero;

    @NonNull
    public final TextView txtVisualFecha;

    @NonNull
    public final TextView txtVisualFolio;

    @NonNull
    public final TextView txtVisualMove;

    /**
     * Typed as TextView. If the layout gives this id another view type, bind throws
     * ClassCastException, not the missing-view error.
     */
    @NonNull
    public final TextView viewTienda;

    /**
     * Stores the root and 17 references without checking them. The twelve TextView parameters come
     * in a row, so a swapped argument still compiles; keep the order identical to the call in
     * bind.
     */
    private ItemMovimientoOmonelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout datosLeftSide, @NonNull ConstraintLayout datosRightSide,
            @NonNull View divisor12, @NonNull View divisor22, @NonNull View divisor32,
            @NonNull TextView txtAbono, @NonNull TextView txtCargo, @NonNull TextView txtFecha,
            @NonNull TextView txtFolio, @NonNull TextView txtMovimiento,
            @NonNull TextView txtSucursal, @NonNull TextView txtTicket,
            @NonNull TextView txtVisualCajaCajero, @NonNull TextView txtVisualFecha,
            @NonNull TextView txtVisualFolio, @NonNull TextView txtVisualMove,
            @NonNull TextView viewTienda) {
        this.rootView = rootView;
        this.datosLeftSide = datosLeftSide;
        this.datosRightSide = datosRightSide;
        this.divisor12 = divisor12;
        this.divisor22 = divisor22;
        this.divisor32 = divisor32;
        this.txtAbono = txtAbono;
        this.txtCargo = txtCargo;
        this.txtFecha = txtFecha;
        this.txtFolio = txtFolio;
        this.txtMovimiento = txtMovimiento;
        this.txtSucursal = txtSucursal;
        this.txtTicket = txtTicket;
        this.txtVisualCajaCajero = txtVisualCajaCajero;
        this.txtVisualFecha = txtVisualFecha;
        this.txtVisualFolio = txtVisualFolio;
        this.txtVisualMove = txtVisualMove;
        this.viewTienda = viewTienda;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout and hands back the exact object that
     * bind cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root has no layout params from a container until something
     * attaches it.
     */
    @NonNull
    public static ItemMovimientoOmonelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMovimientoOmonelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps attachment a separate
        // step. parent still shapes the root's layout params, and it must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_movimiento_omonel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout with all 17 ids beneath it. A missing id gives a
     * NullPointerException, and a wrong view type gives a ClassCastException at that lookup's
     * assignment.
     */
    @NonNull
    public static ItemMovimientoOmonelBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.datosLeftSide;
            ConstraintLayout datosLeftSide = ViewBindings.findChildViewById(rootView, id);
            if (datosLeftSide == null) {
                break missingId;
            }

            id = R.id.datosRightSide;
            ConstraintLayout datosRightSide = ViewBindings.findChildViewById(rootView, id);
            if (datosRightSide == null) {
                break missingId;
            }

            id = R.id.divisor12;
            // Because divisor12 is typed View, this lookup can fail only when the view is absent,
            // never because of its type; the same holds for the next two lookups.
            View divisor12 = ViewBindings.findChildViewById(rootView, id);
            if (divisor12 == null) {
                break missingId;
            }

            id = R.id.divisor22;
            View divisor22 = ViewBindings.findChildViewById(rootView, id);
            if (divisor22 == null) {
                break missingId;
            }

            id = R.id.divisor32;
            View divisor32 = ViewBindings.findChildViewById(rootView, id);
            if (divisor32 == null) {
                break missingId;
            }

            id = R.id.txtAbono;
            TextView txtAbono = ViewBindings.findChildViewById(rootView, id);
            if (txtAbono == null) {
                break missingId;
            }

            id = R.id.txtCargo;
            TextView txtCargo = ViewBindings.findChildViewById(rootView, id);
            if (txtCargo == null) {
                break missingId;
            }

            id = R.id.txtFecha;
            TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
            if (txtFecha == null) {
                break missingId;
            }

            id = R.id.txtFolio;
            TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
            if (txtFolio == null) {
                break missingId;
            }

            id = R.id.txtMovimiento;
            TextView txtMovimiento = ViewBindings.findChildViewById(rootView, id);
            if (txtMovimiento == null) {
                break missingId;
            }

            id = R.id.txtSucursal;
            TextView txtSucursal = ViewBindings.findChildViewById(rootView, id);
            if (txtSucursal == null) {
                break missingId;
            }

            id = R.id.txtTicket;
            TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
            if (txtTicket == null) {
                break missingId;
            }

            id = R.id.txtVisualCajaCajero;
            TextView txtVisualCajaCajero = ViewBindings.findChildViewById(rootView, id);
            if (txtVisualCajaCajero == null) {
                break missingId;
            }

            id = R.id.txtVisualFecha;
            TextView txtVisualFecha = ViewBindings.findChildViewById(rootView, id);
            if (txtVisualFecha == null) {
                break missingId;
            }

            id = R.id.txtVisualFolio;
            TextView txtVisualFolio = ViewBindings.findChildViewById(rootView, id);
            if (txtVisualFolio == null) {
                break missingId;
            }

            id = R.id.txtVisualMove;
            TextView txtVisualMove = ViewBindings.findChildViewById(rootView, id);
            if (txtVisualMove == null) {
                break missingId;
            }

            id = R.id.viewTienda;
            TextView viewTienda = ViewBindings.findChildViewById(rootView, id);
            if (viewTienda == null) {
                break missingId;
            }

            // Reached only when all 17 lookups succeed. The ConstraintLayout cast of the root
            // happens last, so a wrong root type is reported only after every child has been
            // found.
            return new ItemMovimientoOmonelBinding((ConstraintLayout) rootView, datosLeftSide,
                    datosRightSide, divisor12, divisor22, divisor32, txtAbono, txtCargo, txtFecha,
                    txtFolio, txtMovimiento, txtSucursal, txtTicket, txtVisualCajaCajero,
                    txtVisualFecha, txtVisualFolio, txtVisualMove, viewTienda);
        }
        // The message carries the full resource name of the first missing view, e.g.
        // "com.zenvenor.appsorianasf:id/viewTienda". Lookups run in field order, so with several
        // views missing only the earliest is named.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps the @NonNull result of bind, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
