package com.zenvenor.appsorianasf.core.data.remote.utils;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.to_refactor.Models.Ambiente;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

/**
 * Where the backend lives. The remote config and the crash log have a fixed host (the setting
 * below). Every other service runs on the host of the current mode: "manualMode" when set, else
 * the config's mode. A mode named like an environment of the config uses that environment's host;
 * a mode such as "live", "qa" or "sandbox" uses the host the config gives it (Baselive, Baseqa,
 * Basesandbox) or, when it gives none, the setting. Each service's path comes from the
 * environment of that name, or else the first one listed.
 */
public class BaseURL {

    /**
     * Setting: the host of the backend that serves the app config and takes crash logs, and of a
     * mode the config gives no host; this machine's port 8089 unless the system property
     * "backend.port" names another.
     */
    public static final String BASE_URL_01 = "http://localhost:" + System.getProperty("backend.port", "8089") + "/";

    public static final String BASE_URL_CONFIG = BASE_URL_01 + "config/";

    /** The host of the current mode, ending in "/". */
    public static String get(Context context) {
        ConfigModel config = config(context);
        if (config == null) {
            return BASE_URL_01;
        }
        String modo = modo(config);
        Ambiente ambiente = ambiente(config, modo);
        String host = ambiente != null ? ambiente.getValor() : config.getBase(modo);
        if (host == null || host.isEmpty()) {
            return BASE_URL_01;
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * The base URL of one service ("Basket", "Customer", "Order", "Catalogo", ...) in the current
     * mode, ending in "/".
     */
    public static String get(Context context, String servicio) {
        ConfigModel config = config(context);
        if (config == null || config.getAmbientes().isEmpty()) {
            return get(context);
        }
        Ambiente ambiente = ambiente(config, modo(config));
        String ruta = (ambiente != null ? ambiente : config.getAmbientes().get(0)).getServicio(servicio);
        return ruta.isEmpty() ? get(context) : get(context) + ruta + "/";
    }

    private static ConfigModel config(Context context) {
        try {
            return ConfigZenvenor.get(context);
        } catch (Exception e) {
            return null;
        }
    }

    private static String modo(ConfigModel config) {
        return Local.get("manualMode").isEmpty() ? config.getModo() : Local.get("manualMode");
    }

    private static Ambiente ambiente(ConfigModel config, String nombre) {
        for (Ambiente ambiente : config.getAmbientes()) {
            if (ambiente.getNombre() != null && ambiente.getNombre().equalsIgnoreCase(nombre)) {
                return ambiente;
            }
        }
        return null;
    }
}
