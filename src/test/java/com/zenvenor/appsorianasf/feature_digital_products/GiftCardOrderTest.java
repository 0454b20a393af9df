/*
 * Buys a gift card end to end. It starts from a signed-in basket fixture, adds the first card from
 * the home banner's list, checks out as a digital basket with a new card, and marks the order paid
 * in the fake backend. It then checks that the codes screen shows the backend's activation and
 * security codes and that its button leads to the order. Checkout steps are borrowed from
 * CheckoutJobsTest, and the order number is read from what the app saved.
 */
package com.zenvenor.appsorianasf.feature_digital_products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.feature_basket.BasketFixture;
import com.zenvenor.appsorianasf.feature_checkout.CheckoutJobsTest;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CompraActivity;
import com.zenvenor.appsorianasf.feature_digital_products.presentation.BlackHawkViewActivity;
import com.zenvenor.appsorianasf.feature_orders.Ana;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.backend.CheckoutRoutes;
import com.zenvenor.backend.OrderRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** A gift card from the home's banner, checked out as a digital basket and paid: its codes, then the order. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2400dp")
public class GiftCardOrderTest {

    @Test
    public void aGiftCardBoughtFromTheHomeShowsItsCodesOncePaidAndLeadsToTheOrder() throws Exception {
        AppDriver app = BasketFixture.start("regalo@correo.example").clickText("Tarjetas de regalo").settle(2500);
        app.click("linearAgregar").settle(2000); // the first card: $500
        CheckoutJobsTest.checkout(app, false);
        assertFalse(Ana.shows(app, "Seleccionar fecha de entrega")); // a digital basket has no delivery date
        CheckoutJobsTest.newCard(app);
        app.click("btnPagar").settle(3000).type("editCVV", "123").click("btnContinuar").settle(8000);
        // After the CVV is sent, the app waits on the purchase screen for the payment to be
        // confirmed.
        assertTrue(app.current() instanceof CompraActivity);

        // The order number comes from the app's saved response, so the backend is told about this
        // same order.
        String orderNo = OrderDetailResponse.load(app.current()).getOrderNo();
        // The order is marked paid before the page's button is pressed, so the check that follows
        // finds it paid.
        CheckoutRoutes.setPaid(Ana.store(), orderNo);
        app.submit(); // the payment page's button
        // the payment's check takes several answers: a loaded machine may need longer than the page's wait
        for (int i = 0; i < 40 && !(app.current() instanceof BlackHawkViewActivity); i++) app.settle(250);
        assertEquals(BlackHawkViewActivity.class, app.current().getClass());
        // The expected name and codes are read from the backend's order, not written as constants.
        JsonObject card = OrderRoutes.order(Ana.store(), orderNo).getAsJsonArray("productItems").get(0).getAsJsonObject();
        assertEquals("Tarjeta de regalo $500", card.get("productName").getAsString());
        assertTrue(app.screenText().toString(), Ana.shows(app, "Código de activación: " + card.get("cActivationCode").getAsString()));
        assertTrue(Ana.shows(app, "Código de seguridad: " + card.get("cSecurityCode").getAsString()));

        app.click("btnVerPedidos").settle(3000);
        while (app.current() instanceof EncuestasActivity) app.click("btnCancelar").settle(1000);
        assertTrue(app.screenText().toString(), Ana.shows(app, "Pedido #" + orderNo));
    }
}
