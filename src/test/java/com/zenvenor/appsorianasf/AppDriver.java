package com.zenvenor.appsorianasf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zenvenor.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives the app under Robolectric the way a device and its user would: starts the backend
 * stand-in, launches the manifest's launcher activity, follows every activity the app starts,
 * and plays taps, typing, the keyboard's action key, swipes, waits and back presses. It plays the
 * device's part too: the pages the app loads into a WebView or opens in the browser are fetched from
 * the stand-in. Used by the start command (AppSession) and by the tests of the jobs.
 */
public final class AppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Who started each activity on the stack, for results: caller and the intent it sent. */
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();

    /** The URL each WebView was last told of, so that a page is loaded once. */
    private final Map<WebView, String> loaded = new WeakHashMap<>();

    /** The page the browser shows (the app opened an http(s) link), null when none; the form's filled fields. */
    private String pageUrl, page;
    /** The WebView that shows the page, null when the browser does. */
    private WebView webPage;
    private final Map<String, String> form = new HashMap<>();

    /** The backend stand-in on its port, started once per JVM by AppTestRunner before the app. */
    public static BackendServer backend() {
        return AppTestRunner.backend();
    }

    /** A plain activity in the app's theme, set up (created, started and resumed). */
    public static ActivityController<AppCompatActivity> themedHost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_Zenvenor);
        return controller.setup();
    }

    /**
     * A plain host in the app's theme shows what the caller puts on it (sheets), then is re-created
     * as on a rotation or a process restore; the new host's fragments, once what they post has run.
     */
    public static FragmentManager recreatedHost(java.util.function.Consumer<AppCompatActivity> show) {
        ActivityController<AppCompatActivity> controller = themedHost();
        show.accept(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get().getSupportFragmentManager();
    }

    /** Starts the launcher activity, as the home screen would, and lets the app settle. */
    public AppDriver launch() {
        backend();
        // A device used by touch: a screen coming back does not hand its first text box the focus.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The shared folders (Documents, Download) lie under the storage root, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch, null, -1);
        settle(3000);
        return this;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity caller, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            controller.setup();
            stack.add(controller);
            if (caller != null && requestCode >= 0) {
                callers.put(controller.get(), new Object[]{caller, intent});
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for at least this long in real time, so network answers arrive, and
     * moves its clock on by at least as much (a loaded machine must not make taps come too fast).
     */
    public AppDriver settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long clock = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            clock += 100;
            followStartedActivities();
            dropFinished();
            loadWebViews();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return this;
            }
        } while (System.currentTimeMillis() < end || clock < millis);
        return this;
    }

    private void followStartedActivities() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Robolectric logs each start twice (started, and started for a result): both are taken
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Activity caller = stack.isEmpty() ? null : current();
            org.robolectric.shadows.ShadowActivity.IntentForResult forResult =
                    caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
            int requestCode = forResult != null ? forResult.requestCode : -1;
            if (next.getComponent() == null) {
                if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getDataString() != null && next.getDataString().startsWith("http")) {
                    browse(next.getDataString());
                }
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> c : stack) {
                    if (!c.get().isFinishing()) c.get().finish();
                }
            }
            start(next, caller, requestCode);
        }
    }

    /**
     * A shown WebView with a newly loaded URL of the stand-in: the page is fetched, its client told
     * of each redirect (which it may take over), then of the page started and finished.
     */
    private void loadWebViews() {
        if (stack.isEmpty()) return;
        for (View view : shown(v -> v instanceof WebView)) {
            WebView web = (WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            WebViewClient client = shadowOf(web).getWebViewClient();
            if (url == null || client == null || url.equals(loaded.get(web)) || !url.startsWith(backend().baseUrl())) continue;
            loaded.put(web, url);
            show(web, url);
        }
    }

    /** The WebView shows this address: the client told of each redirect, then of the page; its form can be sent. */
    private void show(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        String[] shown = fetch(url, to -> client.shouldOverrideUrlLoading(web, redirect(to)));
        if (shown == null || shown[1] == null) return;
        client.onPageStarted(web, shown[0], null);
        client.onPageFinished(web, shown[0]);
        keep(web, shown);
    }

    private static WebResourceRequest redirect(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /**
     * Fetches a page, following its redirects one at a time while taken returns false for the next
     * address: the final address and its body (null when the address left the web), or null when
     * a redirect was taken.
     */
    private static String[] fetch(String url, Predicate<String> taken) {
        try {
            while (url.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                String location = connection.getHeaderField("Location");
                if (location == null) {
                    try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        return new String[]{url, new String(in.readAllBytes(), StandardCharsets.UTF_8)};
                    }
                }
                url = URI.create(url).resolve(location).toString();
                if (taken.test(url)) return null;
            }
            return new String[]{url, null};
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }

    /**
     * The browser opens this address: its page is printed and kept open, fields shown as [name];
     * a redirect to an address the app's manifest takes (its own scheme) is delivered to that
     * activity, as the system would.
     */
    private void browse(String url) {
        keep(null, fetch(url, to -> !to.startsWith("http") && deliver(to)));
    }

    /** The page now shown (address and body, or none), in this WebView or else the browser; its text is printed, fields as [name]. */
    private void keep(WebView web, String[] shown) {
        webPage = web;
        pageUrl = shown == null ? null : shown[0];
        page = shown == null ? null : shown[1];
        form.clear();
        if (page == null) return;
        System.out.println("[" + (web == null ? "browser" : "web") + "] " + pageUrl + ": " + page.replaceAll("<input(?![^>]*hidden)[^>]*name=\"([^\"]*)\"[^>]*>", " [$1] ")
                .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
    }

    private boolean deliver(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ComponentName to = view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (to == null) return false;
        start(view.setComponent(to), null, -1);
        return true;
    }

    /** Types into the field of this name of the page shown (the browser's, else a WebView's). */
    public AppDriver fill(String name, String value) {
        if (page == null || !page.contains("name=\"" + name + "\"")) throw new IllegalArgumentException("no field " + name + " on the page");
        form.put(name, value);
        return this;
    }

    /** Sends the shown page's form (by GET to the page's own address, as the stand-in's forms are) and lets the app settle. */
    public AppDriver submit() {
        if (page == null) throw new IllegalArgumentException("no page shown");
        StringBuilder query = new StringBuilder();
        Matcher input = Pattern.compile("<input[^>]*?name=\"([^\"]*)\"(?:[^>]*?value=\"([^\"]*)\")?").matcher(page);
        while (input.find()) {
            String value = form.getOrDefault(input.group(1), input.group(2) == null ? "" : input.group(2));
            query.append(query.length() == 0 ? '?' : '&').append(input.group(1)).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        if (webPage != null) show(webPage, pageUrl.split("\\?")[0] + query);
        else browse(pageUrl.split("\\?")[0] + query);
        return settle(800);
    }

    private void dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                Activity finished = controller.get();
                Object[] caller = callers.remove(finished);
                controller.pause().stop().destroy();
                stack.remove(i);
                if (caller != null && stack.contains(controllerOf((Activity) caller[0]))) {
                    shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).resume();
                }
            }
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) return c;
        }
        return null;
    }

    public Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity on screen");
        return stack.get(stack.size() - 1).get();
    }

    /** The view with this id name on screen (the topmost dialog first), or an error. */
    public View find(String idName) {
        return find(idName, 1);
    }

    /**
     * The n-th shown view (from 1, in screen order, the topmost dialog first) with this id name: the
     * app's, else the framework's (a search bar's field, search_src_text).
     */
    public View find(String idName, int n) {
        int own = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        int framework = current().getResources().getIdentifier(idName, "id", "android");
        if (own == 0 && framework == 0) throw new IllegalArgumentException("no id " + idName);
        List<View> found = shown(view -> own != 0 && view.getId() == own);
        if (found.isEmpty()) found = shown(view -> framework != 0 && view.getId() == framework);
        if (found.size() < n) throw new IllegalArgumentException("no view " + idName + (n > 1 ? " #" + n : "") + " on screen");
        return found.get(n - 1);
    }

    /** The first view on screen showing this text. */
    public View findText(String text) {
        return findText(text, 1);
    }

    /** The n-th view on screen (from 1, in screen order) showing this text. */
    public View findText(String text, int n) {
        List<View> found = shown(view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
        if (found.size() < n) throw new IllegalArgumentException("no view shows \"" + text + "\"" + (n > 1 ? " #" + n : ""));
        return found.get(n - 1);
    }

    /** The shown views that match, in screen order, the topmost dialog first. */
    private List<View> shown(Predicate<View> match) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, match, found);
        return found;
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (!view.isShown()) return;
        if (match.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), match, found);
        }
    }

    public AppDriver click(String idName) {
        return click(idName, 1);
    }

    /** Taps the n-th shown view with this id; a field tapped takes the focus, as under a finger. */
    public AppDriver click(String idName, int n) {
        View view = find(idName, n);
        if (view.isFocusableInTouchMode() && !view.isFocused()) view.requestFocus();
        tap(view.isClickable() ? view : clickable(view));
        return settle(800);
    }

    public AppDriver clickText(String text) {
        return clickText(text, 1);
    }

    public AppDriver clickText(String text, int n) {
        tap(clickable(findText(text, n)));
        return settle(800);
    }

    /** A tap on a disabled control does nothing, as on a device. */
    private static void tap(View view) {
        if (view.isEnabled()) view.performClick();
    }

    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v == null ? view : v;
    }

    /**
     * Swipes a scrolling view on by its own length, pages times (back for a negative count): down,
     * or sideways when it scrolls only so.
     */
    public AppDriver scroll(String idName, int pages) {
        View view = find(idName);
        boolean down = view.canScrollVertically(1) || view.canScrollVertically(-1);
        for (int i = 0; i < Math.abs(pages); i++) {
            int by = Integer.signum(pages) * (down ? view.getHeight() : view.getWidth());
            view.scrollBy(down ? 0 : by, down ? by : 0);
            settle(600);
        }
        return this;
    }

    /** The keyboard's action key on a field: the action the field names (Search, Go...), else Done. */
    public AppDriver enter(String idName) {
        TextView field = (TextView) find(idName);
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
        return settle(800);
    }

    public AppDriver type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        return settle(300);
    }

    /** The device's back key, pressed and let go, on the topmost shown window (a dialog's, else the activity's). */
    public AppDriver back() {
        View top = roots().stream().filter(View::isShown).findFirst().orElseThrow();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle(800);
    }

    /** The text of every visible TextView, in screen order, the topmost dialog first. */
    public List<String> screenText() {
        List<String> texts = new ArrayList<>();
        for (View view : shown(view -> view instanceof TextView && ((TextView) view).getText().length() > 0)) {
            texts.add(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        return texts;
    }

    /** The roots to search: open dialogs (top first), then the activity's window. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity activity = current();
        if (activity instanceof FragmentActivity) {
            addDialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), roots);
        }
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && ownedBy(dialog.getContext(), activity)) {
                roots.remove(dialog.getWindow().getDecorView()); // a dialog fragment's dialog is taken once
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** A dialog shows over its own activity's window only (an activity started over it covers it). */
    private static boolean ownedBy(android.content.Context context, Activity activity) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == activity;
    }

    private static void addDialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment fragment : fragments) {
            addDialogs(fragment.getChildFragmentManager().getFragments(), roots);
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                roots.add(0, ((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
        }
    }
}
