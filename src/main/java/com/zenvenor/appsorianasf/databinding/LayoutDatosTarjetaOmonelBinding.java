/*
 * Binds layout_datos_tarjeta_omonel, a RelativeLayout root holding buttons, text views, a divider,
 * a LinearLayout and an included sub-layout that has its own binding type. inflate creates the
 * tree and calls bind. bind looks up each required id in order and builds the binding only when
 * all are found. The first absent id ends the search with a NullPointerException naming it. The
 * root is stored twice, as rootView for getRoot and as lyDatosTarjetaOmonel, and the included part
 * is held as a binding, lyUltimosMovimientosOmonel, rather than as a view.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutDatosTarjetaOmonelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCambiarTarjeta;

    /**
     * Held as a TextView although named like a button, so any Button-only API would need a cast.
     */
    @NonNull
    public final TextView btnUltimosMovimientos;

    @NonNull
    public final View divisor1;

    /**
     * Same object as rootView, since bind assigns the root view itself here; changes made through
     * either field affect one view.
     */
    @NonNull
    public final RelativeLayout lyDatosTarjetaOmonel;

    /**
     * Holds the result of LayoutMovimientosOmonelBinding.bind for the included view, not the
     * included view itself.
     */
    @NonNull
    public final LayoutMovimientosOmonelBinding lyUltimosMovimientosOmonel;

    /**
     * Typed as LinearLayout despite its name, so ProgressBar methods are not available on it.
     */
    @NonNull
    public final LinearLayout progressBar;

    @NonNull
    public final TextView txtCustomerName;

    @NonNull
    public final TextView txtFecha;

    @NonNull
    public final TextView txtFolio;

    @NonNull
    public final TextView txtMovimiento;

    @NonNull
    public final TextView txtNumeroTarjetaOmonel;

    @NonNull
    public final TextView txtTipoTarjeta;

    private LayoutDatosTarjetaOmonelBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCambiarTarjeta,
            @NonNull TextView btnUltimosMovimientos, @NonNull View divisor1,
            @NonNull RelativeLayout lyDatosTarjetaOmonel,
            @NonNull LayoutMovimientosOmonelBinding lyUltimosMovimientosOmonel, @NonNull LinearLayout progressBar,
            @NonNull TextView txtCustomerName, @NonNull TextView txtFecha, @NonNull TextView txtFolio,
            @NonNull TextView txtMovimiento, @NonNull TextView txtNumeroTarjetaOmonel,
            @NonNull TextView txtTipoTarjeta) {
        this.rootView = rootView;
        this.btnCambiarTarjeta = btnCambiarTarjeta;
        this.btnUltimosMovimientos = btnUltimosMovimientos;
        this.divisor1 = divisor1;
        this.lyDatosTarjetaOmonel = lyDatosTarjetaOmonel;
        this.lyUltimosMovimientosOmonel = lyUltimosMovimientosOmonel;
        this.progressBar = progressBar;
        this.txtCustomerName = txtCustomerName;
        this.txtFecha = txtFecha;
        this.txtFolio = txtFolio;
        this.txtMovimiento = txtMovimiento;
        this.txtNumeroTarjetaOmonel = txtNumeroTarjetaOmonel;
        this.txtTipoTarjeta = txtTipoTarjeta;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDatosTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDatosTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_datos_tarjeta_omonel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDatosTarjetaOmonelBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, reporting the last looked-up id.
        int id;
        missingId: {
            id = R.id.btnCambiarTarjeta;
            Button btnCambiarTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (btnCambiarTarjeta == null) {
                break missingId;
            }

            id = R.id.btnUltimosMovimientos;
            TextView btnUltimosMovimientos = ViewBindings.findChildViewById(rootView, id);
            if (btnUltimosMovimientos == null) {
                break missingId;
            }

            id = R.id.divisor1;
            View divisor1 = ViewBindings.findChildViewById(rootView, id);
            if (divisor1 == null) {
                break missingId;
            }

            // The root is taken as is instead of looked up, because findChildViewById searches
            // only beneath the root. This step sets no id, since it never breaks; a root of
            // another type fails here with ClassCastException instead.
            RelativeLayout lyDatosTarjetaOmonel = (RelativeLayout) rootView;

            id = R.id.lyUltimosMovimientosOmonel;
            // Found as a plain View; only its presence is checked here, and the nested bind call
            // below turns it into a binding.
            View lyUltimosMovimientosOmonel = ViewBindings.findChildViewById(rootView, id);
            if (lyUltimosMovimientosOmonel == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything it throws leaves this method at once
            // and is not turned into the missing-view message below.
            LayoutMovimientosOmonelBinding binding_lyUltimosMovimientosOmonel = LayoutMovimientosOmonelBinding.bind(lyUltimosMovimientosOmonel);

            id = R.id.progressBar;
            LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txtCustomerName;
            TextView txtCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomerName == null) {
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

            id = R.id.txtNumeroTarjetaOmonel;
            TextView txtNumeroTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
            if (txtNumeroTarjetaOmonel == null) {
                break missingId;
            }

            id = R.id.txtTipoTarjeta;
            TextView txtTipoTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (txtTipoTarjeta == null) {
                break missingId;
            }

            // Reached only when all eleven looked-up views are non-null; the root is cast again
            // here, giving the same object already held in lyDatosTarjetaOmonel.
            return new LayoutDatosTarjetaOmonelBinding((RelativeLayout) rootView, btnCambiarTarjeta,
                    btnUltimosMovimientos, divisor1, lyDatosTarjetaOmonel, binding_lyUltimosMovimientosOmonel,
                    progressBar, txtCustomerName, txtFecha, txtFolio, txtMovimiento, txtNumeroTarjetaOmonel,
                    txtTipoTarjeta);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first absent id in lookup order: with progressBar missing,
        // everything from btnCambiarTarjeta through the nested bind succeeds, and the search stops
        // before txtCustomerName is tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
