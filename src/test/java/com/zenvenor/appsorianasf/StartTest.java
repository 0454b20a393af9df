package com.zenvenor.appsorianasf;

import static org.junit.Assert.assertTrue;

import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start: launched from the manifest's launcher, a first launch shows the initial guide; the
 * guide leads to the main screen with the home's sections from the backend; a later launch skips
 * the guide.
 */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreen() {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof InitialGuideActivity);

        app.clickText("Omitir tutorial").settle(3000);
        assertTrue(app.current() instanceof BottomNavigationActivity);
        String screen = String.join("\n", app.screenText());
        assertTrue(screen, screen.contains(": Inicio") && screen.contains(": Departamentos"));
        assertTrue(AppDriver.backend().store().requests().stream().anyMatch(r -> r.contains("Home/GetDynamicHome -> 200")));

        AppDriver again = new AppDriver().launch();
        assertTrue(again.current() instanceof BottomNavigationActivity);
    }
}
