/*
 * Signs Ana in, opens the promotions screen and checks which promotion titles are listed. It also
 * checks that a promotion's condition line appears only after its title is tapped.
 */
package com.zenvenor.appsorianasf.feature_promociones_dirigidas;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_orders.Ana;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/** Targeted promotions: those of what the customer buys, not of cancelled orders or of a card she lacks. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PromosDirigidasTest {

    @Test
    public void thePromotionsAimedAtTheCustomerOpenToTheirConditions() {
        AppDriver app = Ana.open(Ana.signIn(), "Promociones");
        // The screen text is passed as the failure message, so a failing run shows what was listed
        // instead of the greeting.
        assertTrue(app.screenText().toString(), Ana.shows(app, "¡Hola, Ana!"));
        assertTrue(Ana.shows(app, "2x1 en leche Lala"));
        assertFalse(Ana.shows(app, "10% en electrodomésticos"));
        assertFalse(Ana.shows(app, "15% en café soluble"));
        // The condition line must be absent before the tap, so the check after the click shows
        // that the tap is what reveals it.
        assertFalse(Ana.shows(app, "Máximo 6 piezas por cliente."));

        app.clickText("2x1 en leche Lala");
        assertTrue(Ana.shows(app, "Máximo 6 piezas por cliente."));
    }
}
