/*
 * Drives the sign-up and card-linking screens through AppDriver against the in-process backend
 * store. Each test checks both the activity it reaches and the records or requests the backend
 * kept. The signUp helper fills the account tab's form and presses validate, and several tests
 * start from it with different inputs. Others log in from the guide or use a social sign-up, and
 * two recreate the activity mid-form to check that it is still the current screen. The test that
 * changes the seeded basket puts it back in a finally block, so the change does not outlive that
 * test.
 */
package com.zenvenor.appsorianasf.feature_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.ConfirmarTelefonoActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistroTarjetaActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.SuccessRegisterActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.VerficacionExitosaActivity;
import com.zenvenor.backend.CustomerRoutes;
import com.zenvenor.backend.LoyaltyRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Sign up, confirm the phone by SMS code, link a digital loyalty card. */
@RunWith(AppTestRunner.class)
public class RegisterJobTest {

    @Test
    public void signUpConfirmsThePhoneAndLinksADigitalCard() {
        // nanoTime makes the e-mail differ on each run, so it is not one the store already holds,
        // such as Ana's, which the registered-email test uses to get the dialog.
        String email = "eva" + System.nanoTime() + "@correo.example";
        // Builds a ten-digit number from 5500000000 plus a remainder smaller than 99999999 in
        // size; for example, a remainder of 12345678 gives 5512345678.
        String phone = String.valueOf(5500000000L + System.nanoTime() % 99999999L);
        AppDriver app = signUp(email, phone, "Clave2024!", "Clave2024!");
        assertTrue(app.current() instanceof ConfirmarTelefonoActivity);

        // Reads the SMS code the backend generated for this phone straight from its state, since
        // no message reaches the test.
        CustomerRoutes.State service = CustomerRoutes.state(AppDriver.backend().store());
        String code = service.phoneCodes.get(phone);
        // Each of the four boxes takes one character and substring(3) supplies the rest, so a
        // four-character code fills the boxes exactly.
        app.type("editsecurityCodeone", code.substring(0, 1)).type("editsecurityCodeTwo", code.substring(1, 2))
                .type("editsecurityCodeThree", code.substring(2, 3)).type("editsecurityCodeFour", code.substring(3))
                .click("btnValidarCodigo").settle(1500);
        assertTrue(app.current() instanceof VerficacionExitosaActivity);
        // The customer JsonObject fetched here is read again after the card step for
        // c_hasZenvenorYa.
        JsonObject customer = CustomerRoutes.byLogin(AppDriver.backend().store(), email);
        assertTrue(customer.get("c_smsVerified").getAsBoolean());

        app.click("btnContinuarRegistro").settle(1000);
        assertTrue(app.current() instanceof RegistroTarjetaActivity);
        app.click("rb_no_tiene");
        ((CheckBox) app.find("checkBoxRegistrarTarjetaVirtual")).setChecked(true);
        app.click("editBirthdate").click("button1"); // the date picker's OK: the digital card needs a birthdate
        app.type("editCP", "06700").click("btnFinalizarRegistro").settle(2000);
        assertTrue(app.current() instanceof SuccessRegisterActivity);
        assertEquals(true, customer.get("c_hasZenvenorYa").getAsBoolean());
    }

    /** Signed in from the guide, the physical card is linked with a ticket bought with it; the loading closes. */
    @Test
    public void fromTheGuideLinksAPhysicalCard() {
        // Logs in from the guide's own button, so the card form is opened from the guide rather
        // than from the account tab.
        AppDriver app = new AppDriver().launch().clickText("Iniciar sesión");
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").settle(3000);
        app.clickText("Registrar tarjeta").settle(1500);
        assertTrue(app.current() instanceof RegistroTarjetaActivity);
        // The card number and a ticket number are sent together; afterwards the loyalty state must
        // list cus-ana as that card's customerId.
        app.click("rb_si_tiene_tarjeta").type("editNumTarjeta", "6060123456789012").type("editNumTicket", "00000000040000000123")
                .click("btnFinalizarRegistro").settle(3000);
        assertEquals("cus-ana", LoyaltyRoutes.state(AppDriver.backend().store()).cards.get("6060123456789012").get("customerId").getAsString());
        // The loading dialog must be closed after the link, and the flow must return to the guide
        // it came from.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app.current() instanceof InitialGuideActivity);
    }

    /** Turned while it is filled in, the card form opened from the guide stays on screen. */
    @Test
    public void cardFormFromTheGuideStaysWhenTheScreenTurns() {
        AppDriver app = new AppDriver().launch().clickText("Iniciar sesión");
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").settle(3000);
        app.clickText("Registrar tarjeta").settle(1500);
        app.click("rb_si_tiene_tarjeta").type("editNumTarjeta", "6060123456789012");
        // recreate() rebuilds the activity as a rotation would; the half-filled card form's
        // activity must still be current afterwards.
        app.current().recreate();
        app.settle(1500);
        assertTrue(app.current() instanceof RegistroTarjetaActivity);
    }

    /** Turned while it is filled in, the sign-up form opened from the guide stays on screen. */
    @Test
    public void signUpFromTheGuideStaysWhenTheScreenTurns() {
        AppDriver app = new AppDriver().launch().clickText("Registrarme ahora").settle(1500);
        app.type("editNombre", "Eva");
        app.current().recreate();
        app.settle(1500);
        assertTrue(app.current() instanceof RegistrateActivity);
    }

    /** A social sign-up completes its phone while the shop's settings for customers cannot be read: the card form opens. */
    @Test
    public void socialSignUpWithoutTheShopsSettingsOpensTheCardForm() {
        // The seeded basket holds separate settings for customers (configPreferences) and guests
        // (guestPreferences); only the customer's whatsAppPreference is broken here.
        JsonObject basket = AppDriver.backend().store().seed("basket");
        JsonElement kept = basket.getAsJsonObject("configPreferences").get("whatsAppPreference");
        basket.getAsJsonObject("configPreferences").addProperty("whatsAppPreference", 0); // unreadable for a customer
        basket.getAsJsonObject("guestPreferences").add("whatsAppPreference", kept); // a guest's still reads
        try {
            Local.save("keepDataSLAS", true);
            Local.save("alreadyShownGuide", true);
            AppDriver app = new AppDriver().launch().click("nav_mi_cuenta").click("btnIniciaSesion").click("login_buttonG").settle(500);
            // A fresh e-mail makes this a new social customer, which must land on the sign-up form
            // to complete the phone.
            app.fill("email", "dani" + System.nanoTime() + "@correo.example").fill("firstName", "Dani").fill("lastName", "Ruiz").submit().settle(2000);
            assertTrue(app.current() instanceof RegistrateActivity);
            app.type("editTel", "5512340000");
            ((CheckBox) app.find("checkBoxTerminos")).setChecked(true);
            app.click("btnValidarCodigo").settle(1500);
            // Even with the customer settings unreadable, completing the phone must move on to the
            // card form.
            assertTrue(app.current() instanceof RegistroTarjetaActivity);
        } finally {
            // Runs even when an assertion fails: the kept value goes back under configPreferences
            // and the guest copy added above is dropped.
            basket.getAsJsonObject("configPreferences").add("whatsAppPreference", kept);
            basket.getAsJsonObject("guestPreferences").remove("whatsAppPreference");
        }
    }

    /** Fills the sign-up form from the account tab and sends it. */
    private static AppDriver signUp(String email, String phone, String password, String confirm) {
        // Both flags are stored before launch, so the started app reads them and the account tab's
        // register button can be clicked directly.
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().click("nav_mi_cuenta").click("btnRegistrate");
        app.type("editNombre", "Eva").type("editAP", "Mora").type("editMail", email).type("editTel", phone)
                .type("editPass", password).type("editConfirm", confirm).type("editPostalCode", "06700");
        ((CheckBox) app.find("checkBoxTerminos")).setChecked(true);
        // Returns the driver after validate is pressed, so callers check whichever screen or
        // dialog the send produced.
        return app.click("btnValidarCodigo").settle(1500);
    }

    /** A sign-up with an e-mail already registered offers the login and records no registration. */
    @Test
    public void signUpWithARegisteredEmailRecordsNoRegistration() {
        // Ana's e-mail is already in the store, so the send must raise a dialog instead of moving
        // on.
        signUp("ana@correo.example", "5512398765", "Clave2024!", "Clave2024!");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Every Singular log line is checked, and none may begin with Registro.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Singular")) assertFalse(item.msg.startsWith("Registro"));
    }

    /** A confirmation that differs from the password keeps the form, which says so, and sends nothing. */
    @Test
    public void signUpWithADifferentConfirmationStaysOnTheForm() {
        AppDriver app = signUp("eva" + System.nanoTime() + "@correo.example", "5512398765", "Clave2024!", "Otra2024!");
        assertTrue(app.current() instanceof RegistrateActivity);
        // String.valueOf turns a null error into the text "null", so a missing message fails the
        // equality instead of throwing.
        assertEquals("Las contraseñas no coinciden", String.valueOf(((TextInputLayout) app.find("etConfirmPasswordLayout")).getError()));
        // The backend's request log is searched for the customer-create POST; none may be present,
        // so the mismatch must stop the send before that call.
        assertTrue(AppDriver.backend().store().requests().stream().noneMatch(r -> r.startsWith("POST /appsorcustomer/Customers ->")));
    }
}
