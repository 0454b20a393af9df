package com.zenvenor.appsorianasf.feature_basket;

import android.content.Intent;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BasketDevTest {
    static void dump(AppDriver app, String tag) {
        System.out.println("[dev] " + tag + " on " + app.current().getClass().getSimpleName());
        for (String s : app.screenText()) System.out.println("  " + s);
    }

    static android.view.View nth(AppDriver app, String id, int n) {
        int rid = app.current().getResources().getIdentifier(id, "id", app.current().getPackageName());
        java.util.List<android.view.View> found = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing()) collect(d.getWindow().getDecorView(), rid, found);
        collect(app.current().getWindow().getDecorView(), rid, found);
        return found.get(n);
    }
    static void collect(android.view.View v, int id, java.util.List<android.view.View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    @Test
    public void dev() {
        AppDriver app = new AppDriver().launch();
        String[] steps; try { steps = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/dev.steps"))).trim().split(";"); } catch (java.io.IOException e) { steps = new String[0]; }
        for (String step : steps) {
            if (step.isBlank()) continue;
            String[] kv = step.split(":", 2);
            try {
                switch (kv[0]) {
                    case "click": app.click(kv[1]); break;
                    case "clicktext": app.clickText(kv[1]); break;
                    case "type": { String[] it = kv[1].split("=", 2); app.type(it[0], it[1]); break; }
                    case "wait": app.settle(Long.parseLong(kv[1])); break;
                    case "back": app.back(); break;
                    case "add": BasketFixture.add(kv[1].replace(",", ":")); break;
                    case "dump": dump(app, kv[1]); break;
                    case "frags": for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) System.out.println("[dev] frag " + f); break;
                    case "stores": new com.zenvenor.appsorianasf.feature_home.presentation.utils.PrecargarSucursalesHelper(app.current()).loadStores(ok -> {}); app.settle(1500); ((com.zenvenor.appsorianasf.ZenvenorApplication) app.current().getApplication()).resetSucursales(); break;
                    case "addr": BasketFixture.call("POST", "Customer", "Customers/Addresses?customerId=" + com.zenvenor.appsorianasf.feature_login.domain.model.Customer.load().getCustomerId(), "{\"addressId\":\"Casa\",\"firstName\":\"Ana\",\"lastName\":\"Lopez\",\"address1\":\"Durango 10\",\"c_streetNumber\":\"10\",\"c_colonia\":\"Roma Norte\",\"city\":\"Cuauhtemoc\",\"stateCode\":\"CDMX\",\"postalCode\":\"06700\",\"phone\":\"5512345678\",\"c_latitude\":19.41,\"c_longitude\":-99.16,\"temporalStoreId\":\"692\"}"); break;
                    case "nosurvey": for (int i = 0; i < 24 && !(app.current() instanceof com.zenvenor.appsorianasf.EncuestasActivity); i++) app.settle(500); if (app.current() instanceof com.zenvenor.appsorianasf.EncuestasActivity) app.clickText("Cancelar"); break;
                    case "reg": BasketFixture.register(kv[1]); break;
                    case "local": System.out.println("[dev] local " + kv[1] + "=" + com.zenvenor.appsorianasf.core.data.local.Local.get(kv[1])); break;
                    case "stack": try { java.lang.reflect.Field f = AppDriver.class.getDeclaredField("stack"); f.setAccessible(true); for (Object c : (java.util.List<?>) f.get(app)) System.out.println("[dev] stack " + ((org.robolectric.android.controller.ActivityController<?>) c).get()); } catch (Exception e) { throw new RuntimeException(e); } break;
                    case "waitfor": for (int i = 0; i < 40; i++) { try { app.find(kv[1]); break; } catch (IllegalArgumentException e) { app.settle(300); } } break;
                    case "paid": com.zenvenor.backend.CheckoutRoutes.setPaid(AppDriver.backend().store(), com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse.load(app.current()).getOrderNo()); break;
                    case "page": {
                        android.webkit.WebView web = app.current().findViewById(com.zenvenor.appsorianasf.R.id.webview);
                        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
                        try (okhttp3.Response r = new okhttp3.OkHttpClient.Builder().followRedirects(false).build().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                            String next = r.header("Location");
                            System.out.println("[dev] page " + url + " -> " + next);
                            org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, next, null);
                        } catch (java.io.IOException e) { throw new RuntimeException(e); }
                        app.settle(3000); break; }
                    case "dialogs": for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) System.out.println("[dev] dialog " + d + " showing=" + d.isShowing()); break;
                    case "state": System.out.println("[dev] state " + com.zenvenor.backend.BackendDev.state(AppDriver.backend())); break;
                    case "nth": { String[] it = kv[1].split(","); nth(app, it[0], Integer.parseInt(it[1])).performClick(); app.settle(800); break; }
                    case "open": app.current().startActivity(new Intent(app.current(), BasketActivity.class)); app.settle(3000); break;
                }
            } catch (RuntimeException e) { System.out.println("[dev] step " + step + " failed: " + e); e.printStackTrace(System.out); Throwable t = e; while (t != null) { for (StackTraceElement el : t.getStackTrace()) if (el.getClassName().startsWith("com.zenvenor")) System.out.println("    at " + el); t = t.getCause(); } }
        }
        dump(app, "end");
        System.out.println("[backend] " + String.join("\n[backend] ", AppDriver.backend().store().requests()));
    }
}
