/*
 * Drives the departments screens under Robolectric and checks what they show: the departments tab
 * and its cached structure, a department's sections, and a sub-category list with sorting,
 * filtering, adding to the basket and back navigation. It also checks adapter behaviour when a
 * footer is added, when rows are rebound, and when a department pages in its sections. Most steps
 * go through the static CatalogueScreens helpers, and effects are read from the fake backend's
 * requests and state. Two tests read private fields by reflection, the adapter's "lista" and the
 * backend state's "categories", so renaming either field breaks them.
 */
package com.zenvenor.appsorianasf.feature_departments;

import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.basket;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.department;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.home;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.press;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.tap;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.text;
import static com.zenvenor.appsorianasf.feature_departments.CatalogueScreens.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_departments.presentation.ArticulosSubcategoriaFragmentSF;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterTresEnUno;
import com.zenvenor.appsorianasf.feature_home.domain.model.Category;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.backend.CatalogRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The departments, a department's sections, a sub-category's products. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DepartmentsJobsTest {

    @Test
    public void departmentsTabShowsTheStructureAndKeepsItsCache() {
        // The structure arrives asynchronously, so the wait lets it land before the screen text is
        // read.
        AppDriver app = home().click("nav_departamentos").settle(1000);
        assertTrue(text(app), text(app).contains("Frutas y verduras") && text(app).contains("Ofertas"));
        // Checks the copy saved under this local key as well as the screen, so the cache is proven
        // to hold the fixture's structure id.
        assertTrue(Local.get("EstructuraComercialLocal_SF_02").contains("estructura-1"));
    }

    @Test
    public void departmentShowsItsSubcategoriesWithTheirProducts() {
        AppDriver app = department("Frutas y verduras");
        String shown = text(app);
        assertTrue(shown, shown.contains("Frutas") && shown.contains("Manzana roja") && shown.contains("$54.90"));
    }

    @Test
    public void subcategoryListsSortsFiltersAndAddsToTheBasket() {
        // The first "Ver más" opens the department's first sub-category, which the fixture gives
        // three products.
        AppDriver app = department("Despensa").clickText("Ver más").settle(1500);
        assertTrue(text(app), text(app).contains("3 productos"));

        // Sorting by ascending price must put the fixture's cheapest product in the first row.
        press(app, "btnOrdenar").clickText("Precio: Ascendente").settle(1500);
        assertTrue(firstProduct(app), firstProduct(app).startsWith("Spaghetti"));

        // A brand facet's label carries its product count in parentheses; choosing it leaves one
        // product.
        app.click("btnFiltrar").clickText("Marca").clickText("Isadora (1)").settle(1500);
        assertTrue(text(app), text(app).contains("1 productos"));
        assertTrue(firstProduct(app).startsWith("Frijol negro"));

        app.click("linearAgregar").settle(2000); // the list covers the department's own carousels
        // The id is matched with its quotes so that a longer id that merely contains these digits
        // does not pass.
        assertTrue(basket(), basket().contains("\"1053\""));

        app.back(); // the device's back: the department's own lists show again
        // The department's own link is back and no count line shows, so the sub-category list has
        // closed.
        assertTrue(text(app), text(app).contains("Ver más productos") && !text(app).contains("1 productos"));

        tap(app, "Ver más").settle(1500);
        tap(app, "Frijol negro Isadora 430 g").settle(1500).back().settle(1000); // the detail closes: the kept list's count
        // Both the count and the product are back after the detail closes, so the list kept its
        // state.
        assertTrue(text(app), text(app).contains("3 productos") && text(app).contains("Frijol negro Isadora 430 g"));
        app.back().settle(1000);
        app.settle(700).clickText("Ver más", 2).settle(1500).back().settle(1000); // after a detail, back still shows the lists again
        // "(?s)" lets "." cross line breaks in the multi-line screen text; any "N productos" would
        // mean a sub-category list is still open.
        assertTrue(text(app), text(app).contains("Ver más productos") && !text(app).matches("(?s).*\\d+ productos.*"));
    }

    @Test
    public void theLoadingFooterShownUnderAListIsAnnouncedAsAnAddedRow() {
        AppDriver app = department("Despensa").clickText("Ver más").settle(1500);
        RecyclerView list = null;
        // Several views may carry this id, such as carousels; only a visible one is kept, and the
        // last visible one wins.
        for (android.view.View v : within(app, ArticulosSubcategoriaFragmentSF.class, "recyclerArticulos")) {
            if (v.isShown()) list = (RecyclerView) v; // the sub-category's own list, not a carousel's
        }
        AdapterArticulo adapter = (AdapterArticulo) list.getAdapter();
        List<String> announced = new ArrayList<>();
        // Records insertions and removals in order; a whole-list refresh calls onChanged, which is
        // not recorded, so it would leave the list empty and fail the test.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { announced.add("added " + start); }

            @Override
            public void onItemRangeRemoved(int start, int count) { announced.add("removed " + start); }
        });
        adapter.showFooter(true); // as the list's paging does when its end shows
        app.settle(500);
        // Three products fill positions 0 to 2, so the footer appended after them is inserted at 3
        // and the layout manager counts 4 items.
        assertEquals(Collections.singletonList("added 3"), announced);
        assertEquals(4, list.getLayoutManager().getItemCount());
    }

    @Test
    public void aRowDrawnAgainForAnItemInStockHidesTheOutOfStockMark() throws Exception {
        AppDriver app = department("Lácteos y huevo").clickText("Ver más").settle(1500);
        assertTrue(text(app), text(app).contains("Agotado en línea")); // Santa Clara, third of three
        RecyclerView list = null;
        for (android.view.View v : within(app, ArticulosSubcategoriaFragmentSF.class, "recyclerArticulos")) list = (RecyclerView) v;
        AdapterArticulo adapter = (AdapterArticulo) list.getAdapter();
        // Reads the adapter's private item list by reflection so the test can feed the same items
        // back in a new order.
        java.lang.reflect.Field shown = AdapterArticulo.class.getDeclaredField("lista");
        shown.setAccessible(true);
        // Reversing moves the out-of-stock item from last to first, so every row is rebound to a
        // different item; rows now showing in-stock items must hide the mark, which leaves exactly
        // one.
        ArrayList<Articulo> reversed = new ArrayList<>((List<Articulo>) shown.get(adapter));
        Collections.reverse(reversed);
        adapter.updateList(reversed, 0);
        app.settle(500);
        assertEquals(1, within(app, ArticulosSubcategoriaFragmentSF.class, "agotadoEnLinea").size());
    }

    @Test
    public void aThreeInOneListBuiltFromCategoriesDrawsWithoutACrash() {
        AppDriver app = new AppDriver().launch().settle(1000);
        // A list built outside any window, using the launched activity as its context.
        RecyclerView list = new RecyclerView(app.current());
        list.setLayoutManager(new LinearLayoutManager(app.current()));
        // A single default-constructed Category, so the adapter has to bind a row whose fields
        // were never set.
        list.setAdapter(new AdapterTresEnUno(new ArrayList<>(Collections.singletonList(new Category())), app.current()));
        // A view outside the window is never measured or laid out on its own, so both are done
        // here by hand at a fixed phone size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920); // binds its rows
        // One child per item means every row was created and bound without an exception.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
    }

    /** Scrolled to the end again while a department's next page is on its way: that page is asked for once, the next not yet. */
    @Test
    @Config(qualifiers = "w411dp-h500dp") // a short phone: the first page outgrows it, so scrolling pages
    public void aDepartmentsNextPageIsAskedForOnceWhileItIsOnItsWay() throws Exception {
        java.lang.reflect.Field field = CatalogRoutes.State.class.getDeclaredField("categories");
        field.setAccessible(true);
        // The map is the fake backend's live state, so the changes below alter what this test's
        // department returns.
        Map<String, JsonObject> categories = (Map<String, JsonObject>) field.get(CatalogRoutes.state(AppDriver.backend().store()));
        // three more sections under the paged department (the one with a banner): three pages of two
        for (String id : new String[]{"refrescos", "aguas", "playeras"}) categories.get(id).addProperty("parent", "frutas-y-verduras");
        AppDriver app = department("Frutas y verduras");
        NestedScrollView view = (NestedScrollView) app.find("nestedScrollProducts");
        // The largest scroll offset is the content's bottom minus the viewport height; for
        // example, 3000 tall content in an 800 tall view gives 2200.
        int end = view.getChildAt(0).getBottom() - view.getHeight();
        view.scrollTo(0, end);
        // Moving one pixel up and back makes a second arrival at the end while the first page
        // request is still pending.
        view.scrollTo(0, end - 1);
        view.scrollTo(0, end); // at the end again before the page arrives
        app.settle(1500);
        // Two arrivals at the end must send the page=1 request only once, and no later scroll
        // reaches the end to ask for page=2.
        assertEquals(1, asked("page=1"));
        assertEquals(0, asked("page=2"));
    }

    private static long asked(String page) {
        // Counts the recorded requests that name the section route and contain the given page
        // parameter.
        return AppDriver.backend().store().requests().stream().filter(r -> r.contains("GetCategorySection") && r.contains(page)).count();
    }

    private static String firstProduct(AppDriver app) {
        StringBuilder names = new StringBuilder();
        // Joins the shown product names in view order with " | ", so startsWith tests the first
        // row, and the whole string serves as the assertion message.
        for (android.view.View v : within(app, ArticulosSubcategoriaFragmentSF.class, "artNombre")) names.append(((TextView) v).getText()).append(" | ");
        return names.toString();
    }
}
