/*
 * Deserializes product and category JSON into Articulo and CatalogCategory with Gson and checks
 * the rules the lists, detail and basket rely on. Price checks cover when an offer price is shown.
 * Unit checks trace quantities between kilos and pieces through the conversion factor and step,
 * also under a locale that writes decimals with a comma. Limit checks cover the default sale limit
 * and how it follows the unit.
 */
package com.zenvenor.appsorianasf.feature_product_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.zenvenor.appsorianasf.AppTestRunner;

/** The product rules the lists, the detail and the basket rest on: price, units, limits. */
@RunWith(AppTestRunner.class)
public class ArticuloRulesTest {

    /**
     * A fresh Gson per product, so every case starts from the JSON alone.
     */
    private static Articulo product(String json) {
        return new Gson().fromJson(json, Articulo.class);
    }

    @Test
    public void anOfferShowsItsPriceOnlyWhenBelowTheListPrice() {
        // 45.00 is below the list price 59.00, so the product is a promotion and both the shown
        // price and the item price are 45.
        Articulo offer = product("{\"id\":\"1\",\"listPrice\":59.0,\"salesPrice\":45.0}");
        assertTrue(offer.isPromotion());
        assertEquals("$45.00", offer.getPrecioParaMostrar());
        assertEquals(45.0, offer.getPrecioArticulo(), 0);

        // A sale price of 55 above the list price 50 is not an offer: the list price, $50.00, is
        // shown; with no sale price at all there is no offer either.
        Articulo dearer = product("{\"id\":\"2\",\"listPrice\":50.0,\"salesPrice\":55.0}");
        assertFalse(dearer.isPromotion());
        assertEquals("$50.00", dearer.getPrecioParaMostrar());
        assertFalse(product("{\"id\":\"3\",\"listPrice\":50.0}").isPromotion());
    }

    @Test
    public void piecesAndKilosConvertAndTheRequestCarriesKilos() {
        // Conversion factor 4 means four pieces per kilo; the step of 0.25 kg is kept as given.
        Articulo apple = product("{\"id\":\"1001\",\"cSalesUnit\":\"kg\",\"unit\":\"kg\",\"cConversionFactor\":4,\"stepQuantity\":0.25}");
        assertTrue(apple.salesUnitIsKG() && apple.isChangeOfUnit());
        apple.setCantidad(1.256);
        // 1.256 kg is shown rounded to two decimals, "1.26".
        assertEquals("1.26", apple.formatearCantidad());

        apple.setCantidad(1.5);
        // 1.5 kg × 4 = 6 pieces.
        apple.convertKGtoPZA();
        assertEquals("6", apple.formatearCantidad());
        apple.setSalesUnit("pza");
        // Even with the sales unit switched to pieces, the request still carries kilos, 1.5.
        assertEquals(1.5, apple.getCantidadRequest(), 0);

        apple.setCantArticulo(8);
        // 8 pieces ÷ 4 = 2.0 kg.
        apple.convertPZAtoKG();
        assertEquals(2.0, apple.getCantKg(), 0);
        assertEquals(0.25, apple.getStepQuantity(), 0);
        // A product with no stepQuantity defaults to a step of 1.0.
        assertEquals(1.0, product("{\"id\":\"5\"}").getStepQuantity(), 0);
    }

    @Test
    public void kilosWorkWithACommaLocaleAndNoStepAndTheSubstituteNoteStays() {
        Locale before = Locale.getDefault();
        // Spanish-Spain formats decimals with a comma; the kilo figures must still come out as
        // numbers. The previous default is restored in finally so other tests keep it.
        Locale.setDefault(new Locale("es", "ES"));
        try {
            Articulo apple = product("{\"id\":\"1001\",\"cSalesUnit\":\"kg\",\"unit\":\"kg\",\"cConversionFactor\":4}");
            apple.setCantidad(1.256);
            // 1.256 still rounds to 1.26 under the comma locale, and this product has no step.
            assertEquals(1.26, apple.getCantKg(), 0);
            apple.setCantidad(0.1);
            // 0.1 kg × 4 = 0.4 pieces, which is expected to become 0 whole pieces.
            apple.convertKGtoPZA();
            assertEquals(0, apple.getCantArticulo(), 0);
            apple.setCantArticulo(6);
            // 6 pieces ÷ 4 = 1.5 kg in the request.
            assertEquals(1.5, apple.getCantidadRequest(), 0);
        } finally {
            Locale.setDefault(before);
        }

        Articulo avocado = product("{\"id\":\"1002\"}");
        avocado.setHasGradoMaduracion(true);
        avocado.setDescComentarioArticulo("Misma marca, diferente tamaño");
        // Setting the ripeness twice must not drop the substitute note: the description is
        // expected to still contain it.
        avocado.setGradoMaduracionStr("Verde");
        avocado.setGradoMaduracionStr("Verde");
        assertTrue(avocado.getDescComentarioArticulo(), avocado.getDescComentarioArticulo().contains("Misma marca, diferente tamaño"));
    }

    @Test
    public void saleLimitsDefaultAndFollowTheUnit() {
        // Sold by the piece with no cSaleLimit, the limit defaults to 24.
        assertEquals(24, product("{\"id\":\"1\",\"unit\":\"pza\"}").getSellLimit(), 0);
        // A limit of 24 with kilo sales and a 0.25 step is expected to become 24 × 0.25 = 6.
        assertEquals(6, product("{\"id\":\"1\",\"unit\":\"pza\",\"cSalesUnit\":\"kg\",\"cSaleLimit\":24,\"stepQuantity\":0.25}").getSellLimit(), 0);
        // A limit of 10 kg with four pieces per kilo is expected to become 10 × 4 = 40.
        assertEquals(40, product("{\"id\":\"1\",\"unit\":\"kg\",\"cSaleLimit\":10,\"cConversionFactor\":4}").getSellLimit(), 0);

        Articulo egg = product("{\"id\":\"1041\",\"unit\":\"pza\",\"cSaleLimit\":6}");
        egg.setSalesUnit("pza");
        egg.setCantidad(9);
        // A quantity of 9 above the limit of 6 is capped to 6 in the request.
        assertEquals(6, egg.getCantidadRequest(), 0);
    }

    @Test
    public void aCategoryListsItsProductsOrItsSearchProducts() {
        // Products under "productos" are listed; SKUs and barcodes are joined with a comma after
        // each, trailing one included.
        CatalogCategory carousel = new Gson().fromJson("{\"productos\":[{\"sku\":\"1\",\"barcode\":\"75\"},{\"sku\":\"2\",\"barcode\":\"76\"}]}", CatalogCategory.class);
        assertEquals(2, carousel.getArticulos().size());
        assertEquals("1,2,", carousel.getSkus());
        assertEquals("75,76,", carousel.getBarcodes());
        // When both keys are present the "products" list is used, so the empty one wins.
        CatalogCategory both = new Gson().fromJson("{\"products\":[],\"productos\":[{\"sku\":\"1\"}]}", CatalogCategory.class);
        assertTrue(both.getArticulos().isEmpty());
    }
}
