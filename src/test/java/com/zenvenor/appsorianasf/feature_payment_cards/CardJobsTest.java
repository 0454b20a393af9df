/*
 * Drives the running app through AppDriver against an in-process backend Store to exercise saved
 * payment cards from the account menu. The first two tests seed exactly one billing address for
 * the test customer, clear its card list, log in, dismiss any post-order surveys and open the
 * payment methods screen. They then check both the screen text and the store's own lists, so a
 * saved or deleted card is seen where the backend keeps it. The last two tests show the card
 * tutorial bottom sheet directly and check that it is dismissed on re-creation and that its
 * carousel and checkbox work.
 */
package com.zenvenor.appsorianasf.feature_payment_cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;



import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.feature_payment_cards.presentation.TutorialFalabellaBottomSheetDialogFragment;
import com.zenvenor.backend.AddressRoutes;
import com.zenvenor.backend.CardRoutes;
import com.zenvenor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Saved cards from the account menu ("Métodos de pago"). */
@RunWith(AppTestRunner.class)
public class CardJobsTest {

    /**
     * Backend store shared by the route helpers; the lists returned by CardRoutes and
     * AddressRoutes are read and changed in place, so the assertions see whatever the app sent to
     * the backend.
     */
    private final Store store = AppDriver.backend().store();

    @Test
    public void addsListsAndDeletesACard() {
        // Held as a live reference: the size and content checks after saving and deleting only
        // work because this is the store's own list for the customer, not a copy.
        List<JsonObject> cards = CardRoutes.cards(store, "cus-ana");
        // Emptied first so the screen opens on the empty-state message and the later size check
        // counts only the card added here.
        cards.clear();
        // The only billing address on file: after saving, the card's addressTC.billToPostalCode is
        // expected to be this postalCode, 06700, so the card form takes its billing data from this
        // stored address.
        JsonObject billing = new JsonObject();
        billing.addProperty("addressId", "Casa");
        billing.addProperty("address1", "Calle Durango");
        billing.addProperty("c_streetNumber", "210");
        billing.addProperty("c_colonia", "Roma Norte");
        billing.addProperty("postalCode", "06700");
        billing.addProperty("city", "Cuauhtémoc");
        billing.addProperty("stateCode", "Ciudad de México");
        billing.addProperty("phone", "5512345678");
        // Clearing before adding leaves exactly one address, whatever an earlier test left behind.
        AddressRoutes.addresses(store, "cus-ana").clear();
        AddressRoutes.addresses(store, "cus-ana").add(billing);

        AppDriver app = new AppDriver().launch();
        app.clickText("Iniciar sesión");
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").clickText("Omitir tutorial");
        while (app.current() instanceof EncuestasActivity) app.clickText("Cancelar"); // the survey after a past order
        app.click("nav_mi_cuenta").clickText("Métodos de pago").settle(1500);
        app.findText("No tienes tarjetas guardadas.");

        app.click("btnNewCard").settle(1500);
        // The number is typed with spaces; the stored BIN is expected to be its first eight digits
        // without them, "41111111".
        app.type("editNumeroTarjeta", "4111 1111 1111 1111").type("editNombreTarjeta", "ANA LOPEZ")
                .type("editMMAA", "12/30").type("editCVV", "123");
        app.click("btnGuardar").settle(3000);
        // Exactly one card reached the store after one save.
        assertEquals(1, cards.size());
        assertEquals("41111111", cards.get(0).get("paymentCardBin").getAsString());
        assertEquals("06700", cards.get(0).getAsJsonObject("addressTC").get("billToPostalCode").getAsString());
        // The listed card is expected to show the last four digits of the number.
        app.findText("1111");

        // Selecting the card and confirming with btnAceptar deletes it; the store list is expected
        // to be empty and the empty-state message to be back.
        app.click("viewSelected").click("btnAceptar").settle(1500);
        assertTrue(cards.isEmpty());
        app.findText("No tienes tarjetas guardadas.");
        // Removes the seeded address so following tests start without it.
        AddressRoutes.addresses(store, "cus-ana").clear();
    }

    @Test
    public void aDateOrCvvShortenedAfterwardsKeepsTheCardFromBeingSaved() {
        List<JsonObject> cards = CardRoutes.cards(store, "cus-ana");
        cards.clear();
        JsonObject billing = new JsonObject();
        billing.addProperty("addressId", "Casa");
        // Only the address id and postal code are seeded; this test never gets as far as a saved
        // card, so the other fields are not needed.
        billing.addProperty("postalCode", "06700");
        AddressRoutes.addresses(store, "cus-ana").clear();
        AddressRoutes.addresses(store, "cus-ana").add(billing);

        AppDriver app = new AppDriver().launch();
        app.clickText("Iniciar sesión");
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").clickText("Omitir tutorial");
        while (app.current() instanceof EncuestasActivity) app.clickText("Cancelar");
        app.click("nav_mi_cuenta").clickText("Métodos de pago").settle(1500).click("btnNewCard").settle(1500);
        app.type("editNumeroTarjeta", "4111 1111 1111 1111").type("editNombreTarjeta", "ANA LOPEZ")
                .type("editMMAA", "12/30").type("editCVV", "123");
        // Baseline: with number, name, "12/30" and a three-digit CVV the button is enabled.
        assertTrue(app.find("btnGuardar").isEnabled());

        // A two-digit CVV typed after a valid one disables the button; the click on it is expected
        // to have no effect.
        app.type("editCVV", "12").click("btnGuardar").settle(2000);
        assertFalse(app.find("btnGuardar").isEnabled());
        // The CVV is valid again, but the expiry "12/3" has only one year digit, which is expected
        // to disable the button on its own.
        app.type("editCVV", "123").type("editMMAA", "12/3").click("btnGuardar").settle(2000);
        assertFalse(app.find("btnGuardar").isEnabled());
        // Neither click reached the store.
        assertTrue(cards.isEmpty());
        AddressRoutes.addresses(store, "cus-ana").clear();
    }

    /** The screen is re-created (rotation, process restore) with the Falabella card tutorial shown: it closes instead of crashing. */
    @Test
    public void falabellaTutorialClosesWhenTheScreenIsRecreated() {
        // recreatedHost shows the sheet in a host activity and re-creates it; an empty fragment
        // list afterwards means the sheet was dismissed rather than restored.
        FragmentManager host = AppDriver.recreatedHost(activity -> TutorialFalabellaBottomSheetDialogFragment.newInstance(TutorialFalabellaBottomSheetDialogFragment.From.PAYMENT_METHODS)
                .show(activity.getSupportFragmentManager(), "Tutorial Falabella"));
        assertTrue(host.getFragments().isEmpty());
    }

    /** The Falabella card tutorial opened with only a close listener turns its steps, and its checkbox closes it, without a crash. */
    @Test
    public void falabellaTutorialWithOnlyACloseListenerTurnsItsSteps() {
        AppDriver app = new AppDriver().launch();
        // Built with only a no-op close listener, so no other callbacks are set while its steps
        // are turned.
        TutorialFalabellaBottomSheetDialogFragment.newInstance(() -> { })
                .show(((FragmentActivity) app.current()).getSupportFragmentManager(), "Tutorial Falabella");
        app.settle(1000);
        ((RecyclerView) ((ViewGroup) app.find("imgCarouselTutorialFalabella")).getChildAt(0)).smoothScrollToPosition(1);
        app.settle(1000);
        assertEquals("2", ((TextView) app.find("tvNumberStep")).getText().toString());
        // Ticking the completion checkbox is expected to dismiss the sheet, leaving the activity
        // with no fragments.
        app.click("cbTutorialCompletado").settle(1500);
        assertTrue(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().isEmpty());
    }
}
