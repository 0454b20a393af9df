package com.zenvenor.appsorianasf.feature_zenvenor_ya;

import static com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty.assertShows;
import static com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty.closeSheet;
import static com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_profile.presentation.EscanerQRTicketActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.VerificarCuentaActivity;
import com.zenvenor.backend.CustomerRoutes;
import com.zenvenor.backend.LoyaltyRoutes;
import com.zenvenor.backend.OrderRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The card's balance on the home and the menu, Zenvenor YA, the cashier's QR code. */
@RunWith(AppTestRunner.class)
public class ZenvenorYaJobsTest {

    @Test
    public void homeAndMenuGreetWithThePointsOfTheCardAndItsDeliveredOrders() throws Exception {
        JsonObject customer = Loyalty.newCustomer(true);
        JsonObject order = OrderRoutes.createOrder(store(), customer.get("customerId").getAsString(), JsonParser.parseString(
                "{cStoreId:'692', shipments:[{productItems:[{productName:'Café', quantity:1, price:640.0}]}]}").getAsJsonObject());
        OrderRoutes.setStatus(store(), order.get("orderNo").getAsString(), "delivered");

        AppDriver app = Loyalty.logIn(customer);
        assertShows(app, "¡Hola Luz, tienes 64 puntos! ");
        app.click("nav_mi_cuenta");
        assertShows(app, "Tienes 64 puntos");
    }

    @Test
    public void signUpChecksANewPhoneThenLinksADigitalCardShownWithTheQuestions() throws Exception {
        JsonObject preferences = store().seed("basket").getAsJsonObject("configPreferences");
        boolean seeded = preferences.has("cLoyaltySms");
        preferences.addProperty("cLoyaltySms", true); // the shop checks a new phone by SMS
        try {
            AppDriver app = cardFormFilledIn("5599887766");
            app.click("btnGenerarZenvenorYa").settle(1500); // another phone than the customer's: checked by SMS first
            assertTrue(app.current() instanceof VerificarCuentaActivity);
            String code = CustomerRoutes.state(store()).phoneCodes.get("5599887766");
            app.type("editsecurityCodeone", code.substring(0, 1)).type("editsecurityCodeTwo", code.substring(1, 2))
                    .type("editsecurityCodeThree", code.substring(2, 3)).type("editsecurityCodeFour", code.substring(3))
                    .click("btnContinuar").settle(2500);

            JsonObject customer = CustomerRoutes.customer(store(), com.zenvenor.appsorianasf.feature_login.domain.model.Customer.load().getCustomerId());
            JsonObject card = LoyaltyRoutes.cardOf(store(), customer.get("customerId").getAsString(), LoyaltyRoutes.ZENVENOR_YA);
            assertEquals(card.get("token"), customer.get("c_loyaltyCardToken"));
            assertEquals("1990-03-05", customer.get("c_birthdate").getAsString());
            assertEquals("5599887766", customer.get("c_syPhone").getAsString());
            closeSheet(app);
            assertShows(app, card.get("card").getAsString());
            assertShows(app, "Luz Vega Ruiz");
            app.click("btnZenvenorYaFAQS");
            assertShows(app, "¿Cómo acumulo puntos?");
        } finally {
            if (!seeded) preferences.remove("cLoyaltySms");
        }
    }

    /** The new phone's codes ran out, so the customer changes the number: the code goes to the number now given. */
    @Test
    public void aPhoneChangedWhileCheckingIsSentTheCode() throws Exception {
        JsonObject preferences = store().seed("basket").getAsJsonObject("configPreferences");
        boolean seeded = preferences.has("cLoyaltySms");
        preferences.addProperty("cLoyaltySms", true);
        try {
            AppDriver app = cardFormFilledIn("5599880001");
            for (int i = 0; i < 5; i++) app.click("btnGenerarZenvenorYa").back(); // each visit sends a code
            app.click("btnGenerarZenvenorYa").settle(800); // no more codes for that phone: it asks for another
            app.type("editTelefonoActual", "5599880002").click("btnActualizarTelefono").settle(1500);
            assertTrue(CustomerRoutes.state(store()).phoneCodes.containsKey("5599880002"));
        } finally {
            if (!seeded) preferences.remove("cLoyaltySms");
        }
    }

    /** The screen turns while the card form is open: it comes back without a crash, the form closed (opened again, it shows). */
    @Test
    public void cardFormClosesWhenTheScreenTurns() throws Exception {
        AppDriver app = Loyalty.logIn(Loyalty.newCustomer(false)).click("nav_zenvenor_ya").click("btnVincular").settle(500);
        app.current().recreate();
        app.settle(1500);
        assertFalse(app.screenText().toString().contains("Datos de tu tarjeta Zenvenor YA"));
        app.click("nav_zenvenor_ya").click("btnVincular").settle(500);
        assertShows(app, "Datos de tu tarjeta Zenvenor YA");
    }

    @Test
    public void physicalCardIsLinkedWithItsTicketThenReplacedByAnother() throws Exception {
        AppDriver app = Loyalty.logIn(Loyalty.newCustomer(false)).click("nav_zenvenor_ya").click("btnSuscribir");
        app.type("editNumTarjeta", "6060123456789012").click("btnNext");
        app.type("editNumTicket", "00000000040000000999").click("btnNext").settle(1000);
        assertEquals("(04) TICKET DE COMPRA NO ES VALIDO", ShadowToast.getTextOfLatestToast());

        app.type("editNumTicket", ""); // the refused ticket is cleared: a shorter text leaves Guardar disabled
        app.click("linearEscanear"); // the scanner hands back the ticket's barcode
        ((EscanerQRTicketActivity) app.current()).random("00000000040000000123");
        app.current().finish();
        app.settle(1000).click("btnNext").settle(1000);
        closeSheet(app);
        assertShows(app, "6060123456789012");
        assertShows(app, "860");
        app.click("nav_zenvenor_ya").settle(1500); // its tab again keeps the screen and its balances
        assertShows(app, "860");
        app.click("btnZenvenorYaMoves");
        assertShows(app, "F-1388"); // the newest move first

        app.back().click("btnCambiarTarjeta").type("editNumTarjeta", "6060999988887777").type("editNumTicket", "00000000040000000789")
                .click("btnVincular").settle(1000);
        closeSheet(app);
        assertShows(app, "Tu tarjeta Zenvenor YA venció"); // the new card is an expired one: the app offers a digital card
        assertShows(app, "1010"); // 860 + 150: the replaced card's points go over to the new one
    }

    @Test
    public void refusedBalancesLeaveNoLoadingDialogOnTheCardScreen() throws Exception {
        AppDriver app = Loyalty.logIn(Loyalty.newCustomer(false)).click("nav_zenvenor_ya").click("btnSuscribir");
        app.type("editNumTarjeta", "6060123456789012").click("btnNext");
        app.type("editNumTicket", "00000000040000000123").click("btnNext").settle(1000);
        closeSheet(app);
        assertShows(app, "860");
        LoyaltyRoutes.state(store()).cards.remove("6060123456789012"); // the shop no longer finds the card
        app.click("nav_inicio").settle(1500).click("nav_zenvenor_ya").settle(1500);
        assertEquals("No encontramos tu tarjeta Zenvenor Ya", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cashierQrCodeAddsTheInStorePurchaseToTheCardOnce() throws Exception {
        String key = "ZYQR-ROMA-" + System.nanoTime();
        LoyaltyRoutes.state(store()).cashierCodes.put(key, JsonParser.parseString(
                "{ticket:'00000000040000003301', storeName:'ROMA', amount:480.0}").getAsJsonObject());
        AppDriver app = Loyalty.logIn(Loyalty.newCustomer(true)).click("nav_zenvenor_ya");
        app.click("btnQrZenvenorYa").click("txtOmitir");
        scan(app, key);
        assertEquals("Código correcto. El código fue escaneado correctamente", ShadowToast.getTextOfLatestToast());
        app.click("btnZenvenorYaMoves");
        assertShows(app, "00000000040000003301");

        app.back().click("btnQrZenvenorYa");
        scan(app, key);
        assertEquals("Atención. El código no es válido o ya fue utilizado", ShadowToast.getTextOfLatestToast());
    }

    /** A new customer's Zenvenor YA card form, filled in with this phone (born 1990-03-05), the privacy notice accepted. */
    private static AppDriver cardFormFilledIn(String phone) throws Exception {
        AppDriver app = Loyalty.logIn(Loyalty.newCustomer(false)).click("nav_zenvenor_ya").click("btnVincular");
        app.type("editApellidoMaterno", "Ruiz").type("editCP", "06700").type("editTelefono", phone)
                .type("editConfirmarMail", ((EditText) app.find("editMail")).getText().toString()).click("editBirthdate");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(300);
        ((CheckBox) app.find("checkBoxPrivacidad")).setChecked(true);
        return app;
    }

    /** There is no camera here: the code read from a frame is handed to the scanner as its analyzer hands it. */
    private static void scan(AppDriver app, String code) throws Exception {
        assertTrue(app.current() instanceof EscanerQRTicketActivity);
        Method verificarToken = EscanerQRTicketActivity.class.getDeclaredMethod("verificarToken", String.class);
        verificarToken.setAccessible(true);
        verificarToken.invoke(app.current(), code);
        app.settle(1500);
    }
}
