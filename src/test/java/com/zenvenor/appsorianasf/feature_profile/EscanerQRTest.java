/*
 * Tests the QR scanner screen under Robolectric. The first test grants the camera permission,
 * registers one back-facing camera and fires the surface callbacks of the scanner's SurfaceView by
 * hand, then checks that camera 0 was opened. The second seeds a one-time cashier code in the
 * loyalty backend, logs a new customer in and opens the scanner. Since no camera runs, it reads
 * the private detector by reflection and hands the code to its processor as a detection, then
 * checks that the code was used up and the success toast shown.
 */
package com.zenvenor.appsorianasf.feature_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import android.content.Intent;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.AppTestRunner;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_profile.presentation.EscanerQRActivity;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.Loyalty;
import com.zenvenor.backend.LoyaltyRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The QR scanner: once its surface is there, the back camera starts on it. */
@RunWith(AppTestRunner.class)
public class EscanerQRTest {

    @Test
    public void backCameraStartsOnTheScannersSurface() {
        // Without this grant the screen could not open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is the back camera, which is the id the assertion expects to be opened last.
        ShadowCamera.addCameraInfo(0, back);
        EscanerQRActivity screen = Robolectric.buildActivity(EscanerQRActivity.class).setup().get();
        ViewGroup area = screen.findViewById(R.id.layotSCAN);
        SurfaceView surface = null;
        // Keeps the last SurfaceView child of the scan area, the one the scanner draws into.
        for (int i = 0; i < area.getChildCount(); i++) {
            View child = area.getChildAt(i);
            if (child instanceof SurfaceView) surface = (SurfaceView) child;
        }
        ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) surface.getHolder();
        // The fake holder has no real surface, so each registered callback gets surfaceCreated
        // directly, as a device would call it once the surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    /** A cashier's QR code read in QR mode is checked with the shop: its purchase is added to the card. */
    @Test
    @SuppressWarnings("unchecked")
    public void qrCodeReadIsCheckedWithTheShop() throws Exception {
        // nanoTime makes the key unique, so a code left by another run in the same store cannot
        // match.
        String key = "ZYQR-SCAN-" + System.nanoTime();
        LoyaltyRoutes.state(Loyalty.store()).cashierCodes.put(key, JsonParser.parseString(
                "{ticket:'00000000040000003302', storeName:'ROMA', amount:120.0}").getAsJsonObject());
        AppDriver app = Loyalty.logIn(Loyalty.newCustomer(true));
        Local.save("updateTarjetaBSDF", false);
        app.current().startActivity(new Intent(app.current(), EscanerQRActivity.class));
        app.settle(800);
        // There is no camera here: the code is handed to the detector's processor as a frame's detection.
        Field detectorField = EscanerQRActivity.class.getDeclaredField("barcodeDetector");
        detectorField.setAccessible(true);
        Object detector = detectorField.get(app.current());
        // Finds the Detector field that holds the processor attached to it.
        for (Field field : Detector.class.getDeclaredFields()) {
            if (field.getType() != Detector.Processor.class) continue;
            field.setAccessible(true);
            Barcode barcode = new Barcode();
            // The scanned text is the seeded key, placed at index 0 of the detections.
            barcode.displayValue = key;
            SparseArray<Barcode> items = new SparseArray<>();
            items.put(0, barcode);
            ((Detector.Processor<Barcode>) field.get(detector)).receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        }
        // Gives the check with the shop time to finish before asserting.
        app.settle(2000);
        // A successful check consumes the code, removing it from the cashier codes.
        assertFalse(LoyaltyRoutes.state(Loyalty.store()).cashierCodes.containsKey(key));
        assertEquals("Código correcto. El código fue escaneado correctamente", ShadowToast.getTextOfLatestToast());
    }
}
