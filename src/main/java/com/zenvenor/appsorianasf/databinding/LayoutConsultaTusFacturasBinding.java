/*
 * Binds the views of layout_consulta_tus_facturas to typed fields: the inflate overloads build the
 * view tree from that layout and always end in bind, and bind can also wrap a view inflated
 * elsewhere. bind looks up each required child by id in a fixed order and passes the references to
 * the private constructor, which stores them in public final fields. It builds the binding only
 * when every lookup succeeds. The first id not found ends the search with a NullPointerException
 * naming it. The root must be a RelativeLayout.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class LayoutConsultaTusFacturasBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot with its RelativeLayout
     * type; bind fills it with the very view it was given, cast, so it is the same object the
     * caller passed in.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnConsultar;

    @NonNull
    public final EditText editFechaDesde;

    @NonNull
    public final EditText editFechaHasta;

    @NonNull
    public final EditText editRFC;

    @NonNull
    public final LinearLayout linearBack;

    @NonNull
    public final LinearLayout linearFechasDesde;

    @NonNull
    public final LinearLayout linearFechasHasta;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearNext;

    @NonNull
    public final LinearLayout linearOrdenar;

    @NonNull
    public final NestedScrollView nestedScrollConsultaFac;

    @NonNull
    public final RecyclerView recyclerConsultaFactura;

    @NonNull
    public final RecyclerView recyclerNumeracionConsultaFactura;

    @NonNull
    public final TextInputLayout textInputEditRFC;

    @NonNull
    public final TextInputLayout textInputFechaDesde;

    @NonNull
    public final TextInputLayout textInputFechaHasta;

    @NonNull
    public final TextView txtAccedeFacturas;

    @NonNull
    public final TextView txtBuscarF;

    @NonNull
    public final TextView txtBuscarRFC;

    /**
     * Private, so instances come only from bind; it does no checks of its own and relies on bind
     * having already rejected null for every argument.
     */
    private LayoutConsultaTusFacturasBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConsultar,
            @NonNull EditText editFechaDesde, @NonNull EditText editFechaHasta, @NonNull EditText editRFC,
            @NonNull LinearLayout linearBack, @NonNull LinearLayout linearFechasDesde,
            @NonNull LinearLayout linearFechasHasta, @NonNull LinearLayout linearLayout5,
            @NonNull LinearLayout linearNext, @NonNull LinearLayout linearOrdenar,
            @NonNull NestedScrollView nestedScrollConsultaFac, @NonNull RecyclerView recyclerConsultaFactura,
            @NonNull RecyclerView recyclerNumeracionConsultaFactura, @NonNull TextInputLayout textInputEditRFC,
            @NonNull TextInputLayout textInputFechaDesde, @NonNull TextInputLayout textInputFechaHasta,
            @NonNull TextView txtAccedeFacturas, @NonNull TextView txtBuscarF, @NonNull TextView txtBuscarRFC) {
        this.rootView = rootView;
        this.btnConsultar = btnConsultar;
        this.editFechaDesde = editFechaDesde;
        this.editFechaHasta = editFechaHasta;
        this.editRFC = editRFC;
        this.linearBack = linearBack;
        this.linearFechasDesde = linearFechasDesde;
        this.linearFechasHasta = linearFechasHasta;
        this.linearLayout5 = linearLayout5;
        this.linearNext = linearNext;
        this.linearOrdenar = linearOrdenar;
        this.nestedScrollConsultaFac = nestedScrollConsultaFac;
        this.recyclerConsultaFactura = recyclerConsultaFactura;
        this.recyclerNumeracionConsultaFactura = recyclerNumeracionConsultaFactura;
        this.textInputEditRFC = textInputEditRFC;
        this.textInputFechaDesde = textInputFechaDesde;
        this.textInputFechaHasta = textInputFechaHasta;
        this.txtAccedeFacturas = txtAccedeFacturas;
        this.txtBuscarF = txtBuscarF;
        this.txtBuscarRFC = txtBuscarRFC;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutConsultaTusFacturasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutConsultaTusFacturasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root LayoutParams of the parent's type, while
        // attachToRoot false makes the call return the layout's own root; attaching here would
        // make inflate return parent instead, which bind could not use.
        View root = inflater.inflate(R.layout.layout_consulta_tus_facturas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutConsultaTusFacturasBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, reporting the last looked-up id.
        int id;
        missingId: {
            id = R.id.btnConsultar;
            // findChildViewById searches beneath rootView's children rather than matching rootView
            // itself, and yields null instead of throwing when nothing matches.
            Button btnConsultar = ViewBindings.findChildViewById(rootView, id);
            if (btnConsultar == null) {
                break missingId;
            }

            id = R.id.editFechaDesde;
            EditText editFechaDesde = ViewBindings.findChildViewById(rootView, id);
            if (editFechaDesde == null) {
                break missingId;
            }

            id = R.id.editFechaHasta;
            EditText editFechaHasta = ViewBindings.findChildViewById(rootView, id);
            if (editFechaHasta == null) {
                break missingId;
            }

            id = R.id.editRFC;
            EditText editRFC = ViewBindings.findChildViewById(rootView, id);
            if (editRFC == null) {
                break missingId;
            }

            id = R.id.linearBack;
            LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
            if (linearBack == null) {
                break missingId;
            }

            id = R.id.linearFechasDesde;
            LinearLayout linearFechasDesde = ViewBindings.findChildViewById(rootView, id);
            if (linearFechasDesde == null) {
                break missingId;
            }

            id = R.id.linearFechasHasta;
            LinearLayout linearFechasHasta = ViewBindings.findChildViewById(rootView, id);
            if (linearFechasHasta == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.linearNext;
            LinearLayout linearNext = ViewBindings.findChildViewById(rootView, id);
            if (linearNext == null) {
                break missingId;
            }

            id = R.id.linearOrdenar;
            LinearLayout linearOrdenar = ViewBindings.findChildViewById(rootView, id);
            if (linearOrdenar == null) {
                break missingId;
            }

            id = R.id.nestedScrollConsultaFac;
            NestedScrollView nestedScrollConsultaFac = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollConsultaFac == null) {
                break missingId;
            }

            id = R.id.recyclerConsultaFactura;
            RecyclerView recyclerConsultaFactura = ViewBindings.findChildViewById(rootView, id);
            if (recyclerConsultaFactura == null) {
                break missingId;
            }

            id = R.id.recyclerNumeracionConsultaFactura;
            RecyclerView recyclerNumeracionConsultaFactura = ViewBindings.findChildViewById(rootView, id);
            if (recyclerNumeracionConsultaFactura == null) {
                break missingId;
            }

            id = R.id.textInputEditRFC;
            TextInputLayout textInputEditRFC = ViewBindings.findChildViewById(rootView, id);
            if (textInputEditRFC == null) {
                break missingId;
            }

            id = R.id.textInputFechaDesde;
            TextInputLayout textInputFechaDesde = ViewBindings.findChildViewById(rootView, id);
            if (textInputFechaDesde == null) {
                break missingId;
            }

            id = R.id.textInputFechaHasta;
            TextInputLayout textInputFechaHasta = ViewBindings.findChildViewById(rootView, id);
            if (textInputFechaHasta == null) {
                break missingId;
            }

            id = R.id.txtAccedeFacturas;
            TextView txtAccedeFacturas = ViewBindings.findChildViewById(rootView, id);
            if (txtAccedeFacturas == null) {
                break missingId;
            }

            id = R.id.txtBuscarF;
            TextView txtBuscarF = ViewBindings.findChildViewById(rootView, id);
            if (txtBuscarF == null) {
                break missingId;
            }

            id = R.id.txtBuscarRFC;
            TextView txtBuscarRFC = ViewBindings.findChildViewById(rootView, id);
            if (txtBuscarRFC == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the cast throws
            // ClassCastException if the given root is not a RelativeLayout, for example when bind
            // is handed a view from another layout.
            return new LayoutConsultaTusFacturasBinding((RelativeLayout) rootView, btnConsultar, editFechaDesde,
                    editFechaHasta, editRFC, linearBack, linearFechasDesde, linearFechasHasta, linearLayout5,
                    linearNext, linearOrdenar, nestedScrollConsultaFac, recyclerConsultaFactura,
                    recyclerNumeracionConsultaFactura, textInputEditRFC, textInputFechaDesde, textInputFechaHasta,
                    txtAccedeFacturas, txtBuscarF, txtBuscarRFC);
        }
        // Turns the int id into its "package:type/entry" name, e.g.
        // com.zenvenor.appsorianasf:id/editRFC, so the message names the view and not a number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to catch it; only the first
        // missing view is ever reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
