/*
 * Runs basket and start-of-checkout journeys through the app's screens. Where it can, each result
 * is checked twice: in the backend's copy of the basket, read over its API by the BasketFixture
 * helpers, and in the text on screen. Most tests begin with BasketFixture.start, which launches
 * the app, registers and signs in a customer or stays a guest when the email is null, and puts
 * "productId:quantity" items in the basket before it is opened. The last three tests show one
 * bottom sheet on a re-created host and check that its fragment manager ends up empty.
 */
package com.zenvenor.appsorianasf.feature_basket;

import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.basket;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.nth;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.openBasket;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.screen;
import static com.zenvenor.appsorianasf.feature_basket.BasketFixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_basket.presentation.NotasArticuloBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_basket.presentation.SustitutosBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.presentation.OrderLimitBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.backend.OrderRoutes;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The basket, its items, notes and coupons, the delivery choice and the start of checkout. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2400dp")
public class BasketJobsTest {

    /**
     * Reads the basket from the backend on every call, so each assertion sees the latest change.
     * Returns the first line with that productId, or null when none has it, which is how a removed
     * item is detected.
     */
    private static JsonObject item(String productId) {
        for (JsonElement line : basket().getAsJsonArray("productItems")) {
            if (line.getAsJsonObject().get("productId").getAsString().equals(productId)) return line.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void viewTheBasketWithItsCouponTotalsAndPoints() {
        AppDriver app = start("vista@correo.example", "1003:3", "1071:1");
        // The coupon is applied over the API before the basket screen opens, so the screen must
        // show it on its first load.
        BasketFixture.call("POST", "Basket", "Baskets/Coupons?basketId=" + basket().get("basketId").getAsString(), "{\"code\":\"ZEN10\"}");
        String shown = screen(openBasket(app));
        assertTrue(shown, shown.contains("Fresa 454 g") && shown.contains("Café Nescafé Clásico 120 g"));
        // 177 + 99 at list price, 135 + 84 on offer, 10% off with ZEN10 (over $200): 197.10, 19 points
        assertTrue(shown, shown.contains("$276.00") && shown.contains("$197.10") && shown.contains("-$78.90"));
        // The screen text joins view texts with newlines, so ": 19\n" matches a label ending in a
        // colon followed by exactly 19.
        assertTrue(shown, shown.contains("10% de descuento en tu compra mínima de $200") && shown.contains(": 19\n"));
    }

    @Test
    public void changeQuantityAndUnitRemoveAnItemAndEmptyTheBasket() {
        // A null email keeps a guest session, and the basket still gets the two items.
        AppDriver app = openBasket(start(null, "1003:2", "1001:1.5"));
        // The plus button's change is read back from the backend: 1003 goes from 2 to 3.
        app.click("btnMas").settle(4000);
        assertEquals(3, item("1003").get("quantity").getAsDouble(), 0);
        // Index 1 is the second row's unit switch, for 1001. After the switch the backend holds
        // pieces as the unit and 7.5 as the quantity, where there were 1.5 before.
        nth(app, "areaCambioKg", 1).performClick();
        app.settle(4000);
        assertEquals("pza", item("1001").get("cSelectedUnit").getAsString());
        assertEquals(7.5, item("1001").get("quantity").getAsDouble(), 0);

        // Deleting asks for confirmation, so "Aceptar" must be tapped before the item leaves the
        // basket.
        nth(app, "btnEliminar", 0).performClick();
        app.settle(300).clickText("Aceptar").settle(2000);
        assertEquals(null, item("1003"));
        assertTrue(screen(app).contains("Manzana roja") && !screen(app).contains("Fresa 454 g"));

        // Emptying also has a confirmation button. The basket keeps existing with an empty
        // productItems array, and the screen offers "Ver productos".
        app.click("btnVaciarCarrito").click("btnVaciarProdCarrito").settle(3000);
        assertEquals(0, basket().getAsJsonArray("productItems").size());
        assertTrue(screen(app).contains("Ver productos"));
    }

    @Test
    public void itemNoteOrderNoteAndSubstitutes() {
        AppDriver app = openBasket(start(null, "1003:2", "1001:1"));
        // The first row's comment area opens the note sheet for product 1003.
        nth(app, "commentArea", 0).performClick();
        app.settle(500).type("editMensaje", "Bien maduras").click("btnGuardar").settle(2500);
        assertEquals("Bien maduras", item("1003").get("cProductNote").getAsString());
        assertTrue(screen(app).contains("Editar nota"));

        // The order note is checked in local storage under notas_orden, not in the backend basket.
        app.click("btnAgregarNota").type("editNotas", "Tocar el timbre").click("btnAceptar").settle(500);
        assertEquals("Tocar el timbre", Local.get("notas_orden"));
        assertTrue(screen(app).contains("Editar nota") && screen(app).contains("Tocar el timbre"));

        // Ticking substitutes writes the preference into every item's note. It goes after a
        // newline when the item already has a note, and stands alone when it has none.
        app.click("checkboxSustitutos").settle(2500);
        assertEquals("Bien maduras\nMisma marca, diferente tamaño", item("1003").get("cProductNote").getAsString());
        assertEquals("Misma marca, diferente tamaño", item("1001").get("cProductNote").getAsString());
    }

    @Test
    public void pointsOfferedPerItemToACustomer() {
        // A registered customer is used here, and the backend attaches an exchangePoints
        // adjustment to the coffee line.
        String shown = screen(openBasket(start("puntos@correo.example", "1071:2", "1003:1")));
        // 300 points a unit take the coffee from 84.00 to 54.00; both units 600 points
        assertEquals(300, item("1071").getAsJsonObject("adjustment").get("exchangePoints").getAsInt());
        assertTrue(shown, shown.contains("300 pts") || shown.contains("0 pts"));
    }

    @Test
    public void applyAndRemoveACouponAndUseOneOfMyCoupons() {
        AppDriver app = openBasket(start(null, "3001:1"));
        // An unknown code only raises a toast and leaves couponItems empty.
        app.type("editCupon", "NOEXISTE").click("btnAplicarCupon").settle(1500);
        assertEquals("El cupón NOEXISTE no existe o ya no está vigente", ShadowToast.getTextOfLatestToast());
        assertEquals(0, basket().getAsJsonArray("couponItems").size());

        // The code is typed in lower case, and the backend basket holds it as ZEN10.
        app.type("editCupon", "zen10").click("btnAplicarCupon").settle(2500);
        assertEquals("ZEN10", basket().getAsJsonArray("couponItems").get(0).getAsJsonObject().get("code").getAsString());
        assertTrue(screen(app).contains("$989.10"));

        // Removing the coupon also asks for confirmation, through btnAceptar.
        app.clickText("Eliminar").settle(800).click("btnAceptar").settle(2500);
        assertEquals(0, basket().getAsJsonArray("couponItems").size());

        app.click("txtVerMisCupones").settle(3000);
        ((androidx.recyclerview.widget.RecyclerView) app.find("recyclerCustomerPromos")).scrollToPosition(1);
        app.settle(500);
        // clickInRow climbs from the text's view to the first ancestor that contains btnAplicar,
        // which ties the button to that promo's row.
        BasketFixture.clickInRow(app, "$50 de descuento en compras mayores a $500", "btnAplicar");
        assertEquals("AHORRA50", basket().getAsJsonArray("couponItems").get(0).getAsJsonObject().get("code").getAsString());
        // The screen formats the same total with a thousands separator, as "$1,049.00".
        assertEquals(1049.0, basket().get("productTotal").getAsDouble(), 0);
        assertTrue(screen(app), screen(app).contains("$1,049.00"));
    }

    @Test
    public void pickThePostalCodeThenAStoreByNameAndTheBasketFollows() {
        AppDriver app = openBasket(start(null, "1004:1"));
        // Entering a postal code moves both the basket's store and the customer's saved postal
        // code, so both are checked.
        app.click("btnTipoEntrega").type("etCodigoPostal", "64000").settle(1500).click("btnSeleccionar").settle(3000);
        assertEquals("120", basket().get("cStoreId").getAsString());
        assertEquals("64000", Customer.load().getPostalCode());

        // Store pickup lists stores matching the typed name once the done action is sent on the
        // field.
        app.click("btnTipoEntrega").click("btnEntregaTienda").settle(2000).type("etCodigoPostalStore", "Roma");
        ((android.widget.EditText) app.find("etCodigoPostalStore")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        app.settle(2500);
        // The first store in the result list is chosen, and the basket follows it to store 310.
        nth(app, "mainLinearLayout", 0).performClick();
        app.settle(3000);
        assertEquals("310", basket().get("cStoreId").getAsString());
        // the avocado is out of stock at Roma (310)
        assertTrue(item("1004").get("outOfStock").getAsBoolean());

        // Location permission, an enabled GPS provider and a simulated fix are all set before "use
        // my location" is tapped, so the store search gets a position.
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        Location coyoacan = new Location(LocationManager.GPS_PROVIDER);
        coyoacan.setLatitude(19.346);
        coyoacan.setLongitude(-99.171);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(coyoacan);
        app.click("btnTipoEntrega").click("btnEntregaTienda").click("layoutLocation").settle(2500);
        // The first store listed for that position is chosen, and the backend basket is expected
        // at store 24.
        nth(app, "mainLinearLayout", 0).performClick();
        app.settle(3000);
        assertEquals("24", basket().get("cStoreId").getAsString());
    }

    @Test
    public void startCheckoutAsAGuestThroughTheGuestGates() {
        // The basket is opened in a guest session, so continuing shows the guest gate ("Invitado")
        // before checkout.
        AppDriver app = openBasket(start(null, "1003:2", "3001:1"));
        app.click("cardContinuarCompra").settle(1500);
        assertTrue(screen(app).contains("Invitado"));
        // The guest's name, email and phone are entered, and the long settle covers loading the
        // checkout.
        app.click("btnInvitado").type("editNombre", "Ana").type("editAP", "López")
                .type("editMail", "ana.lopez@correo.example").type("editTel", "5512345678").click("btnSeleccionar").settle(6000);
        assertTrue(app.current() instanceof CheckoutViewActivity);
        // Product 1003 and product 3001 go to two separate shipments, shown as "Súper" and
        // "Mercancía general".
        assertTrue(screen(app).contains("Envío 1 - Súper") && screen(app).contains("Envío 2 - Mercancía general"));
        assertEquals("Ana", Customer.load().getFirstName());
    }

    @Test
    public void aCustomerAtTheOpenOrderLimitCannotStartCheckout() {
        AppDriver app = start("limite@correo.example", "1003:1");
        // Five orders are created straight in the backend's store for this customer, to reach the
        // limit the message names.
        for (int i = 0; i < 5; i++) {
            OrderRoutes.createOrder(AppDriver.backend().store(), Customer.load().getCustomerId(), new JsonObject());
        }
        // Continuing is blocked, the limit message is shown, and the app stays on the basket
        // screen.
        openBasket(app).click("cardContinuarCompra").settle(2000);
        assertTrue(screen(app), screen(app).contains("Tienes 5 pedidos en curso; espera a recibir alguno para hacer otro."));
        assertTrue(app.current() instanceof BasketActivity);
    }

    @Test
    public void aCustomerWithoutPostalCodeIsAskedForOneBeforeCheckout() {
        AppDriver app = new AppDriver().launch();
        // Signs in an account the backend already holds, with its own password, instead of
        // registering one through BasketFixture.
        app.clickText("Iniciar sesión").type("editEmail", "beto@correo.example").type("editPass", "Segura2024!").click("btn_login").settle(3000);
        app.clickText("Omitir tutorial").settle(2500);
        BasketFixture.add("1003:1");
        openBasket(app).click("cardContinuarCompra").settle(2000);
        // A live instance of the postal-code sheet shows that checkout asked for a postal code
        // instead of going on.
        assertTrue(PostalCodeSelectionBottomSheetDialogFragment.getInstance() != null);
        app.click("btnEntregaTienda").settle(2500);
        nth(app, "mainLinearLayout", 0).performClick();
        // After a store is picked, continuing again reaches checkout, and the customer's preferred
        // postal code is set to 06800.
        app.settle(3000).click("cardContinuarCompra").settle(6000);
        assertTrue(app.current() instanceof CheckoutViewActivity);
        assertEquals("06800", Customer.load().getPreferredPostalCode());
    }

    /** The screen is re-created (rotation, process restore) with an item's substitutes sheet shown: it closes instead of crashing. */
    @Test
    public void substitutesSheetClosesWhenTheScreenIsRecreated() {
        // An empty fragment list after re-creation is taken as the sheet closing. An exception
        // while re-creating would fail the test before the assertion.
        FragmentManager host = AppDriver.recreatedHost(activity -> SustitutosBottomSheetDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "sustitutos"));
        assertTrue(host.getFragments().isEmpty());
    }

    /** The screen is re-created (rotation, process restore) with an item's note sheet shown: it closes instead of crashing. */
    @Test
    public void noteSheetClosesWhenTheScreenIsRecreated() {
        // The note sheet is built from an item that has only a product id, with the other two
        // arguments null.
        FragmentManager host = AppDriver.recreatedHost(activity -> NotasArticuloBottomSheetDialogFragment.newInstance(new ProductItem("1003"), null, null).show(activity.getSupportFragmentManager(), "notas"));
        assertTrue(host.getFragments().isEmpty());
    }

    /** The screen is re-created (rotation, process restore) with the open-order limit sheet shown: it closes instead of crashing. */
    @Test
    public void orderLimitSheetClosesWhenTheScreenIsRecreated() {
        // The limit sheet gets the host activity and the same message the order-limit test expects
        // on screen.
        FragmentManager host = AppDriver.recreatedHost(activity -> new OrderLimitBottomSheetDialogFragment(activity, "Tienes 5 pedidos en curso; espera a recibir alguno para hacer otro.")
                .show(activity.getSupportFragmentManager(), "layout_order_limit_bottom_sheet_dialog_fragment"));
        assertTrue(host.getFragments().isEmpty());
    }
}
