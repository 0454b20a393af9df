package com.zenvenor.appsorianasf.feature_orders.domain.model;

/**
 * A product line of an order. An order line is the basket line it was bought from, so it keeps
 * all of the basket ProductItem (prices, units, toAddItemToCart for buying it again) and adds what
 * the order screens read: the points spent on it and its selection for the cart.
 */
public class ProductItem extends com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem {
    private Points points;
    private boolean selectedToCart;
    private String cActivationCode;
    private String cSecurityCode;

    public String getcBarcode() {
        return getBarcode();
    }

    /**
     * The category under the name Kotlin callers read as cCategoryId.
     */
    public String getCCategoryId() {
        return getcCategoryId();
    }

    public boolean iscIsDigital() {
        return isDigital();
    }

    /**
     * Points redeemed on this line, or null when none were.
     */
    public Points getPoints() {
        return points;
    }

    public boolean isSelectedToCart() {
        return selectedToCart;
    }

    public void setSelectedToCart(boolean selectedToCart) {
        this.selectedToCart = selectedToCart;
    }

    /**
     * Line total after the item discounts, the figure analytics divides by the quantity.
     */
    public double getPrecioDescuentoAna() {
        return getPriceAfterItemDiscount();
    }

    /**
     * The line's value as the Singular purchase events report it: the total after item discounts.
     */
    public double getPriceSingular() {
        return getPriceAfterItemDiscount();
    }

    public FBContent getFBContent() {
        return new FBContent(getProductId(), getQuantity());
    }

    /**
     * The gift card's activation code, for a digital product line.
     */
    public String getcActivationCode() {
        return cActivationCode;
    }

    public String getcSecurityCode() {
        return cSecurityCode;
    }

    public static class Points {
        private String displayName;

        public String getDisplayName() {
            return displayName;
        }
    }
}
