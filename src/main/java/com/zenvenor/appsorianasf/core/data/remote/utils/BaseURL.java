package com.zenvenor.appsorianasf.core.data.remote.utils;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.to_refactor.Models.Ambiente;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

/**
 * Where the backend lives. The remote config and the crash log have fixed hosts (the settings
 * below); every other service comes from the environment of the stored config: the one named by
 * "manualMode" when set, else the one named by the config's mode, else the first one listed.
 */
public class BaseURL {

    /**
     * Setting: the host of the backend that serves the app config and takes crash logs; this
     * machine's port 8089 unless the system property "backend.port" names another.
     */
    public static final String BASE_URL_01 = "http://localhost:" + System.getProperty("backend.port", "8089") + "/";

    public static final String BASE_URL_CONFIG = BASE_URL_01 + "config/";

    /**
     * The host of the current environment, ending in "/". Before any config is stored it is the
     * crash-log host, so services built that early still get a valid base URL.
     */
    public static String get(Context context) {
        Ambiente ambiente = ambienteActual(context);
        if (ambiente == null || ambiente.getValor() == null || ambiente.getValor().isEmpty()) {
            return BASE_URL_01;
        }
        return ambiente.getValor().endsWith("/") ? ambiente.getValor() : ambiente.getValor() + "/";
    }

    /**
     * The base URL of one service ("Basket", "Customer", "Order", "Catalogo", ...) on the current
     * environment, ending in "/".
     */
    public static String get(Context context, String servicio) {
        Ambiente ambiente = ambienteActual(context);
        String ruta = ambiente == null ? "" : ambiente.getServicio(servicio);
        return ruta.isEmpty() ? get(context) : get(context) + ruta + "/";
    }

    private static Ambiente ambienteActual(Context context) {
        ConfigModel config;
        try {
            config = ConfigZenvenor.get(context);
        } catch (Exception e) {
            return null;
        }
        if (config == null || config.getAmbientes().isEmpty()) {
            return null;
        }
        String nombre = Local.get("manualMode").isEmpty() ? config.getModo() : Local.get("manualMode");
        for (Ambiente ambiente : config.getAmbientes()) {
            if (ambiente.getNombre() != null && ambiente.getNombre().equalsIgnoreCase(nombre)) {
                return ambiente;
            }
        }
        return config.getAmbientes().get(0);
    }
}
