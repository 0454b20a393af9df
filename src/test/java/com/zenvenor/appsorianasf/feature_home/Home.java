package com.zenvenor.appsorianasf.feature_home;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.backend.HomeRoutes;

import java.util.List;

/** The home tab reached from the start, and what the home's tests look at on it. */
final class Home {

    private Home() {
    }

    /** Starts the app with the guide already seen: the home tab is on screen. */
    static AppDriver open() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        return new AppDriver().launch().settle(2000);
    }

    /** Signs in the seeded customer Ana from the account tab; the app comes back to the home. */
    static AppDriver signIn(AppDriver app) {
        app.click("nav_mi_cuenta").click("btnIniciaSesion");
        app.type("editEmail", "ana@correo.example").type("editPass", "Tienda2024!").click("btn_login");
        // the home offers the survey of her delivered order first
        for (int i = 0; i < 40 && !(app.current() instanceof EncuestasActivity); i++) app.settle(250);
        while (app.current() instanceof EncuestasActivity) app.clickText("Cancelar").settle(1500);
        return app;
    }

    /** Scrolls the home to its end, page after page, so that every section is added. */
    static void scrollToEnd(AppDriver app) {
        NestedScrollView home = (NestedScrollView) app.find("nestedDynamicHome");
        for (int i = 0; i < 4; i++) {
            home.fullScroll(View.FOCUS_DOWN);
            app.settle(600);
        }
    }

    /** Taps the n-th item of a horizontal row of the home (banners show no text). */
    static AppDriver tapItem(AppDriver app, String rowId, int n) {
        RecyclerView row = (RecyclerView) app.find(rowId);
        row.scrollToPosition(n);
        app.settle(300);
        row.findViewHolderForAdapterPosition(n).itemView.performClick();
        return app.settle(2500);
    }

    static boolean shows(AppDriver app, String text) {
        for (String shown : app.screenText()) {
            if (shown.endsWith(": " + text)) return true;
        }
        return false;
    }

    /** Waits (up to 10 s of answers and layout) until each text shows. */
    static void assertShows(AppDriver app, String... texts) {
        for (String text : texts) {
            for (int i = 0; i < 40 && !shows(app, text); i++) app.settle(250);
            assertTrue(text + " not in " + app.screenText(), shows(app, text));
        }
    }

    /** Taps the view showing this text once it shows. */
    static AppDriver tap(AppDriver app, String text) {
        assertShows(app, text);
        return app.clickText(text).settle(2000);
    }

    /** The screen the navigation host shows. */
    static Fragment screen(AppDriver app) {
        List<Fragment> host = ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments();
        return host.get(0).getChildFragmentManager().getFragments().get(0);
    }

    static HomeRoutes.State backend() {
        return HomeRoutes.state(AppDriver.backend().store());
    }
}
