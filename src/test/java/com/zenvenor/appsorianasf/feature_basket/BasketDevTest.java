package com.zenvenor.appsorianasf.feature_basket;

import android.content.Intent;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(com.zenvenor.appsorianasf.AppTestRunner.class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class BasketDevTest {
    @Test
    public void dev() {
        AppDriver app = new AppDriver().launch();
        String cfg = AppDriver.backend().baseUrl();
        System.out.println("[dev] base " + com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL.get(app.current(), "Basket") + " cust " + com.zenvenor.appsorianasf.core.data.local.Local.get("customerSaved"));
        app.current().startActivity(new Intent(app.current(), BasketActivity.class));
        app.settle(4000);
        try {
            Object act = app.current();
            java.lang.reflect.Field f = act.getClass().getDeclaredField("apiBasketsService"); f.setAccessible(true);
            Object svc = f.get(act);
            java.lang.reflect.Field cf = null; Class<?> c = svc.getClass();
            while (cf == null && c != null) { try { cf = c.getDeclaredField("callback"); } catch (NoSuchFieldException e) { c = c.getSuperclass(); } }
            cf.setAccessible(true);
            retrofit2.Call<?> call = (retrofit2.Call<?>) cf.get(svc);
            System.out.println("[dev] call " + call.request());
            retrofit2.Call<?> again = call.clone();
            Thread t = new Thread(() -> { try { System.out.println("[dev] exec " + again.execute().code()); } catch (Throwable e) { e.printStackTrace(System.out); } });
            t.start(); t.join();
        } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println("[dev] on " + app.current().getClass().getSimpleName());
        for (String s : app.screenText()) System.out.println("  " + s);
        System.out.println("[backend] " + String.join("\n[backend] ", AppDriver.backend().store().requests()));
    }
}
