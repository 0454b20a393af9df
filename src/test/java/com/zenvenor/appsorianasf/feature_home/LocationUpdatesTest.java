/*
 * Checks that the network-provider listener stores each fix's latitude as text while it is
 * registered, and stops storing after removal. The test grants coarse location, enables the
 * provider on the shadow manager, and simulates fixes. It idles the main looper after each fix so
 * the callback has run before the stored value is read.
 */
package com.zenvenor.appsorianasf.feature_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_home.presentation.utils.LocationUpdates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The position kept from the network provider's fixes, while its owner asks for them. */
@RunWith(AppTestRunner.class)
public class LocationUpdatesTest {

    @Test
    public void fixesAreKeptOnlyUntilTheUpdatesAreRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationUpdates updates = new LocationUpdates(context);
        updates.requestLocationUpdates();
        fix(manager, 19.415);
        // The latitude is kept as its decimal string, so 19.415 reads back as "19.415".
        assertEquals("19.415", Local.get("latitud"));

        updates.removeLocationUpdates();
        fix(manager, 25.67);
        // After removal, the 25.67 fix must not reach storage, so the earlier 19.415 remains.
        assertEquals("19.415", Local.get("latitud"));
    }

    private static void fix(LocationManager manager, double latitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        // Only the latitude is checked; the longitude is a fixed value so that each fix carries a
        // full position.
        fix.setLongitude(-99.142);
        shadowOf(manager).simulateLocation(fix);
        // Simulated fixes are delivered through the main looper, and idling it runs the pending
        // callback before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
