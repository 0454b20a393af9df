/*
 * Tests the customer's address screens end to end against the backend store that the app also
 * uses. @Before empties the test customer's address list, fixes their temporary store and postal
 * code, drops their default home delivery, and sets up the geocoder answer, the location
 * permission and GPS. @After puts the changed customer keys back. Helpers log in and open the
 * address list, deliver a location fix, and hand the map sheet a FakeMap. The tests drive the
 * screens by taps and then read the store directly to check what was saved.
 */
package com.zenvenor.appsorianasf.feature_addresses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.AddAddressCheckoutBottomSheetFragment;
import com.zenvenor.appsorianasf.feature_sucursales.FakeMap;
import com.zenvenor.backend.AddressRoutes;
import com.zenvenor.backend.CustomerRoutes;
import com.zenvenor.backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The customer's addresses, from the account menu. The device stands in
 * Roma Norte (Mexico City) with its location on; its geocoder answers Calle Durango 210.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = StandInGeocoder.class)
public class AddressJobsTest {

    /**
     * The same point feeds the location fix, the FakeMap camera, the geocoder answer and every
     * built address, so all of them agree.
     */
    private static final double LAT = 19.4190, LNG = -99.1640;
    private final Store store = AppDriver.backend().store();
    /**
     * The tests add to and clear this list from the store to set which addresses the backend
     * answers with.
     */
    private List<JsonObject> addresses;
    private JsonObject anaBefore;

    @Before
    public void ownAddressesAndDevice() {
        addresses = AddressRoutes.addresses(store, "cus-ana");
        addresses.clear();
        JsonObject ana = CustomerRoutes.customer(store, "cus-ana");
        // The deep copy taken before any edit lets restoreAna tell which keys existed and what
        // they held.
        anaBefore = ana.deepCopy();
        ana.addProperty("c_tempStoreId", "692");
        ana.addProperty("c_tempPostalCode", "06890");
        // With no default home delivery set, no address starts out as the default.
        ana.remove("c_defaultDeliveryHome");
        // The geocoder answers with street, number, postal code, city and the device's
        // coordinates.
        StandInGeocoder.answer("Calle Durango", "210", "06700", "Cuauhtémoc", LAT, LNG);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission and an enabled GPS provider let a screen register for a fix, so a later
        // simulateLocation reaches it.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Ana's store, postal code and delivery choice as the other tests found them; no addresses left. */
    @After
    public void restoreAna() {
        JsonObject ana = CustomerRoutes.customer(store, "cus-ana");
        for (String key : new String[]{"c_tempStoreId", "c_tempPostalCode", "c_tempStoreIdNoEsp", "c_tempPostalCodeNoEsp",
                "c_defaultDeliveryHome", "c_defaultDeliveryStore"}) {
            // Keys the customer lacked before are removed rather than set, so the NoEsp keys or a
            // default delivery added during the test do not leak into the next one.
            if (anaBefore.has(key)) ana.add(key, anaBefore.get(key)); else ana.remove(key);
        }
        addresses.clear();
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's location fix arrives, for the screen that asked for it. */
    static void here(AppDriver app) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        // simulateLocation hands the fix to the registered listeners, and settle lets the screen
        // act on it.
        shadowOf(locationManager()).simulateLocation(here);
        app.settle(500);
    }

    static JsonObject address(String id, String street, String colonia, String cp, boolean preferred) {
        JsonObject a = new JsonObject();
        a.addProperty("addressId", id);
        // The id in firstName gives each address a distinct name on the list, which the tests look
        // up by text.
        a.addProperty("firstName", "Ana " + id);
        a.addProperty("lastName", "López");
        a.addProperty("address1", street);
        a.addProperty("c_streetNumber", "12");
        a.addProperty("c_colonia", colonia);
        a.addProperty("postalCode", cp);
        a.addProperty("city", "Cuauhtémoc");
        a.addProperty("stateCode", "Ciudad de México");
        a.addProperty("phone", "5512345678");
        a.addProperty("c_latitude", LAT);
        a.addProperty("c_longitude", LNG);
        a.addProperty("preferred", preferred);
        return a;
    }

    static AppDriver addressesScreen() {
        AppDriver app = new AppDriver().launch();
        app.clickText("Iniciar sesión");
        // The driver calls chain, so login, the tutorial skip and later taps run in order on
        // whatever screen each one leaves.
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").clickText("Omitir tutorial");
        while (app.current() instanceof EncuestasActivity) app.clickText("Cancelar"); // the survey after a past order
        return app.click("nav_mi_cuenta").clickText("Direcciones").settle(1500);
    }

    /** The map sheet gets its map, as Play services would hand it; the camera stops on the device's point. */
    static void pinOnMap(AppDriver app) {
        // The cast and the "addAddress" tag assume the add-address sheet is showing on a
        // FragmentActivity. Otherwise this fails with a ClassCastException or a
        // NullPointerException.
        AddAddressCheckoutBottomSheetFragment sheet = (AddAddressCheckoutBottomSheetFragment)
                ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("addAddress");
        // The map is handed over first and the camera is reported idle only after that, in the
        // order a real map would call them, with a settle after each.
        sheet.onMapReady(FakeMap.at(LAT, LNG));
        app.settle(500);
        sheet.onCameraIdle();
        app.settle(500);
    }

    @Test
    public void listsMyAddresses() {
        addresses.add(address("Casa", "Calle Durango", "Roma Norte", "06700", true));
        addresses.add(address("Oficina", "Av. Insurgentes", "Obrera", "06800", false));
        AppDriver app = addressesScreen();
        app.findText("Ana Casa");
        // The list line joins street, the built number 12, the colonia, the postal code and the
        // city.
        app.findText("Calle Durango 12,Col. Roma Norte,CP 06700 Cuauhtémoc");
        app.findText("Ana Oficina");
    }

    @Test
    public void addsAnAddressFromTheMapCheckedByPostalCode() {
        AppDriver app = addressesScreen().click("btnNewAddress");
        here(app);
        app.findText("Calle Durango 210, 06700 Cuauhtémoc, CDMX, México");
        app.click("btnEditar");
        pinOnMap(app);
        app.click("editSearchAddress");
        // Tapping the search field raises only a toast on this device, and the flow goes on from
        // the pin.
        assertEquals("Place search is not available on this device", ShadowToast.getTextOfLatestToast());
        app.click("btnConfirmAddress");
        assertEquals("Cuauhtémoc", ((EditText) app.find("editCiudad")).getText().toString());
        app.type("editCodigoPostal", "99999").settle(800);
        // The backend rejects 99999, so the error is set on the field itself. The valid code typed
        // next clears the way to saving.
        assertEquals("No se pudo validar el código postal", ((EditText) app.find("editCodigoPostal")).getError().toString());
        app.type("editCodigoPostal", "06700").settle(800).click("btnSaveAddress");
        app.type("editNombreDireccion", "Casa").type("editNombreRecibe", "Ana").type("editTelefonoContacto", "5512345678");
        app.click("btnSaveAddress").findText("Al aceptar, tu tienda preferida cambiará a la tienda que surte esta dirección.");
        app.click("btnAceptar").settle(1500);
        JsonObject saved = AddressRoutes.address(store, "cus-ana", "Casa");
        assertEquals("Calle Durango", saved.get("address1").getAsString());
        assertEquals("Roma Norte", saved.get("c_colonia").getAsString());
        assertTrue(saved.get("preferred").getAsBoolean());
        // The preferred store changes from the 692 set in @Before to 310, the store the backend
        // assigns for the new address, as the confirmation text warned.
        assertEquals("310", CustomerRoutes.preferredStore(store, "cus-ana"));
    }

    @Test
    public void editsAnAddressAndMakesAnotherTheDefault() {
        addresses.add(address("Casa", "Calle Colima", "Roma Norte", "06700", true));
        addresses.add(address("Oficina", "Av. Insurgentes", "Obrera", "06800", false));
        AppDriver app = addressesScreen().clickText("Ana Casa").click("btnEditAddress");
        pinOnMap(app);
        app.click("btnConfirmAddress").settle(800).click("btnSaveAddress").click("btnSaveAddress").click("btnAceptar").settle(1500);
        assertEquals("Calle Durango", AddressRoutes.address(store, "cus-ana", "Casa").get("address1").getAsString());

        app.clickText("Ana Oficina").click("btnFavouriteAddress").settle(1500);
        assertTrue(AddressRoutes.address(store, "cus-ana", "Oficina").get("preferred").getAsBoolean());
        assertFalse(AddressRoutes.address(store, "cus-ana", "Casa").get("preferred").getAsBoolean());
        // Making the other address the default moves the preferred store to 692 and records that
        // address as the default home delivery.
        assertEquals("692", CustomerRoutes.preferredStore(store, "cus-ana"));
        assertEquals("Oficina", CustomerRoutes.customer(store, "cus-ana").get("c_defaultDeliveryHome").getAsString());
    }

    @Test
    public void deletesAnAddressOnlyOnceConfirmed() {
        addresses.add(address("Casa", "Calle Durango", "Roma Norte", "06700", true));
        addresses.add(address("Oficina", "Av. Insurgentes", "Obrera", "06800", false));
        // Cancelling the confirmation first must leave both addresses in the store. Only the
        // second attempt, when accepted, deletes one.
        AppDriver app = addressesScreen().clickText("Ana Oficina").click("btnDeleteAddress").click("btnCancelar");
        assertEquals(2, addresses.size());
        app.click("btnDeleteAddress").click("btnAceptar").settle(1500);
        assertNull(AddressRoutes.address(store, "cus-ana", "Oficina"));
        // findText throws IllegalArgumentException when the text is not on screen, which proves
        // the row is gone.
        assertThrows(IllegalArgumentException.class, () -> app.findText("Ana Oficina"));
        app.findText("Ana Casa");
    }

    @Test
    public void offlineTheListSaysSoWithoutAStuckSpinner() {
        // The login steps are repeated here rather than calling addressesScreen, so the network
        // can be cut after the account tab opens and before the list loads.
        AppDriver app = new AppDriver().launch();
        app.clickText("Iniciar sesión");
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").clickText("Omitir tutorial");
        while (app.current() instanceof EncuestasActivity) app.clickText("Cancelar");
        app.click("nav_mi_cuenta");
        // With no active network info, the app sees no connection when the list is opened.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.clickText("Direcciones").settle(1500);
        assertEquals(View.VISIBLE, app.find("no_internet").getVisibility());
        // The latest dialog, opened while loading, must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
