package com.zenvenor.appsorianasf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The start command: launches the app under Robolectric against the backend stand-in, plays the
 * actions of -Dapp.actions (comma-separated; see README "Start the program"), and with the action
 * stdin takes further actions one a line from standard input, printing the screen after each, to
 * the end of the input. Then prints the requests the backend answered and the text on screen, and
 * saves a PNG to -Dapp.screenshot where the machine can draw one. Not named *Test, so `mvn test`
 * skips it.
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppSession {

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch();
        System.out.println("[app] on screen: " + app.current().getClass().getName());

        for (String action : System.getProperty("app.actions", "").split(",")) {
            if (action.equals("stdin")) {
                fromInput(app);
            } else if (!action.isBlank()) {
                play(app, action);
            }
        }
        System.out.println("[backend] " + String.join("\n[backend] ", AppDriver.backend().store().requests()));
        printScreen(app);
        screenshot(app.current().getWindow().getDecorView());
    }

    /** One action (a tap's target may end in #N, the N-th shown one, from 1), and the toast it brought. */
    private static void play(AppDriver app, String action) {
        int toasts = ShadowToast.shownToastCount();
        String[] kv = action.split(":", 2);
        String[] target = kv.length < 2 ? new String[]{""} : kv[1].split("#(?=\\d+$)");
        int n = target.length > 1 ? Integer.parseInt(target[1]) : 1;
        switch (kv[0]) {
            case "click": app.click(target[0], n); break;
            case "clicktext": app.clickText(target[0], n); break;
            case "type": {
                String[] idText = kv[1].split("=", 2);
                app.type(idText[0], idText[1]);
                break;
            }
            case "enter": app.enter(kv[1]); break;
            case "scroll": {
                String[] idPages = kv[1].split("=", 2);
                app.scroll(idPages[0], idPages.length > 1 ? Integer.parseInt(idPages[1]) : 1);
                break;
            }
            case "wait": app.settle(Long.parseLong(kv[1])); break;
            case "back": app.back(); break;
            case "fill": {
                String[] nameValue = kv[1].split("=", 2);
                app.fill(nameValue[0], nameValue[1]);
                break;
            }
            case "submit": app.submit(); break;
            default: throw new IllegalArgumentException(action);
        }
        System.out.println("[app] did " + action + " -> " + app.current().getClass().getSimpleName());
        if (ShadowToast.shownToastCount() > toasts) System.out.println("[app] toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Actions typed one a line (a text may hold commas), the screen after each, to the end of input. */
    private static void fromInput(AppDriver app) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        printScreen(app);
        System.out.println("[app] your action (one a line; end of input ends):");
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                play(app, line.trim());
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | ClassCastException e) {
                System.out.println("[app] cannot do " + line.trim() + ": " + e.getMessage());
            }
            printScreen(app);
            System.out.println("[app] your action:");
        }
    }

    private static void printScreen(AppDriver app) {
        System.out.println("[app] screen of " + app.current().getClass().getName() + ", text shown:");
        for (String text : app.screenText()) System.out.println("  " + text);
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
