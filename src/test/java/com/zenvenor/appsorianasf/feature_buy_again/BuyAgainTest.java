package com.zenvenor.appsorianasf.feature_buy_again;

import static org.junit.Assert.assertTrue;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_orders.Ana;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/** Buy again: the products of Ana's past orders (cancelled ones left out), filtered by category. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BuyAgainTest {

    @Test
    public void theProductsBoughtBeforeAreListedAndFilteredByCategory() {
        AppDriver app = Ana.signIn().click("btnUltimosPedidos").settle(2500);
        assertTrue(app.screenText().toString(), Ana.shows(app, "Leche Lala entera 1 L"));
        assertTrue(Ana.shows(app, "Refresco Coca-Cola 2 L"));
        assertTrue(!Ana.shows(app, "Cafetera Black+Decker 12 tazas"));

        app.click("btnFiltrarRecompra").clickText("Leche").click("btnAplicarFiltro").settle(2000);
        assertTrue(app.screenText().toString(), Ana.shows(app, "1 productos"));
        assertTrue(Ana.shows(app, "Leche Lala entera 1 L"));
    }
}
