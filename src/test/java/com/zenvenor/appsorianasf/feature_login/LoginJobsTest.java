/*
 * Checks the account's session and login flows through the UI and the backend's CustomerRoutes
 * state. These cover guest start and token refresh, password login and re-login, two-step SMS
 * codes, social login and a social link the app did not start, and password reset. Codes are read
 * straight from the backend state (phoneCodes, resetCodes) rather than from any message. count
 * tallies lines in the store's request log, so tests can tell whether a call was made. The
 * two-step test resets twoFactorAuthentication in finally, because that state is shared.
 */
package com.zenvenor.appsorianasf.feature_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.VerificarCuentaActivity;
import com.zenvenor.appsorianasf.feature_reset_password.presentation.RecuperarPassActivity;
import com.zenvenor.backend.CustomerRoutes;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The account's sessions, login (form, two-step, social) and password reset. */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    /** Launches past the guide, on the account tab's login screen. */
    private static AppDriver loginScreen() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch();
        app.click("nav_mi_cuenta").click("btnIniciaSesion");
        // Fails at once if the tap did not reach the login screen, before any test types into it.
        assertTrue(app.current() instanceof LoginActivity);
        return app;
    }

    private static AppDriver login(AppDriver app, String email, String password) {
        return app.type("editEmail", email).type("editPass", password).click("btn_login").settle(1500);
    }

    @Test
    public void startOpensAGuestSessionThatRefreshes() {
        AppDriver app = new AppDriver().launch();
        Customer guest = Customer.load();
        assertTrue(guest.isGuest());
        assertNotNull(guest.getBearerToken());
        // The guest is also a customer record on the backend, under the same id.
        assertNotNull(CustomerRoutes.customer(AppDriver.backend().store(), guest.getCustomerId()));

        // an expired token is refreshed: a new session of the same customer
        Local.save("token_hora_expiracion", 1L);
        // A one-element array lets the callback lambda write a result that the test reads after
        // settling.
        boolean[] done = {false};
        new ApiCustomersService().getSalesForceToken((ok, error) -> done[0] = ok);
        app.settle(1000);
        assertTrue(done[0]);
        assertNotEquals(guest.getBearerToken(), Customer.load().getBearerToken());
        // A new token for the same customer id is what separates a refresh from a new guest
        // session.
        assertEquals(guest.getCustomerId(), Customer.load().getCustomerId());
    }

    @Test
    public void loginWithPasswordGoesHomeAndWrongPasswordShowsTheError() {
        AppDriver app = loginScreen();
        login(app, "ana@correo.example", "otra");
        assertTrue(app.screenText().toString().contains("El correo o la contraseña son incorrectos"));
        assertFalse(Customer.isLoggedIn());

        app.clickText("Aceptar");
        login(app, "ana@correo.example", "Tienda2024!");
        assertTrue(Customer.isLoggedIn());
        assertEquals("cus-ana", Customer.load().getCustomerId());

        // past the session's limit the app logs in again with the saved credentials
        int logins = count("GET /appsorcustomer/Customers/Login");
        // A limit of 1 puts the session past its limit, so getSalesForceToken logs in again
        // instead of refreshing.
        Local.save("token_hora_expiracion_limite", 1L);
        new ApiCustomersService().getSalesForceToken((ok, error) -> { });
        app.settle(1000);
        assertEquals(logins + 1, count("GET /appsorcustomer/Customers/Login"));
        assertTrue(Customer.isLoggedIn());
    }

    @Test
    public void twoStepVerificationAsksForTheSmsCodeBeforeHome() {
        CustomerRoutes.State service = CustomerRoutes.state(AppDriver.backend().store());
        service.twoFactorAuthentication = true;
        try {
            AppDriver app = loginScreen();
            login(app, "beto@correo.example", "Segura2024!");
            assertTrue(app.current() instanceof VerificarCuentaActivity);
            // The expected code is read from the backend's state, keyed by the account's phone
            // number.
            String code = service.phoneCodes.get("5587654321");
            app.type("editsecurityCodeone", code.substring(0, 1)).type("editsecurityCodeTwo", code.substring(1, 2))
                    .type("editsecurityCodeThree", code.substring(2, 3)).type("editsecurityCodeFour", code.substring(3))
                    .click("btnContinuar").settle(1000);
            assertTrue(app.current() instanceof BottomNavigationActivity);
            assertTrue(Customer.load().isC_isVerified());
        } finally {
            service.twoFactorAuthentication = false;
        }
    }

    @Test
    public void socialLoginReturnsWithTheProvidersCodeToRegistration() {
        AppDriver app = loginScreen();
        app.click("login_buttonG").settle(500);
        // the browser opened the provider's page (the URL the backend gave for the kept verifier)
        assertEquals("Google", Local.get("registerHint"));
        // the page, answered as a person would: it sends the browser back to the app with a code
        app.fill("email", "dani@correo.example").fill("firstName", "Dani").fill("lastName", "Ruiz").submit().settle(2000);

        // a new account without a phone completes its data in the registration form
        assertTrue(app.current() instanceof RegistrateActivity);
        assertTrue(app.screenText().toString().contains("Accediste a tu cuenta de Google"));
        assertEquals("dani@correo.example", Customer.load().getEmail());
    }

    @Test
    public void aSocialLinkTheAppDidNotStartDoesNotSignIn() throws Exception {
        AppDriver app = loginScreen();
        // another page got a code for its own account and opens the app's link with it
        HttpURLConnection page = (HttpURLConnection) new URL(AppDriver.backend().baseUrl()
                + "social/authorize?hint=Google&state=&email=eva@correo.example").openConnection();
        // Redirects are not followed, so the Location header, the app link with its code, can be
        // read.
        page.setInstanceFollowRedirects(false);
        String link = page.getHeaderField("Location");
        // An explicit intent hands the link to LoginActivity, as the browser would after a
        // redirect.
        app.current().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link), app.current(), LoginActivity.class));
        app.settle(2000);
        assertFalse(Customer.isLoggedIn());
        // No ExternalProvider request means the code in the link was never exchanged.
        assertEquals(0, count("GET /appsorcustomer/Customers/ExternalProvider"));
    }

    @Test
    public void passwordOutsideTheRulesLeadsToResetWithTheMailedCode() {
        AppDriver app = loginScreen();
        String email = "carla@correo.example";
        login(app, email, "vieja");
        assertTrue(app.screenText().toString().contains("no cumple con los requisitos"));
        app.clickText("Aceptar");
        assertTrue(app.current() instanceof RecuperarPassActivity);
        app.click("btnEnviarCodigo").settle(1000);
        // The reset code is taken from the backend's state, keyed by email, once btnEnviarCodigo
        // has run.
        String code = CustomerRoutes.state(AppDriver.backend().store()).resetCodes.get(email);
        String[] boxes = {"editsecurityCodeone", "editsecurityCodeTwo", "editsecurityCodeThree",
                "editsecurityCodeFour", "editsecurityCodeFive", "editsecurityCodeSix"};
        // substring(i, i + 1) puts one digit into each of the six boxes in order.
        for (int i = 0; i < 6; i++) app.type(boxes[i], code.substring(i, i + 1));
        app.type("editPass", "Nueva2024!").type("editConfirm", "Nueva2024!").click("btnCrearContrasenaNueva").settle(1000);
        assertTrue(app.current() instanceof LoginActivity);

        login(app, email, "Nueva2024!");
        assertTrue(Customer.isLoggedIn());
    }

    private static int count(String prefix) {
        int n = 0;
        // startsWith matches the method and path at the front of each log line, so the same route
        // with a query string also counts.
        for (String line : AppDriver.backend().store().requests()) if (line.startsWith(prefix)) n++;
        return n;
    }
}
