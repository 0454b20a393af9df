/*
 * Runs a barcode scanner. Once camera permission is granted, CameraX binds a back-camera preview
 * and a frame analyzer. The analyzer passes frames to an ML Kit detector for retail barcodes, and
 * the first code found is searched for in the customer's store. The isAsking flag links the camera
 * thread and the main thread: it is raised on detection and lowered when the lookup fails, finds
 * nothing, or the product sheet reports closing. Found products go into a JSON history in local
 * storage before the sheet opens.
 */
package com.zenvenor.appsorianasf.feature_scanner.presentation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Product scanner. The back camera reads product barcodes; each one is looked up in the
 * customer's store, kept at the top of the scan history, and shown in the product sheet, where it
 * can go to the cart or to a list. Scanning resumes when the sheet closes. The history button
 * opens the history screen.
 */
public class EscanerProductoActivity extends BaseActivity {
    /**
     * Ties the permission result to this screen's own camera request.
     */
    private static final int REQUEST_CAMERA = 101;
    private PreviewView previewView;
    private View progressscanner;
    /**
     * Kept so onDestroy can unbind the camera use cases.
     */
    private ProcessCameraProvider processCameraProvider;
    /**
     * Null until binding succeeds; the flash button does nothing before then.
     */
    private Camera camera;
    /**
     * A single thread, so frames are analysed one at a time; shut down in onDestroy.
     */
    private ExecutorService cameraExecutor;
    private BarcodeScanner scanner;
    private ApiSearch apiSearch;
    /**
     * True from a detection until the lookup ends badly or the sheet's close callback runs; frames
     * arriving meanwhile are closed unread.
     */
    private boolean isAsking;
    /**
     * Tracks the torch state this screen last requested; each press flips it and sends the new
     * value.
     */
    private boolean isFlash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_escaner_producto);
        previewView = findViewById(R.id.previewView);
        progressscanner = findViewById(R.id.progressscanner);
        progressscanner.setVisibility(View.GONE);
        cameraExecutor = Executors.newSingleThreadExecutor();
        apiSearch = ((ZenvenorApplication) getApplication()).getApiSearchService();

        findViewById(R.id.btnBackScanner).setOnClickListener(v -> finish());
        findViewById(R.id.btnHistoryScanner).setOnClickListener(v -> startActivity(new Intent(this, HistorialEscanerActivity.class)));
        findViewById(R.id.btnFlash).setOnClickListener(v -> {
            if (camera == null) return;
            isFlash = !isFlash;
            camera.getCameraControl().enableTorch(isFlash);
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) return;
        // An empty result array, as when the request is cancelled, counts as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            Toast.makeText(this, "Necesitamos acceso a la cámara para escanear", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so binding and the error toast happen on the UI
        // thread.
        future.addListener(() -> {
            try {
                processCameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                imageAnalysis.setAnalyzer(cameraExecutor, this::analyze);
                // Clears any earlier bindings of this provider before binding preview and analysis
                // together to this activity's lifecycle.
                processCameraProvider.unbindAll();
                camera = processCameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis);
            } catch (Exception e) {
                Toast.makeText(this, "No fue posible abrir la cámara", Toast.LENGTH_LONG).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @ExperimentalGetImage
    private void analyze(ImageProxy image) {
        // Every path must close the image; CameraX delivers no new frame to the analyzer until the
        // current one is closed.
        if (isAsking || image.getImage() == null) {
            image.close();
            return;
        }
        // The rotation is passed so the detector sees the frame upright.
        InputImage inputImage = InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());
        // One detector for the screen, made at the first frame and closed in onDestroy.
        if (scanner == null) scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E).build());
        // The image is closed in the complete listener, which runs after success or failure.
        scanner.process(inputImage)
                .addOnSuccessListener(barcodes -> {
                    // The flag is checked again before raising it, so a detection that arrives
                    // while a lookup is pending is dropped; only the first barcode in the frame is
                    // used.
                    if (isAsking || barcodes.isEmpty()) return;
                    isAsking = true;
                    onBarcode(barcodes.get(0).getDisplayValue());
                })
                .addOnCompleteListener(task -> image.close());
    }

    /**
     * Looks the code up in the customer's store. A found product goes to the history and its
     * sheet; otherwise the customer is told and scanning resumes.
     */
    public void onBarcode(String code) {
        Utils.playSound(R.raw.scanner_sound, this);
        progressscanner.setVisibility(View.VISIBLE);
        Customer customer = Customer.load();
        // With no stored customer, the search uses the default store id.
        String storeId = customer != null ? customer.getIdTienda() : Constants.ID_TIENDA_DEFAULT;
        apiSearch.searchBarcode(code, storeId, new OnGetResponseListener<QueryResponse>() {
            @Override
            public void onSuccess(QueryResponse response) {
                progressscanner.setVisibility(View.GONE);
                ArrayList<Articulo> articulos = response.getArticulos(EscanerProductoActivity.this);
                if (articulos.isEmpty()) {
                    Toast.makeText(EscanerProductoActivity.this, "No encontramos este producto en tu tienda", Toast.LENGTH_LONG).show();
                    // Lowering the flag lets the next frames be scanned again.
                    isAsking = false;
                    return;
                }
                // Only the first returned article is saved and shown.
                Articulo articulo = articulos.get(0);
                guardarEnHistorial(articulo);
                // The close callback lowers isAsking so scanning resumes. The list callback drops
                // the new-list name and passes only the article on.
                EscanerProductoBottomSheetDialog sheet = EscanerProductoBottomSheetDialog.newInstance(EscanerProductoActivity.this, articulo,
                        () -> isAsking = false,
                        EscanerProductoActivity.this::addToCartEvent,
                        (articuloLista, nombreNuevaLista) -> addToWishListEvent(articuloLista));
                sheet.show(getSupportFragmentManager(), "dialog_escaner_producto");
            }

            @Override
            public void onError(String message) {
                progressscanner.setVisibility(View.GONE);
                Toast.makeText(EscanerProductoActivity.this, message, Toast.LENGTH_LONG).show();
                // A failed request also resumes scanning.
                isAsking = false;
            }
        });
    }

    /**
     * The product goes first in the history; an earlier scan of the same barcode is dropped.
     */
    private void guardarEnHistorial(Articulo articulo) {
        Gson gson = new GsonBuilder().create();
        // A missing stored history parses to null and is replaced by an empty list.
        ArrayList<Articulo> historial = gson.fromJson(Local.get(Constants.HISTORIAL_KEY), new TypeToken<ArrayList<Articulo>>() {
        }.getType());
        if (historial == null) historial = new ArrayList<>();
        // Walks backwards so removals don't shift indexes not yet checked. For example, scanning
        // EAN 750 with history [x, 750, y] removes index 1, and the add below gives [750, x, y].
        // An article with a null EAN removes nothing.
        for (int i = historial.size() - 1; i >= 0; i--) {
            if (articulo.getEan() != null && articulo.getEan().equals(historial.get(i).getEan())) historial.remove(i);
        }
        historial.add(0, articulo);
        Local.save(Constants.HISTORIAL_KEY, gson.toJson(historial));
    }

    /**
     * Saves the list as JSON under "lista_guardada", then asks the main activity, brought forward
     * by clear-top, to open that list's detail.
     */
    public void verDetalleDeLista(ProductList mLista) {
        Local.save("lista_guardada", new GsonBuilder().create().toJson(mLista));
        Intent intent = new Intent(this, BottomNavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("abrir_detalle_lista", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Null checks cover a camera never bound (permission denied, or binding failed) and a
        // detector never made (no frame analysed).
        if (processCameraProvider != null) processCameraProvider.unbindAll();
        cameraExecutor.shutdown();
        if (scanner != null) scanner.close();
        super.onDestroy();
    }
}
