package com.zenvenor.appsorianasf.feature_tiempo_aire;

import static com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_basket.BasketFixture;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty;
import com.zenvenor.backend.BasketRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Issue 13, job 4: a phone top-up chosen by carrier, amount and number goes into the basket and on to checkout. */
@RunWith(AppTestRunner.class)
public class TopUpJobTest {

    @Test
    public void topUpOfTheChosenCarrierAndAmountGoesToCheckout() throws Exception {
        JsonObject customer = Loyalty.newCustomer(false);
        AppDriver app = Loyalty.logIn(customer);
        topUpTelcel100(app);
        assertAtCheckoutWithTheTopUpAlone(app, customer);
    }

    @Test
    public void basketWithGroceriesIsEmptiedOnlyWhenTheCustomerAgrees() throws Exception {
        JsonObject customer = Loyalty.newCustomer(false);
        AppDriver app = Loyalty.logIn(customer);
        JsonObject item = new JsonObject();
        item.addProperty("itemId", "itm-groceries");
        item.addProperty("productId", "1001");
        item.addProperty("quantity", 2.0);
        item.addProperty("digital", false);
        BasketRoutes.basketOf(Loyalty.store(), customer.get("customerId").getAsString()).getAsJsonArray("items").add(item);

        topUpTelcel100(app);
        assertShows(app, "Artículos en el carrito de diferente tipo");
        app.clickText("Cancelar");
        assertEquals("1001", lines(customer).get(0).get("productId").getAsString());
        app.click("btnSigNumTelefonico").settle(2500).clickText("Sí, agregar articulo").settle(2500);
        assertAtCheckoutWithTheTopUpAlone(app, customer);
    }

    private static void topUpTelcel100(AppDriver app) {
        BasketFixture.clearOfTheHourChange();
        app.click("nav_tiempo_aire").settle(1000);
        ((RecyclerView) app.find("recyclerProveedores")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle(1000).clickText("$100");
        app.type("edtPhoneNumber", "5511223344").type("edtPhoneNumberConfirm", "5511223344").click("btnSigNumTelefonico").settle(2500);
    }

    private static void assertAtCheckoutWithTheTopUpAlone(AppDriver app, JsonObject customer) {
        assertTrue(String.valueOf(app.current()), app.current() instanceof CheckoutViewActivity);
        assertShows(app, "Recarga");
        // a top-up goes by email with no shipping, and no store-change sheet over it
        assertEquals("$0.00", ((TextView) app.find("tvEnvio")).getText().toString());
        assertEquals("$100.00", ((TextView) app.find("tvTotalAPagar")).getText().toString());
        assertThrows(IllegalArgumentException.class, () -> app.findText("Aceptar"));
        assertEquals(1, lines(customer).size());
        assertEquals("TA-TEL-100", lines(customer).get(0).get("productId").getAsString());
    }

    private static List<JsonObject> lines(JsonObject customer) {
        return BasketRoutes.lines(Loyalty.store(), BasketRoutes.basketOf(Loyalty.store(), customer.get("customerId").getAsString()));
    }
}
