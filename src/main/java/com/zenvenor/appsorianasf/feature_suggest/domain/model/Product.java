/*
 * Models one suggested product and works out the prices it shows. isPromotion decides the case and
 * getPrice picks the price from it. The display getters format that price, fall back to plain text
 * if formatting throws, and tell the view whether to show the crossed-out list price.
 */
package com.zenvenor.appsorianasf.feature_suggest.domain.model;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_home.domain.model.Badged;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.ItemPromotion;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.promoText;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * A product suggested for the typed text. Prices follow Articulo: a nonzero sale price below the
 * list price is a promotion.
 */
public class Product {

    private String productName;

    private String c_imagesProduct;

    private String c_producturl;

    private double listPrice;

    private double salesPrice;

    private boolean cInStock;

    private ArrayList<ItemPromotion> promotions;

    private promoText promoText;

    private ArrayList<Badged> badgeds;

    public String getProductName() {
        return productName;
    }

    public String getC_imagesProduct() {
        return c_imagesProduct;
    }

    public String getC_producturl() {
        return c_producturl;
    }

    /**
     * A sale price of zero means none was set. With list 50, a sale price of 40 is a promotion,
     * while a sale price of 0 or 55 is not.
     */
    public boolean isPromotion() {
        return salesPrice != 0 && salesPrice < listPrice;
    }

    /**
     * The price the product sells at: the sale price in a promotion, the list price otherwise.
     */
    public double getPrice() {
        return isPromotion() ? salesPrice : listPrice;
    }

    /**
     * If getting or using the currency format throws, the text is "$" followed by the double's
     * default form; for example, a price of 40 gives "$40.0". getBasePriceBeforeDiscount below
     * does the same with the list price.
     */
    public String getPrecioParaMostrar() {
        try {
            NumberFormat precioFormat = Utils.getCurrencyInstance();
            return precioFormat.format(getPrice());
        } catch (Exception ignored) {}
        return "$" + getPrice();
    }

    public String getBasePriceBeforeDiscount() {
        try {
            NumberFormat precioFormat = Utils.getCurrencyInstance();
            return precioFormat.format(listPrice);
        } catch (Exception ignored) {}
        return "$" + listPrice;
    }

    public int getTxtPrecioSinDescuentoVisibility() {
        // INVISIBLE rather than GONE keeps the space the text takes in the layout when there is no
        // promotion.
        return isPromotion() ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * The colour is the same whether or not the product is in a promotion.
     */
    public int getTxtPrecioUnidadColor(Context context) {
        return ContextCompat.getColor(context, R.color.green_precio);
    }

    public boolean isCInStock() {
        return cInStock;
    }

    public ArrayList<ItemPromotion> getPromotions() {
        return promotions;
    }

    public promoText getPromoTextMXN() {
        return promoText;
    }

    public boolean hasBadgeds() {
        return badgeds != null && !badgeds.isEmpty();
    }
}
