package com.zenvenor.appsorianasf.feature_marketech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;



import androidx.fragment.app.FragmentManager;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_lists.ListsJobsTest;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_marketech.presentation.EliminarCuponBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_marketech.presentation.NoAplicableCouponBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_marketech.presentation.TerminosCondicionesBottomSheetDialogFragment;
import com.zenvenor.backend.BasketRoutes;
import com.zenvenor.backend.CouponRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Stream;

/** My coupons (Zenvenor Check), filtered by use and category, applied to the basket and removed from it. */
@RunWith(AppTestRunner.class)
public class CouponsJobTest {

    private static List<String> active() {
        List<String> codes = new ArrayList<>();
        CouponRoutes.activeCoupons(AppDriver.backend().store(), Customer.load().getCustomerId())
                .forEach(coupon -> codes.add(coupon.get("couponId").getAsString()));
        return codes;
    }

    @Test
    public void couponsAreFilteredThenTheShownOneIsAppliedToTheBasketAndRemoved() {
        AppDriver app = ListsJobsTest.signedIn();
        String basketId = BasketRoutes.basketOf(AppDriver.backend().store(), Customer.load().getCustomerId()).get("basketId").getAsString();
        ListsJobsTest.call("POST", "appsor01Basket/Baskets/Items?basketId=" + basketId, "[{\"productId\":\"1092\",\"quantity\":2}]");
        app.clickText("Zenvenor Check").settle(2000);
        String shown = String.join("\n", app.screenText());
        assertTrue(shown, shown.contains("MKT-CAFE15") && shown.contains("MKT-LECHE10") && shown.contains("MKT-AGUA20"));
        assertFalse(shown.contains("MKT-FRUTA5"));

        // online use only, then a category: the list narrows, and "Aplicar" takes the coupon shown
        app.clickText("Úsalo en línea").settle(500);
        shown = String.join("\n", app.screenText());
        assertTrue(shown.contains("MKT-LECHE10") && !shown.contains("MKT-CAFE15") && !shown.contains("Bebidas"));
        app.clickText("Todos").settle(500).clickText("Bebidas").settle(1500);
        shown = String.join("\n", app.screenText());
        assertTrue(shown.contains("MKT-AGUA20") && !shown.contains("MKT-LECHE10"));
        app.click("btnAplicar").settle(1500);
        assertEquals(List.of("MKT-AGUA20"), active());

        app.click("btnVerTermsAndCond").settle(500);
        assertTrue(app.screenText().toString().contains("No aplica en garrafones."));
        app.click("btnAceptar");

        // the basket takes 20% off its water (2 x $14.50) and lets the coupon be removed
        app.click("nav_inicio").settle(1500).click("botonFlotante").settle(3000);
        shown = String.join("\n", app.screenText());
        assertTrue(shown, shown.contains("20% de descuento en agua embotellada") && shown.contains("-$5.80"));
        app.click("btnEliminar").settle(1000).clickText("Eliminar cupón").settle(3000);
        assertEquals(List.of(), active());
        assertFalse(String.join("\n", app.screenText()).contains("20% de descuento en agua embotellada"));
    }

    /** On a phone in Mexico (behind UTC) a coupon's dates show the days the backend sent, not the day before. */
    @Test
    public void couponDatesShowTheBackendsDaysBehindUtc() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Mexico_City"));
        try {
            LocalDate before = LocalDate.now();
            AppDriver app = ListsJobsTest.signedIn();
            app.clickText("Zenvenor Check").settle(2000);
            DateTimeFormatter day = DateTimeFormatter.ofPattern("dd/MM/yyyy");
            String shown = String.join("\n", app.screenText());
            // MKT-AGUA20 runs from today to a week from today (the stand-in's dates, yyyy-MM-dd); a run may cross midnight
            assertTrue(shown, Stream.of(before, LocalDate.now()).anyMatch(today ->
                    shown.contains("Válido del " + today.format(day) + " al " + today.plusDays(7).format(day))));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The screen is re-created (rotation, process restore) with a coupon's terms, its not-applicable notice or its removal shown: the sheets close instead of crashing. */
    @Test
    public void couponSheetsCloseWhenTheScreenIsRecreated() {
        FragmentManager host = AppDriver.recreatedHost(activity -> {
            TerminosCondicionesBottomSheetDialogFragment.newInstance("Un uso por compra.", "No acumulable.").show(activity.getSupportFragmentManager(), "terminos");
            NoAplicableCouponBottomSheetDialogFragment.newInstance(" MKT-CAFE15 ", null).show(activity.getSupportFragmentManager(), "noAplicable");
            EliminarCuponBottomSheetDialogFragment.newInstance("MKT-CAFE15", 0, null, true, (pos, btnEliminar, isMarketecCoupon, confirmar) -> { }).show(activity.getSupportFragmentManager(), "eliminarCupon");
        });
        assertTrue(host.getFragments().isEmpty());
    }
}
