/*
 * This activity scans a ticket number or a QR code with the back camera and either returns it to
 * the caller or checks it with the server. The stored "updateTarjetaBSDF" flag picks the mode: ITF
 * barcodes for tickets, or QR codes otherwise. Each time the activity resumes,
 * initialiseDetectorsAndSources checks the camera permission and then calls bindpreview, which
 * attaches MyImageAnalyzer to every frame. The first code found closes the camera and sets
 * isAsking, which blocks further results. A ticket is returned through random and finish; a QR
 * code goes to verificarToken. restartScan reopens the camera after a rejected code, and the flash
 * and zoom handlers rebind the same use cases to get camera control.
 */
package com.zenvenor.appsorianasf.feature_profile.presentation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.VerificarTokenResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.remote.ApiLoyaltyAccount;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EscanerQRTicketActivity extends AppCompatActivity {
    private PreviewView previewView;
    /**
     * This is a raw future, so every get() is cast to ProcessCameraProvider. It is replaced on
     * each call to initialiseDetectorsAndSources.
     */
    private ListenableFuture cameraProviderFuture;
    private ProcessCameraProvider processCameraProvider;
    private BarcodeScannerOptions options;
    /**
     * This is the single thread that runs the analyzer. onPause shuts it down, as does a rejected
     * ticket length, and initialiseDetectorsAndSources then creates a new one.
     */
    private ExecutorService cameraExecutor;
    private Preview preview;
    private ImageCapture imageCapture;
    private Camera camera;
    private CameraControl control;
    private boolean isFlash;
    /**
     * This mirrors the stored "updateTarjetaBSDF" flag and is read again on every frame; true
     * means ticket (ITF) mode.
     */
    private boolean isFlag;
    private ImageAnalysis imageAnalysis;
    private ImageButton btnFlashQR, btnZoomQR;
    private CameraSelector cameraSelector;
    /**
     * The zoom values are float ratios truncated to int, so any fractional part is dropped.
     */
    int currentZoom = 0;
    int zoomMax;
    int zoomMin;
    /**
     * This grows by one on each zoom tap and goes back to 1 once the computed ratio leaves the
     * valid range.
     */
    private float scale = 1f;
    private MyImageAnalyzer analyzer;
    private RelativeLayout scanarea;
    float proporcion;
    private CameraInfo cameraInfo;
    private ProgressBar progressscannerQR;
    /**
     * This is true while a scanned code is being handled, and any detection result that arrives in
     * the meantime is dropped. It is cleared on the paths that return to scanning.
     */
    private boolean isAsking;
    private ImageView scanPlus;
    /**
     * This allows verificarToken to retry exactly once after a "204" error. Nothing resets it
     * during the life of the activity.
     */
    private boolean alreadyAsk;
    private ApiLoyaltyAccount apiLoyaltyAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escaner_qr);
        previewView = findViewById(R.id.previewViewQr);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The title is chosen from the same flag that later picks the barcode format.
        isFlag = Local.getBool("updateTarjetaBSDF");
        if (isFlag) {
            Utils.setTitle("Escanea el número de ticket", this);
        } else {
            Utils.setTitle("Escanea tu código QR", this);
        }

        apiLoyaltyAccount = new ApiLoyaltyAccount(this);

        // The camera is not started here; onPostResume starts it by calling
        // initialiseDetectorsAndSources.
        isFlash = false;
        findViews();
    }

    private void findViews() {
        btnFlashQR = findViewById(R.id.btnFlashQR);
        btnZoomQR = findViewById(R.id.btnZoomQR);
        progressscannerQR = findViewById(R.id.progressscannerQR);
        scanPlus = findViewById(R.id.scanPlus);
        scanarea = findViewById(R.id.layotSCAN);
    }

    /**
     * Each call builds a new executor, provider future and analyzer. The listener runs on the main
     * thread once the provider is ready.
     */
    private void initialiseDetectorsAndSources() {
        cameraExecutor = Executors.newSingleThreadExecutor();
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        analyzer = new MyImageAnalyzer(getSupportFragmentManager());
        cameraProviderFuture.addListener(() -> {

            try {
                // If permission is missing and "permisos_Camara" is not stored, the permission is
                // requested with code 101 and the key is saved. If the key is already stored, it
                // is only removed, so this pass binds nothing and the next call asks again.
                if (ActivityCompat.checkSelfPermission(EscanerQRTicketActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (!Local.getBool("permisos_Camara")) {
                        ActivityCompat.requestPermissions(EscanerQRTicketActivity.this, new String[]{Manifest.permission.CAMERA}, 101);
                        Local.save("permisos_Camara", true);
                    } else {
                        Local.remove("permisos_Camara");
                    }
                } else {
                    // get() returns at once here because the listener runs only after the future
                    // has completed.
                    processCameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                    bindpreview(processCameraProvider);
                }
            } catch (ExecutionException e) {
                // Failures from the provider are rethrown unchecked, so they are not silently
                // ignored.
                throw new RuntimeException(e);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * This runs on cameraExecutor for each frame passed by the ImageAnalysis use case.
     */
    public class MyImageAnalyzer implements ImageAnalysis.Analyzer {

        private FragmentManager fragmentManager;

        public MyImageAnalyzer(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public void analyze(@NonNull ImageProxy image) {
            scanbarcode(image);
        }

        @ExperimentalGetImage
        private void scanbarcode(ImageProxy image) {
            // The rotation is passed along so that ML Kit sees the frame upright.
            InputImage inputImage = InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());

            // The format is chosen again on every frame, and a new scanner client is built each
            // time; onComplete closes it.
            isFlag = Local.getBool("updateTarjetaBSDF");
            if (isFlag) {
                options = new BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(Barcode.FORMAT_ITF)
                        .build();
            } else {
                options = new BarcodeScannerOptions.Builder()
                        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                        .build();
            }
            BarcodeScanner scanner = BarcodeScanning.getClient(options);
            scanner.process(inputImage).addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                @Override
                public void onSuccess(List<Barcode> barcodes) {

                    // A frame whose result comes back while an earlier code is still being handled
                    // is ignored here.
                    if (isAsking) {
                        return;
                    }


                    // The loop handles at most one code. Inside it the size check is always true,
                    // the code used is always barcodes.get(0), and the break ends the loop after
                    // the first one.
                    for (Barcode barcode : barcodes) {
                        if (barcodes.size() != 0) {
                            isAsking = true;
                            // Posting to a view moves the handling onto the main thread, which the
                            // UI and camera calls below need.
                            findViewById(R.id.textCode).post(() -> {
                                // Closing the camera stops new frames while this code is
                                // processed; restartScan opens it again.
                                imageAnalysis.getCamera().close();
                                String code = barcodes.get(0).getDisplayValue();
                                sound();
                                if (isFlag) {
                                    // Ticket mode accepts only 20-character values. For example, a
                                    // 20-character value is returned as the "barcode" extra and
                                    // the activity finishes. Any other length clears isAsking,
                                    // rebuilds the camera pipeline and rescans.
                                    if (code.length() == 20) {
                                        random(code);
                                        finish();
                                        isFlag = false;
                                    } else {
                                        isAsking = false;
                                        cameraExecutor.shutdown();
                                        initialiseDetectorsAndSources();
                                        restartScan();
                                    }
                                } else {
                                    // In QR mode the code is sent to the server instead of being
                                    // returned to the caller.
                                    verificarToken(code);
                                }
                            });
                            break;
                        }
                    }

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                }
            }).addOnCompleteListener(new OnCompleteListener<List<Barcode>>() {
                @Override
                public void onComplete(@NonNull Task<List<Barcode>> task) {
                    // The frame and the scanner are released whether detection succeeded or
                    // failed, so the analyzer can receive the next frame.
                    image.close();
                    scanner.close();
                }
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 101 matches the request made in initialiseDetectorsAndSources. An empty
        // or denied result or another code shows the permission dialog.
        if(requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            processCameraProvider = null;
            try {
                // This reads the future created by the initialiseDetectorsAndSources call that
                // made the request.
                processCameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
            } catch (ExecutionException e) {
                throw new RuntimeException(e);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Binding happens here because the listener skipped it while the permission was
            // missing.
            bindpreview(processCameraProvider);
        } else {
            displayNoAcceptPermissions();
        }
    }

    /**
     * This builds preview, capture and analysis use cases for the back lens and binds them to the
     * activity lifecycle.
     */
    private void bindpreview(ProcessCameraProvider processCameraProvider) {
        preview = new Preview.Builder().build();
        cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();

        // Any use cases from an earlier bind are released before the new set is bound.
        processCameraProvider.unbindAll();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();
        // Only the latest frame is kept, so slow detection skips frames instead of letting them
        // pile up.
        imageAnalysis = new ImageAnalysis.Builder()
                .setTargetResolution(new Size(1200, 720))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
        // The analyzer must run on the executor created in the same initialiseDetectorsAndSources
        // call.
        imageAnalysis.setAnalyzer(cameraExecutor, analyzer);
        processCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis);
    }

    /**
     * This only sets the result, with the code under the "barcode" extra; the caller must still
     * call finish.
     */
    public void random(String number) {
        Intent intent = new Intent();
        intent.putExtra("barcode", number);
        setResult(RESULT_OK, intent);
    }

    /**
     * A progress spinner replaces the scan icon while the request is in flight.
     */
    private void verificarToken(String code) {
        progressscannerQR.setVisibility(View.VISIBLE);
        scanPlus.setVisibility(View.GONE);
        apiLoyaltyAccount.verificarToken(code, new OnGetResponseListener<VerificarTokenResponse>() {
            @Override
            public void onSuccess(VerificarTokenResponse response) {
                Popups.alert(getApplicationContext(), "Código correcto", "El código fue escaneado correctamente");
                onBackPressed();
                isAsking = false;
                progressscannerQR.setVisibility(View.GONE);
                scanPlus.setVisibility(View.VISIBLE);
                finish();
            }

            @Override
            public void onError(String s) {
                // The first "204" triggers one repeat request. Any error after that repeat counts
                // as success. For example, "204" followed by "204" shows "Código correcto".
                if (s.equals("204") && !alreadyAsk) {
                    alreadyAsk = true;
                    verificarToken(code);

                } else {
                    if (alreadyAsk) {
                        Popups.alert(getApplicationContext(), "Código correcto", "El código fue escaneado correctamente");
                        onBackPressed();
                        isAsking = false;
                        progressscannerQR.setVisibility(View.GONE);
                        scanPlus.setVisibility(View.VISIBLE);
                    } else {
                        // Any other error shows the server message and closes the activity.
                        isAsking = false;
                        restartScan();
                        Popups.alert(getApplicationContext(), "Atención", s);
                        progressscannerQR.setVisibility(View.GONE);
                        scanPlus.setVisibility(View.VISIBLE);
                        finish();
                    }
                }
            }
        });

    }

    /**
     * Once the provider is ready, this reopens the camera, rebinds the use cases, sets the zoom to
     * its minimum and turns off the torch if it was on. Exceptions are swallowed, so a failure
     * here leaves the camera as it was.
     */
    public void restartScan() {
        try {
            cameraProviderFuture.addListener(() -> {
                try {
                    imageAnalysis.getCamera().open();
                    camera = processCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis);
                    cameraInfo = camera.getCameraInfo();
                    control = camera.getCameraControl();
                    // The minimum ratio is truncated to int before it is applied.
                    zoomMin = (int) cameraInfo.getZoomState().getValue().getMinZoomRatio();
                    proporcion = zoomMin;
                    control.setZoomRatio(proporcion);
                    if (control != null) {
                        if (isFlash) {
                            control.enableTorch(false);
                        }
                        isFlash = false;
                        btnFlashQR.setImageResource(R.drawable.flash_off);
                    }
                } catch (Exception e) {
                }
            }, ContextCompat.getMainExecutor(this));
        } catch (Exception e) {
        }

        // This runs right after the listener is queued, not after the camera has reopened.
        CacheHelper.deleteCache();
    }

    /**
     * Binding the use cases that are already bound returns the current Camera, whose control
     * switches the torch; isFlash and the icon follow the new state.
     */
    public void flash(View view) {
        try {
            processCameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        camera = processCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis);
        control = camera.getCameraControl();
        if (control != null) {
            if (isFlash) {
                control.enableTorch(false);
            } else {
                control.enableTorch(true);
            }
            isFlash = !isFlash;
            btnFlashQR.setImageResource(isFlash ? R.drawable.flash_on : R.drawable.flash_off);
        }
    }

    /**
     * Each tap raises scale and adds a step to the current ratio. For example, with zoomMax 8 and
     * current 1: scale 2 gives 1+2×0.8=2.6; the next tap reads 2 and gives 2+3×0.8=4.4, then
     * 4+4×0.8=7.2, then 7+5×0.8=11. Since 11 is above 8, scale goes back to 1 and the zoom goes
     * back to the minimum.
     */
    public void zoom(View view) throws ExecutionException, InterruptedException {
        try {
            processCameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        camera = processCameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalysis);
        control = camera.getCameraControl();
        scale = scale + 1;
        cameraInfo = (CameraInfo) camera.getCameraInfo();
        zoomMax = (int) cameraInfo.getZoomState().getValue().getMaxZoomRatio();
        zoomMin = (int) cameraInfo.getZoomState().getValue().getMinZoomRatio();
        currentZoom = (int) cameraInfo.getZoomState().getValue().getZoomRatio();

        if (scale > 1) {
            if (zoomMax <= 10) {
                // Cameras with a maximum zoom of 10 or less step in tenths of the maximum, and
                // larger ones step in fifths.
                proporcion = currentZoom + (scale * (zoomMax / 10f));
            } else {
                proporcion = currentZoom + (scale * (zoomMax / 5f));
            }
        } else {
            proporcion = currentZoom * (scale);
        }

        currentZoom = Math.round(proporcion) - 1;


        // The ratio is clamped: a negative value becomes 0, and a value above the maximum wraps
        // back to the minimum.
        if (proporcion < 0) {
            scale = 1.0f;
            proporcion = 0;
        } else if (proporcion > zoomMax) {
            scale = 1.0f;
            proporcion = zoomMin;
        }
        control.setZoomRatio(proporcion);

    }

    private void sound() {
        Utils.playSound(R.raw.scanner_sound, this);
    }

    /**
     * This blocking dialog has only an OK action, which leaves the screen, so the user cannot
     * continue without the camera.
     */
    private void displayNoAcceptPermissions(){
        CustomAlertDialog builder = new CustomAlertDialog(this);
        builder.setTitle("¡Atención!");
        builder.setMessage("Se necesita el acceso a la cámara para poder entrar a la identificación.");

        builder.setTextOkButton("Aceptar");
        builder.setTextCancelButton("");

        builder.setCancelable(false);

        builder.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                onBackPressed();
            }

            @Override
            public void onCancel() {

            }
        });

        builder.show();
    }

    @Override
    protected void onDestroy() {
        // This clears the cache and cancels any pending verification request before the activity
        // is destroyed.
        CacheHelper.deleteCache();
        if (apiLoyaltyAccount != null) {
            apiLoyaltyAccount.cancelRequest();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shutting down the executor stops analysis while paused; onPostResume builds a new one.
        if (cameraExecutor != null)
            cameraExecutor.shutdown();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            // The camera pipeline is rebuilt on every resume. Any exception is shown as a toast
            // instead of crashing.
            initialiseDetectorsAndSources();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flash state is reset to off, so the next flash tap turns the torch on.
        isFlash = false;
        btnFlashQR.setImageResource(R.drawable.flash_off);
    }
}
