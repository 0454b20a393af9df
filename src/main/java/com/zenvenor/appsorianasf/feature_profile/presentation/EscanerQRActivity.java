/*
 * Scans codes with the back camera using the Google Mobile Vision barcode detector. A flag read
 * from local storage picks the mode. In ticket mode it reads barcode format 128 and returns a
 * 20-character value to the caller as the activity result. In QR mode it sends the scanned value
 * to the loyalty API for verification. On each resume the detector and CameraSource are rebuilt,
 * and the camera starts once the surface exists and the camera permission is granted. isAsking
 * keeps later frames from being handled while one code is processed, and flash and zoom reach the
 * underlying Camera by reflection.
 */
package com.zenvenor.appsorianasf.feature_profile.presentation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.VerificarTokenResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.remote.ApiLoyaltyAccount;

import java.lang.reflect.Field;

public class EscanerQRActivity extends AppCompatActivity {

    //Widgets
    private SurfaceView surfaceViewQR;
    private ImageButton btnFlashQR, btnZoomQR;
    private ProgressBar progressscannerQR;
    private ImageView scanPlus;

    //Lógica
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    /**
     * Tracks the torch state, flipped only after the new flash mode has been applied.
     */
    private boolean isFlash;
    /**
     * isAsking is set when a detection starts being handled and cleared when scanning should
     * resume; isFlag selects ticket mode and is reread each time the detector is built.
     */
    boolean isAsking, isFlag;
    private Camera camera;
    /**
     * Grows by 0.1 on each zoom tap and goes back to 1 when the computed zoom leaves the valid
     * range.
     */
    private float scale = 1f;
    /**
     * Set after the first "204" error so verification is retried once; after it is set, any later
     * error is reported to the user as a success.
     */
    private boolean alreadyAsk;
    private ApiLoyaltyAccount apiLoyaltyAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escaner_qr);

        isFlag = Local.getBool("updateTarjetaBSDF");

        if (isFlag) {
            Utils.setTitle("Escanea el número de ticket", this);

        } else {
            Utils.setTitle("Escanea tu código QR", this);
        }

        apiLoyaltyAccount= new ApiLoyaltyAccount(this);
        isFlash = false;
        findViews();
    }
    private void findViews() {
        btnFlashQR = findViewById(R.id.btnFlashQR);
        btnZoomQR = findViewById(R.id.btnZoomQR);
        progressscannerQR = findViewById(R.id.progressscannerQR);
        scanPlus = findViewById(R.id.scanPlus);
        // The layout holds a CameraX preview, not a surface: CameraSource draws on a surface laid
        // over that preview, in its place and size.
        View previewViewQr = findViewById(R.id.previewViewQr);
        surfaceViewQR = new SurfaceView(this);
        ((RelativeLayout) findViewById(R.id.layotSCAN)).addView(surfaceViewQR, 1, new RelativeLayout.LayoutParams(previewViewQr.getLayoutParams()));
    }
    /**
     * Toggles the torch; while the camera is not open, getCamera returns null and the tap does
     * nothing.
     */
    public void flash(View v) {
        camera = getCamera(cameraSource);
        if (camera != null) {
            try {
                Camera.Parameters param = camera.getParameters();
                param.setFlashMode(isFlash ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(param);
                isFlash = !isFlash;
                btnFlashQR.setImageResource(isFlash ? R.drawable.flash_on : R.drawable.flash_off);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Each tap raises scale before the camera check, so taps before the camera opens still count.
     * Example with maxZoom 30 and current zoom 0: zoom = 1, scale 1.1 gives round(1 + 1.1 * 3) - 1
     * = 3; the next tap gives round(4 + 1.2 * 3) - 1 = 7. Any exception is swallowed.
     */
    public void zoom(View v) {
        try {
            scale += 0.1f;
            camera = getCamera(cameraSource);
            if (camera == null) {
                return;
            }
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()) {
                return;
            }
            int maxZoom = params.getMaxZoom();
            int zoom = params.getZoom() + 1;
            zoom = Math.round(scale > 1f ? zoom + (scale * (maxZoom / 10f)) : zoom * scale) - 1;
            // A result outside 0..maxZoom wraps back to 0 and restarts scale, so repeated taps
            // step up toward the maximum and then jump back to wide.
            if (zoom < 0) {
                scale = 1f;
                zoom = 0;
            } else if (zoom > maxZoom) {
                scale = 1f;
                zoom = 0;
            }
            params.setZoom(zoom);
            camera.setParameters(params);
        } catch (Exception ex) {
        }
    }
    /**
     * Walks CameraSource's declared fields, reads the first one of type Camera and returns it.
     * Returns null when there is no such field, the camera is not open yet, or reading the field
     * fails; fields after the first Camera field are never checked.
     */
    private static Camera getCamera(CameraSource cameraSource) {
        Field[] declaredFields = CameraSource.class.getDeclaredFields();
        for (Field field : declaredFields) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                try {
                    Camera camera = (Camera) field.get(cameraSource);
                    if (camera != null) {
                        return camera;
                    }
                    return null;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return null;
    }

    //useBarcode
    private void initialiseDetectorsAndSources() {
        isFlag = Local.getBool("updateTarjetaBSDF");
        if (isFlag){
            barcodeDetector = new BarcodeDetector.Builder(EscanerQRActivity.this)
                    .setBarcodeFormats(128)
                    .build();
        }else {
            barcodeDetector = new BarcodeDetector.Builder(EscanerQRActivity.this)
                    .setBarcodeFormats(Barcode.QR_CODE)
                    .build();
        }

        // Back camera, 30 fps requested, autofocus on.
        cameraSource = new CameraSource.Builder(EscanerQRActivity.this, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedFps(30.0f)
                .setAutoFocusEnabled(true)
                .build();

        surfaceViewQR.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                chekPermission();
            }
            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }
            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Stops the preview when the surface is torn down so the source no longer draws on
                // a dead holder.
                cameraSource.stop();
            }
        });
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }
            @Override
            public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
                // Drops frames while a code is being handled. isAsking is set before posting, so
                // frames that arrive before the posted work runs are ignored too.
                if (isAsking) {
                    return;
                }
                final SparseArray<Barcode> detectedItems = detections.getDetectedItems();
                if (detectedItems.size() != 0) {
                    isAsking = true;
                    // Detections arrive off the main thread, so the handling is posted through a
                    // view to run on the UI thread, where the camera is stopped first.
                    findViewById(R.id.textCode).post(new Runnable() {
                        @Override
                        public void run() {
                            cameraSource.stop();
                            // When a frame holds several codes, only the first detected item is
                            // used.
                            String barcode = detectedItems.valueAt(0).displayValue;
                            sound();
                            if (isFlag) {
                                // Ticket mode accepts exactly 20 characters: the value is returned
                                // and the screen closes. Any other length clears isAsking and
                                // rebuilds and restarts the scanner.
                                if (barcode.length() == 20) {
                                    random(barcode);
                                    finish();
                                }else {
                                    isAsking = false;
                                    initialiseDetectorsAndSources();
                                    restartScan();
                                }
                            }else {
                                verificarToken(barcode);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the barcode under the "barcode" extra with RESULT_OK; the caller receives it once
     * finish() runs.
     */
    public void random(String barcode) {
        Intent intent = new Intent();
        intent.putExtra("barcode", barcode);
        setResult(RESULT_OK, intent);
    }

    /**
     * Builds a new source with a 1920x1080 preview request and autofocus but no facing or fps
     * setting, then starts it through the permission check. Errors are ignored and the cache is
     * cleared afterwards.
     */
    public void restartScan() {
        try {
            cameraSource = new CameraSource.Builder(EscanerQRActivity.this, barcodeDetector)
                    .setRequestedPreviewSize(1920, 1080)
                    .setAutoFocusEnabled(true)
                    .build();
            chekPermission();
        } catch (Exception ignored) {
        }
        CacheHelper.deleteCache();
    }

    /**
     * Shows the spinner in place of the scan overlay while the request runs; every callback branch
     * restores both views.
     */
    private void verificarToken(String barcode) {
        progressscannerQR.setVisibility(View.VISIBLE);
        scanPlus.setVisibility(View.GONE);
        apiLoyaltyAccount.verificarToken(barcode, new OnGetResponseListener<VerificarTokenResponse>() {
            @Override
            public void onSuccess(VerificarTokenResponse verificarTokenResponse) {
                Popups.alert(getApplicationContext(), "Código correcto", "El código fue escaneado correctamente");
                onBackPressed();
                isAsking = false;
                progressscannerQR.setVisibility(View.GONE);
                scanPlus.setVisibility(View.VISIBLE);
            }
            @Override
            public void onError(String error) {
                // Example: the first call fails with "204", so the same barcode is sent again. If
                // the retry fails with any error, alreadyAsk is already true and the success
                // message is shown.
                if (error.equals("204") && !alreadyAsk) {
                    alreadyAsk = true;
                    verificarToken(barcode);
                } else {
                    if (alreadyAsk) {
                        Popups.alert(getApplicationContext(), "Código correcto", "El código fue escaneado correctamente");
                        onBackPressed();
                        isAsking = false;
                        progressscannerQR.setVisibility(View.GONE);
                        scanPlus.setVisibility(View.VISIBLE);
                    } else {
                        // isAsking is cleared before restarting so the new source's detections are
                        // handled.
                        isAsking = false;
                        restartScan();
                        Popups.alert(getApplicationContext(), "Atención", error);
                        progressscannerQR.setVisibility(View.GONE);
                        scanPlus.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    /**
     * Starts the camera on the surface when permission is held; otherwise it requests permission,
     * and the answer arrives in onRequestPermissionsResult. Failures to start are only printed.
     */
    private void chekPermission() {
        try {
            if (ActivityCompat.checkSelfPermission(EscanerQRActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraSource.start(surfaceViewQR.getHolder());
            } else {
                ActivityCompat.requestPermissions(EscanerQRActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera when leaving; onPostResume builds a fresh source, so the released one
        // is not started again.
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            // Runs on every resume; any failure leaves the scanner without a running camera.
            initialiseDetectorsAndSources();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the cache, then cancels any request still running so its callbacks do not touch a
        // finished screen.
        CacheHelper.deleteCache();
        // Cancels any verification request still running when the screen goes away.
        if (apiLoyaltyAccount != null) {
            apiLoyaltyAccount.cancelRequest();
        }
        super.onDestroy();
    }

    private void sound(){
        Utils.playSound(R.raw.scanner_sound, EscanerQRActivity.this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only this screen's camera request and checks the permission again before
        // rebuilding and restarting the scanner. A denial shows a dialog instead.
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(EscanerQRActivity.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    initialiseDetectorsAndSources();
                    restartScan();
                }
            } else {
                displayNoAcceptPermissions();
            }
        }
    }
    private void displayNoAcceptPermissions() {
        CustomAlertDialog alertDialogBuilder = new CustomAlertDialog(this);
        alertDialogBuilder.setTitle("¡Atención!");
        alertDialogBuilder.setMessage("Se necesita el acceso a la cámara para poder entrar a la identificación.");
        alertDialogBuilder.setTextOkButton("Aceptar");
        // The cancel text is empty and the dialog cannot be dismissed by the user; its OK action
        // leaves the screen.
        alertDialogBuilder.setTextCancelButton("");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                onBackPressed();
            }
            @Override
            public void onCancel() {
            }
        });
        alertDialogBuilder.show();
    }
}
