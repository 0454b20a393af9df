/*
 * Binds the item_carrito_v3 layout, whose root is a CardView, to 45 typed view fields. inflate
 * builds the view tree and passes its root to bind. bind looks up each required id in turn under
 * that root and throws through missingId at the first one that is absent. When every lookup
 * succeeds, bind hands the root and all 45 views to the private constructor, so a returned binding
 * has every field set. Nothing in the class wires listeners, adapters or text; callers do that on
 * the fields after binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Each public field is final and set once by the private constructor, so the set of views is fixed
 * for the life of the binding.
 */
public final class ItemCarritoV3Binding implements ViewBinding {
    
    /**
     * The inflated CardView root, kept private and exposed through getRoot.
     */
    private final CardView rootView;
    
    /**
     * areaCambioKg, cantidades and tvCanjeaPuntosInfo are CardViews found beneath the root
     * CardView, so the layout nests cards inside the item's card.
     */
    public final CardView areaCambioKg;
    public final LinearLayout areaSellos;
    public final ImageView btnEliminar;
    public final LinearLayout btnKG;
    public final ImageView btnMas;
    public final ImageView btnMenos;
    public final LinearLayout btnPZA;
    public final CardView cantidades;
    public final RadioButton checkboxSustituto;
    public final LinearLayout commentArea;
    public final EditText editCantidad;
    public final ImageView imgComment;
    public final LinearLayout imgOptions;
    public final ImageView imgProducto;
    public final LinearLayout layoutSpecialPromo;
    public final LinearLayout linearCantidad;
    public final LinearLayout linearPromo;
    public final LinearLayout lyCuponAplicado;
    public final LinearLayout precioYdescuentos;
    public final ProgressBar progressPrecio;
    /**
     * The radio group and the radio buttons below it are separate fields; bind looks each up on
     * its own and does not check that the buttons sit inside this group.
     */
    public final RadioGroup rbGroupSustitutos;
    public final RadioButton rbMismaMarcaDiferenteTamano;
    public final RadioButton rbMismoTamanoDiferenteMarca;
    /**
     * bind gives this list no adapter; anything it needs beyond what inflation sets must be
     * supplied by the caller.
     */
    public final RecyclerView recyclerPromos;
    public final ImageView selloExclusivo;
    public final ImageView selloLinea;
    public final ImageView selloNuevo;
    public final Spinner spinnerPuntos;
    public final LinearLayout substitutePreferences;
    public final TextView textPrecioContado;
    public final CardView tvCanjeaPuntosInfo;
    public final TextView txtKg;
    public final TextView txtNombreProducto;
    public final TextView txtNota;
    public final TextView txtPrecio;
    public final TextView txtPrecioSinDescuento;
    public final TextView txtPrecioUnidad;
    public final TextView txtPromoDesc;
    public final TextView txtPromoTxtUnit;
    public final TextView txtPuntosCanjeados;
    public final TextView txtPza;
    public final TextView txtSalesUnit;
    public final TextView txtSinStock;
    public final TextView txtTitle;
    public final TextView txtTusPuntos;
    
    /**
     * Private, so bind is the only way in. Arguments are positional and many share a type; two
     * TextViews passed in swapped order still compile but leave their fields pointing at each
     * other's views.
     */
    private ItemCarritoV3Binding(
        CardView rootView,
        CardView areaCambioKg,
        LinearLayout areaSellos,
        ImageView btnEliminar,
        LinearLayout btnKG,
        ImageView btnMas,
        ImageView btnMenos,
        LinearLayout btnPZA,
        CardView cantidades,
        RadioButton checkboxSustituto,
        LinearLayout commentArea,
        EditText editCantidad,
        ImageView imgComment,
        LinearLayout imgOptions,
        ImageView imgProducto,
        LinearLayout layoutSpecialPromo,
        LinearLayout linearCantidad,
        LinearLayout linearPromo,
        LinearLayout lyCuponAplicado,
        LinearLayout precioYdescuentos,
        ProgressBar progressPrecio,
        RadioGroup rbGroupSustitutos,
        RadioButton rbMismaMarcaDiferenteTamano,
        RadioButton rbMismoTamanoDiferenteMarca,
        RecyclerView recyclerPromos,
        ImageView selloExclusivo,
        ImageView selloLinea,
        ImageView selloNuevo,
        Spinner spinnerPuntos,
        LinearLayout substitutePreferences,
        TextView textPrecioContado,
        CardView tvCanjeaPuntosInfo,
        TextView txtKg,
        TextView txtNombreProducto,
        TextView txtNota,
        TextView txtPrecio,
        TextView txtPrecioSinDescuento,
        TextView txtPrecioUnidad,
        TextView txtPromoDesc,
        TextView txtPromoTxtUnit,
        TextView txtPuntosCanjeados,
        TextView txtPza,
        TextView txtSalesUnit,
        TextView txtSinStock,
        TextView txtTitle,
        TextView txtTusPuntos
    ) {
        this.rootView = rootView;
        this.areaCambioKg = areaCambioKg;
        this.areaSellos = areaSellos;
        this.btnEliminar = btnEliminar;
        this.btnKG = btnKG;
        this.btnMas = btnMas;
        this.btnMenos = btnMenos;
        this.btnPZA = btnPZA;
        this.cantidades = cantidades;
        this.checkboxSustituto = checkboxSustituto;
        this.commentArea = commentArea;
        this.editCantidad = editCantidad;
        this.imgComment = imgComment;
        this.imgOptions = imgOptions;
        this.imgProducto = imgProducto;
        this.layoutSpecialPromo = layoutSpecialPromo;
        this.linearCantidad = linearCantidad;
        this.linearPromo = linearPromo;
        this.lyCuponAplicado = lyCuponAplicado;
        this.precioYdescuentos = precioYdescuentos;
        this.progressPrecio = progressPrecio;
        this.rbGroupSustitutos = rbGroupSustitutos;
        this.rbMismaMarcaDiferenteTamano = rbMismaMarcaDiferenteTamano;
        this.rbMismoTamanoDiferenteMarca = rbMismoTamanoDiferenteMarca;
        this.recyclerPromos = recyclerPromos;
        this.selloExclusivo = selloExclusivo;
        this.selloLinea = selloLinea;
        this.selloNuevo = selloNuevo;
        this.spinnerPuntos = spinnerPuntos;
        this.substitutePreferences = substitutePreferences;
        this.textPrecioContado = textPrecioContado;
        this.tvCanjeaPuntosInfo = tvCanjeaPuntosInfo;
        this.txtKg = txtKg;
        this.txtNombreProducto = txtNombreProducto;
        this.txtNota = txtNota;
        this.txtPrecio = txtPrecio;
        this.txtPrecioSinDescuento = txtPrecioSinDescuento;
        this.txtPrecioUnidad = txtPrecioUnidad;
        this.txtPromoDesc = txtPromoDesc;
        this.txtPromoTxtUnit = txtPromoTxtUnit;
        this.txtPuntosCanjeados = txtPuntosCanjeados;
        this.txtPza = txtPza;
        this.txtSalesUnit = txtSalesUnit;
        this.txtSinStock = txtSinStock;
        this.txtTitle = txtTitle;
        this.txtTusPuntos = txtTusPuntos;
    }
    
    /**
     * Narrows the ViewBinding return type to CardView so callers get card-specific methods without
     * casting.
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }
    
    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and stays
     * unattached until the caller adds it.
     */
    public static ItemCarritoV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent is given to the inflater only so it can build layout parameters; inflation never
     * attaches, and addView does it when asked. attachToParent true with a null parent fails at
     * addView.
     */
    public static ItemCarritoV3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_carrito_v3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Runs 45 lookups in a fixed order, the same alphabetical order as the fields and constructor
     * parameters. The first absent id ends the method with an exception, and later ids are not
     * checked. Each lookup also checks the view class through the local's declared type.
     */
    public static ItemCarritoV3Binding bind(View rootView) {
        // Reused for every lookup so that, on failure, missingId receives the id that was being
        // searched.
        int id;
        
        // areaCambioKg
        id = R.id.areaCambioKg;
        // The generic lookup result is cast to the local's declared type, so a view of another
        // class under this id throws ClassCastException on this line rather than returning null.
        CardView areaCambioKg = ViewBindings.findChildViewById(rootView, id);
        if (areaCambioKg == null) {
            return missingId(rootView, id);
        }
        
        // areaSellos
        id = R.id.areaSellos;
        LinearLayout areaSellos = ViewBindings.findChildViewById(rootView, id);
        if (areaSellos == null) {
            return missingId(rootView, id);
        }
        
        // btnEliminar
        id = R.id.btnEliminar;
        ImageView btnEliminar = ViewBindings.findChildViewById(rootView, id);
        if (btnEliminar == null) {
            return missingId(rootView, id);
        }
        
        // btnKG
        id = R.id.btnKG;
        LinearLayout btnKG = ViewBindings.findChildViewById(rootView, id);
        if (btnKG == null) {
            return missingId(rootView, id);
        }
        
        // btnMas
        id = R.id.btnMas;
        ImageView btnMas = ViewBindings.findChildViewById(rootView, id);
        if (btnMas == null) {
            return missingId(rootView, id);
        }
        
        // btnMenos
        id = R.id.btnMenos;
        ImageView btnMenos = ViewBindings.findChildViewById(rootView, id);
        if (btnMenos == null) {
            return missingId(rootView, id);
        }
        
        // btnPZA
        id = R.id.btnPZA;
        LinearLayout btnPZA = ViewBindings.findChildViewById(rootView, id);
        if (btnPZA == null) {
            return missingId(rootView, id);
        }
        
        // cantidades
        id = R.id.cantidades;
        // Like areaCambioKg, this is a nested CardView, not the root, even though the root is also
        // a CardView.
        CardView cantidades = ViewBindings.findChildViewById(rootView, id);
        if (cantidades == null) {
            return missingId(rootView, id);
        }
        
        // checkboxSustituto
        id = R.id.checkboxSustituto;
        // Bound as a RadioButton on its own; bind does not link it to rbGroupSustitutos, so any
        // grouping comes only from the inflated tree.
        RadioButton checkboxSustituto = ViewBindings.findChildViewById(rootView, id);
        if (checkboxSustituto == null) {
            return missingId(rootView, id);
        }
        
        // commentArea
        id = R.id.commentArea;
        LinearLayout commentArea = ViewBindings.findChildViewById(rootView, id);
        if (commentArea == null) {
            return missingId(rootView, id);
        }
        
        // editCantidad
        id = R.id.editCantidad;
        // Bound with no text watcher or input setup; any handling of typed quantities is attached
        // by the caller.
        EditText editCantidad = ViewBindings.findChildViewById(rootView, id);
        if (editCantidad == null) {
            return missingId(rootView, id);
        }
        
        // imgComment
        id = R.id.imgComment;
        ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
        if (imgComment == null) {
            return missingId(rootView, id);
        }
        
        // imgOptions
        id = R.id.imgOptions;
        LinearLayout imgOptions = ViewBindings.findChildViewById(rootView, id);
        if (imgOptions == null) {
            return missingId(rootView, id);
        }
        
        // imgProducto
        id = R.id.imgProducto;
        ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
        if (imgProducto == null) {
            return missingId(rootView, id);
        }
        
        // layoutSpecialPromo
        id = R.id.layoutSpecialPromo;
        LinearLayout layoutSpecialPromo = ViewBindings.findChildViewById(rootView, id);
        if (layoutSpecialPromo == null) {
            return missingId(rootView, id);
        }
        
        // linearCantidad
        id = R.id.linearCantidad;
        LinearLayout linearCantidad = ViewBindings.findChildViewById(rootView, id);
        if (linearCantidad == null) {
            return missingId(rootView, id);
        }
        
        // linearPromo
        id = R.id.linearPromo;
        LinearLayout linearPromo = ViewBindings.findChildViewById(rootView, id);
        if (linearPromo == null) {
            return missingId(rootView, id);
        }
        
        // lyCuponAplicado
        id = R.id.lyCuponAplicado;
        LinearLayout lyCuponAplicado = ViewBindings.findChildViewById(rootView, id);
        if (lyCuponAplicado == null) {
            return missingId(rootView, id);
        }
        
        // precioYdescuentos
        id = R.id.precioYdescuentos;
        LinearLayout precioYdescuentos = ViewBindings.findChildViewById(rootView, id);
        if (precioYdescuentos == null) {
            return missingId(rootView, id);
        }
        
        // progressPrecio
        id = R.id.progressPrecio;
        ProgressBar progressPrecio = ViewBindings.findChildViewById(rootView, id);
        if (progressPrecio == null) {
            return missingId(rootView, id);
        }
        
        // rbGroupSustitutos
        id = R.id.rbGroupSustitutos;
        // Only the group is checked here; its buttons are found by the next two lookups, and one
        // of them being missing still fails the whole bind.
        RadioGroup rbGroupSustitutos = ViewBindings.findChildViewById(rootView, id);
        if (rbGroupSustitutos == null) {
            return missingId(rootView, id);
        }
        
        // rbMismaMarcaDiferenteTamano
        id = R.id.rbMismaMarcaDiferenteTamano;
        RadioButton rbMismaMarcaDiferenteTamano = ViewBindings.findChildViewById(rootView, id);
        if (rbMismaMarcaDiferenteTamano == null) {
            return missingId(rootView, id);
        }
        
        // rbMismoTamanoDiferenteMarca
        id = R.id.rbMismoTamanoDiferenteMarca;
        RadioButton rbMismoTamanoDiferenteMarca = ViewBindings.findChildViewById(rootView, id);
        if (rbMismoTamanoDiferenteMarca == null) {
            return missingId(rootView, id);
        }
        
        // recyclerPromos
        id = R.id.recyclerPromos;
        // The lookup only confirms a RecyclerView exists under this id; setting its adapter and
        // layout manager is left to the caller.
        RecyclerView recyclerPromos = ViewBindings.findChildViewById(rootView, id);
        if (recyclerPromos == null) {
            return missingId(rootView, id);
        }
        
        // selloExclusivo
        id = R.id.selloExclusivo;
        ImageView selloExclusivo = ViewBindings.findChildViewById(rootView, id);
        if (selloExclusivo == null) {
            return missingId(rootView, id);
        }
        
        // selloLinea
        id = R.id.selloLinea;
        ImageView selloLinea = ViewBindings.findChildViewById(rootView, id);
        if (selloLinea == null) {
            return missingId(rootView, id);
        }
        
        // selloNuevo
        id = R.id.selloNuevo;
        ImageView selloNuevo = ViewBindings.findChildViewById(rootView, id);
        if (selloNuevo == null) {
            return missingId(rootView, id);
        }
        
        // spinnerPuntos
        id = R.id.spinnerPuntos;
        // The spinner is returned with no adapter set by bind, so it shows nothing selectable
        // until the caller supplies one.
        Spinner spinnerPuntos = ViewBindings.findChildViewById(rootView, id);
        if (spinnerPuntos == null) {
            return missingId(rootView, id);
        }
        
        // substitutePreferences
        id = R.id.substitutePreferences;
        LinearLayout substitutePreferences = ViewBindings.findChildViewById(rootView, id);
        if (substitutePreferences == null) {
            return missingId(rootView, id);
        }
        
        // textPrecioContado
        id = R.id.textPrecioContado;
        TextView textPrecioContado = ViewBindings.findChildViewById(rootView, id);
        if (textPrecioContado == null) {
            return missingId(rootView, id);
        }
        
        // tvCanjeaPuntosInfo
        id = R.id.tvCanjeaPuntosInfo;
        // Typed as CardView, so code using this field works with a card container rather than a
        // text view.
        CardView tvCanjeaPuntosInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvCanjeaPuntosInfo == null) {
            return missingId(rootView, id);
        }
        
        // txtKg
        id = R.id.txtKg;
        TextView txtKg = ViewBindings.findChildViewById(rootView, id);
        if (txtKg == null) {
            return missingId(rootView, id);
        }
        
        // txtNombreProducto
        id = R.id.txtNombreProducto;
        TextView txtNombreProducto = ViewBindings.findChildViewById(rootView, id);
        if (txtNombreProducto == null) {
            return missingId(rootView, id);
        }
        
        // txtNota
        id = R.id.txtNota;
        // Example: if the layout lacks txtNota, bind has already found the 34 views before it,
        // throws here with that id's resource name, and never searches txtPrecio or any later id.
        TextView txtNota = ViewBindings.findChildViewById(rootView, id);
        if (txtNota == null) {
            return missingId(rootView, id);
        }
        
        // txtPrecio
        id = R.id.txtPrecio;
        TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
        if (txtPrecio == null) {
            return missingId(rootView, id);
        }
        
        // txtPrecioSinDescuento
        id = R.id.txtPrecioSinDescuento;
        TextView txtPrecioSinDescuento = ViewBindings.findChildViewById(rootView, id);
        if (txtPrecioSinDescuento == null) {
            return missingId(rootView, id);
        }
        
        // txtPrecioUnidad
        id = R.id.txtPrecioUnidad;
        TextView txtPrecioUnidad = ViewBindings.findChildViewById(rootView, id);
        if (txtPrecioUnidad == null) {
            return missingId(rootView, id);
        }
        
        // txtPromoDesc
        id = R.id.txtPromoDesc;
        TextView txtPromoDesc = ViewBindings.findChildViewById(rootView, id);
        if (txtPromoDesc == null) {
            return missingId(rootView, id);
        }
        
        // txtPromoTxtUnit
        id = R.id.txtPromoTxtUnit;
        TextView txtPromoTxtUnit = ViewBindings.findChildViewById(rootView, id);
        if (txtPromoTxtUnit == null) {
            return missingId(rootView, id);
        }
        
        // txtPuntosCanjeados
        id = R.id.txtPuntosCanjeados;
        TextView txtPuntosCanjeados = ViewBindings.findChildViewById(rootView, id);
        if (txtPuntosCanjeados == null) {
            return missingId(rootView, id);
        }
        
        // txtPza
        id = R.id.txtPza;
        TextView txtPza = ViewBindings.findChildViewById(rootView, id);
        if (txtPza == null) {
            return missingId(rootView, id);
        }
        
        // txtSalesUnit
        id = R.id.txtSalesUnit;
        TextView txtSalesUnit = ViewBindings.findChildViewById(rootView, id);
        if (txtSalesUnit == null) {
            return missingId(rootView, id);
        }
        
        // txtSinStock
        id = R.id.txtSinStock;
        TextView txtSinStock = ViewBindings.findChildViewById(rootView, id);
        if (txtSinStock == null) {
            return missingId(rootView, id);
        }
        
        // txtTitle
        id = R.id.txtTitle;
        TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtTitle == null) {
            return missingId(rootView, id);
        }
        
        // txtTusPuntos
        id = R.id.txtTusPuntos;
        // The last of the 45 lookups; getting past it means every required view was found with the
        // expected class.
        TextView txtTusPuntos = ViewBindings.findChildViewById(rootView, id);
        if (txtTusPuntos == null) {
            return missingId(rootView, id);
        }
        
        // The root is cast to CardView only after all lookups pass, so a wrong root class surfaces
        // last. Arguments follow the constructor's parameter order exactly.
        return new ItemCarritoV3Binding(
            (CardView) rootView,
            areaCambioKg,
            areaSellos,
            btnEliminar,
            btnKG,
            btnMas,
            btnMenos,
            btnPZA,
            cantidades,
            checkboxSustituto,
            commentArea,
            editCantidad,
            imgComment,
            imgOptions,
            imgProducto,
            layoutSpecialPromo,
            linearCantidad,
            linearPromo,
            lyCuponAplicado,
            precioYdescuentos,
            progressPrecio,
            rbGroupSustitutos,
            rbMismaMarcaDiferenteTamano,
            rbMismoTamanoDiferenteMarca,
            recyclerPromos,
            selloExclusivo,
            selloLinea,
            selloNuevo,
            spinnerPuntos,
            substitutePreferences,
            textPrecioContado,
            tvCanjeaPuntosInfo,
            txtKg,
            txtNombreProducto,
            txtNota,
            txtPrecio,
            txtPrecioSinDescuento,
            txtPrecioUnidad,
            txtPromoDesc,
            txtPromoTxtUnit,
            txtPuntosCanjeados,
            txtPza,
            txtSalesUnit,
            txtSinStock,
            txtTitle,
            txtTusPuntos
        );
    }
    
    /**
     * Turns the numeric id into a name of the form package:type/entry for the message, then
     * throws. It never returns normally; its return type only lets bind use return missingId(...)
     * to stop at the failing lookup.
     */
    private static ItemCarritoV3Binding missingId(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
