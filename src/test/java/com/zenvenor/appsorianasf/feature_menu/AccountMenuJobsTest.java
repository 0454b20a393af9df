/*
 * Drives the account tab end to end: each test either logs in a freshly registered account or
 * launches as a guest, then taps through the menu and checks both the screen text and the customer
 * record held by the backend's store. newAccount registers through the customer service's HTTP
 * endpoints, a guest call first and then the registration carrying that call's token, so each test
 * that logs in works on an account of its own. open builds those raw requests and is reused to
 * prove a changed password by logging in with Basic credentials. The two Local flags are saved
 * before every launch so the app starts past its guide.
 */
package com.zenvenor.appsorianasf.feature_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.navigation.Navigation;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_facturacion.presentation.PreguntasFrecuentesActivity;
import com.zenvenor.appsorianasf.feature_help.presentation.WhatsappShareBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.backend.CustomerRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The account menu's entries, profile and session, environment switch, help. */
@RunWith(AppTestRunner.class)
public class AccountMenuJobsTest {

    /** Launches past the guide and logs in from the account tab. */
    private static AppDriver loggedIn(String email, String password) {
        // These flags are saved before launch, as in every launching test here; the last tap on
        // the account tab leaves the returned driver on the menu whatever screen the login ends
        // on.
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().click("nav_mi_cuenta").click("btnIniciaSesion");
        // The settle gives the login call time to answer before the account tab is tapped again.
        app.type("editEmail", email).type("editPass", password).click("btn_login").settle(1500);
        return app.click("nav_mi_cuenta");
    }

    /**
     * Looks up the navigation controller hosted by the view with id fragment in the current
     * activity and returns the id of the destination it shows now.
     */
    private static int destination(AppDriver app) {
        return Navigation.findNavController(app.current(), R.id.fragment).getCurrentDestination().getId();
    }

    /** A registered account of the test's own, made through the service as the sign-up makes it. */
    private static String newAccount(String password) throws Exception {
        // nanoTime makes the address differ on each call, so repeated runs and several tests
        // against the same backend store never hit an existing login.
        String email = "cuenta" + System.nanoTime() + "@correo.example";
        // Registration sends the token read from the Authorization header of the guest call's
        // response.
        HttpURLConnection guest = open("POST", "Customers/Guest", null);
        String token = guest.getHeaderField("Authorization");
        HttpURLConnection register = open("POST", "Customers", token);
        // The body is built by plain concatenation, so email and password must hold no quotes or
        // backslashes; the try closes the stream before the response code is read.
        try (OutputStream out = register.getOutputStream()) {
            out.write(("{\"customer\":{\"email\":\"" + email + "\",\"firstName\":\"Eva\",\"lastName\":\"Mora\",\"phoneHome\":\"5566778899\"},"
                    + "\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any status but 200 fails the test here
        // rather than later at login.
        assertEquals(200, register.getResponseCode());
        return email;
    }

    private static HttpURLConnection open(String method, String path, String authorization) throws Exception {
        // Every request goes under appsorcustomer on the backend's base URL; the Authorization
        // header is set only when one is given, so the guest call goes out without it.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend().baseUrl() + "appsorcustomer/" + path).openConnection();
        c.setRequestMethod(method);
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        return c;
    }

    /**
     * Reads the customer record for this login straight from the backend's store, so assertions
     * see what the app saved; the deletion test expects null once the account is gone.
     */
    private static JsonObject backendCustomer(String email) {
        return CustomerRoutes.byLogin(AppDriver.backend().store(), email);
    }

    @Test
    public void eachEntryOfTheMenuOpensItsScreen() throws Exception {
        AppDriver app = loggedIn(newAccount("Clave2024!"), "Clave2024!");
        assertTrue(app.screenText().toString().contains("¡Hola Eva!"));
        // entries and screens are parallel arrays: entry i must open the destination whose id is
        // screens[i], so both must keep the same order and length.
        String[] entries = {"Zenvenor Check", "Mis pedidos", "Mis datos", "Direcciones", "Mis Listas y Favoritos", "Tickets", "Métodos de pago",
                "Zenvenor YA", "Tarjeta Omonel", "Promociones", "Buscar sucursales", "Folletos", "Ayuda"};
        int[] screens = {R.id.couponsMarktechFragment, R.id.misPedidosFragment, R.id.miPerfilFragment, R.id.misDireccionesFragment, R.id.misListasFragment,
                R.id.misTicketsFragment, R.id.cardListFragment, R.id.registroZenvenorYaFragment, R.id.miTarjetaOmonelFragment,
                R.id.promosDirigidasFragmentv2, R.id.sucursalesFragment, R.id.folletosFragmentPublitas, R.id.ayudaFragment};
        for (int i = 0; i < entries.length; i++) {
            app.clickText(entries[i]).settle(500);
            // Resource entry names are compared instead of raw ids so a failure prints readable
            // names, with the menu text as the message; the account tab is tapped after each entry
            // so the next one's text is on screen.
            assertEquals(entries[i], app.current().getResources().getResourceEntryName(screens[i]),
                    app.current().getResources().getResourceEntryName(destination(app)));
            app.click("nav_mi_cuenta");
        }
    }

    @Test
    public void profileIsEditedPasswordChangedAndLogoutRebuildsTheMenuForAGuest() throws Exception {
        String email = newAccount("Clave2024!");
        AppDriver app = loggedIn(email, "Clave2024!").clickText("Mis datos");
        // After saving, the backend record's firstName must hold the new name, and the reopened
        // profile must show the new surname.
        app.type("txtNombre", "Eva María").type("txtApellido", "Gómez").click("btnGuardarCambios").settle(1000);
        assertEquals("Eva María", backendCustomer(email).get("firstName").getAsString());
        app.click("nav_mi_cuenta").clickText("Mis datos").settle(1000); // reopened, the new surname shows
        assertTrue(app.screenText().toString(), app.screenText().toString().contains("Gómez"));

        // The password is changed through the sheet and then proven on the service itself: a login
        // with the new password must answer 200.
        app.click("btnChangePassword").type("editOldPass", "Clave2024!").type("editNewPass", "Otra2024!")
                .type("editConfirmPass", "Otra2024!").click("btnSavePassword").settle(1500);
        // Basic credentials are email:password encoded as ISO-8859-1 bytes and then Base64, as the
        // HTTP Basic scheme defines.
        String basic = "Basic " + Base64.getEncoder().encodeToString((email + ":Otra2024!").getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(200, open("GET", "Customers/Login?email=" + email, basic).getResponseCode());

        // After the logout is confirmed the stored customer must be a guest, and the rebuilt menu
        // offers sign-in and no longer lists the addresses entry.
        app.click("nav_mi_cuenta").click("btnCerrarSesion").click("btnAceptar").settle(1500);
        assertTrue(Customer.load().isGuest());
        app.click("nav_mi_cuenta");
        assertTrue(app.screenText().toString().contains("Inicia sesión"));
        assertTrue(!app.screenText().toString().contains("Direcciones"));
    }

    /** The screen turns while the password sheet is open: it comes back without a crash, the sheet closed (opened again, it works). */
    @Test
    public void passwordSheetClosesWhenTheScreenTurns() throws Exception {
        String email = newAccount("Clave2024!");
        AppDriver app = loggedIn(email, "Clave2024!").clickText("Mis datos").click("btnChangePassword").settle(500);
        // recreate rebuilds the activity as a rotation does; after settling, the sheet's save text
        // must be gone, meaning the sheet was not brought back.
        app.current().recreate();
        app.settle(1500);
        assertFalse(app.screenText().toString().contains("Guardar contraseña"));
        // Opening the sheet again and changing the password proves the screen still works after
        // the re-creation, checked against the service as above.
        app.click("nav_mi_cuenta").clickText("Mis datos").click("btnChangePassword").type("editOldPass", "Clave2024!").type("editNewPass", "Otra2024!")
                .type("editConfirmPass", "Otra2024!").click("btnSavePassword").settle(1500);
        String basic = "Basic " + Base64.getEncoder().encodeToString((email + ":Otra2024!").getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(200, open("GET", "Customers/Login?email=" + email, basic).getResponseCode());
    }

    @Test
    public void profileSurnameIsTheFatherNameAndKeepsTheMotherName() throws Exception {
        String email = newAccount("Clave2024!");
        // The mother name is set on the record that byLogin returns before the login; saving a new
        // surname must then write c_fatherName and leave c_motherName as it was.
        backendCustomer(email).addProperty("c_motherName", "López");
        AppDriver app = loggedIn(email, "Clave2024!").clickText("Mis datos");
        app.type("txtApellido", "De la Cruz").click("btnGuardarCambios").settle(1000);
        assertEquals("De la Cruz", backendCustomer(email).get("c_fatherName").getAsString());
        assertEquals("López", backendCustomer(email).get("c_motherName").getAsString());
    }

    @Test
    public void deletedAccountIsGoneAndTheAppGoesOnAsAGuest() throws Exception {
        String email = newAccount("Clave2024!");
        AppDriver app = loggedIn(email, "Clave2024!").clickText("Mis datos");
        // Delete is tapped and then confirmed; afterwards no record matches the email and the app
        // holds a guest session.
        app.click("btnEliminarCustomer").click("btnEliminarPerfil").settle(1500);
        assertNull(backendCustomer(email));
        assertTrue(Customer.load().isGuest());
    }

    @Test
    public void fiveTapsOnTheVersionSwitchToTheNextEnvironment() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().click("nav_mi_cuenta");
        // Four taps must leave manualMode empty; only the fifth switches it, here to QA, shows the
        // environments area and keeps the guest session.
        for (int i = 0; i < 4; i++) app.click("areaVersion");
        assertEquals("", Local.get("manualMode"));
        app.click("areaVersion").settle(1000);
        assertEquals("QA", Local.get("manualMode"));
        assertTrue(app.find("areaAmbientes").isShown());
        assertTrue(Customer.load().isGuest());
    }

    @Test
    public void helpOffersCallTermsQuestionsAndInvitation() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().click("nav_mi_cuenta").clickText("Ayuda").settle(500);
        // The dial intent is only recorded, not run, so peekNextStartedActivity reads its tel:
        // data straight from the activity's shadow.
        app.find("BtnLlamanos").performClick();
        Intent dial = shadowOf(app.current()).peekNextStartedActivity();
        assertEquals("tel:5550001234", dial.getDataString());

        app.click("BtnTerminos").settle(500);
        assertTrue(app.screenText().toString().contains("Los precios y promociones se respetan"));
        app.click("btnAceptaste");

        // The questions entry opens an activity of its own; back returns to help before the
        // invitation is tried.
        app.click("BtnTiposServicios").settle(1000);
        assertTrue(app.current() instanceof PreguntasFrecuentesActivity);
        app.back();

        app.click("btnCompartir");
        app.find("btnWhatsappShare").performClick();
        Intent share = shadowOf(app.current()).peekNextStartedActivity();
        // The test passes whether the share starts a SEND intent directly or a chooser.
        assertTrue(share.toString().contains("android.intent.action.SEND") || share.getAction().equals(Intent.ACTION_CHOOSER));
    }

    /** The screen is re-created (rotation, process restore) with the invitation sheet shown: it closes instead of crashing. */
    @Test
    public void invitationSheetClosesWhenTheScreenIsRecreated() {
        // The sheet is shown on the activity handed to the lambda; an empty fragment list in the
        // returned manager means the sheet was not restored after the re-creation.
        assertTrue(AppDriver.recreatedHost(activity -> WhatsappShareBottomSheetDialogFragment.newInstance(activity)
                .show(activity.getSupportFragmentManager(), "layout_whatsapp_share_bottom_sheet_dialog")).getFragments().isEmpty());
    }
}
