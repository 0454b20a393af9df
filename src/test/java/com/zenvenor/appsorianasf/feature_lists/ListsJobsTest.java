/*
 * Tests the lists feature end to end. Each test signs in a fresh customer through the UI, seeds
 * lists or basket items through the backend's REST routes with that customer's bearer token, and
 * drives the screens through AppDriver. Results are checked both on screen and in the backend
 * store, read directly through lists, products and basketProducts. call reads the token from
 * Customer.load() each time, so it acts as the new customer only after signedIn has logged in.
 * inRow and clickInRow find a control by climbing from a visible text to the row that holds it.
 */
package com.zenvenor.appsorianasf.feature_lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_lists.presentation.AgregarListaBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_lists.presentation.MisListasBottomsheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.backend.BasketRoutes;
import com.zenvenor.backend.ListRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A product into a list or the favourites, my lists, a list's life, a list into the basket. */
@RunWith(AppTestRunner.class)
public class ListsJobsTest {

    /** A new customer of the test's own, signed in from the account tab; the app is left on that tab. */
    public static AppDriver signedIn() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        // nanoTime gives each run a new address, so the POST below creates a fresh customer
        // instead of hitting an address that is already registered.
        String email = "listas" + System.nanoTime() + "@correo.example";
        AppDriver app = new AppDriver().launch();
        // This runs before login, so it carries the session that launch opened.
        call("POST", "appsorcustomer/Customers", "{\"customer\":{\"email\":\"" + email
                + "\",\"firstName\":\"Luz\",\"lastName\":\"Mora\",\"phoneHome\":\"5566778899\"},\"password\":\"Clave2024!\"}");
        app.click("nav_mi_cuenta").click("btnIniciaSesion");
        // The settle lets the login response be stored before the account tab is opened again.
        app.type("editEmail", email).type("editPass", "Clave2024!").click("btn_login").settle(1500);
        return app.click("nav_mi_cuenta");
    }

    /** The stand-in's API, with the session of the customer on the app. */
    public static JsonElement call(String method, String path, String body) {
        // The token is read on every call, so calls made after login use the signed-in customer's
        // session.
        okhttp3.Request request = new okhttp3.Request.Builder().url(AppDriver.backend().baseUrl() + path)
                .header("Authorization", "Bearer " + Customer.load().getBearerToken())
                .method(method, body == null ? null : okhttp3.RequestBody.create(body, null)).build();
        // A new client is built for each call; try-with-resources closes the response.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            String text = response.body().string();
            // An empty body gives null, so callers that chain getAsJsonObject need a route that
            // answers with JSON. The status is not checked, so any body the route returns is
            // parsed and returned.
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (java.io.IOException e) {
            // The IOException is wrapped so that test methods need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A list of the signed-in customer with these products, made through the lists service. */
    static String newList(String name, String... productIds) {
        String id = call("POST", "appsorcustomer/ProductLists", "{\"name\":\"" + name + "\"}").getAsJsonObject().get("id").getAsString();
        StringBuilder items = new StringBuilder();
        // A comma goes before every item except the first. ("1021", "1051") gives
        // [{"productId":"1021","quantity":1},{"productId":"1051","quantity":1}]; with no ids, "[]"
        // is still posted.
        for (String productId : productIds) items.append(items.length() == 0 ? "" : ",").append("{\"productId\":\"").append(productId).append("\",\"quantity\":1}");
        call("POST", "appsorcustomer/ProductLists/Items?listId=" + id, "[" + items + "]");
        return id;
    }

    static Map<String, JsonObject> lists() {
        // Read straight from the store rather than through the API, keyed by list id so tests can
        // look up lists().get(id).
        return ListRoutes.listsOf(AppDriver.backend().store(), Customer.load().getCustomerId());
    }

    static List<String> products(JsonObject list) {
        List<String> ids = new ArrayList<>();
        // Ids come in the order of the list's items array, which the List.of comparisons depend
        // on.
        list.getAsJsonArray("items").forEach(item -> ids.add(item.getAsJsonObject().get("productId").getAsString()));
        return ids;
    }

    static String screen(AppDriver app) {
        // Joined with newlines so contains checks can match any shown text.
        return String.join("\n", app.screenText());
    }

    /** The view with this id in the row that shows this text. */
    public static View inRow(AppDriver app, String text, String idName) {
        int id = app.current().getResources().getIdentifier(idName, "id", app.current().getPackageName());
        View row = app.findText(text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    static void clickInRow(AppDriver app, String text, String idName) {
        inRow(app, text, idName).performClick();
        // The settle after each click lets the request and the redraw finish before the row is
        // read again.
        app.settle(1500);
    }

    @Test
    public void productGoesIntoTheFirstListMadeForItThenIntoTheFavourites() {
        AppDriver app = signedIn().click("nav_inicio").settle(1000);
        app.clickText("Leche Lala entera 1 L").settle(2500).click("btnAddToFavoritos").settle(2000);
        // Takes the second value of lists() as the list that the first tap made; this depends on
        // the order listsOf returns.
        JsonObject first = new ArrayList<>(lists().values()).get(1);
        assertEquals("Mi Súper", first.get("name").getAsString());
        assertEquals(List.of("1021"), products(first));

        // Now that a list exists, the same tap shows the lists to choose from instead of making
        // one.
        app.click("btnAddToFavoritos").settle(1500);
        assertTrue(screen(app).contains("Mi Súper"));
        app.clickText("Mis favoritos").settle(1500);
        // The favourites list is looked up by its fixed id.
        assertEquals(List.of("1021"), products(lists().get(ListRoutes.FAVORITES_ID)));
    }

    @Test
    public void myListsShowEachListWithItsBannerAndAGuestIsAskedToSignIn() {
        AppDriver app = signedIn();
        newList("Despensa", "1021", "1051");
        app.clickText("Mis Listas y Favoritos").settle(1500);
        String shown = screen(app);
        assertTrue(shown, shown.contains("Mis favoritos") && shown.contains("Despensa") && shown.contains("2 artículos"));
        assertTrue(app.find("recyclerBannersMisListas").isShown());
        // A single banner is drawn in the banner row.
        assertEquals(1, ((ViewGroup) app.find("recyclerBannersMisListas")).getChildCount());

        // the menu offers the screen to signed-in customers only; shown to a guest (a session ended
        // elsewhere), it asks him to sign in or register
        app.click("nav_mi_cuenta").click("btnCerrarSesion").click("btnAceptar").settle(1500);
        // Navigates directly, since a guest is not offered this screen from the menu.
        Navigation.findNavController(app.current(), R.id.fragment).navigate(R.id.misListasFragment);
        app.settle(1500);
        assertTrue(app.find("btnIniciaSesion").isShown() && app.find("btnRegistrate").isShown());
        assertFalse(screen(app).contains("Despensa"));
    }

    @Test
    public void listIsMadeOpenedChangedRenamedAndDeleted() {
        AppDriver app = signedIn().clickText("Mis Listas y Favoritos").settle(1500);
        app.click("agregarLista").type("editNombre", "Fiesta").click("btnGuardar").settle(1500);
        assertTrue(screen(app).contains("Fiesta"));
        // The new list's id is found by name in the store for the checks that follow.
        String id = lists().values().stream().filter(l -> l.get("name").getAsString().equals("Fiesta")).findFirst().get().get("id").getAsString();

        // the same name again is refused with the service's message
        app.click("agregarLista").type("editNombre", "fiesta").click("btnGuardar").settle(1500);
        assertTrue(screen(app).contains("Ya tienes una lista llamada fiesta"));
        app.clickText("Aceptar");

        // Both products are added through the API, each at quantity 1, before the list is opened.
        call("POST", "appsorcustomer/ProductLists/Items?listId=" + id, "[{\"productId\":\"1021\",\"quantity\":1},{\"productId\":\"1051\",\"quantity\":1}]");
        app.clickText("Fiesta").settle(1500);
        clickInRow(app, "Leche Lala entera 1 L", "btnMas");
        clickInRow(app, "Leche Lala entera 1 L", "btnMas");
        // Two taps on the plus button from quantity 1 give 3.
        assertEquals("3", ((android.widget.TextView) inRow(app, "Leche Lala entera 1 L", "txtCantidad")).getText().toString());
        // Minus at quantity 1 asks to remove the product rather than lowering it to 0.
        clickInRow(app, "Arroz Verde Valle 1 kg", "btnMenos");
        assertTrue(screen(app).contains("Estás por eliminar \"Arroz Verde Valle 1 kg\" de tu lista"));
        app.click("btnEliminarProdLista").settle(1500);
        // After the confirm, the store holds only 1021 in this list.
        assertEquals(List.of("1021"), products(lists().get(id)));
        app.clickText("Aceptar");
        assertFalse(screen(app), screen(app).contains("Arroz Verde Valle 1 kg"));

        app.click("btnVolverLista").settle(1500);
        // This row control opens the list's options, where renaming and deleting are chosen.
        clickInRow(app, "Fiesta", "image_menu_fav");
        app.clickText("Cambiar nombre").type("editNombre", "Fiesta de fin de año").click("btnGuardar").settle(1500);
        assertEquals("Fiesta de fin de año", lists().get(id).get("name").getAsString());
        assertTrue(screen(app).contains("Fiesta de fin de año"));

        clickInRow(app, "Fiesta de fin de año", "image_menu_fav");
        // btnGuardar confirms the delete; the list then disappears from both the store and the
        // screen.
        app.clickText("Eliminar lista").click("btnGuardar").settle(1500);
        assertNull(lists().get(id));
        assertFalse(screen(app).contains("Fiesta de fin de año"));
    }

    /** The screen is re-created (rotation, process restore) while a list's options are shown: it comes back, the options closed. */
    @Test
    public void listOptionsCloseWhenTheScreenIsRecreated() {
        AppDriver app = signedIn();
        newList("Despensa");
        app.clickText("Mis Listas y Favoritos").settle(1500);
        clickInRow(app, "Despensa", "image_menu_fav");
        assertTrue(screen(app).contains("Cambiar nombre"));
        app.current().recreate();
        app.settle(1500);
        // Passes only if no fragment of that class remains in the re-created activity's manager.
        assertTrue(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().stream()
                .noneMatch(AgregarListaBottomSheetDialogFragment.class::isInstance));
    }

    /** The screen is re-created (rotation, process restore) while the lists to add a product to are shown: it comes back, the sheet closed. */
    @Test
    public void listsToAddToCloseWhenTheScreenIsRecreated() {
        AppDriver app = signedIn();
        newList("Despensa");
        // Shows the sheet directly with an empty Articulo and product 1021, without any screen
        // that would open it.
        MisListasBottomsheetDialogFragment.newInstance((BaseActivity) app.current(), new Articulo(), new ProductItem("1021"))
                .show(((FragmentActivity) app.current()).getSupportFragmentManager(), "misListas");
        app.settle(1500);
        assertTrue(screen(app).contains("Despensa"));
        app.current().recreate();
        app.settle(1500);
        assertTrue(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().stream()
                .noneMatch(MisListasBottomsheetDialogFragment.class::isInstance));
    }

    @Test
    public void selectedThenAllItemsGoToTheBasketAfterEmptyingABasketOfAnotherKind() {
        AppDriver app = signedIn();
        newList("Despensa", "1021", "1051");
        // The basket id is read from the store, because the items route needs it as a query
        // parameter.
        String basketId = BasketRoutes.basketOf(AppDriver.backend().store(), Customer.load().getCustomerId()).get("basketId").getAsString();
        // An item flagged IsDigital is put in first, so adding the list's items brings up the
        // prompt about a basket of a different type.
        call("POST", "appsor01Basket/Baskets/Items?basketId=" + basketId, "[{\"productId\":\"1091\",\"quantity\":1,\"IsDigital\":true}]");

        app.clickText("Mis Listas y Favoritos").settle(1500).clickText("Despensa").settle(1500);
        // Selects only the 1021 row before adding to the cart.
        clickInRow(app, "Leche Lala entera 1 L", "radioButton");
        app.click("btAddToShoppingCart").settle(1500);
        assertTrue(screen(app).contains("Artículos en el carrito de diferente tipo"));
        // Accepting empties the basket and adds the selection, so the seeded 1091 is gone and only
        // 1021 remains.
        app.clickText("Si, agregar artículo").settle(3000);
        assertTrue(app.current() instanceof BasketActivity);
        assertEquals(List.of("1021"), basketProducts());

        // back twice: the delivery-type sheet the basket opened, then the basket
        app.back().back().settle(1000).click("btnSeleccionarTodos").click("btAddToShoppingCart").settle(3000);
        // Select all adds both list items in list order; 1021 is not counted twice.
        assertEquals(List.of("1021", "1051"), basketProducts());
    }

    static List<String> basketProducts() {
        List<String> ids = new ArrayList<>();
        BasketRoutes.basketOf(AppDriver.backend().store(), Customer.load().getCustomerId()).getAsJsonArray("items")
                .forEach(item -> ids.add(item.getAsJsonObject().get("productId").getAsString()));
        return ids;
    }
}
