/*
 * Loads and checks the app configuration held by ConfigZenvenor, seeding a bundled default when
 * none is stored and opening the status screen when the configuration is expired or in
 * maintenance. checkConfig reads the stored configuration when offline, otherwise asks the API and
 * falls back to the stored one when the API returns null. checkMode dereferences the stored
 * configuration when no manual mode is set, so loadDefaultConfig should run first.
 */
package com.zenvenor.appsorianasf.feature_home.presentation.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_status_app.data.remote.APIService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

public class PrecargarDatosHelper {

    private Context context;
    private APIService apiService;
    private Gson gson;

    public PrecargarDatosHelper(APIService apiService, Context context) {
        this.context = context;
        this.apiService = apiService;
        gson = new GsonBuilder().create();
    }

    public void setApiService(APIService apiService) {
        this.apiService = apiService;
    }

    public void loadDefaultConfig() {
       // The bundled default is written only when nothing is stored, so it never replaces a
       // configuration already saved.
       if (ConfigZenvenor.get(context) == null)
            ConfigZenvenor.SaveLocal(Utils.loadJson("config_dummy_sf.json", context), context);
    }

    public String checkMode() {
        // A saved manual mode overrides the configuration's mode; both are lower-cased, so
        // "Manual" becomes "manual".
        return Local.get("manualMode").isEmpty() ? ConfigZenvenor.get(context).getModo().toLowerCase() : Local.get("manualMode").toLowerCase();
    }

    public void checkConfig() {
        if (!Utils.isNetworkConnected(context)) {
            //Verificamos la configuracion
            ConfigModel config = ConfigZenvenor.get(context);
            if (config != null) {
                if (config.isExpired() || config.isMantenimiento()) {
                    ConfigZenvenor.openStatusActivity(context);
                } else if (config.isPasarela())
                    return;
            }
            return;
        }

        // A non-null result from the API is checked directly.
        apiService.loadConfig(config -> {
            if (config != null) {
                //Apliacion en mantenimiento disablando flujo de la app
                if (config.isExpired() || config.isMantenimiento())
                    ConfigZenvenor.openStatusActivity(context);
            } else {
                // A null result from the API leaves the decision to the stored configuration, if
                // any.
                ConfigModel currentConfig = ConfigZenvenor.get(context);
                if (currentConfig != null && (currentConfig.isExpired() || currentConfig.isMantenimiento()))
                    ConfigZenvenor.openStatusActivity(context);
            }
        });
    }

}
