package com.zenvenor.appsorianasf.feature_departments;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

// TEMPORARY probe (catalogue, not to be committed)
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CatalogueProbe {
    @Test
    public void probe() throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AppDriver app = new AppDriver().launch();
        System.out.println("[probe] backend " + AppDriver.backend().baseUrl() + " app base " + com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL.get(app.current(), "Catalogo") + " port prop " + System.getProperty("backend.port") + " requests " + AppDriver.backend().store().requests().size());
        String[] steps = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/work/scratch/catalogue2/probe.txt")), "UTF-8").split("\n");
        int seen = 0;
        for (String action : steps) {
            if (action.isBlank()) continue;
            String[] kv = action.split(":", 2);
            try {
                switch (kv[0]) {
                    case "click": app.click(kv[1]); break;
                    case "clicktext": app.clickText(kv[1]); break;
                    case "type": { String[] t = kv[1].split("=", 2); app.type(t[0], t[1]); break; }
                    case "query": { android.widget.SearchView sv = (android.widget.SearchView) app.find("searchView"); sv.setQuery(kv[1], true); app.settle(1500); break; }
                    case "focus": { android.view.View sv = app.find("searchView"); android.widget.EditText et = sv.findViewById(sv.getResources().getIdentifier("android:id/search_src_text", null, null)); et.clearFocus(); System.out.println("[probe] focus " + et.requestFocus()); app.settle(1500); break; }
                    case "submit": { android.view.View sv = app.find("searchView"); android.widget.EditText et = sv.findViewById(sv.getResources().getIdentifier("android:id/search_src_text", null, null)); et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH); app.settle(2500); break; }
                    case "typeq": { android.widget.SearchView sv = (android.widget.SearchView) app.find("searchView"); sv.setQuery(kv[1], false); app.settle(2500); break; }
                    case "vis": { int id = app.current().getResources().getIdentifier(kv[1], "id", app.current().getPackageName()); android.view.View v = app.current().getWindow().getDecorView().findViewById(id); StringBuilder b = new StringBuilder(); while (v != null) { b.append(v.getClass().getSimpleName()).append("#").append(v.getId() == -1 ? "" : app.current().getResources().getResourceEntryName(v.getId())).append(" vis=").append(v.getVisibility()).append(" h=").append(v.getHeight()).append(" < "); v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null; } System.out.println("[probe] " + b); break; }
                    case "frags": for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) { System.out.println("[probe] frag " + f); for (androidx.fragment.app.Fragment g : f.getChildFragmentManager().getFragments()) System.out.println("[probe]   child " + g + " view=" + (g.getView() != null)); } break;
                    case "search": { CatalogueScreens.type(app, kv[1], true); break; }
                    case "nth": { String[] a = kv[1].split(","); java.util.List<android.view.View> vs = new java.util.ArrayList<>(); CatalogueScreens.collectAll(app.current().getWindow().getDecorView(), app.current().getResources().getIdentifier(a[0], "id", app.current().getPackageName()), vs); System.out.println("[probe] " + a[0] + " x" + vs.size()); vs.get(Integer.parseInt(a[1])).performClick(); app.settle(1500); break; }
                    case "basket": System.out.println("[probe] basket " + CatalogueScreens.basket()); break;
                    case "wait": app.settle(Long.parseLong(kv[1])); break;
                    case "back": app.back(); break;
                    case "show": System.out.println("[probe] screen " + app.current().getClass().getSimpleName() + ": " + app.screenText()); break;
                    default: throw new IllegalArgumentException(action);
                }
            } catch (Throwable t) {
                System.out.println("[probe] FAILED " + action + ": " + t);
                t.printStackTrace(System.out);
                System.out.println("[probe] screen " + app.current().getClass().getSimpleName() + ": " + app.screenText());
                break;
            } finally {
                java.util.List<String> r = AppDriver.backend().store().requests();
                for (int i = seen; i < r.size(); i++) System.out.println("[backend] " + r.get(i));
                seen = r.size();
            }
            System.out.println("[probe] did " + action + " -> " + app.current().getClass().getSimpleName());
        }
    }
}
