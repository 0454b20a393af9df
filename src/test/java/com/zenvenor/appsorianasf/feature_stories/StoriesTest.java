package com.zenvenor.appsorianasf.feature_stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_departments.presentation.CategoriasPadreHistoriasFragment;
import com.zenvenor.appsorianasf.feature_home.domain.model.StoriesModelItem;
import com.zenvenor.appsorianasf.feature_home.presentation.promotions.PromotionsCategoriesFragment;
import com.zenvenor.appsorianasf.feature_landing_page.ui.LandingPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import jp.shts.android.storiesprogressview.StoriesProgressView;

/** The home's stories with their progress and links (one to the promotions), a department's among them. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoriesTest {

    @Test
    public void storiesPlayTheirPagesOpenTheirLinksAndEndSeen() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().settle(2000);

        openStory(app, 0); // "Frescura": three pages, the first leads to a landing page
        assertEquals(3, ((StoriesProgressView) app.find("stories")).getChildCount());
        tap(app, "btnAccion");
        app.settle(2500);
        assertTrue(screen(app) instanceof LandingPageFragment);

        openStory(app.click("nav_inicio").settle(1500), 1); // "Café": its first page leads to the promotions
        tap(app, "btnAccion");
        app.settle(2500);
        assertTrue(screen(app) instanceof PromotionsCategoriesFragment);
        assertTrue(app.screenText().contains("MaterialTextView: Lácteos y huevo"));

        openStory(app.click("nav_inicio").settle(1500), 1);
        tap(app, "skip"); // the second page: a web link that asks first
        tap(app, "btnAccion");
        assertTrue(app.screenText().contains("MaterialTextView: ¿Deseas abrir https://www.store.example/recetas/cafe?"));
        app.clickText("Cancelar").settle(1000); // it resumes; when the last page runs out the story is seen, and goes last
        StoriesModelItem seen = new Gson().fromJson(Local.get("historiaVista"), StoriesModelItem.class);
        assertEquals("st-cafe", seen.getStories().get(2).getUniqueId());
        assertTrue(seen.getStories().get(2).getVisto());

        storyButton(app, 1).performClick(); // "Blog" opens nowhere in the app: its link is offered
        assertTrue(app.screenText().contains("MaterialTextView: ¿Deseas abrir https://www.store.example/blog?"));
    }

    @Test
    public void aDepartmentsStoryOpensTheStoriesDepartmentScreen() {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().settle(2000);

        openStory(app, 0); // "Frescura": its second page leads to a department
        tap(app, "skip");
        tap(app, "btnAccion");
        app.settle(3000);
        assertTrue(screen(app) instanceof CategoriasPadreHistoriasFragment);
        assertTrue(app.screenText().toString(), app.screenText().contains("MaterialTextView: Verduras"));
    }

    /** Taps at once: the stories' progress runs on the clock that settling moves on. */
    private static void tap(AppDriver app, String id) {
        app.find(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The n-th story's button, once the stories row has come. */
    private static android.view.View storyButton(AppDriver app, int n) {
        int id = app.current().getResources().getIdentifier("imgStoriebutton", "id", app.current().getPackageName());
        for (int i = 0; i < 40; i++) {
            try {
                RecyclerView.ViewHolder story = ((RecyclerView) app.find("recyclerStoriesButtons")).findViewHolderForAdapterPosition(n);
                if (story != null) return story.itemView.findViewById(id);
            } catch (IllegalArgumentException notYetShown) {
                // the home is still loading
            }
            app.settle(250);
        }
        throw new AssertionError("no story " + n + " on " + app.screenText());
    }

    private static void openStory(AppDriver app, int n) {
        storyButton(app, n).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment screen(AppDriver app) {
        return ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
    }
}
