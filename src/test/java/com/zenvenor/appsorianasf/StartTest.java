/*
 * Drives the app's launch under AppTestRunner, which resets the backend store and the device state
 * before each test. The first test goes from the guide to the main screen and then launches again
 * in the same sandbox, so whatever the first launch stored still holds. The second test shows a
 * push notification through the marketing SDK's NotificationManager and reads back, through
 * Robolectric's shadows, which activity its tap would open.
 */
package com.zenvenor.appsorianasf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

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
        // beforeTest has just reset the device, so this launch counts as the first one and lands
        // on the guide.
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof InitialGuideActivity);

        // The settle comes before the checks so the home request has time to show up in the
        // backend's request log.
        app.clickText("Omitir tutorial").settle(3000);
        assertTrue(app.current() instanceof BottomNavigationActivity);
        String screen = String.join("\n", app.screenText());
        // Passing the joined screen text as the message means a failure prints what was on screen.
        assertTrue(screen, screen.contains(": Inicio") && screen.contains(": Departamentos"));
        // Each logged request is a string that holds its path and status, so one substring check
        // covers both.
        assertTrue(AppDriver.backend().store().requests().stream().anyMatch(r -> r.contains("Home/GetDynamicHome -> 200")));

        // This is a second driver in the same test, with no reset in between, so the guide is
        // skipped.
        AppDriver again = new AppDriver().launch();
        assertTrue(again.current() instanceof BottomNavigationActivity);
    }

    @Test
    public void aPushWithoutALinkOpensTheApp() {
        Context context = new AppDriver().launch().current();
        // Passing null for the last two arguments builds the message without a link, as the test
        // name says.
        int id = NotificationManager.showNotification(context, new NotificationMessage("Ofertas", "Nuevas ofertas", null, null));
        Notification shown = shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // getSavedIntent unwraps the PendingIntent, so the check is on the activity class that the
        // tap would start.
        assertEquals(BottomNavigationActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
