package com.zenvenor.appsorianasf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command: launches the app under Robolectric against the backend stand-in, plays the
 * actions of -Dapp.actions (comma-separated: click:ID, clicktext:TEXT, type:ID=TEXT, wait:MS,
 * back), prints the requests the backend answered and the text on screen, and saves a PNG to
 * -Dapp.screenshot where the machine can draw one. Not named *Test, so `mvn test` skips it.
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppSession {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch();
        System.out.println("[app] on screen: " + app.current().getClass().getName());

        for (String action : System.getProperty("app.actions", "").split(",")) {
            if (action.isBlank()) continue;
            String[] kv = action.split(":", 2);
            switch (kv[0]) {
                case "click": app.click(kv[1]); break;
                case "clicktext": app.clickText(kv[1]); break;
                case "type": {
                    String[] idText = kv[1].split("=", 2);
                    app.type(idText[0], idText[1]);
                    break;
                }
                case "wait": app.settle(Long.parseLong(kv[1])); break;
                case "back": app.back(); break;
                default: throw new IllegalArgumentException(action);
            }
            System.out.println("[app] did " + action + " -> " + app.current().getClass().getSimpleName());
        }
        System.out.println("[backend] " + String.join("\n[backend] ", AppDriver.backend().store().requests()));
        System.out.println("[app] screen of " + app.current().getClass().getName() + ", text shown:");
        for (String text : app.screenText()) System.out.println("  " + text);
        screenshot(app.current().getWindow().getDecorView());
    }

    private static void screenshot(View decor) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("app.screenshot", "target/app-screen.png"));
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("[app] screenshot " + out.getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("[app] no screenshot on this machine: " + t);
        }
    }
}
