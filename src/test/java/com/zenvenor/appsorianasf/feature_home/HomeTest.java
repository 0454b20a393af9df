/*
 * Runs the dynamic home against the backend's home routes. Sections arrive a page at a time as the
 * screen scrolls, the last served home is cached locally, and a changed answer replaces the cached
 * one. Other tests check that the sections adapter keeps its rows and chips steady when it is
 * refreshed or rebound. Banners are tapped for each kind of target: an outside link, an ad whose
 * click is counted, a category, barcodes, a brand subcategory and a department. Tests that edit
 * the shared backend JSON put it back in finally blocks so that later tests see the seeded data.
 */
package com.zenvenor.appsorianasf.feature_home;

import static com.zenvenor.appsorianasf.feature_home.Home.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_departments.presentation.CategoriasPadreBannersFragment;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModel;
import com.zenvenor.appsorianasf.feature_home.presentation.NewHomeFragmentAdapter;
import com.zenvenor.appsorianasf.feature_home.presentation.products.BannerSubcategoriaFragment;
import com.zenvenor.appsorianasf.feature_home.presentation.products.BarcodesProductsFragment;
import com.zenvenor.appsorianasf.feature_home.presentation.products.HomeArticuloFragment;
import com.zenvenor.appsorianasf.feature_landing_page.ui.LandingPageFragment;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The dynamic home, its banners' targets (a department's screen too), the screens they lead to, new features. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's height: the first page outgrows it, so scrolling pages
    public void homeShowsTheServedSectionsAndKeepsTheLastOneCached() {
        // The class default is a tall screen; this test uses a phone height, so later sections
        // load only after scrolling.
        AppDriver app = Home.open();
        assertShows(app, "Frescura", "Café", "Frutas", "Bebidas", "Frutas y verduras", "Lo más vendido");
        Home.scrollToEnd(app); // later sections come page by page
        assertShows(app, "Ofertas en Frutas y verduras", "Para refrescarte", "Refresco Coca-Cola 2 L");
        // The cached home is read back under "local_dynamic_home" with Gson. Index 2 must be the
        // pill-buttons section, and its first pill must be "Frutas".
        DynamicHomeModel cached = new Gson().fromJson(Local.get("local_dynamic_home"), DynamicHomeModel.class);
        assertEquals("PillButtons", cached.get(2).getIdContenido());
        assertEquals("Frutas", cached.get(2).getContenido().getPillButtons().get(0).getCategoryDescription());

        // This is the first banner of the third served section, the same pill checked in the cache
        // above. Editing it in place changes what the backend serves on the next open.
        JsonObject pill = Home.backend().home.getAsJsonArray("home").get(2).getAsJsonObject()
                .getAsJsonArray("banners").get(0).getAsJsonObject();
        pill.addProperty("categoryDescription", "Fruta de temporada");
        try {
            // The new text appearing on screen and in "local_dynamic_home" shows the fresh answer
            // was both displayed and stored over the older cache.
            app = Home.open(); // the kept home shows first; the changed one replaces it
            assertShows(app, "Fruta de temporada");
            assertTrue(Local.get("local_dynamic_home").contains("Fruta de temporada"));
        } finally {
            // Restoring the description in finally keeps the shared seed unchanged even when an
            // assertion above fails.
            pill.addProperty("categoryDescription", "Frutas");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // scrolling a phone's screen adds the later sections, three at a time
    public void eachPageOfSectionsIsAnnouncedAsTheRowsItAdds() {
        AppDriver app = Home.open();
        RecyclerView.Adapter<?> sections = ((RecyclerView) app.find("carouselView")).getAdapter();
        List<String> wrong = new ArrayList<>();
        // Each insertion must end at the adapter's current count, meaning a new page is appended
        // at the end. For example, 3 rows followed by a page of 3 gives start 3 and count 3,
        // ending at 6 out of 6. An insertion announced elsewhere is recorded in a form such as
        // "2+3 of 6".
        sections.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                if (start + count != sections.getItemCount()) wrong.add(start + "+" + count + " of " + sections.getItemCount());
            }
        });
        int before = sections.getItemCount();
        Home.scrollToEnd(app);
        // The count growing proves that at least one page was inserted, so an empty wrong list
        // cannot pass without any insertion having happened.
        assertTrue(sections.getItemCount() > before);
        assertTrue(wrong.toString(), wrong.isEmpty());
    }

    @Test
    public void sectionsReplacedByTheSameSectionsShowAsBefore() {
        AppDriver app = Home.open();
        NewHomeFragmentAdapter sections = (NewHomeFragmentAdapter) ((RecyclerView) app.find("carouselView")).getAdapter();
        List<String> before = app.screenText();
        // The adapter is handed a copy of its own items, so the screen text must come out exactly
        // as it was before.
        sections.updateList(new ArrayList<>(sections.dynamicHomeModelItems));
        app.settle(1000);
        assertEquals(before, app.screenText());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the three-in-one row comes with a later page
    public void aThreeInOneRowBoundAgainShowsEachCategoryChipOnce() {
        // Section 7 of the served home holds the three-in-one row's categories.
        JsonArray categories = Home.backend().home.getAsJsonArray("home").get(7).getAsJsonObject().getAsJsonArray("categories");
        // With their images removed, the categories render as text chips inside filtrosTresEnUno.
        for (JsonElement c : categories) c.getAsJsonObject().remove("image"); // categories without images: text chips
        try {
            AppDriver app = Home.open();
            Home.scrollToEnd(app);
            RecyclerView list = (RecyclerView) app.find("carouselView");
            NewHomeFragmentAdapter sections = (NewHomeFragmentAdapter) list.getAdapter();
            int at = 0;
            while (!"Carousel3in1".equals(sections.dynamicHomeModelItems.get(at).getIdContenido())) at++;
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
            ChipGroup chips = row.itemView.findViewById(R.id.filtrosTresEnUno);
            assertEquals(3, chips.getChildCount());
            // Binding the same holder again must not append a second set of chips, so the count
            // must stay at 3 rather than reach 6.
            sections.bindViewHolder(row, at); // the same holder bound again
            assertEquals(3, chips.getChildCount());
        } finally {
            // The image names are put back in category order, so the seeded row is as before.
            String[] images = {"tres-frutas", "tres-leche", "tres-cafe"};
            for (int i = 0; i < images.length; i++) categories.get(i).getAsJsonObject().addProperty("image", images[i]);
        }
    }

    @Test
    public void bannersOpenTheirTargets() {
        AppDriver app = Home.open();
        RecyclerView banners = (RecyclerView) app.find("recyclerSquareBanner");
        // Scrolling first lays position 2 out; findViewHolderForAdapterPosition returns null for a
        // position that has no laid-out holder.
        banners.scrollToPosition(2);
        app.settle(300);
        banners.findViewHolderForAdapterPosition(2).itemView.performClick(); // a URL
        // Robolectric records started activities instead of running them, so the link banner's
        // intent data is read from the shadow.
        assertEquals(Uri.parse("https://www.store.example/promociones"), shadowOf(app.current()).getNextStartedActivity().getData());

        // The backend counts ad clicks under "click:" plus the ad id, starting from 0 when none
        // are recorded, so the expected value is this count plus one.
        int clicks = Home.backend().kevel.getOrDefault("click:ad-nescafe", 0);
        Home.tapItem(app, "recyclerSquareBanner", 1); // an ad: its click is reported
        assertShows(app, "Café Nescafé Clásico 120 g");
        assertEquals(clicks + 1, (int) Home.backend().kevel.get("click:ad-nescafe"));

        // Each remaining target is tapped from a freshly opened home, because the previous tap
        // left another screen on display.
        Home.tap(app = Home.open(), "Frutas"); // a category
        assertTrue(Home.screen(app) instanceof BarcodesProductsFragment);
        assertShows(app, "Manzana roja", "Aguacate Hass");

        Home.tap(app = Home.open(), "Bebidas"); // barcodes
        assertShows(app, "Refresco Coca-Cola 2 L", "Agua Ciel 1 L");
    }

    @Test
    public void aProductOfABannersListOpensItsDetail() {
        AppDriver app = Home.tap(Home.open(), "Frutas").settle(3000); // its one page is asked for once
        // Counts the recorded requests that contain SearchProductsByIdPagination; exactly 1 shows
        // that the list's single page was not requested again.
        assertEquals(1, AppDriver.backend().store().requests().stream().filter(r -> r.contains("SearchProductsByIdPagination")).count());
        Home.tap(app, "Manzana roja").settle(3000); // the detail goes into the list's nestedScroll container
        // The product detail is added as a child fragment of the list's screen, not as a
        // replacement for it.
        assertTrue(Home.screen(app).getChildFragmentManager().getFragments().get(0) instanceof InfoArticuloFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the second page comes only as a phone's screen scrolls
    public void productDetailAndBrandSubcategoryFromTheHome() {
        AppDriver app = Home.open();
        Home.tap(app, "Leche Lala entera 1 L"); // a carousel's product: its detail over the home
        assertTrue(Home.screen(app).getChildFragmentManager().getFragments().get(0) instanceof InfoArticuloFragment);
        app.back();

        Home.scrollToEnd(app); // the mini banners come with the second page
        // Position 2 of the mini-banner row is a brand banner, which opens its subcategory.
        Home.tapItem(app, "recyclerMiniBanner", 2); // a brand's banner: its subcategory
        assertTrue(Home.screen(app) instanceof BannerSubcategoriaFragment);
        assertShows(app, "Yoghurt Lala", "Yoghurt Lala natural 1 kg");
    }

    @Test
    public void aDepartmentsBannerOpensItsScreenAndARecommendedProductTheHomesDetail() {
        AppDriver app = Home.tap(Home.open(), "Todo para tu hogar"); // a banner whose target is a department
        assertTrue(Home.screen(app) instanceof CategoriasPadreBannersFragment);
        assertShows(app, "Electrodomésticos", "Recomendados para ti");

        // Inside the first row of the department's recommendations, recyclerArticulos holds the
        // products. Tapping the first product's name opens the home's product detail.
        RecyclerView recommended = (RecyclerView) ((RecyclerView) app.find("recyclerCategoriasEinstein"))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerArticulos);
        recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.artNombre).performClick();
        app.settle(2500);
        assertTrue(Home.screen(app) instanceof HomeArticuloFragment);
        assertShows(app, "Recomendados para ti", "Licuadora Oster 10 velocidades");
    }

    @Test
    public void newFeaturesBannersAndTheRewardsLink() {
        AppDriver app = Home.open();
        app.click("btnNuevaFuncionalidad");
        // The new-features carousel holds two announcements.
        assertEquals(2, ((ViewPager) app.find("carouselNvaFun")).getAdapter().getCount());
        app.clickText("No volver a mostrar");
        assertFalse(newsButton(app).isShown());
        // After "No volver a mostrar", the button stays hidden both right away and on a fresh
        // launch, so the choice is kept.
        assertFalse(newsButton(Home.open()).isShown());

        JsonObject news = Home.backend().home.getAsJsonObject("nuevasFuncionalidades");
        // A different announcement id counts as a new announcement, so the dismissed button shows
        // again.
        news.addProperty("idNewFuncionality", "nf-landing");
        try {
            app = Home.open(); // a new announcement shows the button again
            app.click("btnNuevaFuncionalidad");
            ((ViewPager) app.find("carouselNvaFun")).getChildAt(1).performClick(); // its banner's target
            app.settle(2500);
            assertTrue(Home.screen(app) instanceof LandingPageFragment);
        } finally {
            news.addProperty("idNewFuncionality", "nf-recargas");
        }

        // a customer whose loyalty card has points (the balance the app keeps) is greeted with them,
        // and the greeting opens the rewards link
        Local.save("CustomerLoyaltAccount", "{card:'4000123412341234', balances:[{accountType:'points', balance:'1250'}]}");
        // The points balance comes from the account saved just above, before sign-in.
        app = Home.signIn(Home.open());
        // The greeting ends with a space, and the text matched here includes that space.
        assertShows(app, "¡Hola Ana, tienes 1250 puntos! ");
        app.findText("¡Hola Ana, tienes 1250 puntos! ").performClick();
        assertEquals(Uri.parse("https://www.store.example/recompensas"), shadowOf(app.current()).getNextStartedActivity().getData());
    }

    /**
     * Looks the button up by its id name in the current activity, so the same helper works on each
     * freshly opened home.
     */
    private static View newsButton(AppDriver app) {
        return app.current().findViewById(app.current().getResources()
                .getIdentifier("btnNuevaFuncionalidad", "id", app.current().getPackageName()));
    }
}
