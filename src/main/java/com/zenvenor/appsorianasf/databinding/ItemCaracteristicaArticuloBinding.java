/*
 * Binds the item_caracteristica_articulo layout, a LinearLayout root that holds a name text view
 * and a value text view, to typed fields. Either inflate method creates the tree and passes it to
 * bind. bind casts the root, looks up both text views beneath it and builds the instance. A
 * missing text view ends in the exception thrown by missingId, so no half-built binding is ever
 * returned.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemCaracteristicaArticuloBinding implements ViewBinding {
    
    private final LinearLayout rootView;
    
    /**
     * Holds the same object as rootView and getRoot, since both come from the same rootView passed
     * to bind.
     */
    public final LinearLayout root;
    public final TextView tvCaracteristicaNombre;
    public final TextView tvCaracteristicaValor;
    
    private ItemCaracteristicaArticuloBinding(
        LinearLayout rootView,
        LinearLayout root,
        TextView tvCaracteristicaNombre,
        TextView tvCaracteristicaValor
    ) {
        this.rootView = rootView;
        this.root = root;
        this.tvCaracteristicaNombre = tvCaracteristicaNombre;
        this.tvCaracteristicaValor = tvCaracteristicaValor;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * With no parent, the root gets no layout parameters from a container and is not attached.
     */
    public static ItemCaracteristicaArticuloBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent only helps the inflater build layout parameters; attaching is done separately by
     * addView, so attachToParent true requires a non-null parent.
     */
    public static ItemCaracteristicaArticuloBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_caracteristica_articulo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    public static ItemCaracteristicaArticuloBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before any missing id can be reported.
        int id;
        
        // root
        LinearLayout root = (LinearLayout) rootView;
        
        // tvCaracteristicaNombre
        id = R.id.tvCaracteristicaNombre;
        TextView tvCaracteristicaNombre = ViewBindings.findChildViewById(rootView, id);
        if (tvCaracteristicaNombre == null) {
            return missingId(rootView, id);
        }
        
        // tvCaracteristicaValor
        id = R.id.tvCaracteristicaValor;
        // Reached only when the name view was found; if both are absent, the exception names only
        // tvCaracteristicaNombre.
        TextView tvCaracteristicaValor = ViewBindings.findChildViewById(rootView, id);
        if (tvCaracteristicaValor == null) {
            return missingId(rootView, id);
        }
        
        return new ItemCaracteristicaArticuloBinding(
            (LinearLayout) rootView,
            root,
            tvCaracteristicaNombre,
            tvCaracteristicaValor
        );
    }
    
    /**
     * Builds the message from the resource name of the id that failed and throws. It never returns
     * normally; the declared return type only serves the return missingId(...) calls in bind.
     */
    private static ItemCaracteristicaArticuloBinding missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
