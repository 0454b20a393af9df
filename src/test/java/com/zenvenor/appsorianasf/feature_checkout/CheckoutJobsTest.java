/*
 * Drives the checkout screens end to end: each test gets a customer with basket items onto
 * CheckoutViewActivity through checkout, picks a delivery day and slot with tomorrow, and chooses
 * payment through methods, pay or newCard. It then checks both the shown text and the backend
 * records read through the route helpers. Backend records such as baskets, loyalty cards,
 * customers and store preferences are JsonObjects that tests change in place to set up a case. The
 * tests call the helpers in screen order: checkout, then tomorrow, then a payment choice, then
 * btnPagar. payWithACardWhenTheShopAsksNoCvv puts back, in a finally block, the seed preference it
 * changes.
 */
package com.zenvenor.appsorianasf.feature_checkout;

import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.basket;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.nth;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.openBasket;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.screen;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.AddressesBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.StoresBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_basket.BasketFixture;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CompraActivity;
import com.zenvenor.appsorianasf.feature_checkout.presentation.PedidoGeneradoViewActivity;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.backend.BasketRoutes;
import com.zenvenor.backend.CardRoutes;
import com.zenvenor.backend.CheckoutRoutes;
import com.zenvenor.backend.CustomerRoutes;
import com.zenvenor.backend.LoyaltyRoutes;
import com.zenvenor.backend.OrderRoutes;
import com.zenvenor.backend.Store;
import com.zenvenor.backend.StoreRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The checkout steps, the payment methods, order creation and card payment. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2400dp")
public class CheckoutJobsTest {

    /**
     * Every route helper below is given this same store, so a change made through one of them is
     * seen by the app and by the other helpers.
     */
    private static Store store() {
        return AppDriver.backend().store();
    }

    /**
     * A new customer (store 692, postal code 06890, one address) with these items on the checkout
     * screen: home delivery to his address, or pickup at the first store the basket offers.
     */
    private static AppDriver checkout(String email, boolean pickup, String... items) {
        // The fixture's start creates and signs in the customer with the items; this overload only
        // adds the screen steps.
        return checkout(start(email, items), pickup);
    }

    /**
     * Public so other tests can reuse it with an app they prepared themselves, for example one
     * signed in by BasketFixture.signIn after the customer's backend record was edited.
     */
    public static AppDriver checkout(AppDriver app, boolean pickup) {
        openBasket(app);
        if (pickup) {
            // Switches the basket to store pickup, then taps the first store row (index 0) of the
            // list that opens.
            app.click("btnTipoEntrega").click("btnEntregaTienda").settle(2000);
            nth(app, "mainLinearLayout", 0).performClick();
            app.settle(3000);
        }
        app.click("cardContinuarCompra").settle(6000);
        // Fails at once if continuing did not reach the checkout screen, before later steps click
        // ids that screen lacks.
        assertTrue(app.current() instanceof CheckoutViewActivity);
        return app;
    }

    /** Tomorrow 09:00 - 12:00 in the day sheet the grocery shipment opens. */
    private static void tomorrow(AppDriver app) {
        // Index 1 of the day rows is the second day shown, and index 0 of the hour rows is its
        // first slot; the later asserts expect that to read as the next day, 09:00 - 12:00.
        nth(app, "layoutFecha", 1).performClick();
        app.settle(800);
        nth(app, "layoutHora", 0).performClick();
        app.settle(3000);
    }

    private static String inDays(int days) {
        // Builds the date text the screen is matched against, taken in the America/Mexico_City
        // zone and written as the day number plus the full Spanish month name, so a date of 5
        // March gives "5 de marzo".
        LocalDate day = LocalDate.now(ZoneId.of("America/Mexico_City")).plusDays(days);
        return day.getDayOfMonth() + " de " + day.getMonth().getDisplayName(TextStyle.FULL, new Locale("es", "MX"));
    }

    /** Opens the payment methods (or the chosen one's summary) and picks a method. */
    private static AppDriver methods(AppDriver app) {
        try {
            // If this click throws IllegalArgumentException, the collapsed summary row is clicked
            // instead; either path opens the same methods sheet.
            return app.click("btnAgregarMetodoPago").settle(2500);
        } catch (IllegalArgumentException chosenBefore) {
            return app.click("lyMetodoPagoColapsado").settle(2500);
        }
    }

    private static void pay(AppDriver app, String method, String option) {
        methods(app).click(method).settle(500).click(option);
        // Only cash on delivery needs an amount tendered: 500 is typed and applied with its own
        // button. The other options are taken by the radio button alone.
        if (option.equals("rbEfectivo")) app.type("editEfectivoContraEntrega", "500").click("btnAplicarEfectivoContraEntrega");
        app.settle(2500);
    }

    public static void newCard(AppDriver app) {
        methods(app).click("btnTarjetaDebitoCredito").settle(2500).click("btnNuevaTarjeta").settle(3000)
                .type("editNumeroTarjeta", "4111111111111111").type("editNombreTarjeta", "Eva Ruiz").type("editMMAA", "12/30")
                .type("editCVV", "123").settle(1500).click("btnSavecard").settle(6000);
    }

    private static JsonObject order() {
        // The order number comes from the OrderDetailResponse the app keeps in its local storage,
        // so this reads the backend record of the last order the app placed.
        return OrderRoutes.order(store(), OrderDetailResponse.load(org.robolectric.RuntimeEnvironment.getApplication()).getOrderNo());
    }

    @Test
    public void homeDeliveryToTheAddressWithAShippingType() {
        // Ships product 1003 (quantity 2) and product 3001 (quantity 1) to the customer's one
        // registered address.
        AppDriver app = checkout("envio@correo.example", false, "1003:2", "3001:1");
        assertTrue(screen(app).contains("Durango 10 10, 06890 Cuauhtemoc CDMX"));
        tomorrow(app);
        app.clickText("Recíbelo entre Express (1 a 2 días), llega el " + inDays(2) + " Costo: 149.00.").settle(3000);
        // 1,189.00 of products (the grocery shipment ships free over 999) and 149.00 of express shipping
        assertTrue(screen(app), screen(app).contains("$1,338.00"));
    }

    @Test
    public void aGuestsDeliveryTypeChoiceIsKeptForTheCheckout() {
        // No customer is given, so continuing opens the sign-in choice, where the guest form is
        // filled in.
        AppDriver app = openBasket(start(null, "1003:2")).click("cardContinuarCompra").settle(1500);
        app.click("btnInvitado").type("editNombre", "Ana").type("editAP", "López")
                .type("editMail", "ana.lopez@correo.example").type("editTel", "5512345678").click("btnSeleccionar").settle(6000);
        app.click("btnEntregaTienda").settle(4000);
        // The choice is read back from the app's saved checkout data rather than from the screen,
        // to show it was stored.
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        assertTrue(checkoutData.hasTipoEntregaSelected() && !checkoutData.isHomeDeliverySelected());
    }

    @Test
    public void pickupAtTheStoreChosenForTheBasket() {
        AppDriver app = checkout("tienda@correo.example", true, "1003:2");
        assertTrue(screen(app).contains("Recoger en tienda") && screen(app).contains("Zenvenor Obrera"));
    }

    @Test
    public void deliveryDayAndSlotFromTheStandInWithTheReservationCountdown() {
        AppDriver app = checkout("horario@correo.example", false, "1003:2");
        tomorrow(app);
        assertTrue(screen(app), screen(app).contains(inDays(1) + ", 09:00 - 12:00"));
        // the countdown's text (its banner shows only in the last 20 minutes of the hour)
        assertTrue(((android.widget.TextView) app.current().findViewById(R.id.mTextFieldCounter)).getText().toString().startsWith("Completa tu compra en menos de"));
        // The basket hold is looked up by the signed-in customer's id; its expiry must lie in the
        // future once a slot has been taken.
        JsonObject held = BasketRoutes.basketOf(store(), Customer.load().getCustomerId());
        assertTrue(Instant.parse(held.get("reservationExpiry").getAsString()).isAfter(Instant.now()));
    }

    @Test
    public void totalsPointsInstalmentsDonationAndOrderNote() {
        AppDriver app = checkout("totales@correo.example", false, "1003:2", "3002:1");
        tomorrow(app);
        app.clickText("Recíbelo entre Estándar (3 a 5 días), llega el " + inDays(5) + " Costo: 99.00.").settle(3000);
        newCard(app);
        // the rate ticket: 90 + 2,499 = 2,589.00, 258 points; a credit card may take months without interest
        String shown = screen(app);
        // With the 99.00 standard shipping, 2,589.00 + 99.00 gives the 2,688.00 total.
        assertTrue(shown, shown.contains("258 pts") && shown.contains("$2,688.00"));
        assertTrue(shown, shown.contains("3 meses sin intereses de $833.00"));

        // The round-up box is ticked without being asserted, and the note typed in the notes sheet
        // must be saved under the local key notas_orden.
        app.click("checkBoxRedondeo").click("cardNotes").type("editNotas", "Dejar en recepción").click("btnAceptar").settle(500);
        assertEquals("Dejar en recepción", Local.get("notas_orden"));
    }

    @Test
    public void choosePaymentMethodsCashOnDeliveryPayInStoreAndPaypal() {
        AppDriver app = checkout("metodos@correo.example", false, "1003:2");
        tomorrow(app);
        pay(app, "btnPagoContraEntrega", "rbEfectivo");
        // Switching methods in turn checks that each new choice replaces the summary of the one
        // before.
        assertTrue(screen(app).contains("Pago contra entrega |\nEfectivo"));
        pay(app, "btnPagoEnTienda", "rbEfectivoPagoEnTienda");
        assertTrue(screen(app).contains("Pago en tienda"));
        methods(app).click("btnPagoPaypal").settle(2500);
        assertTrue(screen(app), screen(app).contains("Pago con paypal"));
    }

    @Test
    public void cashOnDeliveryNeedsAnAmountThatCoversTheTotal() {
        AppDriver app = checkout("efectivo@correo.example", false, "1003:2");
        tomorrow(app);
        methods(app).click("btnPagoContraEntrega").settle(500);
        // a lone decimal point, then an amount below the total: cash is not chosen either time
        app.type("editEfectivoContraEntrega", ".").click("rbEfectivo").settle(1000);
        app.type("editEfectivoContraEntrega", "10").click("rbEfectivo").settle(1000);
        // The summary must not show cash as the chosen method after either try.
        assertTrue(screen(app), !screen(app).contains("Pago contra entrega |\nEfectivo"));
    }

    /** Links this seeded loyalty card to the customer, as the card's sign-up leaves it (test data). */
    private static void link(JsonObject customer, String card, String field) {
        // Edits the backend's seeded card record and the customer record in place, and gives both
        // the same token "tok-" plus the card number. It must run before sign-in, so the app reads
        // the linked customer.
        JsonObject linked = LoyaltyRoutes.state(store()).cards.get(card);
        linked.add("customerId", customer.get("customerId"));
        linked.addProperty("token", "tok-" + card);
        customer.addProperty(field, "tok-" + card);
    }

    @Test
    public void payPartWithLoyaltyCashAndEMoneyAndTheOmonelBalance() {
        // The app is launched before registering, because BasketFixture.signIn needs it to sign in
        // after the backend records are edited.
        AppDriver app = new AppDriver().launch();
        BasketFixture.register("recompensas@correo.example");
        JsonObject customer = CustomerRoutes.byLogin(store(), "recompensas@correo.example");
        link(customer, "6060123456789012", "c_loyaltyCardToken");
        LoyaltyRoutes.state(store()).cards.get("6060123456789012").getAsJsonObject("balances").addProperty("cash", 100);
        link(customer, "2000101234567890", "c_omonelCardToken");
        // The Omonel card needs this second token field as well as the one link sets.
        customer.addProperty("c_tokenCOOmonel", "tok-2000101234567890");
        app = checkout(BasketFixture.signIn(app, "recompensas@correo.example", "1003:2"), true);
        tomorrow(app);
        // Electronic money (20) and cash (30) are each applied with their own button before the
        // rewards sheet is applied as a whole.
        app.click("btnUtilizarSaldoRecompensas").settle(1500).type("editDineroElectronico", "20").click("btnAplicarElectronico")
                .type("editDineroEfectivo", "30").click("btnAplicarEfectivo").settle(700).click("btnAplicarRecompensas").settle(2500);
        assertTrue(screen(app), screen(app).contains("-$20.00\n") && screen(app).contains("-$30.00\n"));
        app.click("btnUtilizarSaldoOmonel").settle(1500).type("editCantidad", "25").click("btnAplicarOmonel").settle(2500);
        assertTrue(screen(app), screen(app).contains("-$25.00\n"));
        // cash on delivery is greyed out beside an Omonel part: the rest is paid in store
        pay(app, "btnPagoEnTienda", "rbEfectivoPagoEnTienda");
        // the Omonel part asks for the card's NIP
        app.click("btnPagar").settle(3000).type("editNIP", "4321").click("btnContinuar").settle(6000);
        assertTrue(screen(app), app.current() instanceof PedidoGeneradoViewActivity);
        JsonObject order = order();
        // The order records the 20 of electronic money and the 25 taken from the Omonel balance.
        assertEquals(20, order.get("ceMoneyAmount").getAsDouble(), 0.001);
        assertEquals(25, order.get("c_omonelAmount").getAsDouble(), 0.001);
        assertEquals(70, LoyaltyRoutes.state(store()).cards.get("6060123456789012").getAsJsonObject("balances").get("cash").getAsDouble(), 0.001);
    }

    @Test
    public void loyaltyAmountsApplyWithTheKeyboardsDoneKey() {
        AppDriver app = new AppDriver().launch();
        BasketFixture.register("recompensasdone@correo.example");
        JsonObject customer = CustomerRoutes.byLogin(store(), "recompensasdone@correo.example");
        link(customer, "6060123456789012", "c_loyaltyCardToken");
        LoyaltyRoutes.state(store()).cards.get("6060123456789012").getAsJsonObject("balances").addProperty("cash", 100);
        app = checkout(BasketFixture.signIn(app, "recompensasdone@correo.example", "1003:2"), true);
        tomorrow(app);
        // Same amounts as the rewards test above, but each field is committed with the keyboard's
        // enter action instead of its apply button.
        app.click("btnUtilizarSaldoRecompensas").settle(1500).type("editDineroElectronico", "20").enter("editDineroElectronico")
                .type("editDineroEfectivo", "30").enter("editDineroEfectivo").settle(700).click("btnAplicarRecompensas").settle(2500);
        assertTrue(screen(app), screen(app).contains("-$20.00\n") && screen(app).contains("-$30.00\n"));
    }

    @Test
    public void addANewCardInCheckout() {
        AppDriver app = checkout("tarjeta@correo.example", false, "1003:2");
        tomorrow(app);
        newCard(app);
        assertTrue(app.current() instanceof CheckoutViewActivity);
        assertTrue(screen(app).contains("**** **** **** 1111"));
        // The saved card's bin is the first eight digits of the number typed in newCard.
        assertEquals("41111111", CardRoutes.cards(store(), Customer.load().getCustomerId()).get(0).get("paymentCardBin").getAsString());
    }

    @Test
    public void createOrdersPayingOnDeliveryAndInStore() {
        AppDriver app = checkout("pedido@correo.example", false, "1003:2");
        tomorrow(app);
        pay(app, "btnPagoContraEntrega", "rbEfectivo");
        app.click("btnPagar").settle(6000);
        assertTrue(app.current() instanceof PedidoGeneradoViewActivity);
        JsonObject cash = order();
        assertTrue(screen(app).contains(cash.get("orderNo").getAsString()));
        // The cash on delivery order carries a single payment instrument whose method id is POD.
        assertEquals("POD", cash.getAsJsonArray("paymentInstruments").get(0).getAsJsonObject().get("paymentMethodId").getAsString());
        // Placing the order empties the customer's basket.
        assertEquals(0, basket().getAsJsonArray("productItems").size());

        app.clickText("Continuar comprando").settle(2500);
        // A new item is added so the second, store-pickup order has something to buy; the pickup
        // steps repeat the ones in checkout.
        BasketFixture.add("1003:1");
        openBasket(app).click("btnTipoEntrega").click("btnEntregaTienda").settle(2000);
        nth(app, "mainLinearLayout", 0).performClick();
        app.settle(3000).click("cardContinuarCompra").settle(6000);
        tomorrow(app);
        pay(app, "btnPagoEnTienda", "rbEfectivoPagoEnTienda");
        app.click("btnPagar").settle(6000);
        assertTrue(app.current() instanceof PedidoGeneradoViewActivity);
        JsonObject inStore = order();
        // A pay-in-store order carries a barcode; the screen also shows the 48 hrs. notice with
        // the order number.
        assertNotNull(inStore.get("c_pisOrderBarcode"));
        assertTrue(screen(app).contains(inStore.get("orderNo").getAsString()) && screen(app).contains("48 hrs."));
    }

    @Test
    public void payWithACardUnpaidThenPaid() throws Exception {
        AppDriver app = checkout("pago@correo.example", false, "1003:2");
        tomorrow(app);
        newCard(app);
        // Paying with a card asks for the CVV and then opens CompraActivity, the card payment
        // page.
        app.click("btnPagar").settle(3000).type("editCVV", "123").click("btnContinuar").settle(8000);
        assertTrue(app.current() instanceof CompraActivity);
        // The order number is read before the decline, since a later order replaces the one
        // order() returns.
        String declined = order().get("orderNo").getAsString();
        assertTrue(screen(app.back()).contains("¿Estás seguro que quieres cancelar el proceso?")); // back on the page asks first
        app.clickText("No").submit().settle(8000); // the payment page's button: the stand-in declines
        assertTrue(app.current() instanceof CheckoutViewActivity);
        // The declined order is cancelled on the backend, while its item stays in the basket.
        assertEquals(OrderRoutes.CANCELLED, OrderRoutes.order(store(), declined).get("cOrderStatus2").getAsInt());
        assertEquals(1, basket().getAsJsonArray("productItems").size());

        // the declined card is chosen again from the saved cards (the methods sheet picks the saved one)
        app.settle(2500);
        assertTrue(screen(app).contains("Tu pago con tarjeta fue rechazado"));
        app.click("viewClose");
        // Choosing the card method again takes the saved card, so no new card is entered.
        methods(app).click("btnTarjetaDebitoCredito").settle(2500);
        app.click("btnPagar").settle(3000).type("editCVV", "123").click("btnContinuar").settle(8000);
        // The order is marked paid on the backend before the page is submitted, so the submit
        // leads to the confirmation screen.
        CheckoutRoutes.setPaid(store(), order().get("orderNo").getAsString());
        app.submit().settle(8000);
        assertTrue(app.current() instanceof PedidoGeneradoViewActivity);
        assertTrue(screen(app).contains(order().get("orderNo").getAsString()));
    }

    @Test
    public void payWithACardWhenTheShopAsksNoCvv() {
        // The store's seeded basket configuration is shared by every test that uses this store, so
        // the change is undone in the finally block even when an assert fails.
        JsonObject preferences = store().seed("basket").getAsJsonObject("configPreferences");
        preferences.addProperty("c_enableCVVRequired", false); // the CVV field is hidden in the card sheet
        try {
            AppDriver app = checkout("sincvv@correo.example", false, "1003:2");
            tomorrow(app);
            newCard(app);
            // No CVV is typed before continuing.
            app.click("btnPagar").settle(3000).click("btnContinuar").settle(8000);
            assertTrue(app.current() instanceof CompraActivity);
        } finally {
            preferences.addProperty("c_enableCVVRequired", true);
        }
    }

    @Test
    public void anOrderRefusedForAnExpiredReservationKeepsTheBasket() {
        AppDriver app = checkout("vencido@correo.example", false, "1003:2");
        tomorrow(app);
        pay(app, "btnPagoEnTienda", "rbEfectivoPagoEnTienda");
        // The hold is moved 60 seconds into the past after payment is chosen, so only the pay step
        // meets the expired reservation.
        BasketRoutes.basketOf(store(), Customer.load().getCustomerId()).addProperty("reservationExpiry", Instant.now().minusSeconds(60).toString());
        app.click("btnPagar").settle(5000);
        assertTrue(app.current() instanceof CheckoutViewActivity);
        assertTrue(screen(app), screen(app).contains("El tiempo para completar tu compra terminó y tu horario de entrega se liberó. Vuelve a elegirlo."));
        // The refused order leaves the item in the basket.
        assertEquals(1, basket().getAsJsonArray("productItems").size());
    }

    @Test
    public void theOmonelNipGoesWithTheOrderButIsNotStored() {
        AppDriver app = new AppDriver().launch();
        BasketFixture.register("nip@correo.example");
        JsonObject customer = CustomerRoutes.byLogin(store(), "nip@correo.example");
        link(customer, "2000101234567890", "c_omonelCardToken");
        customer.addProperty("c_tokenCOOmonel", "tok-2000101234567890");
        app = checkout(BasketFixture.signIn(app, "nip@correo.example", "1003:2"), true);
        tomorrow(app);
        app.click("btnUtilizarSaldoOmonel").settle(1500).type("editCantidad", "25").click("btnAplicarOmonel").settle(2500);
        pay(app, "btnPagoEnTienda", "rbEfectivoPagoEnTienda");
        // a mistyped NIP: the stand-in checks the one sent with the order and refuses it
        app.click("btnPagar").settle(3000).type("editNIP", "9876").click("btnContinuar").settle(6000);
        assertTrue(app.current() instanceof CheckoutViewActivity);
        // Reads the whole app preferences file named zenvenor_local as one string (mode 0 is
        // private) and checks the mistyped NIP is absent.
        String stored = app.current().getSharedPreferences("zenvenor_local", 0).getAll().toString();
        assertTrue("the NIP is stored", !stored.contains("9876"));
    }

    @Test
    public void theAddressesSheetsEditButtonHandsTheIncompleteAddressOnForEditing() {
        AppDriver app = start("editar@correo.example");
        // Adds a second address through the customer addresses API beside the one registration
        // gave.
        BasketFixture.call("POST", "Customer", "Customers/Addresses?customerId=" + Customer.load().getCustomerId(), "{\"addressId\":\"Oficina\","
                + "\"firstName\":\"Oficina\",\"lastName\":\"Ruiz\",\"address1\":\"Durango 12\",\"c_streetNumber\":\"12\",\"c_colonia\":\"Roma Norte\","
                + "\"city\":\"Cuauhtemoc\",\"stateCode\":\"CDMX\",\"postalCode\":\"06890\",\"phone\":\"55123\",\"c_latitude\":19.41,\"c_longitude\":-99.16}");
        List<Boolean> forEditing = new ArrayList<>();
        // The sheet's first callback records the edit flag for each address handed on; the second
        // callback does nothing.
        AddressesBottomSheetDialogFragment.newInstance((address, edit) -> forEditing.add(edit), () -> { })
                .show(((FragmentActivity) app.current()).getSupportFragmentManager(), "addresses");
        app.settle(2500);
        nth(app, "btnEditarDireccion", 0).performClick(); // only the incomplete address shows it
        app.settle(2500);
        // Exactly one hand-on happened, and it was for editing.
        assertEquals(Arrays.asList(true), forEditing);
    }

    /** In the stores sheet, a town without stores leaves nothing to save, not the store picked in the town before. */
    @Test
    public void theStoresSheetsTownWithoutStoresLeavesNothingToSave() {
        AppDriver app = start("tiendas@correo.example");
        // Removes every store of town 903 from the backend list, so that town has none to offer.
        StoreRoutes.stores(store()).removeIf(s -> s.get("idNumPoblacion").getAsInt() == 903); // Iztapalapa
        StoresBottomSheetDialogFragment.newInstance(store -> { })
                .show(((FragmentActivity) app.current()).getSupportFragmentManager(), "stores");
        app.settle(2500);
        assertTrue(nth(app, "btnGuardar", 0).isEnabled()); // his store, OBRERA in Cuauhtémoc
        ((Spinner) nth(app, "spinnerCiudad", 0)).setSelection(2);
        app.settle(500);
        assertFalse(nth(app, "btnGuardar", 0).isEnabled());
    }
}
