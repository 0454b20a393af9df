/*
 * Checks that the app logs its UXCam events for adding a product to the basket, opening a product
 * detail and a successful purchase. UXCam.loggedEvents is a list kept for the whole run, so the
 * test records its size first and only looks at names logged after that point. The search and buy
 * helpers replay a user's taps in order. Each step is followed by a settle so the screen's
 * background work finishes before the next tap or assertion. The purchase is made twice because
 * only the second order is expected to log "Compra exitosa".
 */
package com.zenvenor.appsorianasf.feature_analytics;

import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.nth;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.openBasket;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.start;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SearchView;

import com.uxcam.UXCam;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_basket.BasketFixture;
import com.zenvenor.appsorianasf.feature_checkout.presentation.PedidoGeneradoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A product view, an add to basket and a purchase are logged as the screens send them. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2400dp")
public class AnalyticsJobTest {

    /**
     * Returns the event names logged from index from onward, in log order. The from index must not
     * exceed the list's current size, or subList throws.
     */
    private static List<String> eventsSince(int from) {
        List<String> names = new ArrayList<>();
        List<Map.Entry<String, Map<String, ?>>> events = UXCam.loggedEvents();
        for (Map.Entry<String, Map<String, ?>> event : events.subList(from, events.size())) names.add(event.getKey());
        return names;
    }

    /** Searches from the search bar as a user does: focus, the text, then search. */
    private static AppDriver search(AppDriver app, String query) {
        SearchView searchView = (SearchView) app.find("searchView");
        // The SearchView's inner text field is looked up by the framework's id name
        // search_src_text, because the app's layout does not give it an id.
        EditText field = searchView.findViewById(searchView.getResources().getIdentifier("android:id/search_src_text", null, null));
        field.requestFocus();
        app.settle(1000);
        // Passing false sets the text without submitting it, so the search only runs on the editor
        // action below, as it does from the keyboard.
        searchView.setQuery(query, false);
        app.settle(1500);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return app.settle(1500);
    }

    /** Pays the basket on delivery, delivered tomorrow in the first slot. */
    private static void buy(AppDriver app) {
        openBasket(app).click("cardContinuarCompra").settle(6000);
        // Index 1 picks the second date card shown and index 0 the first hour slot. nth counts
        // shown dialogs before the activity's own views.
        nth(app, "layoutFecha", 1).performClick();
        app.settle(800);
        nth(app, "layoutHora", 0).performClick();
        app.settle(3000);
        // If the add-payment button is not on screen, the click throws IllegalArgumentException.
        // The collapsed payment panel is opened instead, which keeps the helper usable for both
        // orders.
        try {
            app.click("btnAgregarMetodoPago").settle(2500);
        } catch (IllegalArgumentException chosenBefore) {
            app.click("lyMetodoPagoColapsado").settle(2500);
        }
        // Cash on delivery with 500 tendered is applied before paying, and the long settle waits
        // for the order to be placed.
        app.click("btnPagoContraEntrega").settle(500).click("rbEfectivo").type("editEfectivoContraEntrega", "500")
                .click("btnAplicarEfectivoContraEntrega").settle(2500).click("btnPagar").settle(6000);
        // Landing on the order-generated screen is the proof that the payment step went through.
        assertTrue(app.current() instanceof PedidoGeneradoViewActivity);
    }

    @Test
    public void productViewAddToBasketAndPurchaseAreLogged() {
        // The baseline count leaves out events logged by earlier tests in the run.
        int from = UXCam.loggedEvents().size();
        // Registers and signs in a new customer, opens the departments tab and searches for
        // "manzana".
        AppDriver app = search(start("analitica@correo.example").click("nav_departamentos").settle(1000), "manzana");
        // Taps the add control of the first product row in the results.
        nth(app, "linearAgregar", 0).performClick();
        app.settle(2500);
        assertTrue(eventsSince(from).toString(), eventsSince(from).contains("Añadir producto al carrito"));

        // a tap a moment after the last one: the app drops one within 600 ms (OnSingleClickListener)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        app.clickText("Manzana roja").settle(3000);
        assertTrue(eventsSince(from).toString(), eventsSince(from).contains("Ver detalle de producto"));

        // Two backs leave the product detail and the search results before the basket is opened
        // for the first order.
        app.back().settle(500).back().settle(500);
        // the first order counts as a first purchase; "Compra exitosa" is logged from the second one
        buy(app);
        assertTrue(eventsSince(from).toString(), !eventsSince(from).contains("Compra exitosa"));
        app.clickText("Continuar comprando").settle(2500);
        // The second order's basket is filled through the backend API with one unit of product
        // 1001.
        BasketFixture.add("1001:1");
        buy(app);
        assertTrue(eventsSince(from).toString(), eventsSince(from).contains("Compra exitosa"));
    }
}
