/*
 * Drives the air-time top-up from its tab through carrier, amount and phone number into checkout,
 * checking the backend basket's lines as well as the screen. topUpTelcel100 is the shared path:
 * carrier at position 0, "$100", and the same ten digits typed twice.
 * assertAtCheckoutWithTheTopUpAlone then expects checkout with "$0.00" shipping, a "$100.00" total
 * and a single basket line, TA-TEL-100. One test first puts a non-digital item in the basket, and
 * another adds a carrier with an empty service list plus a one-row contacts provider for the
 * contact picker.
 */
package com.zenvenor.appsorianasf.feature_tiempo_aire;

import static com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_basket.BasketFixture;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty;
import com.zenvenor.backend.BasketRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

/** A phone top-up chosen by carrier, amount and number goes into the basket and on to checkout. */
@RunWith(AppTestRunner.class)
public class TopUpJobTest {

    @Test
    public void topUpOfTheChosenCarrierAndAmountGoesToCheckout() throws Exception {
        JsonObject customer = Loyalty.newCustomer(false);
        AppDriver app = Loyalty.logIn(customer);
        topUpTelcel100(app);
        assertAtCheckoutWithTheTopUpAlone(app, customer);
    }

    @Test
    public void basketWithGroceriesIsEmptiedOnlyWhenTheCustomerAgrees() throws Exception {
        JsonObject customer = Loyalty.newCustomer(false);
        AppDriver app = Loyalty.logIn(customer);
        JsonObject item = new JsonObject();
        item.addProperty("itemId", "itm-groceries");
        item.addProperty("productId", "1001");
        item.addProperty("quantity", 2.0);
        item.addProperty("digital", false);
        // The item goes straight into the backend's basket, without the app, and is marked not
        // digital unlike the top-up.
        BasketRoutes.basketOf(Loyalty.store(), customer.get("customerId").getAsString()).getAsJsonArray("items").add(item);

        topUpTelcel100(app);
        assertShows(app, "Artículos en el carrito de diferente tipo");
        app.clickText("Cancelar");
        // After "Cancelar" the basket still has the grocery line as its first line.
        assertEquals("1001", lines(customer).get(0).get("productId").getAsString());
        // Continuing again and agreeing leaves the top-up as the one line, which the shared check
        // confirms.
        app.click("btnSigNumTelefonico").settle(2500).clickText("Sí, agregar articulo").settle(2500);
        assertAtCheckoutWithTheTopUpAlone(app, customer);
    }

    @Test
    public void aCarrierWithoutServicesIsNoCrashAndAPickedContactKeepsItsTenDigits() throws Exception {
        // The seeded carrier list is changed in place, so the finally block removes the added
        // carrier again.
        JsonArray carriers = Loyalty.store().seed("loyalty").getAsJsonArray("telefonias");
        JsonObject bare = new JsonObject();
        bare.addProperty("telefonia", "Sin planes");
        bare.addProperty("img", "telcel");
        bare.add("servicios", new JsonArray());
        carriers.add(bare);
        try {
            AppDriver app = Loyalty.logIn(Loyalty.newCustomer(false));
            app.click("nav_tiempo_aire").settle(1000);
            ((RecyclerView) app.find("recyclerProveedores")).findViewHolderForAdapterPosition(2).itemView.performClick();
            app.settle(1000);
            // After tapping position 2, the carrier list must still be shown.
            assertTrue(app.find("recyclerProveedores").isShown());
            ((RecyclerView) app.find("recyclerProveedores")).findViewHolderForAdapterPosition(0).itemView.performClick();
            app.settle(1000).clickText("$100");
            // a contact saved as "525511223344": the country's 52, then the number
            Robolectric.setupContentProvider(Contact.class, "zenvenor.test.contacts");
            app.click("btnContactos");
            // The result is delivered for the request started by the contacts button, matched by
            // this ACTION_PICK intent on Phone.CONTENT_URI.
            shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://zenvenor.test.contacts/1")));
            app.settle(500);
            // The picked "525511223344" has 12 digits, and the field is expected to hold the 10
            // digits after the leading 52.
            assertEquals("5511223344", ((TextView) app.find("edtPhoneNumber")).getText().toString());
        } finally {
            carriers.remove(bare);
        }
    }

    /** The device's contacts: one phone row. */
    public static class Contact extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same single row with a NUMBER column, whatever URI, projection or
         * selection it asks for.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER});
            cursor.addRow(new Object[]{"525511223344"});
            return cursor;
        }
        /**
         * The write methods change nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void topUpTelcel100(AppDriver app) {
        BasketFixture.clearOfTheHourChange();
        app.click("nav_tiempo_aire").settle(1000);
        ((RecyclerView) app.find("recyclerProveedores")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle(1000).clickText("$100");
        // Both number fields get the same ten digits before going on.
        app.type("edtPhoneNumber", "5511223344").type("edtPhoneNumberConfirm", "5511223344").click("btnSigNumTelefonico").settle(2500);
    }

    private static void assertAtCheckoutWithTheTopUpAlone(AppDriver app, JsonObject customer) {
        // The current activity is the failure message, so a wrong screen is named.
        assertTrue(String.valueOf(app.current()), app.current() instanceof CheckoutViewActivity);
        assertShows(app, "Recarga");
        // a top-up goes by email with no shipping, and no store-change sheet over it
        assertEquals("$0.00", ((TextView) app.find("tvEnvio")).getText().toString());
        assertEquals("$100.00", ((TextView) app.find("tvTotalAPagar")).getText().toString());
        // Nothing shows "Aceptar", and findText is expected to throw IllegalArgumentException in
        // that case.
        assertThrows(IllegalArgumentException.class, () -> app.findText("Aceptar"));
        // A count of 1 means the top-up is the basket's only line.
        assertEquals(1, lines(customer).size());
        assertEquals("TA-TEL-100", lines(customer).get(0).get("productId").getAsString());
    }

    private static List<JsonObject> lines(JsonObject customer) {
        // The lines are read from the backend on each call, so each call sees the basket as it is
        // at that moment.
        return BasketRoutes.lines(Loyalty.store(), BasketRoutes.basketOf(Loyalty.store(), customer.get("customerId").getAsString()));
    }
}
