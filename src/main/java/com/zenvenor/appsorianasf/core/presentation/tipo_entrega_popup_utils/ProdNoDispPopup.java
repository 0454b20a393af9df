/*
 * A single static call builds a fresh dialog and shows it. The dialog has a title, a message
 * worded for how many products there are, and a list of those products with their names and
 * pictures. Its accept button dismisses it, and nothing is kept between calls.
 */
package com.zenvenor.appsorianasf.core.presentation.tipo_entrega_popup_utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;

import java.util.ArrayList;

/**
 * Lists the products the basket lost because they are not sold at the store now serving it,
 * after a store or postal code change or when the basket is reloaded.
 */
public class ProdNoDispPopup {

    /**
     * Nothing is shown when the activity is missing or finishing, because a dialog cannot be shown
     * on a finishing activity. Nothing is shown either when the list is null or empty, since there
     * is nothing to report.
     */
    public static void verProductosNoDisponibles(Activity activity, ArrayList<ProductItem> productos, boolean cambioPostalCode) {
        if (activity == null || activity.isFinishing() || productos == null || productos.isEmpty()) return;

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.popup_tienda_actualizada);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtInfo = dialog.findViewById(R.id.txtInfo);
        TextView txtOpcion = dialog.findViewById(R.id.txtOpcion);
        // cambioPostalCode only changes the title: true gives "Actualizamos tu tienda", and false
        // gives "Productos no disponibles".
        txtTitle.setText(cambioPostalCode ? "Actualizamos tu tienda" : "Productos no disponibles");
        // Exactly one product gets the singular sentence and two or more get the plural one; an
        // empty list never gets this far.
        txtInfo.setText(productos.size() == 1
                ? "Este producto no está disponible en tu tienda y se quitó de tu carrito:"
                : "Estos productos no están disponibles en tu tienda y se quitaron de tu carrito:");
        txtOpcion.setText("Puedes buscar productos similares en el catálogo.");

        ListView listaNoDisponibles = dialog.findViewById(R.id.listaNoDisponibles);
        listaNoDisponibles.setAdapter(new ArrayAdapter<ProductItem>(activity, R.layout.item_art_no_disp, productos) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A row the ListView recycles is reused, so only the rows on screen are inflated.
                View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_art_no_disp, parent, false);
                ProductItem producto = getItem(position);
                ((TextView) row.findViewById(R.id.txtNombre)).setText(producto.getProductName());
                // Glide shows the placeholder until the picture loads. Loading into a reused row's
                // ImageView replaces the request made there for the product shown before.
                Glide.with(activity).load(producto.getUrlImage()).placeholder(R.drawable.placeholder_corazon)
                        .into((ImageView) row.findViewById(R.id.imgArticulo));
                return row;
            }
        });

        dialog.findViewById(R.id.btnAceptar).setOnClickListener(v -> dialog.dismiss());
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The current window attributes are copied first so that only the width changes;
        // MATCH_PARENT then stretches the dialog across the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
