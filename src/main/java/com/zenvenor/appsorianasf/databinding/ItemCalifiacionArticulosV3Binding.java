/*
 * Binds the views of the item_califiacion_articulos_v3 layout to typed fields. Either inflate
 * method builds the view tree and hands its root to bind, which finds the rating bar and the two
 * text views beneath that root and stores them, with the root, in a new instance. If a required
 * view is absent, bind throws through missingId rather than returning a partly filled binding. The
 * root itself must be a LinearLayout.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Instances come only from bind through the private constructor, so each public field of a binding
 * a caller holds is non-null.
 */
public final class ItemCalifiacionArticulosV3Binding implements ViewBinding {
    
    private final LinearLayout rootView;
    
    public final MaterialRatingBar rbOpinionesTitle;
    public final TextView txtCalificacionArticulo;
    public final TextView txtCantidadOpiniones;
    
    private ItemCalifiacionArticulosV3Binding(
        LinearLayout rootView,
        MaterialRatingBar rbOpinionesTitle,
        TextView txtCalificacionArticulo,
        TextView txtCantidadOpiniones
    ) {
        this.rootView = rootView;
        this.rbOpinionesTitle = rbOpinionesTitle;
        this.txtCalificacionArticulo = txtCalificacionArticulo;
        this.txtCantidadOpiniones = txtCantidadOpiniones;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container and the view is attached nowhere.
     */
    public static ItemCalifiacionArticulosV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent goes to the inflater only so it can build fitting layout parameters; attaching is
     * always left false there and done by addView afterward. Passing attachToParent as true with a
     * null parent fails at addView.
     */
    public static ItemCalifiacionArticulosV3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_califiacion_articulos_v3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    public static ItemCalifiacionArticulosV3Binding bind(View rootView) {
        int id;
        
        // rbOpinionesTitle
        id = R.id.rbOpinionesTitle;
        // The declared type of the local fixes the cast, so a view of another class under this id
        // throws ClassCastException here instead of yielding null.
        MaterialRatingBar rbOpinionesTitle = ViewBindings.findChildViewById(rootView, id);
        if (rbOpinionesTitle == null) {
            return missingId(rootView, id);
        }
        
        // txtCalificacionArticulo
        id = R.id.txtCalificacionArticulo;
        TextView txtCalificacionArticulo = ViewBindings.findChildViewById(rootView, id);
        if (txtCalificacionArticulo == null) {
            return missingId(rootView, id);
        }
        
        // txtCantidadOpiniones
        id = R.id.txtCantidadOpiniones;
        TextView txtCantidadOpiniones = ViewBindings.findChildViewById(rootView, id);
        if (txtCantidadOpiniones == null) {
            return missingId(rootView, id);
        }
        
        // The cast to LinearLayout runs only after all three lookups pass, so a wrong root class
        // is reported after any missing id.
        return new ItemCalifiacionArticulosV3Binding(
            (LinearLayout) rootView,
            rbOpinionesTitle,
            txtCalificacionArticulo,
            txtCantidadOpiniones
        );
    }
    
    /**
     * getResourceName gives a name of the form package:type/entry for the message. The method
     * never returns; its return type only lets callers write return missingId(...) so bind can
     * stop at that point.
     */
    private static ItemCalifiacionArticulosV3Binding missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
