package com.zenvenor.appsorianasf.feature_tarjeta_omonel;

import static com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.presentation.TarjetaVinculadaBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty;
import com.zenvenor.backend.LoyaltyRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The Omonel card is linked with its NIP, shows its balances and moves, and is changed for another. */
@RunWith(AppTestRunner.class)
public class OmonelCardJobTest {

    @Test
    public void cardLinkedWithItsNipShowsItsBalancesAndMovesThenIsChanged() throws Exception {
        JsonObject customer = Loyalty.newCustomer(false);
        AppDriver app = Loyalty.logIn(customer).click("nav_mi_cuenta").clickText("Tarjeta Omonel").click("btnAreaVincularTarjeta");
        app.type("editNumeroTarjetaOmonel", "2000101234567890").type("editNumeroNIP", "1111").click("btnCambiarTarjeta").settle(1000);
        assertEquals("El NIP es incorrecto", ShadowToast.getTextOfLatestToast());

        app.type("editNumeroNIP", "4321").click("btnCambiarTarjeta").settle(1000).click("btnFinalizar").settle(1500);
        assertShows(app, "Saldo OMONEL CLÁSICA");
        assertShows(app, "$5,200.00");
        assertShows(app, "RETIRO");

        app.click("btnCambiarTarjeta").type("editNumeroTarjetaOmonel", "2000109876543210").type("editNumeroNIP", "8765")
                .click("btnCambiarTarjeta").settle(1000).click("btnFinalizar").settle(1500);
        assertShows(app, "Saldo OMONEL ORO");
        assertShows(app, "$12,000.00");
        String customerId = customer.get("customerId").getAsString();
        assertEquals("2000109876543210", LoyaltyRoutes.cardOf(Loyalty.store(), customerId, LoyaltyRoutes.OMONEL).get("card").getAsString());
    }

    /** A card whose moves hold no purchase still lists its other moves. */
    @Test
    public void cardWithoutPurchaseMovesListsItsOtherMoves() throws Exception {
        JsonObject customer = Loyalty.newCustomer(false);
        AppDriver app = Loyalty.logIn(customer).click("nav_mi_cuenta").clickText("Tarjeta Omonel").click("btnAreaVincularTarjeta");
        app.type("editNumeroTarjetaOmonel", "2000101234567890").type("editNumeroNIP", "4321").click("btnCambiarTarjeta").settle(1000);
        // the card's one purchase (COMPRA) goes; its bonus and withdrawal stay
        LoyaltyRoutes.cardOf(Loyalty.store(), customer.get("customerId").getAsString(), LoyaltyRoutes.OMONEL).getAsJsonArray("moves").remove(0);
        app.click("btnFinalizar").settle(1500);
        assertShows(app, "RETIRO");
    }

    /**
     * The screen turns while the linked card's sheet shows: the old screen going is no close of the
     * sheet, so it presses no back (which would finish the screen), and the sheet comes back. The
     * card screens themselves fail a turn (MiTarjetaOmonelFragment.onDestroy), so it is shown over the home screen.
     */
    @Test
    public void turningTheScreenUnderTheLinkedCardSheetPressesNoBack() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch();
        BottomNavigationActivity home = (BottomNavigationActivity) app.current();
        TarjetaVinculadaBottomSheetDialogFragment.newInstance(home).show(home.getSupportFragmentManager(), "popup_tarjeta_vinculada_success");
        app.settle(1000);
        home.recreate();
        app.settle(1500);
        assertFalse(home.isFinishing());
        assertShows(app, "¡Tu tarjeta quedó vinculada!");
    }
}
