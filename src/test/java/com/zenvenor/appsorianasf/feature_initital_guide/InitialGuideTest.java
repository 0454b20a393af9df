/*
 * Steps through the onboarding pager in GUIDESTEPS order, tapping each page's buttons by their id
 * names and reading the current page from the pager's index. The first test checks that the
 * profile buttons start register and login marked as coming from the guide, and that a guest's
 * loyalty action goes back to the profile page. It also checks that the postal-code sheet stores
 * the branch and the code on the saved customer, and that finishing lets the next launch open the
 * bottom navigation directly. Two more tests pick a branch that has an inter-store id, and pick a
 * branch when no customer is stored.
 */
package com.zenvenor.appsorianasf.feature_initital_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel.GUIDESTEPS;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.zenvenor.backend.StoreRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The onboarding guide, page by page, each page's action, and the way out to the home. */
@RunWith(AppTestRunner.class)
public class InitialGuideTest {

    @Test
    public void guidePagesActionsAndWayOutShownOnce() {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof InitialGuideActivity);
        assertEquals(GUIDESTEPS.PROFILE, step(app));

        // opened does not follow the started activity, so the guide stays on the profile page for
        // the taps that follow.
        assertEquals(RegistrateActivity.class.getName(), opened(app, "btnCallAction"));
        assertEquals(LoginActivity.class.getName(), opened(app, "btnCallOption"));

        tap(app, "txtDoItLater");
        assertEquals(GUIDESTEPS.LOYALTY, step(app));
        tap(app, "btnCallAction"); // a guest has no account to link the card to: back to the profile page
        assertEquals(GUIDESTEPS.PROFILE, step(app));
        tap(app, "txtDoItLater");
        // From the profile page, two skips pass the loyalty page and land on the postal-code page.
        tap(app, "txtDoItLater");
        assertEquals(GUIDESTEPS.POSTALCODE, step(app));

        tap(app, "btnCallAction");
        assertTrue(PostalCodeSelectionBottomSheetDialogFragment.getInstance() != null);
        // Settling after typing "64000" lets the lookup answer come back before the branch is
        // selected; branch "120" serves that code.
        app.type("etCodigoPostal", "64000").settle(1500).click("btnSeleccionar");
        assertEquals(GUIDESTEPS.NOTIFICATION, step(app));
        assertEquals("120", Customer.load().getIdTienda());
        assertEquals("64000", Customer.load().getPostalCode());

        // The notification permission is granted beforehand, so the page's action moves on to the
        // catalog page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        tap(app, "btnCallAction");
        assertEquals(GUIDESTEPS.CATALOG, step(app));

        ViewGroup dots = (ViewGroup) app.find("layoutDots");
        // The last dot jumps straight to the final page, where btnAction leaves the guide.
        dots.getChildAt(dots.getChildCount() - 1).performClick();
        tap(app, "btnAction");
        app.settle(2000);
        assertTrue(app.current() instanceof BottomNavigationActivity);
        assertTrue(Local.getBool("alreadyShownGuide"));

        // Once the guide is marked as shown, a new launch opens the bottom navigation directly.
        assertTrue(new AppDriver().launch().current() instanceof BottomNavigationActivity);
    }

    @Test
    public void guestPickingTheSameInterStoreBranchAgainKeepsTheInterStoreId() {
        for (JsonObject store : StoreRoutes.stores(AppDriver.backend().store())) {
            // Branch "120" is given the inter-store id "9001" in the backend data before the app
            // starts.
            if (store.get("id").getAsString().equals("120")) store.addProperty("cIdInterTienda", "9001");
        }
        AppDriver app = new AppDriver().launch();
        ViewGroup dots = (ViewGroup) app.find("layoutDots");
        // The same branch is picked twice. Each time the stored store id must be "9001" and the
        // temporary id "120", so a second pick must not overwrite the mapping made by the first.
        for (int pick = 0; pick < 2; pick++) {
            // Clicking the dot at the postal-code ordinal jumps straight to that page.
            dots.getChildAt(GUIDESTEPS.POSTALCODE.ordinal()).performClick();
            app.settle(800);
            tap(app, "btnCallAction");
            app.type("etCodigoPostal", "64000").settle(1500).click("btnSeleccionar");
            assertEquals("pick " + pick, "9001", Customer.load().getIdTienda());
            assertEquals("120", Customer.load().getTempStoreIdNoEsp());
        }
    }

    @Test
    public void aBranchPickedInASheetOpenedBeforeAnyCustomerWasStoredIsKept() {
        AppDriver app = new AppDriver().launch();
        Local.remove("customerSaved"); // the sheet opens before the guest token's answer stores one
        ((ViewGroup) app.find("layoutDots")).getChildAt(GUIDESTEPS.POSTALCODE.ordinal()).performClick();
        app.settle(800);
        tap(app, "btnCallAction");
        app.type("etCodigoPostal", "64000").settle(1500).click("btnSeleccionar");
        assertEquals(GUIDESTEPS.NOTIFICATION, step(app));
        assertEquals("64000", Customer.load().getPostalCode());
    }

    private static ViewPager pager(AppDriver app) {
        return (ViewPager) app.current().findViewById(app.current().getResources()
                .getIdentifier("viewPager", "id", app.current().getPackageName()));
    }

    private static GUIDESTEPS step(AppDriver app) {
        // The pager's index maps to GUIDESTEPS by ordinal, so this lookup depends on the pages
        // appearing in enum order.
        return GUIDESTEPS.values()[pager(app).getCurrentItem()];
    }

    /** This button of the page on screen (each button carries its page's model as tag). */
    private static View button(AppDriver app, String idName) {
        ViewPager pager = pager(app);
        int id = app.current().getResources().getIdentifier(idName, "id", app.current().getPackageName());
        // The ViewPager also keeps neighbouring pages as children, each with the same ids.
        // Comparing the step in the tag with the current item picks the button of the page on
        // screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(id);
            if (button != null && button.getTag() instanceof InitialGuideModel
                    && ((InitialGuideModel) button.getTag()).getStep().ordinal() == pager.getCurrentItem()) {
                return button;
            }
        }
        // No child page matched, so the named button is not on the current page.
        throw new AssertionError(idName + " is not on page " + step(app));
    }

    private static void tap(AppDriver app, String idName) {
        button(app, idName).performClick();
        app.settle(800);
    }

    /** The activity a button of the page starts (not followed: the guide stays on screen). */
    private static String opened(AppDriver app, String idName) {
        Activity guide = app.current();
        button(app, idName).performClick();
        Intent started = shadowOf(guide).getNextStartedActivity();
        // Each activity started from the guide must carry the extra "fromGuide" set to true.
        assertTrue(started.getBooleanExtra("fromGuide", false));
        return started.getComponent().getClassName();
    }
}
