/*
 * Checks the account rules through the account tab: the login form's checks with no request sent,
 * registration with an email already taken, a wrong two-step code, and a guest whose session
 * cannot be refreshed. The test that turns on twoFactorAuthentication in the shared CustomerRoutes
 * state turns it off in finally, so later tests log in without the code step.
 */
package com.zenvenor.appsorianasf.feature_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_register.presentation.VerficacionExitosaActivity;
import com.zenvenor.backend.CustomerRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules and error paths the account's jobs rest on: form checks, taken email, wrong code, lost session. */
@RunWith(AppTestRunner.class)
public class AccountRulesTest {

    private static AppDriver accountTab() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        return new AppDriver().launch().click("nav_mi_cuenta");
    }

    private static CharSequence error(AppDriver app, String layout) {
        return ((TextInputLayout) app.find(layout)).getError();
    }

    @Test
    public void loginFormIsCheckedBeforeAnyRequest() {
        AppDriver app = accountTab().click("btnIniciaSesion");
        // Snapshot of the request log, so the test can show that none of the three refusals below
        // reached the backend.
        int requests = AppDriver.backend().store().requests().size();
        app.click("btn_login");
        assertEquals("Ingresa tu correo electrónico", error(app, "textInputEmail"));
        // An address the form rejects as invalid before any request is made.
        app.type("editEmail", "ana@correo").click("btn_login");
        assertEquals("Correo inválido", error(app, "textInputEmail"));
        app.type("editEmail", "ana@correo.example").click("btn_login");
        assertEquals("Ingresa tu contraseña", error(app, "etPasswordLayout"));
        // The count is unchanged: all three checks happened inside the app.
        assertEquals(requests, AppDriver.backend().store().requests().size());
    }

    @Test
    public void registeringATakenEmailOffersToLogIn() {
        AppDriver app = accountTab().click("btnRegistrate");
        // This email is one the backend already holds; the login tests sign in with it.
        app.type("editNombre", "Ana").type("editAP", "López").type("editMail", "ana@correo.example").type("editTel", "5512345678")
                .type("editPass", "Clave2024!").type("editConfirm", "Clave2024!");
        ((CheckBox) app.find("checkBoxTerminos")).setChecked(true);
        app.click("btnValidarCodigo").settle(1500);
        assertTrue(app.screenText().toString().contains("Su correo ya ha sido registrado"));
    }

    @Test
    public void wrongSmsCodeEndsTheVerificationAsFailed() {
        CustomerRoutes.State service = CustomerRoutes.state(AppDriver.backend().store());
        service.twoFactorAuthentication = true;
        try {
            AppDriver app = accountTab().click("btnIniciaSesion");
            app.type("editEmail", "beto@correo.example").type("editPass", "Segura2024!").click("btn_login").settle(1500);
            // The wrong code is built from the real one so the two always differ. A real code
            // starting with 0, such as 0427, gets 1111; any other, such as 5831, gets 0000.
            String wrong = service.phoneCodes.get("5587654321").startsWith("0") ? "1111" : "0000";
            // One digit is typed into each of the four boxes.
            app.type("editsecurityCodeone", wrong.substring(0, 1)).type("editsecurityCodeTwo", wrong.substring(1, 2))
                    .type("editsecurityCodeThree", wrong.substring(2, 3)).type("editsecurityCodeFour", wrong.substring(3))
                    .click("btnContinuar").settle(1000);
            assertTrue(app.current() instanceof VerficacionExitosaActivity);
            assertTrue(app.screenText().toString().contains("El código que ingresaste no es correcto."));
        } finally {
            service.twoFactorAuthentication = false;
        }
    }

    @Test
    public void aGuestWhoseSessionCannotBeRefreshedGetsANewOne() {
        AppDriver app = accountTab();
        Customer guest = Customer.load();
        // Both tokens are set to a value the backend does not issue, so the refresh cannot
        // succeed.
        guest.setRefresh_token("caducado");
        guest.setBearerToken("caducado");
        guest.save();
        // An expiry time of 1 makes the stored token look expired, which sends getSalesForceToken
        // down the refresh path.
        Local.save("token_hora_expiracion", 1L);
        new ApiCustomersService().getSalesForceToken((ok, error) -> { });
        app.settle(1000);
        assertTrue(Customer.load().isGuest());
        // A different customer id shows that a new guest session was opened, not the old one
        // refreshed.
        assertNotEquals(guest.getCustomerId(), Customer.load().getCustomerId());
    }
}
