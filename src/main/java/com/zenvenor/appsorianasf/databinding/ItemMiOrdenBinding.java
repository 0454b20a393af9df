/*
 * Binds the views of layout item_mi_orden, whose root is a CardView, to 24 typed final fields, so
 * callers can reach each view without searching for it. An instance comes from either inflate
 * overload, both of which end in bind, or from calling bind on a root that is already inflated.
 * bind looks up each required view beneath the root in field order. It stops at the first view it
 * cannot find and throws a NullPointerException naming that view's resource. Only when every
 * lookup succeeds does it call the private constructor, and the instance holds nothing but these
 * references, which never change.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemMiOrdenBinding implements ViewBinding {
    /**
     * The inflated CardView, returned by getRoot. Unlike every other field it is obtained by
     * casting the root, not by a lookup.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnChatTwilio;

    @NonNull
    public final Button btnEncuesta;

    /**
     * Typed as ConstraintLayout. The assignment in bind casts whatever view carries this id, so if
     * the layout gives this id another view type, bind throws ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final ConstraintLayout divisorHorizontal;

    @NonNull
    public final ImageView iconStatus;

    @NonNull
    public final ImageView imgComplete;

    @NonNull
    public final ImageView imgContorno1;

    @NonNull
    public final ImageView imgContorno2;

    @NonNull
    public final ImageView imgContorno3;

    @NonNull
    public final ImageView imgEntregaPedido;

    @NonNull
    public final ImageView imgProcesandoPedido;

    @NonNull
    public final ImageView imgRecolectandoPedido;

    @NonNull
    public final LinearLayout layoutPedido;

    @NonNull
    public final LinearLayout layoutSeguimiento;

    @NonNull
    public final LinearLayout linearContent;

    @NonNull
    public final ImageView palito1;

    @NonNull
    public final ImageView palito2;

    @NonNull
    public final TextView txtEntregaEnviado;

    @NonNull
    public final TextView txtEstatus;

    @NonNull
    public final TextView txtFechaPedido;

    @NonNull
    public final TextView txtImportePedido;

    @NonNull
    public final TextView txtNumOrden;

    @NonNull
    public final TextView txtOrderTotal;

    @NonNull
    public final TextView txtProductQuantity;

    @NonNull
    public final TextView txtRastreo;

    /**
     * Only stores references and checks nothing. Many parameters share a type, such as the ten
     * ImageViews, so a swapped argument would still compile; keep the order identical to the call
     * in bind.
     */
    private ItemMiOrdenBinding(@NonNull CardView rootView, @NonNull Button btnChatTwilio,
            @NonNull Button btnEncuesta, @NonNull ConstraintLayout divisorHorizontal,
            @NonNull ImageView iconStatus, @NonNull ImageView imgComplete,
            @NonNull ImageView imgContorno1, @NonNull ImageView imgContorno2,
            @NonNull ImageView imgContorno3, @NonNull ImageView imgEntregaPedido,
            @NonNull ImageView imgProcesandoPedido, @NonNull ImageView imgRecolectandoPedido,
            @NonNull LinearLayout layoutPedido, @NonNull LinearLayout layoutSeguimiento,
            @NonNull LinearLayout linearContent, @NonNull ImageView palito1,
            @NonNull ImageView palito2, @NonNull TextView txtEntregaEnviado,
            @NonNull TextView txtEstatus, @NonNull TextView txtFechaPedido,
            @NonNull TextView txtImportePedido, @NonNull TextView txtNumOrden,
            @NonNull TextView txtOrderTotal, @NonNull TextView txtProductQuantity,
            @NonNull TextView txtRastreo) {
        this.rootView = rootView;
        this.btnChatTwilio = btnChatTwilio;
        this.btnEncuesta = btnEncuesta;
        this.divisorHorizontal = divisorHorizontal;
        this.iconStatus = iconStatus;
        this.imgComplete = imgComplete;
        this.imgContorno1 = imgContorno1;
        this.imgContorno2 = imgContorno2;
        this.imgContorno3 = imgContorno3;
        this.imgEntregaPedido = imgEntregaPedido;
        this.imgProcesandoPedido = imgProcesandoPedido;
        this.imgRecolectandoPedido = imgRecolectandoPedido;
        this.layoutPedido = layoutPedido;
        this.layoutSeguimiento = layoutSeguimiento;
        this.linearContent = linearContent;
        this.palito1 = palito1;
        this.palito2 = palito2;
        this.txtEntregaEnviado = txtEntregaEnviado;
        this.txtEstatus = txtEstatus;
        this.txtFechaPedido = txtFechaPedido;
        this.txtImportePedido = txtImportePedido;
        this.txtNumOrden = txtNumOrden;
        this.txtOrderTotal = txtOrderTotal;
        this.txtProductQuantity = txtProductQuantity;
        this.txtRastreo = txtRastreo;
    }

    /**
     * Meets the ViewBinding contract with the narrower return type CardView, and returns the same
     * object bind received.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container. Use the
     * three-argument form when the view will be placed in a known ViewGroup.
     */
    @NonNull
    public static ItemMiOrdenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it when
     * attachToParent is true.
     */
    @NonNull
    public static ItemMiOrdenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params suited to
        // the parent's type without adding the view, which leaves attachment to the step below.
        View root = inflater.inflate(R.layout.item_mi_orden, parent, false);
        if (attachToParent) {
            // Attaching happens before binding, so if bind then throws, the root is already inside
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CardView with every required id somewhere beneath it. A missing id ends
     * in a NullPointerException naming the first one absent, and a view of the wrong type ends in
     * a ClassCastException.
     */
    @NonNull
    public static ItemMiOrdenBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btnChatTwilio;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing has the id. The Button assignment casts the result, so a
            // view of another type with this id throws ClassCastException instead of reaching the
            // null check.
            Button btnChatTwilio = ViewBindings.findChildViewById(rootView, id);
            if (btnChatTwilio == null) {
                break missingId;
            }

            id = R.id.btnEncuesta;
            Button btnEncuesta = ViewBindings.findChildViewById(rootView, id);
            if (btnEncuesta == null) {
                break missingId;
            }

            id = R.id.divisorHorizontal;
            ConstraintLayout divisorHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (divisorHorizontal == null) {
                break missingId;
            }

            // The resource id is icon_status while the field is iconStatus; search the layout by
            // the id, not the field name, when tracing this view.
            id = R.id.icon_status;
            ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
            if (iconStatus == null) {
                break missingId;
            }

            id = R.id.imgComplete;
            ImageView imgComplete = ViewBindings.findChildViewById(rootView, id);
            if (imgComplete == null) {
                break missingId;
            }

            id = R.id.imgContorno1;
            ImageView imgContorno1 = ViewBindings.findChildViewById(rootView, id);
            if (imgContorno1 == null) {
                break missingId;
            }

            id = R.id.imgContorno2;
            ImageView imgContorno2 = ViewBindings.findChildViewById(rootView, id);
            if (imgContorno2 == null) {
                break missingId;
            }

            id = R.id.imgContorno3;
            ImageView imgContorno3 = ViewBindings.findChildViewById(rootView, id);
            if (imgContorno3 == null) {
                break missingId;
            }

            id = R.id.imgEntregaPedido;
            ImageView imgEntregaPedido = ViewBindings.findChildViewById(rootView, id);
            if (imgEntregaPedido == null) {
                break missingId;
            }

            id = R.id.imgProcesandoPedido;
            ImageView imgProcesandoPedido = ViewBindings.findChildViewById(rootView, id);
            if (imgProcesandoPedido == null) {
                break missingId;
            }

            id = R.id.imgRecolectandoPedido;
            ImageView imgRecolectandoPedido = ViewBindings.findChildViewById(rootView, id);
            if (imgRecolectandoPedido == null) {
                break missingId;
            }

            id = R.id.layoutPedido;
            LinearLayout layoutPedido = ViewBindings.findChildViewById(rootView, id);
            if (layoutPedido == null) {
                break missingId;
            }

            id = R.id.layoutSeguimiento;
            LinearLayout layoutSeguimiento = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeguimiento == null) {
                break missingId;
            }

            id = R.id.linearContent;
            LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
            if (linearContent == null) {
                break missingId;
            }

            id = R.id.palito1;
            ImageView palito1 = ViewBindings.findChildViewById(rootView, id);
            if (palito1 == null) {
                break missingId;
            }

            id = R.id.palito2;
            ImageView palito2 = ViewBindings.findChildViewById(rootView, id);
            if (palito2 == null) {
                break missingId;
            }

            id = R.id.txtEntregaEnviado;
            TextView txtEntregaEnviado = ViewBindings.findChildViewById(rootView, id);
            if (txtEntregaEnviado == null) {
                break missingId;
            }

            id = R.id.txtEstatus;
            TextView txtEstatus = ViewBindings.findChildViewById(rootView, id);
            if (txtEstatus == null) {
                break missingId;
            }

            id = R.id.txtFechaPedido;
            TextView txtFechaPedido = ViewBindings.findChildViewById(rootView, id);
            if (txtFechaPedido == null) {
                break missingId;
            }

            id = R.id.txtImportePedido;
            TextView txtImportePedido = ViewBindings.findChildViewById(rootView, id);
            if (txtImportePedido == null) {
                break missingId;
            }

            id = R.id.txtNumOrden;
            TextView txtNumOrden = ViewBindings.findChildViewById(rootView, id);
            if (txtNumOrden == null) {
                break missingId;
            }

            id = R.id.txtOrderTotal;
            TextView txtOrderTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderTotal == null) {
                break missingId;
            }

            id = R.id.txtProductQuantity;
            TextView txtProductQuantity = ViewBindings.findChildViewById(rootView, id);
            if (txtProductQuantity == null) {
                break missingId;
            }

            id = R.id.txtRastreo;
            TextView txtRastreo = ViewBindings.findChildViewById(rootView, id);
            if (txtRastreo == null) {
                break missingId;
            }

            // Reached only after all 24 lookups succeed. The CardView cast on the root is the last
            // check, so a root of another type fails here with ClassCastException even when every
            // child exists.
            return new ItemMiOrdenBinding((CardView) rootView, btnChatTwilio, btnEncuesta,
                    divisorHorizontal, iconStatus, imgComplete, imgContorno1, imgContorno2,
                    imgContorno3, imgEntregaPedido, imgProcesandoPedido, imgRecolectandoPedido,
                    layoutPedido, layoutSeguimiento, linearContent, palito1, palito2,
                    txtEntregaEnviado, txtEstatus, txtFechaPedido, txtImportePedido, txtNumOrden,
                    txtOrderTotal, txtProductQuantity, txtRastreo);
        }
        // getResourceName yields the full name, for example
        // "com.zenvenor.appsorianasf:id/txtRastreo" when the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise of bind, of both inflate
        // overloads and of every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
