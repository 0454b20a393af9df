/*
 * Stores a ConfigModel as Gson JSON in Local and reads it back, decides from that config or from a
 * manual override whether the app runs in production mode, and starts the status or main screen.
 * If get returns null, getAmbiente first loads the bundled "config_dummy_sf.json" asset into the
 * same key, so inProductionMode can be called before any save.
 */
package com.zenvenor.appsorianasf.feature_status_app.domain.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_status_app.presentation.StatusActivity;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

import java.util.Date;
import java.util.Locale;

public class ConfigZenvenor {

    public static final String EXPIRACION_CONFIG_MODEL_KEY = "expiracion_config_sf_2022";
    public static final String CONFIG_MODEL_KEY = "config_dummy_sf";

    public static void save(ConfigModel configModel, Context context) {
        // Stores an expiry timestamp set 100000 ms (100 seconds) after the current epoch time,
        // next to the config itself.
        Local.save(EXPIRACION_CONFIG_MODEL_KEY, new Date().getTime() + 100000L);
        Local.save("version_id_sor", "30.0.5");
        String jsonModel = new GsonBuilder().create().toJson(configModel);
        Local.save(CONFIG_MODEL_KEY, jsonModel);
    }

    public static void SaveLocal(String jsonConfig, Context context) {
        Local.save(CONFIG_MODEL_KEY, jsonConfig);
    }

    public static ConfigModel get(Context context) {
        return new GsonBuilder().create().fromJson(Local.get(CONFIG_MODEL_KEY), ConfigModel.class);
    }

    private static String getAmbiente(Context context) {
        if (ConfigZenvenor.get(context) == null) {
            SaveLocal(Utils.loadJson("config_dummy_sf.json", context), context);
        }

        // A non-empty "manualMode" value overrides the config's modo. Both are lowercased with
        // Locale.ROOT, so the result does not depend on the device locale.
        if (Local.get("manualMode").isEmpty()) {
            return ConfigZenvenor.get(context).getModo().toLowerCase(Locale.ROOT);
        } else {
            return Local.get("manualMode").toLowerCase(Locale.ROOT);
        }
    }

    public static boolean inProductionMode(Context context) {
        String ambiente = getAmbiente(context);
        // The literal is lowercased too, so a modo of "PRODUCCION", "Produccion" or "produccion"
        // all count as production.
        String ambienteProduction = "Produccion".toLowerCase(Locale.ROOT);
        return ambiente.equals(ambienteProduction);
    }

    public static void openStatusActivity(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, StatusActivity.class);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TOP drops any
        // activities above an existing StatusActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, BottomNavigationActivity.class);
        intent.putExtra("goHome", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The cast throws for a non-Activity context. The exception is ignored, so the main screen
        // still launches.
        try {
            ((Activity) context).finish();
        } catch (Exception ignored) {
        }
    }
}
