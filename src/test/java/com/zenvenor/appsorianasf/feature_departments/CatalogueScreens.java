package com.zenvenor.appsorianasf.feature_departments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.backend.BasketRoutes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the catalogue's tests share: the app past its guide, the screen's text, views in a list. */
public final class CatalogueScreens {

    private CatalogueScreens() {
    }

    /** The app from its launcher, past the initial guide, on the home; touched, as a device is. */
    public static AppDriver home() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AppDriver app = new AppDriver().launch();
        return app.screenText().toString().contains("Omitir tutorial") ? app.clickText("Omitir tutorial").settle(1500) : app;
    }

    /** The departments tab, then a department by its name. */
    public static AppDriver department(String name) {
        return home().click("nav_departamentos").settle(1000).clickText(name).settle(1500);
    }

    /** Types into the search bar as a user does: focus, then the text; search submits it. */
    public static AppDriver type(AppDriver app, String query, boolean search) {
        SearchView searchView = (SearchView) app.find("searchView");
        EditText field = searchView.findViewById(searchView.getResources().getIdentifier("android:id/search_src_text", null, null));
        if (!field.hasFocus()) field.requestFocus();
        app.settle(1000);
        ((SearchView) app.find("searchView")).setQuery(query, false);
        app.settle(1500);
        if (search) field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return app.settle(1500);
    }

    /**
     * Taps the view showing this text a moment after the last tap, as a user does: the app drops a
     * tap that comes within 600 ms of the one before (OnSingleClickListener).
     */
    public static AppDriver tap(AppDriver app, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return app.clickText(text);
    }

    /** Taps the view with this id a moment after the last tap (see tap). */
    public static AppDriver press(AppDriver app, String id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return app.click(id);
    }

    /** Lets the app run until a view with this id is on screen (at most ten seconds). */
    public static AppDriver until(AppDriver app, String id) {
        for (int i = 0; i < 20; i++) {
            try {
                app.find(id);
                return app;
            } catch (IllegalArgumentException notYet) {
                app.settle(500);
            }
        }
        return app;
    }

    public static String text(AppDriver app) {
        return String.join("\n", app.screenText());
    }

    /** The shown views with this id on the screen (fragment) of this class, in screen order. */
    public static List<View> within(AppDriver app, Class<? extends Fragment> screen, String id) {
        List<View> found = new ArrayList<>();
        Fragment fragment = find(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments(), screen);
        if (fragment != null) collect(fragment.requireView(), id(app, id), found);
        return found;
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> screen) {
        for (Fragment f : fragments) {
            if (screen.isInstance(f) && f.getView() != null) return f;
            Fragment inner = find(f.getChildFragmentManager().getFragments(), screen);
            if (inner != null) return inner;
        }
        return null;
    }

    private static int id(AppDriver app, String name) {
        return app.current().getResources().getIdentifier(name, "id", app.current().getPackageName());
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The product ids (and quantities) in the current customer's basket on the backend stand-in. */
    public static String basket() {
        com.google.gson.JsonObject basket = BasketRoutes.basketOf(AppDriver.backend().store(), Customer.load().getCustomerId());
        return basket == null ? "" : basket.getAsJsonArray("items").toString();
    }
}
