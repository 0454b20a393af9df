package com.zenvenor.appsorianasf.core.utils.intent_url_handler;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

/**
 * Opens a link of the online shop (a suggestion, a brochure's webshop link, a coupon) on the app
 * screen that shows the same thing:
 * - "?q=text": the search of that text;
 * - "?cgid=ofertas": the offers, with the link's prefn/prefv/pmin/pmax refinements;
 * - "?cgid=id": the products of that category;
 * - ".../id.html": the detail of that product;
 * - a bare category id: that department's products;
 * anything else opens in the browser.
 */
public class IntentUrlHandler {

    private final Context context;
    private final NavController navController;
    private final Uri uri;

    public IntentUrlHandler(Context context, NavController navController, Uri uri) {
        this.context = context;
        this.navController = navController;
        this.uri = uri;
    }

    public void navigateInApp() {
        String query = uri.isHierarchical() ? uri.getQueryParameter("q") : null;
        String cgid = uri.isHierarchical() ? uri.getQueryParameter("cgid") : null;
        String lastSegment = uri.getLastPathSegment();

        if (query != null && !query.isEmpty()) {
            Local.save("url_search_query", query);
            navigate(R.id.searchFragment, null);
        } else if ("ofertas".equalsIgnoreCase(cgid)) {
            Bundle args = new Bundle();
            for (String name : new String[]{"prefn1", "prefv1", "prefn2", "prefv2", "pmin", "pmax"}) {
                args.putString(name, uri.getQueryParameter(name));
            }
            navigate(R.id.estructuraComercialOfertasFragment, args);
        } else if (cgid != null && !cgid.isEmpty()) {
            Local.save("codigos_barra_banner", "");
            Local.save("url_search_cgid", cgid);
            Local.save("category_name_banner", "");
            navigate(R.id.barcodesProductsFragment, null);
        } else if (lastSegment != null && lastSegment.endsWith(".html")) {
            Articulo articulo = new Articulo();
            String productId = lastSegment.substring(0, lastSegment.length() - ".html".length());
            articulo.setSku(productId);
            articulo.setProductId(productId);
            Bundle args = new Bundle();
            args.putString("articulo", new Gson().toJson(articulo));
            navigate(R.id.infoArticuloEinstein, args);
        } else if (uri.getScheme() == null && lastSegment != null && !lastSegment.contains(".")) {
            CatalogCategory categoria = new CatalogCategory();
            categoria.setIdCategoria(lastSegment);
            Local.save("_categoriaPadre", new Gson().toJson(categoria));
            navigate(R.id.categoriasFragment, null);
        } else {
            Utils.openWebView(uri.toString(), context);
        }
    }

    private void navigate(int destination, Bundle args) {
        try {
            navController.navigate(destination, args);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // the graph cannot reach that screen from the current one: the link opens in the browser
            Utils.openWebView(uri.toString(), context);
        }
    }
}
