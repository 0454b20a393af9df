/*
 * Flips the served config's expired and maintenance switches in the backend state and checks which
 * layout the status screen shows, recreating the activity so that it asks again. serviceBack
 * resets both switches after each test, so later launches are not sent to the status screen.
 */
package com.zenvenor.appsorianasf.feature_status_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.feature_status_app.presentation.StatusActivity;
import com.zenvenor.backend.ConfigRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/** While the served config says maintenance or expired, the start opens the status screen. */
@RunWith(AppTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts in the test, after the switches are set
public class StatusScreenTest {

    /**
     * The backend's config state for this store; its fields are the switches the status screen
     * reads.
     */
    private final ConfigRoutes.State config = ConfigRoutes.state(AppDriver.backend().store());

    @After
    public void serviceBack() {
        config.mantenimiento = false;
        config.expired = false;
    }

    @Test
    public void expiredThenMaintenanceUntilTheServiceIsBack() {
        config.expired = true;
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof StatusActivity);
        // Layout ids are looked up by name at runtime, with each name spelled exactly as in the
        // layout.
        assertEquals(View.VISIBLE, app.current().findViewById(id(app, "LayoutExpiracion")).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(id(app, "LayoutMatenimieto")).getVisibility());

        config.expired = false;
        config.mantenimiento = true;
        app.current().recreate(); // the screen asks for the config each time it comes back
        app.settle(2000);
        assertEquals(View.VISIBLE, app.current().findViewById(id(app, "LayoutMatenimieto")).getVisibility());

        config.mantenimiento = false;
        app.current().recreate();
        app.settle(2000);
        // With both switches off, the recreated status screen must hand over to the main
        // navigation activity.
        assertTrue(app.current() instanceof BottomNavigationActivity);
    }

    private static int id(AppDriver app, String name) {
        // Resolves an id by its resource name in the app's package; getIdentifier gives 0 when no
        // id has that name.
        return app.current().getResources().getIdentifier(name, "id", app.current().getPackageName());
    }
}
