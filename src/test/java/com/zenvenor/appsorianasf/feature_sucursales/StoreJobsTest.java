package com.zenvenor.appsorianasf.feature_sucursales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_sucursales.presentation.SucursalesFragment;
import com.zenvenor.appsorianasf.feature_sucursales.presentation.VerInfoSucursalesBottomSheetFragment;
import com.zenvenor.appsorianasf.to_refactor.Models.ExpiracionModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The stores map and the store search, from the account menu. */
@RunWith(AppTestRunner.class)
public class StoreJobsTest {

    /** Location on, with the permission given; the fix is near postal code 06890, in Mexico City. */
    @Before
    public void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's location fix arrives, for the screen that asked for it. */
    static void here(AppDriver app) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.4150);
        here.setLongitude(-99.1420);
        shadowOf(locationManager()).simulateLocation(here);
        app.settle(1000);
    }

    /** The guest's postal code sheet, picking up in store, searched by this name. */
    private static AppDriver pickupSheetSearchedFor(String name) {
        AppDriver app = new AppDriver().launch();
        app.clickText("Omitir tutorial");
        app.clickText("Ingresa tu código postal").clickText("Recoger en tienda");
        return app.type("etCodigoPostalStore", name).enter("etCodigoPostalStore").settle(1500);
    }

    static AppDriver storesMap() {
        AppDriver app = new AppDriver().launch();
        app.clickText("Omitir tutorial");
        return app.click("nav_mi_cuenta").clickText("Buscar sucursales").settle(2500);
    }

    @Test
    public void mapShowsNearbyStoresAndAStoresDetail() {
        AppDriver app = storesMap();
        Fragment host = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fragment);
        SucursalesFragment screen = (SucursalesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        screen.onMapReady(FakeMap.at(19.4150, -99.1420));
        here(app);
        app.findText("OBRERA");
        app.findText("ROMA");
        assertThrows(IllegalArgumentException.class, () -> app.findText("COYOACAN"));

        // the tap on a store's marker (the stand-in map draws none)
        screen.onClusterItemClick(Utils.getStore("310", app.current(), null));
        app.settle(500);
        assertEquals("Teléfono: 55 5100 0310", ((TextView) app.find("tvTelefono")).getText().toString());
    }

    /** Standing at a store (ROMA), it is listed among the nearby ones, under their shown header. */
    @Test
    public void storeAtTheUsersSpotIsListedNearby() {
        AppDriver app = storesMap();
        Fragment host = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fragment);
        ((SucursalesFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).onMapReady(FakeMap.at(19.419, -99.164));
        Location there = new Location(LocationManager.GPS_PROVIDER);
        there.setLatitude(19.419);
        there.setLongitude(-99.164);
        shadowOf(locationManager()).simulateLocation(there);
        app.settle(1000);
        app.findText("Sucursales cerca");
        app.findText("ROMA");
    }

    @Test
    public void searchesStoresByPostalCodeAndLocation() {
        AppDriver app = storesMap().click("linearSucursal");
        // the no-results line waits for a search that finds nothing
        assertThrows(IllegalArgumentException.class, () -> app.findText("No encontramos tiendas con esos datos."));
        app.type("etCPBuscarSucursal", "04010").click("btnSeleccionar").settle(1500);
        app.findText("Coyoacan -  Zenvenor Super");
        assertThrows(IllegalArgumentException.class, () -> app.findText("Monterrey centro - Zenvenor Mercado"));

        app.type("etCPBuscarSucursal", "99999").click("btnSeleccionar").settle(1500);
        app.findText("No hay tiendas disponibles en tu zona.");
        app.findText("No encontramos tiendas con esos datos.");

        app.type("etCPBuscarSucursal", "").type("etECTBSTienda", "monterrey").click("btnSeleccionar").settle(1500);
        app.findText("Monterrey centro - Zenvenor Mercado");

        app.click("linearUsarUbi");
        here(app);
        app.findText("Obrera - Zenvenor Híper");
    }

    /** The pickup sheet's search by name gives each store's distance from the guest's postal code (06890). */
    @Test
    public void pickupSheetSearchByNameShowsTheDistance() {
        AppDriver app = pickupSheetSearchedFor("coyoacan");
        app.findText("COYOACAN");
        app.findText("8.3 km");
    }

    /** The route sheet's store types toggle again after each redraw; an ignored tap leaves its button on. */
    @Test
    public void routeSheetTogglesStoreTypesAgainAndAgain() {
        AppDriver app = pickupSheetSearchedFor("coyoacan");
        app.click("btnRuta").settle(2500);
        VerInfoSucursalesBottomSheetFragment sheet = (VerInfoSucursalesBottomSheetFragment) PostalCodeSelectionBottomSheetDialogFragment
                .getInstance().getChildFragmentManager().findFragmentByTag("buscar_sucursales");
        sheet.onMapReady(FakeMap.at(19.4150, -99.1420));
        here(app);
        View line1 = sheet.requireView().findViewById(R.id.line1);
        app.click("BtnCityclub"); // both types
        assertEquals(View.GONE, line1.getVisibility());
        app.click("BtnZenvenor"); // Cityclub only
        assertEquals(View.INVISIBLE, line1.getVisibility());
        app.click("BtnCityclub"); // the only type shown stays: ignored
        assertTrue(app.find("BtnCityclub").isEnabled());
        assertTrue(app.find("BtnZenvenor").isEnabled());
    }

    /** With the cached stores holding no list (as the preload's offline fallback leaves them without a bundled list), the route sheet says so and its map draws none. */
    @Test
    public void routeSheetWithNoCachedStoresSaysSoAndDrawsNone() {
        AppDriver app = pickupSheetSearchedFor("coyoacan");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Local.save("stores_saved_sf_03", new Gson().toJson(new ExpiracionModel("null", tomorrow)));
        app.click("btnRuta").settle(2500);
        assertEquals("No se pudieron cargar las sucursales", ShadowToast.getTextOfLatestToast());
        VerInfoSucursalesBottomSheetFragment sheet = (VerInfoSucursalesBottomSheetFragment) PostalCodeSelectionBottomSheetDialogFragment
                .getInstance().getChildFragmentManager().findFragmentByTag("buscar_sucursales");
        sheet.onMapReady(FakeMap.at(19.4150, -99.1420));
        here(app);
        app.click("BtnCityclub");
        assertTrue(app.find("BtnCityclub").isEnabled());
    }

    /** On the stores map, a tap on the only type shown is ignored and leaves its button on. */
    @Test
    public void mapsIgnoredStoreTypeTapLeavesItsButtonOn() {
        AppDriver app = storesMap().click("BtnZenvenor");
        assertTrue(app.find("BtnZenvenor").isEnabled());
    }

    /** The route sheet, shown when the screen is re-created (rotation, process restore), closes instead of crashing. */
    @Test
    public void routeSheetClosesWhenTheScreenIsRecreated() {
        AppDriver app = new AppDriver().launch();
        app.clickText("Omitir tutorial");
        VerInfoSucursalesBottomSheetFragment.newInstance(Utils.getStore("310", app.current(), null))
                .show(((FragmentActivity) app.current()).getSupportFragmentManager(), "route");
        app.settle(2000);
        app.current().recreate();
        app.settle(1500);
        assertNull(((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("route"));
    }

    /** The pickup sheet, with its route sheet open, closes with it when the screen is re-created. */
    @Test
    public void pickupSheetWithItsRouteClosesWhenTheScreenIsRecreated() {
        AppDriver app = pickupSheetSearchedFor("coyoacan");
        app.click("btnRuta").settle(2500);
        app.current().recreate();
        app.settle(1500);
        assertTrue(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof PostalCodeSelectionBottomSheetDialogFragment));
    }
}
