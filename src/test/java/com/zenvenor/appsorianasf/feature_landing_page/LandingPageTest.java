/*
 * Checks the landing page the app opens when the first home square banner is tapped. The first
 * test reads the view type and the text of every section, then opens a stories section and a grid
 * banner, and shows the toast for a banner whose page id is unknown. Two tests remove or blank
 * section colours in the backend's landing page JSON and put the values back in finally, because
 * that store is shared by every later launch. Two tests bind adapters straight onto holders made
 * against a bare FrameLayout. The helpers tapBanner, screen and landingPageText hold the
 * navigation these share.
 */
package com.zenvenor.appsorianasf.feature_landing_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem;
import com.zenvenor.appsorianasf.feature_landing_page.ui.LandingPageFragment;
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid4.LandingGrid4Adapter;
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter;
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.products.LandingProductsAdapter;
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.tres_en_uno.LandingCarouselAdapter;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse;
import com.zenvenor.appsorianasf.feature_stories.StoriesActivity;
import com.zenvenor.backend.BasketRoutes;
import com.zenvenor.backend.HomeRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A landing page opened from a home banner, with every section type its adapter draws. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LandingPageTest {

    @Test
    public void landingPageDrawsEachSectionTypeAndOpensItsLinks() {
        // Saved before launch, as in the other tests, so the app starts past its guide onto the
        // home.
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        // The settle lets the home's banners load first, because findViewHolderForAdapterPosition
        // in tapBanner returns null for a position that is not laid out.
        AppDriver app = new AppDriver().launch().settle(2000);
        tapBanner(app, 0);
        // screen goes two fragment managers deep: the activity's first fragment hosts the screen
        // that is currently shown.
        assertTrue(screen(app) instanceof LandingPageFragment);
        assertTrue(app.screenText().contains("MaterialTextView: Frescura de temporada"));

        // ImageCarousel, Texto, SquareBanners, Video, Stories, Productos, Grid4, Grid3, MiniBanners, Carousel3in1
        RecyclerView page = (RecyclerView) app.find("recyclerLandingPage");
        List<Integer> types = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // Each position is scrolled to and settled before its text is read, because a RecyclerView
        // only binds rows near the visible area. Text gathered this way covers sections that start
        // off screen.
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
            types.add(page.getAdapter().getItemViewType(i));
            page.scrollToPosition(i);
            app.settle(200);
            shown.addAll(app.screenText());
        }
        // Ten sections, with view types 1 to 10 in the order named in the comment above.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), types);
        for (String text : new String[]{"Recetas", "Frutas de temporada", "Manzana roja", "Arma tu despensa",
                "Para el hogar", "También te puede gustar", "Leche Lala entera 1 L"}) {
            // The text is the assertion message, so a failure names the title that is missing.
            assertTrue(text, shown.contains("MaterialTextView: " + text));
        }

        page.scrollToPosition(4);
        app.settle(300);
        // Position 4 is the Stories section in that order.
        app.find("imgStoriebutton").performClick(); // a stories section ("Ensalada") plays its own pages
        // idle runs the tasks already due on the main looper without moving Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idle(); // (settling would move their clock on to the end)
        // The stories screen is looked for as the first child fragment of the landing page screen.
        assertTrue(screen(app).getChildFragmentManager().getFragments().get(0) instanceof StoriesActivity);
        // Back returns to the landing page, whose list in page is used again below.
        app.back();

        // Position 7 is the Grid3 section; the parent of its title view holds the gridImage view.
        page.scrollToPosition(7);
        app.settle(300);
        View grid = (View) app.findText("Para el hogar").getParent(); // a banner leading to another landing page
        // getIdentifier resolves gridImage by name at run time, the same way the app's ids are
        // looked up elsewhere in these tests.
        grid.findViewById(app.current().getResources().getIdentifier("gridImage", "id", app.current().getPackageName())).performClick();
        app.settle(2500);
        // This title belongs to the landing page that the grid banner leads to.
        assertTrue(app.screenText().contains("MaterialTextView: Electrodomésticos"));

        // Edits the first banner of the home's first section directly in the backend store's JSON.
        JsonObject banner = HomeRoutes.state(AppDriver.backend().store()).home.getAsJsonArray("home")
                .get(0).getAsJsonObject().getAsJsonArray("banners").get(0).getAsJsonObject();
        banner.addProperty("landingPageId", 999);
        try {
            // A fresh launch makes the home read the changed banner.
            app = new AppDriver().launch().settle(2000);
            tapBanner(app, 0);
            // With an id the backend has no page for, the app stays put and shows this toast
            // instead of navigating.
            assertEquals("La página que buscas ya no está disponible", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally, so later tests that share the store see 501 again even when the
            // assertion fails.
            banner.addProperty("landingPageId", 501);
        }
    }

    @Test
    public void landingPageWithoutSectionColoursStillDrawsItsSections() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        // Key 501 is the landing page that the first test opens.
        com.google.gson.JsonArray page = HomeRoutes.state(AppDriver.backend().store()).home
                .getAsJsonObject("landingPages").getAsJsonArray("501");
        // Indexes 0 and 5 are the ImageCarousel and Productos sections in the type order checked
        // above.
        JsonObject carousel = page.get(0).getAsJsonObject(), products = page.get(5).getAsJsonObject();
        carousel.remove("titleColor"); // an image carousel without a title colour
        products.remove("backgroundColor"); // a product section without a background colour
        try {
            // Scrolls only to section 5; the carousel at index 0 is already on screen at the top.
            List<String> shown = landingPageText(5);
            assertTrue(shown.toString(), shown.contains("MaterialTextView: Frescura de temporada"));
            assertTrue(shown.toString(), shown.contains("MaterialTextView: Frutas de temporada"));
        } finally {
            // Writes back the colours in finally, so a failed assertion still leaves the shared
            // page data whole.
            carousel.addProperty("titleColor", "#2E7D32");
            products.addProperty("backgroundColor", "#FFFFFF");
        }
    }

    @Test
    public void bannerSectionsWithoutABackgroundColourStillDraw() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        com.google.gson.JsonArray page = HomeRoutes.state(AppDriver.backend().store()).home
                .getAsJsonObject("landingPages").getAsJsonArray("501");
        // Gson's addProperty stores JsonNull for a null string, so the first pass sends null and
        // the second sends an empty string.
        for (String colour : new String[]{null, ""}) { // stories, grid 4, grid 3 and mini banners: none, then empty
            // Indexes 4, 6, 7 and 8 are edited; index 5, the products section, is covered by the
            // previous test.
            for (int i = 4; i <= 8; i++) if (i != 5) page.get(i).getAsJsonObject().addProperty("backgroundColor", colour);
            try {
                List<String> shown = landingPageText(4, 5, 6, 7, 8);
                for (String title : new String[]{"Recetas", "Arma tu despensa", "Bebidas", "También te puede gustar"}) {
                    // The message starts with the colour, so a failure shows which pass it came
                    // from: "null" or an empty string.
                    assertTrue(colour + " " + title, shown.contains("MaterialTextView: " + title));
                }
            } finally {
                // Restores #F1F8E9 for index 6 and #FFFFFF for the others after each pass, so the
                // second pass starts from the original data.
                for (int i = 4; i <= 8; i++) if (i != 5) page.get(i).getAsJsonObject().addProperty("backgroundColor", i == 6 ? "#F1F8E9" : "#FFFFFF");
            }
        }
    }

    @Test
    public void aGridHolderDrawnAgainForABannerWithALabelShowsIt() {
        // The launch only supplies a Context for the FrameLayout parent; no screen is navigated.
        AppDriver app = new AppDriver().launch().settle(2000);
        for (String shape : new String[]{"rectangular", "cuadrado"}) {
            LandingGrid4Adapter grid = new LandingGrid4Adapter(Arrays.asList(banner(null, shape), banner("Arroz", shape)), new LandingPageAdapter.OnClickListenerLandingPageAdapter() {
                public void onAdapterArticuloClickListener(Articulo articulo, int position) { }
                public void onAdapterClickListener(Banners item, StoriesResponse newHistories) { }
                public void onAdapterClickListener() { }
            });
            // A single holder is made for position 0's view type and bound twice, which imitates
            // recycling.
            RecyclerView.ViewHolder holder = grid.createViewHolder(new FrameLayout(app.current()), grid.getItemViewType(0));
            grid.bindViewHolder(holder, 0); // a banner without a label hides it
            grid.bindViewHolder(holder, 1); // the same holder recycled for a banner with one
            // After the second bind, the label must show the text and be visible. A holder still
            // hidden from the first bind would fail here.
            TextView label = holder.itemView.findViewById(R.id.txtGrid);
            assertEquals(shape, "Arroz", label.getText().toString());
            assertEquals(shape, View.VISIBLE, label.getVisibility());
        }
    }

    /** A product not yet in the basket, added from a card of a landing carousel or product list: one step goes to the basket. */
    @Test
    public void aProductAddedFromALandingCardGoesToTheBasket() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().settle(2000);
        BottomNavigationActivity activity = (BottomNavigationActivity) app.current();
        // Each weekProduct value goes through both adapters, which makes four passes in all.
        for (boolean weekProduct : new boolean[]{false, true}) {
            Articulo leche = new Articulo();
            leche.setSku("1021");
            leche.setName("Leche Lala entera 1 L");
            // One Articulo is shared by both adapters, so its quantity is reset at the start of
            // each pass.
            for (RecyclerView.Adapter<RecyclerView.ViewHolder> cards : List.of(
                    new LandingCarouselAdapter(activity, "Lácteos", List.of(leche), weekProduct, NO_CLICKS),
                    new LandingProductsAdapter(activity, "Lácteos", List.of(leche), weekProduct, NO_CLICKS))) {
                // A quantity of 0 makes the card see a product that is not yet in the basket, so
                // one add must leave it at exactly 1.0.
                leche.setCantidad(0.0);
                RecyclerView.ViewHolder holder = cards.createViewHolder(new FrameLayout(activity), cards.getItemViewType(0));
                cards.bindViewHolder(holder, 0);
                holder.itemView.findViewById(R.id.linearAgregar).performClick();
                app.settle(1500);
                // A delta of 0 demands exactly 1.0. The message names the flag and the adapter of
                // the failing pass.
                assertEquals(weekProduct + " " + cards, 1.0, leche.getCantidad(), 0);
                // Only the first basket item is read, so this holds on every pass however the
                // basket treats repeated adds of 1021.
                assertEquals("1021", BasketRoutes.basketOf(AppDriver.backend().store(), Customer.load().getCustomerId())
                        .getAsJsonArray("items").get(0).getAsJsonObject().get("productId").getAsString());
            }
        }
    }

    /**
     * Listener callbacks with empty bodies, so only the card's own add control acts in these
     * tests.
     */
    private static final LandingPageAdapter.OnClickListenerLandingPageAdapter NO_CLICKS = new LandingPageAdapter.OnClickListenerLandingPageAdapter() {
        public void onAdapterArticuloClickListener(Articulo articulo, int position) { }
        public void onAdapterClickListener(Banners item, StoriesResponse newHistories) { }
        public void onAdapterClickListener() { }
    };

    private static LandingBannersSectionItem banner(String label, String shape) {
        // Only label and shape vary; the other arguments are fixed at "", null, "NAV" or 0 for
        // every banner this builds.
        return new LandingBannersSectionItem("", label, null, shape, null, null, "NAV", 0, null, null, null, null, null, 0, null);
    }

    /** The landing page opened from the home's first banner: the text shown at its top, then at each of these sections. */
    private static List<String> landingPageText(int... sections) {
        AppDriver app = new AppDriver().launch().settle(2000);
        tapBanner(app, 0);
        RecyclerView list = (RecyclerView) app.find("recyclerLandingPage");
        // The text at the top is taken before any scroll, so sections already visible are
        // included.
        List<String> shown = new ArrayList<>(app.screenText());
        for (int i : sections) {
            list.scrollToPosition(i);
            app.settle(300);
            // Text is appended for each section in the order given; repeats are kept, and callers
            // only test with contains.
            shown.addAll(app.screenText());
        }
        return shown;
    }

    private static void tapBanner(AppDriver app, int n) {
        ((RecyclerView) app.find("recyclerSquareBanner")).findViewHolderForAdapterPosition(n).itemView.performClick();
        app.settle(2500);
    }

    private static Fragment screen(AppDriver app) {
        // Takes the first fragment of the activity, then the first fragment of its child manager,
        // as the screen shown.
        return ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
    }
}
