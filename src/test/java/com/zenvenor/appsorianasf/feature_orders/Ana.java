package com.zenvenor.appsorianasf.feature_orders;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.backend.OrderRoutes;
import com.zenvenor.backend.Store;

/**
 * The seeded customer Ana (stand-in seed: customers.json, orders.json) signed in through the
 * login screen, and orders of her own made as checkout makes them.
 */
public final class Ana {
    public static final String ID = "cus-ana";
    private static final java.util.List<String> made = new java.util.ArrayList<>();

    private Ana() {
    }

    /**
     * Launches the app, signs in from the guide's "Iniciar sesión" and leaves the guide for home,
     * where the survey of her last delivered order may be offered.
     */
    public static AppDriver signInToHome() {
        AppDriver app = new AppDriver().launch();
        app.clickText("Iniciar sesión");
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!");
        return app.click("btn_login").settle(3000).clickText("Omitir tutorial").settle(3000);
    }

    /** As signInToHome, declining the survey each time home offers it. */
    public static AppDriver signIn() {
        AppDriver app = signInToHome();
        while (app.current() instanceof com.zenvenor.appsorianasf.EncuestasActivity) app.click("btnCancelar").settle(1000);
        return app;
    }

    /** Opens an entry of the account menu ("Mis pedidos", "Tickets", "Promociones" ...). */
    public static AppDriver open(AppDriver app, String entry) {
        return app.click("nav_mi_cuenta").clickText(entry).settle(2500);
    }

    /** Whether some view on screen shows exactly this text. */
    public static boolean shows(AppDriver app, String text) {
        for (String shown : app.screenText()) {
            if (shown.endsWith(": " + text)) return true;
        }
        return false;
    }

    public static Store store() {
        return AppDriver.backend().store();
    }

    /** A new home-delivery order of Ana with these products ("sku:quantity" each), as checkout places it. */
    public static String newOrder(String... items) {
        JsonArray lines = new JsonArray();
        for (String item : items) {
            String[] p = item.split(":");
            JsonObject line = com.zenvenor.backend.CatalogRoutes.product(store(), p[0]).deepCopy();
            double quantity = Double.parseDouble(p[1]);
            line.addProperty("productName", line.get("name").getAsString());
            line.addProperty("quantity", quantity);
            line.addProperty("priceAfterItemDiscount", line.get("listPrice").getAsDouble() * quantity);
            line.addProperty("cBarcode", line.get("ean").getAsString());
            line.addProperty("cCategoryId", line.get("primaryCategoryId").getAsString());
            lines.add(line);
        }
        JsonObject order = JsonParser.parseString("{cStoreId:'24', typeOrder:'homeDelivery', shippingTotal:49,"
                + " paymentInstruments:[{paymentMethodId:'POD'}], shipments:[{cDisplayName:'Súper', c_groceryGroup:true,"
                + " shippingMethod:{id:'homeDelivery', name:'Envío a domicilio'}, cSlotDay:'Mañana', cSlotName:'09:00 - 11:00',"
                + " shippingAddress:{fullName:'Ana López', address1:'Calle Durango', c_streetNumber:'210', postalCode:'06700',"
                + " city:'Ciudad de México', stateCode:'CDMX'}}]}").getAsJsonObject();
        order.getAsJsonArray("shipments").get(0).getAsJsonObject().add("productItems", lines);
        String orderNo = OrderRoutes.createOrder(store(), ID, order).get("orderNo").getAsString();
        made.add(orderNo);
        return orderNo;
    }

    /** Cancels what is still open of the orders made here, so later tests find Ana as the seed left her. */
    public static void cancelOpenOrders() {
        for (String orderNo : made) {
            JsonObject order = OrderRoutes.order(store(), orderNo);
            if (order.get("cOrderStatus2").getAsInt() == OrderRoutes.OPEN) order.addProperty("cOrderStatus2", OrderRoutes.CANCELLED);
        }
        made.clear();
    }
}
