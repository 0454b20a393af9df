/*
 * Signs the seeded customer in, opens the help menu's suggestions form, and checks what the
 * backend's order routes record in their feedback list. A first send with a five-digit phone must
 * add nothing. After the phone is retyped with ten digits, one entry must appear carrying the
 * mood, the kind, the customer id and a summary of her orders.
 */
package com.zenvenor.appsorianasf.feature_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_orders.Ana;
import com.zenvenor.backend.OrderRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** Send feedback: mood, kind, message and phone reach the service with the customer's orders. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedbackTest {

    @Test
    public void feedbackIsSentWithTheCustomersOrdersAndAShortPhoneIsRefused() {
        List<JsonObject> sent = OrderRoutes.state(Ana.store()).feedback;
        // The feedback list is backend state that may already hold entries, so every count below
        // is measured from this starting size, not from zero.
        int before = sent.size();
        AppDriver app = Ana.open(Ana.signIn(), "Ayuda").click("BtnSugerencias").settle(2000);
        app.click("moodSad").click("rbQueja").type("editMensaje", "Llegó incompleto").type("editTel", "55123");
        app.click("btnEnviarFeedback");
        // The phone "55123" has five digits, so the size still being before shows the send was
        // refused.
        assertEquals(before, sent.size());

        app.type("editTel", "5512345678").click("btnEnviarFeedback").settle(1500);
        assertEquals(before + 1, sent.size());
        // The new entry is read at index before, the first slot past the entries that existed at
        // the start.
        JsonObject feedback = sent.get(before);
        assertEquals("MALA", feedback.get("Experiencia").getAsString());
        assertEquals("Quejas de mi pedido", feedback.get("Tipo").getAsString());
        assertEquals(Ana.ID, feedback.get("IdCliente").getAsString());
        assertTrue(feedback.get("Pedidos").getAsString().startsWith("Último Pedido: "));
        // her earlier orders follow, each (eight-digit) number set apart by ", "
        String pedidos = feedback.get("Pedidos").getAsString();
        // The pattern asks for one eight-digit last order, a tab, then at least two earlier
        // eight-digit numbers joined by ", ".
        assertTrue(pedidos, pedidos.matches("Último Pedido: \\d{8}\tPedidos Anteriores: \\d{8}(, \\d{8})+"));
        assertTrue(Ana.shows(app, "Finalizar"));
    }
}
