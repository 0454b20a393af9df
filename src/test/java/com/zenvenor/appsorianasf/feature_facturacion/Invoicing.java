package com.zenvenor.appsorianasf.feature_facturacion;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.backend.BillingRoutes;
import com.zenvenor.backend.CustomerRoutes;
import com.zenvenor.backend.Store;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Ana (seed: customers.json, orders.json, billing.json) signed in from the account menu, and the
 * invoicing screen's controls.
 */
final class Invoicing {

    private Invoicing() {
    }

    static Store store() {
        return AppDriver.backend().store();
    }

    /** Launches the app past the guide, as a guest. */
    static AppDriver launch() {
        return new AppDriver().launch().clickText("Omitir tutorial").settle(3000);
    }

    /** Launches the app and signs Ana in from the account menu; with a card, her Zenvenor YA card is linked first. */
    static AppDriver signIn(boolean withCard) {
        if (withCard) {
            JsonObject ana = CustomerRoutes.customer(store(), "cus-ana");
            ana.addProperty("c_loyaltyCardToken", "tok-ya-ana");
            ana.addProperty("c_loyaltyCard", "5000123412341234");
        }
        AppDriver app = launch();
        app.click("nav_mi_cuenta").click("btnIniciaSesion");
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login").settle(3000);
        while (app.current() instanceof EncuestasActivity) app.click("btnCancelar").settle(1000);
        return app;
    }

    /** The account menu's "Facturación". */
    static AppDriver open(AppDriver app) {
        return app.click("nav_mi_cuenta").clickText("Facturación").settle(2500);
    }

    static boolean shows(AppDriver app, String text) {
        return app.screenText().stream().anyMatch(shown -> shown.endsWith(": " + text));
    }

    /** Picks a date in the picker a date field opens. */
    static void pickDate(AppDriver app, String field, int year, int month, int day) {
        app.click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(300);
    }

    /** Chooses the spinner's entry showing this text. */
    static void choose(AppDriver app, String spinner, String text) {
        Spinner s = (Spinner) app.find(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (String.valueOf(s.getItemAtPosition(i)).equals(text)) s.setSelection(i);
        }
        app.settle(800);
    }

    /** A view of the i-th row of a list on screen. */
    static View row(AppDriver app, String list, int i, String id) {
        View item = ((RecyclerView) app.find(list)).getChildAt(i);
        return item.findViewById(item.getResources().getIdentifier(id, "id", item.getContext().getPackageName()));
    }

    /** Ana's fiscal data in the stand-in. */
    static List<JsonObject> datos() {
        return BillingRoutes.state(store()).datosFiscales.get("ana@correo.example");
    }
}
