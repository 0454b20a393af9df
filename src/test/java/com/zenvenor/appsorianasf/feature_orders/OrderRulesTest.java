/*
 * Tests the order rules both through the screens and through the app's order service called
 * directly. Each test works on Ana's seeded account plus the orders it makes with Ana.newOrder,
 * which the @After method cancels so later tests find the seed unchanged. call turns the service's
 * listener callbacks into a value the test can assert on, settling the app while it waits.
 */
package com.zenvenor.appsorianasf.feature_orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.OrderLimitResponse;
import com.zenvenor.backend.OrderRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The rules the order jobs rest on: what may be cancelled, whose orders are read, filters, the open-order limit. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OrderRulesTest {

    @After
    public void leaveAnaAsSeeded() {
        // Runs even when a test fails, so orders left open here never count toward another test's
        // open-order limit.
        Ana.cancelOpenOrders();
    }

    /** Runs a call of the app's order service and waits for its answer: the value, or "error: message". */
    private static <T> Object call(AppDriver app, Consumer<OnGetResponseListener<T>> request) {
        // The answer stays null until a callback fires; an error becomes "error: " plus its
        // message, so both outcomes compare with assertEquals. The loop settles at most 50 times
        // 100 ms, about five seconds, and null comes back if nothing answered, failing the
        // caller's cast or comparison.
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new OnGetResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                answer.set(data);
            }

            @Override
            public void onError(String message) {
                answer.set("error: " + message);
            }
        });
        for (int i = 0; i < 50 && answer.get() == null; i++) app.settle(100);
        return answer.get();
    }

    @Test
    public void anOrderOnItsWayCanNoLongerBeCancelled() {
        String mine = Ana.newOrder("1063:2");
        AppDriver app = Ana.open(Ana.signIn(), "Mis pedidos").clickText("#" + mine).settle(2000);
        // The cancel flow is taken to its last confirmation first; only then is the order marked
        // sent in the backend, so the final tap meets an order already on its way and must be
        // refused with a toast while the status stays OPEN.
        app.click("layoutCancelarEntrega").click("btnCancelarOrden").settle(1000).click("btnCancelarOrden");
        OrderRoutes.setStatus(Ana.store(), mine, "sent");
        app.click("btnCancelarOrden").settle(2000);
        assertEquals("Tu pedido ya no se puede cancelar", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderRoutes.OPEN, OrderRoutes.order(Ana.store(), mine).get("cOrderStatus2").getAsInt());
    }

    @Test
    public void ordersAreTheCustomersOwnFilteredByStateAndLimitedWhileOpen() {
        AppDriver app = Ana.signIn();
        ApiOrderService orders = new ApiOrderService();
        // An order of another customer, with no shipments, must not be readable by Ana: the
        // service answers with an error.
        String others = OrderRoutes.createOrder(Ana.store(), "cus-beto",
                JsonParser.parseString("{shipments:[]}").getAsJsonObject()).get("orderNo").getAsString();
        assertEquals("error: No encontramos tu pedido", call(app, (OnGetResponseListener<OrderDetailResponse> l) -> orders.getOrder(others, l)));

        // A page of size 1 from offset 0: count is the page's length, exactly 1, while total
        // counts every completed order.
        GetOrdersResponse delivered = (GetOrdersResponse) call(app, (OnGetResponseListener<GetOrdersResponse> l) -> orders.getOrders("COMPLETED", 0, 1, l));
        assertEquals(1, delivered.getCount());
        assertTrue(delivered.getTotal() >= 1);
        assertEquals(OrderDetailResponse.OrderStatus.COMPLETED, delivered.getOrders().get(0).getOrderStatus());

        while (!((OrderLimitResponse) call(app, orders::getOrderLimit)).isLimit()) Ana.newOrder("1091:1");
        // The loop above adds one-item orders until the service reports the limit; then at least
        // five must be open and the limit message must speak of five orders in course.
        GetOrdersResponse open = (GetOrdersResponse) call(app, (OnGetResponseListener<GetOrdersResponse> l) -> orders.getOrders("OPEN", 0, 20, l));
        assertTrue(open.getTotal() >= 5);
        assertTrue(((OrderLimitResponse) call(app, orders::getOrderLimit)).getMessage().startsWith("Tienes 5 pedidos en curso"));
    }
}
