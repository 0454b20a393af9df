/*
 * Checks that each checkout bottom sheet, shown on a screen that is then re-created, is not found
 * again on the new screen. restore hands a factory to AppDriver.recreatedHost, which shows the
 * sheet under the tag "sheet", and then asserts that the returned fragment manager holds no
 * fragment with that tag. Before calling restore, each test saves the local state its sheet reads,
 * such as an empty Customer, basket_items or empty checkout data parsed from "{}". The sheets that
 * keep a static instance are then dismissed through getInstance when one is still held.
 * storesSheetClosedAtOnce instead shows and dismisses a sheet on one screen and lets delayed work
 * run afterwards.
 */
package com.zenvenor.appsorianasf.feature_checkout;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.AddCvvBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.AddressesBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.StoresBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.TimeSlotsBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingMethod;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method.ProgramaRecompensasBottomSheetDialog;
import com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method.SaldoOmonelBottomSheetDialog;
import com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method.SelectMetodoPagoBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.NewAddressCheckoutBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.SelectAddressBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.SelectInstalmentBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.SelectShippingTypeBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.SelectStoreBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.purchase_summary.AddNoteBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Function;

/** The checkout's sheets, shown when the screen is re-created (rotation, process restore), close instead of crashing. */
@RunWith(AppTestRunner.class)
public class CheckoutSheetsRestoreTest {

    private static void restore(Function<AppCompatActivity, DialogFragment> sheet) {
        // The factory gets the activity that hosts the sheet, so a sheet that needs an activity
        // argument receives the hosting one.
        FragmentManager host = AppDriver.recreatedHost(activity -> sheet.apply(activity).show(activity.getSupportFragmentManager(), "sheet"));
        assertNull(host.findFragmentByTag("sheet"));
    }

    @Test
    public void addCvvSheet() {
        // The CVV sheet is given guest basket preferences that hold no keys and a checkout whose
        // selected payment method is an empty object.
        Local.save("basket_items", "{\"configPreferencesGuest\":{}}");
        CheckoutData checkoutData = new Gson().fromJson("{\"paymentMethodSelected\":{}}", CheckoutData.class);
        restore(activity -> AddCvvBottomSheetDialogFragment.newInstance(checkoutData, activity, null, (code, required, nip) -> { }));
    }

    @Test
    public void storesSheet() {
        restore(activity -> StoresBottomSheetDialogFragment.newInstance(store -> { }));
    }

    /** Closed before its delayed load ran, the sheet loads nothing once it is gone. */
    @Test
    public void storesSheetClosedAtOnce() throws InterruptedException {
        // An empty customer is saved so the sheet finds a customer to load stores for.
        new Customer().save();
        AppCompatActivity activity = AppDriver.themedHost().get();
        DialogFragment sheet = StoresBottomSheetDialogFragment.newInstance(store -> { });
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        // Idling once lets the sheet be shown and started before it is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.dismiss();
        // Thirty rounds move the main looper 100 ms each (3 s in all) and sleep 50 ms of real time
        // each, so background answers can post back after the dismiss. The test passes if nothing
        // throws.
        for (int i = 0; i < 30; i++) { // what a load would answer, too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void addressesSheet() {
        new Customer().save();
        restore(activity -> AddressesBottomSheetDialogFragment.newInstance((address, edit) -> { }, () -> { }));
    }

    @Test
    public void timeSlotsSheet() {
        new Customer().save();
        // Empty checkout data is saved before the time slots sheet opens on an empty Shipment.
        new Gson().fromJson("{}", CheckoutData.class).saveCheckout();
        restore(activity -> TimeSlotsBottomSheetDialogFragment.newInstance(new Shipment(), day -> { }));
    }

    @Test
    public void instalmentsSheet() {
        // Opened with position 0 and an empty list of instalment options.
        restore(activity -> SelectInstalmentBottomSheetDialogFragment.newInstance(activity, 0, new ArrayList<>(), option -> { }));
    }

    /**
     * Builds a TextView holding a fixed total text, which the two balance sheets below are given
     * as the order total.
     */
    private static TextView total(AppCompatActivity activity) {
        TextView total = new TextView(activity);
        total.setText("$1,234.50");
        return total;
    }

    @Test
    public void omonelBalanceSheet() {
        // An empty loyalty account, parsed from "{}", so every balance field keeps its default.
        LoyaltyAccountResponse balance = new Gson().fromJson("{}", LoyaltyAccountResponse.class);
        restore(activity -> SaldoOmonelBottomSheetDialog.newInstance(activity, balance, total(activity), (payment, response) -> { }));
    }

    @Test
    public void rewardsSheet() {
        LoyaltyAccountResponse balance = new Gson().fromJson("{}", LoyaltyAccountResponse.class);
        restore(activity -> ProgramaRecompensasBottomSheetDialog.newInstance(activity, balance, total(activity), (electronico, efectivo) -> { }));
    }

    @Test
    public void paymentMethodsSheet() {
        new Customer().save();
        Local.save("basket_items", "{}");
        Local.save("basket_items_sustitutos", "{}");
        new Gson().fromJson("{}", CheckoutData.class).saveCheckout();
        restore(activity -> {
            SelectMetodoPagoBottomSheetDialogFragment sheet = SelectMetodoPagoBottomSheetDialogFragment.newInstance(CheckoutData.loadCheckout(), activity, method -> { }, null, null, method -> { });
            // The split shipment response is set after newInstance, before the sheet is shown.
            sheet.setSplitShipmentResponse(new Gson().fromJson("{}", SplitShipmentResponse.class));
            return sheet;
        });
    }

    @Test
    public void shippingTypesSheet() {
        // A shipping method whose shippingTypes list is empty.
        ShippingMethod method = new Gson().fromJson("{\"shippingTypes\":[]}", ShippingMethod.class);
        restore(activity -> SelectShippingTypeBottomSheetDialogFragment.newInstance(activity, 0, method, (position, methodSelected, type) -> { }));
        // opened again the way the shipment does it: a sheet gone with the old screen is not dismissed
        if (SelectShippingTypeBottomSheetDialogFragment.getInstance() != null) {
            SelectShippingTypeBottomSheetDialogFragment.getInstance().dismiss();
        }
    }

    @Test
    public void storeSheet() {
        new Customer().save();
        restore(activity -> SelectStoreBottomSheetDialogFragment.newInstance(activity, new Shipment(), 0));
        // opened again the way the shipment does it: a sheet gone with the old screen is not dismissed
        if (SelectStoreBottomSheetDialogFragment.getInstance() != null) {
            SelectStoreBottomSheetDialogFragment.getInstance().dismiss();
        }
    }

    @Test
    public void newAddressSheet() {
        new Customer().save();
        // Both location permissions are granted before the new address sheet is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        restore(activity -> NewAddressCheckoutBottomSheetDialogFragment.newInstance(activity, false));
        // opened again the way the addresses screen does it: a sheet gone with the old screen is not dismissed
        if (NewAddressCheckoutBottomSheetDialogFragment.getInstance() != null) {
            NewAddressCheckoutBottomSheetDialogFragment.getInstance().dismiss();
        }
    }

    @Test
    public void noteSheet() {
        restore(activity -> AddNoteBottomSheetDialogFragment.newInstance(activity, note -> { }));
    }

    @Test
    public void addressSheet() {
        new Customer().save();
        restore(activity -> {
            SelectAddressBottomSheetDialogFragment sheet = SelectAddressBottomSheetDialogFragment.newInstance(activity, new ArrayList<>(), new Shipment(), 0);
            // The address service is set after newInstance, before the sheet is shown.
            sheet.setApiCustomerAddressService(new ApiCustomerAddressService());
            return sheet;
        });
        // opened again the way the shipment does it: a sheet gone with the old screen is not dismissed
        if (SelectAddressBottomSheetDialogFragment.getInstance() != null) {
            SelectAddressBottomSheetDialogFragment.getInstance().dismiss();
        }
    }
}
