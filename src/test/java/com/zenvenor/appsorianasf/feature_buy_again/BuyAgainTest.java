/*
 * Checks the buy-again list against the backend's orders for the Ana fixture. The test counts the
 * distinct product ids across orders that are not cancelled and expects that count in the screen's
 * "N productos" text. It then filters by the Leche category and expects a single product. The
 * expected count is derived from the backend's data rather than written as a fixed number.
 */
package com.zenvenor.appsorianasf.feature_buy_again;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_orders.Ana;
import com.zenvenor.backend.OrderRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashSet;
import java.util.Set;

/** Buy again: the products of Ana's past orders (cancelled ones left out), filtered by category. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BuyAgainTest {

    @Test
    public void theProductsBoughtBeforeAreListedAndFilteredByCategory() {
        // A set, so a product bought in several orders is counted once.
        Set<String> bought = new HashSet<>();
        for (JsonObject order : OrderRoutes.orders(Ana.store(), Ana.ID)) {
            // Orders whose cOrderStatus2 equals OrderRoutes.CANCELLED add none of their products.
            if (order.get("cOrderStatus2").getAsInt() == OrderRoutes.CANCELLED) continue;
            for (JsonElement line : order.getAsJsonArray("productItems")) bought.add(line.getAsJsonObject().get("productId").getAsString());
        }
        AppDriver app = Ana.signIn().click("btnUltimosPedidos").settle(2500);
        assertTrue(app.screenText().toString(), Ana.shows(app, bought.size() + " productos"));

        app.click("btnFiltrarRecompra");
        app.clickText("Categoría");
        // Electrodomésticos must not be among the category filters offered.
        assertFalse(Ana.shows(app, "Electrodomésticos"));
        // The category's checkbox sits beside its "Leche" label, so the label's parent is searched
        // for the CheckBox to tap.
        ViewGroup leche = (ViewGroup) app.findText("Leche").getParent();
        for (int i = 0; i < leche.getChildCount(); i++) {
            if (leche.getChildAt(i) instanceof CheckBox) leche.getChildAt(i).performClick();
        }
        app.settle(2500);
        // Once the filter applies, only one product remains, and it is named on screen.
        assertTrue(app.screenText().toString(), Ana.shows(app, "1 productos"));
        assertTrue(Ana.shows(app, "Leche Lala entera 1 L"));
    }
}
