/*
 * Exercises text search and the search bar from the departments tab, reading screen text through
 * the CatalogueScreens helpers and the navigation controller's current destination. The first test
 * goes from suggestions to results, history, a product's detail and back out of the search, then
 * runs a search with no matches. The second sets a postal code, opens the scanner and, after Ana
 * logs in, the reorder screen.
 */
package com.zenvenor.appsorianasf.feature_search;

import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.home;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.tap;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.text;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.navigation.Navigation;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/** Text search with suggestions and history; the search bar's extras. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchJobsTest {

    @Test
    public void searchSuggestsFindsKeepsHistoryAndSaysWhenNothingMatches() {
        AppDriver app = home().click("nav_departamentos").settle(1000);
        // Typed with false, the partial word gives suggestions; the call with true below gives
        // results.
        type(app, "lech", false);
        String suggested = text(app);
        assertTrue(suggested, suggested.contains("lech en pasillo leche") && suggested.contains("Lechuga romana"));

        type(app, "leche", true);
        String found = text(app);
        assertTrue(found, found.contains("3 productos") && found.contains("Leche Alpura deslactosada 1 L"));
        // The submitted term is kept in the stringsHistorial entry of Local storage.
        assertTrue(Local.get("stringsHistorial").contains("leche"));
        tap(app, "Leche Alpura deslactosada 1 L").settle(1500).back().settle(1000); // the detail closes
        assertTrue(text(app), text(app).contains("3 productos"));
        app.back().settle(1000); // back leaves the search
        // After the second back, the destination must no longer be the search fragment and the
        // result count must be gone.
        assertTrue(text(app), destination(app) != R.id.searchFragment && !text(app).contains("3 productos"));

        app.click("nav_departamentos").settle(1000);
        type(app, "xyzw", true);
        // A term matching nothing must show "0 productos" together with the visible no-results
        // view.
        assertTrue(text(app), text(app).contains("0 productos") && app.find("txtSinResultados").isShown());
    }

    @Test
    public void searchBarShowsDeliveryPendingOrdersAndScans() {
        AppDriver app = home().click("nav_departamentos").settle(1000);
        assertTrue(text(app), text(app).contains("Ingresa tu código postal"));
        // A guest with no orders is not offered the reorder entry.
        assertFalse(text(app).contains("Vuelve a comprar tus pedidos"));
        app.clickText("Ingresa tu código postal");
        // The postal-code sheet's instance must exist once the bar's prompt is tapped.
        assertNotNull(PostalCodeSelectionBottomSheetDialogFragment.getInstance());
        app.type("etCodigoPostal", "64000").settle(1500).click("btnSeleccionar").settle(3000);
        app.click("nav_inicio").settle(1500).click("nav_departamentos").settle(1500);
        // Choosing 64000 must both change the bar's delivery text and set the locally stored
        // customer's store to 120.
        assertTrue(text(app), text(app).contains("Enviar a C.P. 64000") && "120".equals(Customer.load().getIdTienda()));
        app.click("scanImage");
        assertTrue(app.current() instanceof EscanerProductoActivity);

        // a customer with delivered orders is offered to buy them again
        app.back().click("nav_mi_cuenta").click("btnIniciaSesion").type("editEmail", "ana@correo.example")
                .type("editPass", "Tienda2024!").click("btn_login").clickText("Cancelar").click("nav_departamentos").settle(1500);
        // Logged in as Ana, the reorder entry now shows and leads to the comprarDeNuevo
        // destination.
        app.clickText("Vuelve a comprar tus pedidos");
        assertTrue(text(app), destination(app) == R.id.comprarDeNuevoFragment);
    }

    private static int destination(AppDriver app) {
        // Finds the NavController hosted in the current activity's R.id.fragment container and
        // returns its current destination's id; findNavController throws if that container has no
        // controller.
        return Navigation.findNavController(app.current(), R.id.fragment).getCurrentDestination().getId();
    }
}
