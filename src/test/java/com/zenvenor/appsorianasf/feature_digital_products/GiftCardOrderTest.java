package com.zenvenor.appsorianasf.feature_digital_products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.feature_digital_products.presentation.BlackHawkViewActivity;
import com.zenvenor.appsorianasf.feature_orders.Ana;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.backend.OrderRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/** A paid gift card order: its cards with their codes, then the order's detail. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GiftCardOrderTest {

    @Test
    public void aPaidGiftCardOrderShowsEachCardsCodesAndLeadsToTheOrder() {
        JsonObject order = OrderRoutes.createOrder(Ana.store(), Ana.ID, JsonParser.parseString("{cStoreId:'692', shipments:[{"
                + " shippingMethod:{id:'digital', name:'Envío digital'}, shippingAddress:{fullName:'ENVIO DIGITAL'}, productItems:[{"
                + " productId:'9001', productName:'Tarjeta de regalo $500', price:500, quantity:1, priceAfterItemDiscount:500,"
                + " isDigital:true, cCategoryId:'digital'}]}], paymentInstruments:[{paymentMethodId:'CREDIT_CARD', paymentCard:{cardType:'Visa', maskedNumber:'************4242'}}]}").getAsJsonObject());
        JsonObject card = order.getAsJsonArray("productItems").get(0).getAsJsonObject();
        AppDriver app = Ana.signIn();

        // as CreateOrderExtension does once a digital order is paid
        new Gson().fromJson(order, OrderDetailResponse.class).save(app.current());
        app.current().getApplicationContext().startActivity(new Intent(app.current(), BlackHawkViewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        app.settle(1500);
        assertEquals(BlackHawkViewActivity.class, app.current().getClass());
        assertTrue(app.screenText().toString(), Ana.shows(app, "Pedido #" + order.get("orderNo").getAsString()));
        assertTrue(Ana.shows(app, "Código de activación: " + card.get("cActivationCode").getAsString()));
        assertTrue(Ana.shows(app, "Código de seguridad: " + card.get("cSecurityCode").getAsString()));

        app.click("btnVerPedidos").settle(3000);
        while (app.current() instanceof EncuestasActivity) app.click("btnCancelar").settle(1000);
        assertTrue(app.screenText().toString(), Ana.shows(app, "Pedido #" + order.get("orderNo").getAsString()));
        assertTrue(Ana.shows(app, "Tarjeta de regalo $500"));
    }
}
