/*
 * Checks that launching the app and skipping the tutorial tags a "Splash" screen in UXCam's list
 * of tagged screens. Only entries tagged after the list's size was taken before launch are
 * considered.
 */
package com.zenvenor.appsorianasf.feature_analytics;

import static org.junit.Assert.assertTrue;

import com.uxcam.UXCam;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** The screens the app tags reach UXCam's internals (the tree's screen tagging). */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UXCamScreenTagTest {

    @Test
    public void taggedScreensReachTheScreenTagManager() {
        // The list lasts for the whole run, so its size is read before launch to leave out screens
        // tagged by other tests.
        int from = UXCam.taggedScreens().size();
        AppDriver app = new AppDriver().launch();
        app.clickText("Omitir tutorial").settle(3000);
        List<String> screens = UXCam.taggedScreens();
        screens = screens.subList(from, screens.size());
        assertTrue(screens.toString(), screens.contains("Splash"));
    }
}
