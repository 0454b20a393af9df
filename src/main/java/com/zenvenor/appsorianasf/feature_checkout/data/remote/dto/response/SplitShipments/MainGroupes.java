package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments;

/**
 * The two groups a basket splits into. Either may be null when the basket has none of its
 * products.
 */
public class MainGroupes {

    private GroceryGroup grocery;
    private GroceryGroup nonGrocery;

    public GroceryGroup getGrocery() {
        return grocery;
    }

    public void setGrocery(GroceryGroup grocery) {
        this.grocery = grocery;
    }

    public GroceryGroup getNonGrocery() {
        return nonGrocery;
    }
}
