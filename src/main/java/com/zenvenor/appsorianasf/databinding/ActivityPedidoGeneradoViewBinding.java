/*
 * Binds the thirteen typed child views of activity_pedido_generado_view to public final fields
 * over a ConstraintLayout root. inflate creates the layout and hands its root to bind. bind looks
 * up each id in a fixed order and builds the holder only when all thirteen are found. The first
 * missing id stops the search and ends in a NullPointerException. The private constructor sets
 * every field once, so a holder never exposes a partly found layout.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityPedidoGeneradoViewBinding implements ViewBinding {
    /**
     * Kept private. Outside code reaches it through getRoot(), which returns it typed as
     * ConstraintLayout rather than plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Four Button fields start here. Each must exist in the layout under the id it is named after,
     * for example R.id.btnVerPedidosPIS, or bind throws.
     */
    @NonNull
    public final Button btnContinuarComprando;

    @NonNull
    public final Button btnContinuarComprandoPIS;

    @NonNull
    public final Button btnVerPedidos;

    @NonNull
    public final Button btnVerPedidosPIS;

    /**
     * The view under R.id.imgCodigoBarrasPIS must be an ImageView or a subclass. Otherwise the
     * assignment in bind fails with ClassCastException rather than reaching the missing-id
     * message.
     */
    @NonNull
    public final ImageView imgCodigoBarrasPIS;

    @NonNull
    public final TextView lblDetallesCompra;

    /**
     * Typed LinearLayout despite the lbl prefix, because bind assigns R.id.lblGraciasPorCompra to
     * a LinearLayout variable. TextView methods are not available on this field.
     */
    @NonNull
    public final LinearLayout lblGraciasPorCompra;

    /**
     * lyPagoEnTienda and lyPedidoGenerado are separate LinearLayout containers. Each comes from
     * its own id lookup, and both are required.
     */
    @NonNull
    public final LinearLayout lyPagoEnTienda;

    @NonNull
    public final LinearLayout lyPedidoGenerado;

    /**
     * tvNumeroPedido, tvPuntosAcumulados and tvTimePIS are TextViews. tvPuntosAcumulados is a
     * different reference from the viewPuntosAcumulados container below.
     */
    @NonNull
    public final TextView tvNumeroPedido;

    @NonNull
    public final TextView tvPuntosAcumulados;

    @NonNull
    public final TextView tvTimePIS;

    @NonNull
    public final LinearLayout viewPuntosAcumulados;

    /**
     * Takes the root first, then the views in field order. Only bind calls it, after every lookup
     * has returned non-null.
     */
    private ActivityPedidoGeneradoViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnContinuarComprando, @NonNull Button btnContinuarComprandoPIS,
            @NonNull Button btnVerPedidos, @NonNull Button btnVerPedidosPIS,
            @NonNull ImageView imgCodigoBarrasPIS, @NonNull TextView lblDetallesCompra,
            @NonNull LinearLayout lblGraciasPorCompra, @NonNull LinearLayout lyPagoEnTienda,
            @NonNull LinearLayout lyPedidoGenerado, @NonNull TextView tvNumeroPedido,
            @NonNull TextView tvPuntosAcumulados, @NonNull TextView tvTimePIS,
            @NonNull LinearLayout viewPuntosAcumulados) {
        this.rootView = rootView;
        this.btnContinuarComprando = btnContinuarComprando;
        this.btnContinuarComprandoPIS = btnContinuarComprandoPIS;
        this.btnVerPedidos = btnVerPedidos;
        this.btnVerPedidosPIS = btnVerPedidosPIS;
        this.imgCodigoBarrasPIS = imgCodigoBarrasPIS;
        this.lblDetallesCompra = lblDetallesCompra;
        this.lblGraciasPorCompra = lblGraciasPorCompra;
        this.lyPagoEnTienda = lyPagoEnTienda;
        this.lyPedidoGenerado = lyPedidoGenerado;
        this.tvNumeroPedido = tvNumeroPedido;
        this.tvPuntosAcumulados = tvPuntosAcumulados;
        this.tvTimePIS = tvTimePIS;
        this.viewPuntosAcumulados = viewPuntosAcumulados;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPedidoGeneradoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach. The returned root then carries no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPedidoGeneradoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the new root rather than the parent. The parent
        // here only shapes layout params, and attaching is left to the next step.
        View root = inflater.inflate(R.layout.activity_pedido_generado_view, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPedidoGeneradoViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run top to bottom, and id is overwritten before each one. When a break happens,
        // id holds exactly the id that was not found.
        missingId: {
            id = R.id.btnContinuarComprando;
            Button btnContinuarComprando = ViewBindings.findChildViewById(rootView, id);
            if (btnContinuarComprando == null) {
                break missingId;
            }

            id = R.id.btnContinuarComprandoPIS;
            Button btnContinuarComprandoPIS = ViewBindings.findChildViewById(rootView, id);
            if (btnContinuarComprandoPIS == null) {
                break missingId;
            }

            id = R.id.btnVerPedidos;
            Button btnVerPedidos = ViewBindings.findChildViewById(rootView, id);
            if (btnVerPedidos == null) {
                break missingId;
            }

            id = R.id.btnVerPedidosPIS;
            Button btnVerPedidosPIS = ViewBindings.findChildViewById(rootView, id);
            if (btnVerPedidosPIS == null) {
                break missingId;
            }

            id = R.id.imgCodigoBarrasPIS;
            // If the layout puts another widget type under this id, this line throws
            // ClassCastException instead of taking the break below.
            ImageView imgCodigoBarrasPIS = ViewBindings.findChildViewById(rootView, id);
            if (imgCodigoBarrasPIS == null) {
                break missingId;
            }

            id = R.id.lblDetallesCompra;
            TextView lblDetallesCompra = ViewBindings.findChildViewById(rootView, id);
            if (lblDetallesCompra == null) {
                break missingId;
            }

            id = R.id.lblGraciasPorCompra;
            // A LinearLayout variable, matching the field type. The id's lbl prefix does not
            // change the expected class.
            LinearLayout lblGraciasPorCompra = ViewBindings.findChildViewById(rootView, id);
            if (lblGraciasPorCompra == null) {
                break missingId;
            }

            id = R.id.lyPagoEnTienda;
            LinearLayout lyPagoEnTienda = ViewBindings.findChildViewById(rootView, id);
            if (lyPagoEnTienda == null) {
                break missingId;
            }

            id = R.id.lyPedidoGenerado;
            LinearLayout lyPedidoGenerado = ViewBindings.findChildViewById(rootView, id);
            if (lyPedidoGenerado == null) {
                break missingId;
            }

            id = R.id.tvNumeroPedido;
            TextView tvNumeroPedido = ViewBindings.findChildViewById(rootView, id);
            if (tvNumeroPedido == null) {
                break missingId;
            }

            id = R.id.tvPuntosAcumulados;
            TextView tvPuntosAcumulados = ViewBindings.findChildViewById(rootView, id);
            if (tvPuntosAcumulados == null) {
                break missingId;
            }

            id = R.id.tvTimePIS;
            TextView tvTimePIS = ViewBindings.findChildViewById(rootView, id);
            if (tvTimePIS == null) {
                break missingId;
            }

            id = R.id.viewPuntosAcumulados;
            LinearLayout viewPuntosAcumulados = ViewBindings.findChildViewById(rootView, id);
            if (viewPuntosAcumulados == null) {
                break missingId;
            }

            // Reached only when all thirteen views are non-null. The root cast succeeds only if
            // the layout's top element is a ConstraintLayout.
            return new ActivityPedidoGeneradoViewBinding((ConstraintLayout) rootView,
                    btnContinuarComprando, btnContinuarComprandoPIS, btnVerPedidos, btnVerPedidosPIS,
                    imgCodigoBarrasPIS, lblDetallesCompra, lblGraciasPorCompra, lyPagoEnTienda,
                    lyPedidoGenerado, tvNumeroPedido, tvPuntosAcumulados, tvTimePIS,
                    viewPuntosAcumulados);
        }
        // getResourceName gives the qualified form, e.g. "com.zenvenor.appsorianasf:id/tvTimePIS",
        // which makes the message point at the exact layout id.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout holding btnContinuarComprando and btnContinuarComprandoPIS but
        // lacking btnVerPedidos stops at the third lookup. The exception then names btnVerPedidos,
        // and the ten later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
