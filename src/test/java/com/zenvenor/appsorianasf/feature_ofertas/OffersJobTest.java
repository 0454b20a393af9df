/*
 * Checks the offers department and the home's promotion rows as a customer sees them. The first
 * test opens the offers department through the shared catalogue helpers, counts what its lists
 * hold and then narrows to one aisle; the second signs Ana in, opens her promotions and follows a
 * row's "Ver más" into that department's offers and back. Assertions go by screen text, with the
 * whole text as the failure message.
 */
package com.zenvenor.appsorianasf.feature_ofertas;

import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.department;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.text;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_ofertas.presentation.OfertasFragment;
import com.zenvenor.appsorianasf.feature_orders.Ana;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/** The offers by aisle, their products and banners; the home's promotions. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OffersJobTest {

    @Test
    public void offersShowAislesBannersAndProductsOfTheChosenAisle() {
        AppDriver app = department("Ofertas");
        assertTrue(text(app), text(app).contains("10 productos") && text(app).contains("Fresa 454 g"));
        // Counts are read from the adapters, so they include rows the RecyclerView has not drawn
        // on screen.
        assertEquals(1, ((RecyclerView) app.find("recyclerBannerOfertas")).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) app.find("recyclerCategoriasOfertas")).getAdapter().getItemCount());

        // The first aisle image is looked up inside the offers fragment; tapping it must narrow
        // ten products to three and drop products of other aisles.
        within(app, OfertasFragment.class, "imgCategoryOfertas").get(0).performClick();
        app.settle(1500);
        assertTrue(text(app), text(app).contains("3 productos") && !text(app).contains("Spaghetti"));
    }

    @Test
    public void theHomesPromotionsShowTheirHeaderAndRowsToASignedInCustomerAndARowsVerMasItsOffers() {
        AppDriver app = Ana.signIn().clickText("Promociones").settle(2500);
        assertTrue(text(app), Ana.shows(app, "Promociones") && Ana.shows(app, "Frutas y verduras"));
        app.clickText("Ver más").settle(2500); // the row's department's products on offer
        assertTrue(text(app), text(app).contains("3 productos") && Ana.shows(app, "Zanahoria") && !Ana.shows(app, "Manzana roja"));
        app.settle(700).clickText("Zanahoria").settle(1500).back().settle(1000); // a detail opened and closed
        // After a detail was opened and closed, going back, reopening "Ver más" and backing out
        // again must land on the promotions with the aisle's product count gone.
        app.back().settle(700).clickText("Ver más").settle(2500).back().settle(1000);
        assertTrue(text(app), Ana.shows(app, "Frutas y verduras") && !text(app).contains("3 productos"));
    }
}
