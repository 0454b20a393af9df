/*
 * Runs end-to-end jobs on the product detail through AppDriver and the CatalogueScreens helpers:
 * search from the departments tab, open a result and assert on the visible text, the basket JSON,
 * toasts and the current activity. detail() and detailScreen() are the two ways in, by the search
 * results or by a product id saved before ProductDetailActivity starts. Later tests re-create
 * screens or leave them while a sheet waits for a reply, and check that sheets close rather than
 * crash. LazyApplication defers creating the Robolectric application until it is first needed.
 */
package com.zenvenor.appsorianasf.feature_product_detail;

import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.basket;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.home;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.text;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.type;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.press;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.tap;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.until;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.CondicionesActivity;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.MSIBottomSheetActivity;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.OpinionesActivity;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ProductDetailActivity;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.RatesAndReviewsBottomSheetDialog;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.VerMasCombosFragment;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.productImages.ShowProductImagesFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The product's detail and what it offers. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductDetailJobsTest {

    /** The detail of a product found by searching its name, opened from the results. */
    private static AppDriver detail(String query, String name) {
        // Opens the departments tab and types the query into the search.
        AppDriver app = type(home().click("nav_departamentos").settle(1000), query, true);
        // Tapping a result may not open the detail at once, so it is retried up to three times,
        // stopping as soon as the detail's share button is present.
        for (int attempt = 0; attempt < 3 && within(app, InfoArticuloFragment.class, "btnCompartir").isEmpty(); attempt++) {
            until(tap(app, name), "btnCompartir");
        }
        // Extra settle so the detail finishes filling before the caller reads it.
        return app.settle(1500);
    }

    @Test
    public void detailShowsTheProductFromTheResultsItsLinkOrTheBasket() {
        AppDriver app = detail("manzana", "Manzana roja");
        String shown = text(app);
        assertTrue(shown, shown.contains("$54.90") && shown.contains("Chihuahua") && shown.contains("crujiente y jugosa")
                && shown.contains("Entrega estimada"));
        // Adds the apple to the basket so the basket line opened at the end of this test exists.
        until(app, "btnCWAddCarrito").click("btnCWAddCarrito").settle(1500);

        // a suggested product opens by its link, which holds its id alone: the detail fills from the catalogue
        app = type(home().click("nav_departamentos").settle(1000), "fresa", false);
        // Opens the first suggestion; its link carries only the id, so price and name have to come
        // from the catalogue.
        within(app, SearchFragment.class, "artNombre").get(0).performClick();
        app.settle(3000);
        assertTrue(text(app), text(app).contains("Fresa 454 g") && text(app).contains("$45.00"));

        // a basket line opens the detail screen by the product's id
        app.back().settle(500).back().settle(500);
        // Opening the basket line is expected to start ProductDetailActivity with the same
        // product's text and price.
        tap(app.click("nav_mi_cuenta").settle(1000).clickText("Mi carrito").settle(2500), "Manzana roja").settle(3000);
        assertTrue(app.current() instanceof ProductDetailActivity);
        assertTrue(text(app), text(app).contains("crujiente y jugosa") && text(app).contains("$54.90"));
    }

    @Test
    public void choosingColourAndSizePricesThatVariant() {
        AppDriver app = detail("playera", "Playera básica");
        // Index 1 is the second colour; choosing it and then size M is expected to rename and
        // reprice the product to that variant.
        within(app, InfoArticuloFragment.class, "relativeColor").get(1).performClick();
        app.settle(1000).clickText("M");
        String shown = text(app);
        assertTrue(shown, shown.contains("Playera básica Azul M") && shown.contains("$119.00"));
    }

    @Test
    public void instalmentsListTheBanksMonthlyPayments() {
        // Waits for the instalments row before pressing it, then reads the banks' monthly payments
        // from the sheet.
        AppDriver app = press(until(detail("licuadora", "Licuadora Oster 10 velocidades"), "linearMSI"), "linearMSI");
        String shown = text(app);
        assertTrue(shown, shown.contains("BBVA") && shown.contains("$91.58"));
    }

    @Test
    public void combosShowTheirRewardsAndConditions() {
        AppDriver app = detail("atun", "Atún Dolores en agua 140 g");
        assertTrue(text(app), text(app).contains("Arma tu combo con atún") && text(app).contains("Chiles jalapeños La Costeña 220 g"));
        // The combo's complement text opens the conditions screen.
        press(app, "txtComplemento");
        assertTrue(app.current() instanceof CondicionesActivity);
        app.back().click("verMasCombos");
        // After going back, the see-more list of combos is expected to hold three products.
        assertEquals(3, ((RecyclerView) within(app, VerMasCombosFragment.class, "recyclerArticulosCombos").get(0)).getAdapter().getItemCount());
    }

    @Test
    public void reviewsAreReadAndAQuestionIsKept() {
        AppDriver app = detail("fresa", "Fresa 454 g");
        // The average shown for three reviews is 4.67.
        assertTrue(text(app), text(app).contains("Calificación de entre 3 opiniones") && text(app).contains("4.67"));
        app.click("btnVerMasOpiniones");
        assertTrue(app.current() instanceof OpinionesActivity);
        assertTrue(text(app), text(app).contains("Muy frescas") && text(app).contains("Great berries"));
        app.back();

        // The same question is sent twice: the first reply is expected to be a success toast and
        // the second an error toast, in that order.
        for (String expected : new String[]{"Pregunta enviada exitosamente", "Ocurrió un error, inténtelo más tarde"}) {
            press(app, "btnHacerPregunta").type("eTxtOpiniones", "¿Son orgánicas?").type("eTxtAlias", "Lupita")
                    .type("eTxtCorreo", "lupita@correo.example").click("checkBoxTerminos");
            press(app, "btnPublicarPregunta");
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aReviewThatCannotBeTranslatedSaysSo() {
        detail("fresa", "Fresa 454 g").click("btnVerMasOpiniones").clickText("Traducir");
        // In the test environment the translation model cannot be downloaded, and the screen is
        // expected to say so in a toast.
        assertEquals("No se pudo descargar el modelo de traducción", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touchingTheImageOpensItsZoom() {
        AppDriver app = detail("frijol", "Frijol negro Isadora 430 g");
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1, 1), with equal down and event times, is enough to open the
        // zoom.
        app.find("artImg").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        app.settle(1000);
        // The zoom shows the product's one image.
        assertEquals(1, ((RecyclerView) within(app, ShowProductImagesFragment.class, "recyclerShowImages").get(0)).getAdapter().getItemCount());
    }

    @Test
    public void addChangeQuantityAndUnitThenRemove() {
        AppDriver app = until(detail("manzana", "Manzana roja"), "btnCWAddCarrito").click("btnCWAddCarrito").settle(1000);
        // The first add puts one step, 0.25 kg, into the basket, and the badge counts one product.
        assertTrue(basket(), basket().contains("\"quantity\":0.25") && basket().contains("\"unit\":\"kg\""));
        assertEquals("1", ((TextView) app.find("numeroArticulosCarrito")).getText().toString());

        app.click("btnMasPDP").settle(1000).click("btnPZA").settle(1000);
        // One more step and then the switch to pieces is expected to leave 0.4 in pieces in the
        // basket.
        assertTrue(basket(), basket().contains("\"quantity\":0.4") && basket().contains("\"unit\":\"pza\""));

        // The second minus asks for confirmation; accepting it removes the line, leaving an empty
        // basket.
        app.click("btnMenosPDP").settle(1000).click("btnMenosPDP").clickText("Aceptar").settle(1500);
        assertEquals("[]", basket());
    }

    @Test
    public void aClearedQuantityStepsOnFromTheOneInTheBasket() {
        AppDriver app = until(detail("manzana", "Manzana roja"), "btnCWAddCarrito").click("btnCWAddCarrito").settle(1000);
        ((TextView) within(app, InfoArticuloFragment.class, "txtCantidad").get(0)).setText("");
        app.click("btnMasPDP").settle(1000);
        assertTrue(basket(), basket().contains("\"quantity\":0.5"));
    }

    /** The detail screen of this product, opened on its own (as from the basket). */
    private static AppDriver detailScreen(String productId) {
        // Starts from home so a current activity exists to save the item with and to start the
        // detail from.
        AppDriver app = home();
        ProductItem product = new ProductItem();
        product.setProductId(productId);
        product.save(app.current());
        // The intent carries no extras: the screen is expected to read the product from the item
        // just saved.
        app.current().startActivity(new Intent(app.current(), ProductDetailActivity.class));
        return app.settle(3000);
    }

    /** The detail screen is re-created (rotation, process restore) with the question sheet shown: it comes back, the sheet closed. */
    @Test
    public void questionSheetClosesWhenTheDetailScreenIsRecreated() {
        AppDriver app = detailScreen("1003");
        // Waits for the question button, then opens the question sheet.
        press(until(app, "btnHacerPregunta"), "btnHacerPregunta").settle(1000);
        assertTrue(text(app), text(app).contains("Publicar pregunta"));
        // Re-creation stands in for rotation or process restore; afterwards no fragment tagged
        // "preguntas" is expected to remain.
        app.current().recreate();
        assertNull(((FragmentActivity) app.settle(3000).current()).getSupportFragmentManager().findFragmentByTag("preguntas"));
    }

    /** The instalments sheet re-created with the detail screen, or made with no plans handed in, closes instead of crashing. */
    @Test
    public void instalmentsSheetWithoutItsPlansCloses() {
        AppDriver app = press(until(detailScreen("3001"), "linearMSI"), "linearMSI");
        assertTrue(text(app), text(app).contains("BBVA"));
        // Re-created with the detail screen, the instalments sheet is expected to be gone.
        app.current().recreate();
        assertNull(((FragmentActivity) app.settle(3000).current()).getSupportFragmentManager().findFragmentByTag("MSI"));
        // Made with newInstance() and no plans, in a re-created host, the sheet is also expected
        // to be absent.
        assertNull(AppDriver.recreatedHost(activity -> MSIBottomSheetActivity.newInstance().show(activity.getSupportFragmentManager(), "MSI")).findFragmentByTag("MSI"));
    }

    /** A question sent, then its screen left (another over it, or closed) before the reply comes: nothing crashes. */
    @Test
    public void aQuestionsReplyAfterItsScreenIsLeftCrashesNothing() {
        // false only pauses and stops the host, as when another screen covers it; true also
        // destroys it.
        for (boolean closed : new boolean[]{false, true}) {
            ActivityController<AppCompatActivity> host = AppDriver.themedHost();
            Articulo fresa = new Articulo();
            fresa.setSku("1003");
            RatesAndReviewsBottomSheetDialog sheet = RatesAndReviewsBottomSheetDialog.newInstance(fresa);
            sheet.show(host.get().getSupportFragmentManager(), "preguntas");
            // One second lets the sheet show so requireView() returns its inflated form.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View form = sheet.requireView();
            ((TextView) form.findViewById(R.id.eTxtOpiniones)).setText("¿Son orgánicas?");
            ((TextView) form.findViewById(R.id.eTxtAlias)).setText("Lupita");
            ((TextView) form.findViewById(R.id.eTxtCorreo)).setText("lupita@correo.example");
            form.findViewById(R.id.checkBoxTerminos).performClick();
            form.findViewById(R.id.btnPublicarPregunta).performClick();
            // The host is left after the question is sent; the final idle then runs the pending
            // reply against the stopped or destroyed screen, and the test passes as long as
            // nothing throws.
            host.pause().stop();
            if (closed) host.destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
