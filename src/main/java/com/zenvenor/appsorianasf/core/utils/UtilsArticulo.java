package com.zenvenor.appsorianasf.core.utils;

import android.content.Context;

import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Recompensa;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Helpers for lists of articles: marking what is already in the cart, and rounding amounts.
 */
public class UtilsArticulo {

    /**
     * Copies each article's quantity and unit from the stored basket; articles not in it get zero.
     */
    public static void buscarExistenciaEnCarrito(List<Articulo> articulos, Context context) {
        if (articulos == null)
            return;
        for (Articulo articulo : articulos) {
            articulo.checkIfItemIsInBasket(context);
        }
    }

    /**
     * Same as buscarExistenciaEnCarrito, then redraws the list shown by the adapter.
     */
    public static void buscarExistenciaEnCarritoSearch(List<Articulo> articulos, Context context, AdapterArticulo adapter) {
        buscarExistenciaEnCarrito(articulos, context);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Marks the cart quantity of each reward's product.
     */
    public static void buscarExistenciaEnCarritoRecompensa(List<Recompensa> recompensas, Context context) {
        if (recompensas == null)
            return;
        for (Recompensa recompensa : recompensas) {
            if (recompensa.getProducto() != null)
                recompensa.getProducto().checkIfItemIsInBasket(context);
        }
    }

    /**
     * The value rounded half up to two decimals.
     */
    public static double twoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The value rounded to two decimals as text that Double.parseDouble reads back, without
     * trailing zeros: 2.0 gives "2", 1.256 gives "1.26".
     */
    public static String formatearCantidad(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
