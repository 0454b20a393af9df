/*
 * Opens the price-check scanner from the account tab with the camera permission granted and feeds
 * barcodes straight to the activity's onBarcode. The tests then check toasts, the product sheet,
 * the history kept in Local storage and the backend basket. scanner() must run before scan(),
 * because scan() casts the current activity to the scanner.
 */
package com.zenvenor.appsorianasf.feature_scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoActivity;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoBottomSheetDialog;
import com.zenvenor.backend.BasketRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The product scanner and its history. There is no camera here, so the test
 * hands the scanner the barcode value the camera would have read.
 */
@RunWith(AppTestRunner.class)
public class ScannerJobsTest {

    static AppDriver scanner() {
        // Granted before launch, so the scanner opens with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver app = new AppDriver().launch();
        // Skips the tutorial so that the bottom navigation's account tab can be clicked.
        app.clickText("Omitir tutorial");
        return app.click("nav_mi_cuenta").clickText("Verificar precios").settle(1000);
    }

    @Test
    public void scansAKnownAndAnUnknownBarcode() {
        AppDriver app = scanner();
        // A barcode with no product in the store must give the not-found toast and no product
        // sheet.
        scan(app, "7500000000000");
        assertEquals("No encontramos este producto en tu tienda", ShadowToast.getTextOfLatestToast());
        scan(app, "7500000010014");
        app.findText("Manzana roja");
        scan(app, "7500000010021");
        scan(app, "7500000010014");
        // Three known scans (10014, 10021, 10014) and one unknown scan leave two entries with
        // 10014 first, so a repeated product moves to the front instead of being added twice.
        JsonArray history = JsonParser.parseString(Local.get("historial_escaner_lista")).getAsJsonArray();
        assertEquals(2, history.size());
        assertEquals("7500000010014", history.get(0).getAsJsonObject().get("ean").getAsString());
    }

    private static void scan(AppDriver app, String barcode) {
        ((EscanerProductoActivity) app.current()).onBarcode(barcode);
        app.settle(1500);
    }

    @Test
    public void historyAddsToBasketAndIsEmptied() {
        AppDriver app = scanner();
        scan(app, "7500000010014");
        app.click("btnHistoryScanner").findText("Manzana roja");
        ListView history = (ListView) app.find("miLista");
        // Taps the first history row with no view, which selects that product for the add button.
        history.performItemClick(null, 0, 0);
        app.click("btnAddCart").settle(1500);
        assertEquals("Artículo agregado a tu carrito", ShadowToast.getTextOfLatestToast());
        // The basket is read from the backend by the id of the customer stored locally; the
        // scanned barcode's product must appear there as 1001.
        JsonObject basket = BasketRoutes.basketOf(AppDriver.backend().store(), Customer.load().getCustomerId());
        assertEquals("1001", basket.getAsJsonArray("items").get(0).getAsJsonObject().get("productId").getAsString());
        app.click("btnEliminarLista").clickText("Aceptar");
        // Emptying the list leaves an empty string in storage, not an empty JSON array.
        assertEquals("", Local.get("historial_escaner_lista"));
    }

    /** The scanner is re-created (rotation, process restore) with a product's sheet shown: it comes back, the sheet closed. */
    @Test
    public void productSheetClosesWhenTheScannerIsRecreated() {
        AppDriver app = scanner();
        scan(app, "7500000010014");
        app.findText("Manzana roja");
        // recreate() mimics a rotation; afterwards the activity's fragment manager must hold no
        // product sheet.
        app.current().recreate();
        assertTrue(((FragmentActivity) app.settle(1500).current()).getSupportFragmentManager().getFragments().stream()
                .noneMatch(EscanerProductoBottomSheetDialog.class::isInstance));
    }
}
