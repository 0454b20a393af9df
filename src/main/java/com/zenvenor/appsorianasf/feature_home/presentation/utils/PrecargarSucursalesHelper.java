/*
 * Keeps the store list cached under "stores_saved_sf_03" inside an ExpiracionModel wrapper with an
 * expiry date, and refreshes it through ApiStoresService when it is missing or expired. When a
 * fetch fails or errors, the bundled dummy list is stored with a one-day expiry, so loadStores
 * tries the network again once that day has passed. The listener gets true when the cache is still
 * valid or the fetch succeeded, and false when the dummy list was used.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_status_app.data.remote.APIService;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.ExpiracionModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public class PrecargarSucursalesHelper {

    private Context context;
    private Gson gson;
    private ApiStoresService apiStoresService;

    public PrecargarSucursalesHelper(Context context) {
        this.context = context;
        apiStoresService = new ApiStoresService(context);
        gson = new GsonBuilder().create();
    }

    public void loadStores(final APIService.IZenvenorResponse listener) {
        String listStores = Local.get("stores_saved_sf_03");
        //Obtener la fecha de laa ultima expiracion
        if (!listStores.isEmpty()) {
            ExpiracionModel expirationentity = gson.fromJson(listStores, ExpiracionModel.class);
            Calendar calendarExpiration = expirationentity.getFechaExpiracion();
            Calendar now = Calendar.getInstance();
            //La fecha ya expiro
            if (!now.before(calendarExpiration)) {
                // A second cache key is cleared before refetching the stores.
                Local.save("pobalciones_saved_sf_01", "");
                getAllSucursales(listener);
            } else {
                listener.onResponse(true);
            }
        } else {
            getAllSucursales(listener);
        }
    }

    private void getAllSucursales(final APIService.IZenvenorResponse listener) {
        apiStoresService.getStores(new ApiStoresService.OnGetSucursalesListener() {
            @Override
            public void onResponse(boolean isOk) {
                // A successful fetch saves nothing here; the dummy list is written only on
                // failure.
                if (!isOk)
                    saveSucursalesDummy();
                listener.onResponse(isOk);
            }

            @Override
            public void onError(String error) {
                saveSucursalesDummy();
                listener.onResponse(false);
            }
        });
    }

    private void saveSucursalesDummy() {

        Gson gson = new GsonBuilder().create();
        Calendar calendarExpiration = Calendar.getInstance();
        // Calendar handles month rollover, so January 31 becomes February 1.
        calendarExpiration.add(Calendar.DAY_OF_MONTH, 1);

        // The list is serialized to a JSON string inside the wrapper, matching the two-step parse
        // the location listener performs.
        ExpiracionModel entity = new ExpiracionModel(gson.toJson(getSucursalesDummy()), calendarExpiration);
        String json = gson.toJson(entity);
        Local.save("stores_saved_sf_03", json);
    }

    private ArrayList<Sucursal> getSucursalesDummy() {
        String json = Utils.loadJsonFromAssets("stores_dummy.json", context);
        Type myType = new TypeToken<ArrayList<Sucursal>>() {
        }.getType();
        return gson.fromJson(json, myType);
    }

}
