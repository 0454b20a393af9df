/*
 * Exercises the "Mis pedidos" screens as Ana: the list and its filter, reloading once the network
 * is back, an order's detail and shipment tracking, repeating an order into the basket, cancelling
 * with a reason, and the survey offered for a delivered order. Orders a test makes come from
 * Ana.newOrder and are cancelled after each test; the others are seeded orders named by number.
 * Results are checked on screen through Ana.shows and in the backend through OrderRoutes and
 * BasketRoutes.
 */
package com.zenvenor.appsorianasf.feature_orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_orders.presentation.CancelOrderAskBottomSheetDialogFragment;
import com.zenvenor.backend.BasketRoutes;
import com.zenvenor.backend.OrderRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

/** The jobs of my orders: the list, an order's detail, buying it again, cancelling it, its survey. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrdersTest {

    @After
    public void leaveAnaAsSeeded() {
        // Cancels only the orders made here that are still open, so each test starts from the
        // seed.
        Ana.cancelOpenOrders();
    }

    private static AppDriver orders() {
        // Signs in with any survey declined and opens the orders list.
        return Ana.open(Ana.signIn(), "Mis pedidos");
    }

    @Test
    public void theListShowsEveryOrderWithItsStateAndFiltersThem() {
        // The new order shows next to the seeded delivered, cancelled and in-course ones; the
        // Cancelados filter must then show a seeded cancelled order and hide the new open one.
        String mine = Ana.newOrder("1021:1");
        AppDriver app = orders();
        assertTrue(app.screenText().toString(), Ana.shows(app, "#" + mine));
        assertTrue(Ana.shows(app, "Entregado"));
        assertTrue(Ana.shows(app, "Cancelado"));
        assertTrue(Ana.shows(app, "En curso"));

        app.clickText("Cancelados").settle(1500);
        assertTrue(Ana.shows(app, "#00012344"));
        assertFalse(Ana.shows(app, "#" + mine));
    }

    @Test
    public void ordersOpenedOfflineShowOnceTheNetworkIsBackAndTheListIsRefreshed() {
        AppDriver app = Ana.signIn();
        // The saved network info is set aside and the active network cleared before the list
        // opens, so it loads offline without the seeded order; restoring that same info before the
        // refresh must bring the order in.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Ana.open(app, "Mis pedidos");
        assertFalse(Ana.shows(app, "#00012340"));

        shadowOf(manager).setActiveNetworkInfo(online);
        app.click("btnRefreshOrders").settle(2000);
        assertTrue(app.screenText().toString(), Ana.shows(app, "#00012340"));
    }

    @Test
    public void theDetailShowsPaymentTotalsCouponsAndEachShipmentsTracking() {
        // The detail must show the order number, the masked card, the coupon and both amounts; a
        // second order's tracking must show its guide number and status.
        AppDriver app = orders().clickText("#00012340").settle(2000);
        assertTrue(app.screenText().toString(), Ana.shows(app, "Pedido #00012340"));
        assertTrue(Ana.shows(app, "************4242"));
        assertTrue(Ana.shows(app, "BIENVENIDA50"));
        assertTrue(Ana.shows(app, "$201.00"));
        assertTrue(Ana.shows(app, "$200.00"));

        app.back().clickText("#00012345").settle(2000).click("rastreo_Pedido").settle(1500);
        assertTrue(app.screenText().toString(), Ana.shows(app, "GU000123451"));
        assertTrue(Ana.shows(app, "Tu pedido va en camino"));
    }

    @Test
    public void repeatingAnOrderPutsItsProductsInTheBasket() {
        AppDriver app = orders().clickText("#00012340").settle(2000);
        // The repeat button is tapped twice and the dialog accepted; the basket activity must then
        // be on top, and the map equality fails on any missing or extra product or a different
        // quantity.
        app.click("btnRepetir").click("btnRepetir").clickText("Aceptar").settle(3000);
        assertEquals(BasketActivity.class, app.current().getClass());
        Map<String, Double> quantities = new HashMap<>();
        for (JsonElement item : BasketRoutes.basketOf(Ana.store(), Ana.ID).getAsJsonArray("items")) {
            quantities.put(item.getAsJsonObject().get("productId").getAsString(), item.getAsJsonObject().get("quantity").getAsDouble());
        }
        assertEquals(Map.of("1021", 2.0, "1041", 1.0, "1071", 1.0), quantities);
    }

    @Test
    public void cancellingAnOrderAsksTheReasonAndTheDetailShowsItCancelled() {
        String mine = Ana.newOrder("1051:2");
        AppDriver app = orders().clickText("#" + mine).settle(2000);
        // The cancel flow is opened and confirmed through its taps; the backend must then hold the
        // order as CANCELLED with the reason text stored in motivo.
        app.click("layoutCancelarEntrega").click("btnCancelarOrden").settle(1000);
        app.click("btnCancelarOrden").click("btnCancelarOrden").settle(2000);
        JsonObject order = OrderRoutes.order(Ana.store(), mine);
        assertEquals(OrderRoutes.CANCELLED, order.get("cOrderStatus2").getAsInt());
        assertEquals("Ya no lo necesito", order.get("motivo").getAsString());

        // Reopening the order's detail must show both the cancelled state and the reason.
        app.clickText("#" + mine).settle(2000);
        assertTrue(Ana.shows(app, "Cancelado"));
        assertTrue(Ana.shows(app, "Ya no lo necesito"));
    }

    @Test
    public void theSurveyOfADeliveredOrderIsOfferedAndItsAnswerReachesTheOrder() {
        String mine = Ana.newOrder("1071:1");
        // The order is marked delivered before sign-in so home offers its survey; signInToHome is
        // used because signIn would decline it.
        OrderRoutes.setStatus(Ana.store(), mine, "delivered");
        AppDriver app = Ana.signInToHome();
        assertEquals(EncuestasActivity.class, app.current().getClass());
        assertTrue(Ana.shows(app, "¿Cómo te fue con tu pedido?"));
        app.click("btnVerEncuesta");

        // the survey service tells the app's receiver that the customer answered it
        app.current().sendBroadcast(new Intent("com.qualaroo.event.ACTION_SURVEY_EVENT").setPackage(app.current().getPackageName())
                .putExtra("com.qualaroo.survey_alias", "csat_pedido_app").putExtra("com.qualaroo.event_type", 3));
        // The broadcast stands for the survey service's answered event; after it the backend
        // order's survey status must read Contestada.
        app.settle(2000);
        assertEquals("Contestada", OrderRoutes.order(Ana.store(), mine).get("qualarooSurveyStatus").getAsString());
    }

    /** The screen is re-created (rotation, process restore) with the cancel sheet shown: it closes instead of crashing. */
    @Test
    public void cancelSheetClosesWhenTheScreenIsRecreated() {
        // The sheet is shown on the activity handed to the lambda; an empty fragment list after
        // the re-creation means it closed instead of coming back.
        assertTrue(AppDriver.recreatedHost(activity -> CancelOrderAskBottomSheetDialogFragment.newInstance(activity, "00012344")
                .show(activity.getSupportFragmentManager(), "cancelar")).getFragments().isEmpty());
    }
}
