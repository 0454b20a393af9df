/*
 * Shows the saved order's payment page in a WebView and decides when to leave it, either from the
 * page URLs or by polling the server for the payment result. On each page start the URL is
 * checked: a rejection URL or a confirmation URL saves flags through Local and finishes the
 * activity. The first page start also arms a 7-minute overall limit, a 15-second delay before
 * polling, and the retry runnable. Polling calls paymentFinalized. An unsuccessful reply or an
 * error reposts the runnable every 10 seconds, and a successful reply starts a 2-second timer
 * before finishing. Every finish() call here is preceded by saving "continuarADetalleOrden" as
 * true. onDestroy cancels the timers, any pending request and any queued retry.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PaymentFinalizedResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.uxcam.UXCam;

public class CompraActivity extends BaseActivity {

    private WebView webview;
    private CountDownTimer countDownTimer, countDownTimerApi, countDownTimerEndView;
    /**
     * Durations are in milliseconds, so 7 minutes gives 7 * 60000 = 420000 ms, the polling delay
     * is 15000 ms and the closing delay is 2000 ms.
     */
    private final int oneSecondInMillis = 1000;
    private final int oneMinuteInMillis = 60000;
    private final int minutesToCompleteWebView = 7;
    private final int minutesToCompleteWebViewInMillis = minutesToCompleteWebView * oneMinuteInMillis;
    private final int secondsToStartApi = 15 * oneSecondInMillis;
    private final int secondsToEndView = 2 * oneSecondInMillis;
    OrderDetailResponse orderDetailResponse;
    /**
     * The no-argument Handler posts to the looper of the thread that builds the activity, so
     * retries run on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable mRunnable;
    /**
     * This is the delay between polling retries: 10 * 1000 = 10000 ms.
     */
    private long TIME_MILISECONDS = 10 * oneSecondInMillis;
    private ApiOrderService apiOrderService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UXCam.tagScreenName("Compra");
        setContentView(R.layout.activity_compra);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        apiOrderService = ((ZenvenorApplication) getApplication()).getApiOrderService();
        // The stored order supplies both the payment URL loaded below and the order number sent
        // when polling.
        orderDetailResponse = OrderDetailResponse.load(this);
        webview = findViewById(R.id.webview);
        webview.loadUrl(orderDetailResponse.getUrlPayment());
        //Enable the JavaScript
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // onPageStarted fires on every navigation, so these run once per page. The null
                // guards in startCounter and startCounterApi mean only the first page starts those
                // timers. initRunnable creates mRunnable only on the first page.
                startCounter();
                startCounterApi();
                initRunnable();
                // Rejection is checked before confirmation and sets the error flag together with
                // the normal flag, so the next screen can tell the two outcomes apart.
                if (url.contains("rechazo-compra")) {
                    Local.save("continuarADetalleOrdenError", true);
                    Local.save("continuarADetalleOrden", true);
                    finish();
                } else if (url.contains("ZenvenorPayment-ConfirmPayment?orderID")
                        || url.contains("confirmacion-de-compra?ID=")
                        || url.contains("confirmacion-compra-zenvenor?orderID")
                        || url.contains("www.zenvenor.com")
                        || url.contains("development.zenvenor.com")) {
                    Local.save("continuarADetalleOrden", true);
                    finish();
                }
            }
        });
    }

    private void startCounterApi() {
        // The first page start arms polling once; later navigations do not push the 15-second
        // delay back.
        if (countDownTimerApi != null) return;
        countDownTimerApi = new CountDownTimer(secondsToStartApi, oneSecondInMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timer fires 15 s after the first page start, and by then initRunnable has
                // already created mRunnable in the same callback.
                consumeApi();
            }
        }.start();
    }

    private void consumeApi() {
        // Any in-flight request and queued retry are dropped before a new request is sent, so at
        // most one poll is active at a time.
        stopAddViewTimer();
        apiOrderService.paymentFinalized(orderDetailResponse.getOrderNo(), new OnGetResponseListener<PaymentFinalizedResponse>() {
            @Override
            public void onSuccess(PaymentFinalizedResponse response) {
                // Only a reply that reports success moves on to closing the screen; anything else
                // schedules another attempt in 10 s.
                if (response.isSuccess()) {
                    if (handler != null) stopAddViewTimer();
                    finishView();
                } else startAddViewTimer();
            }

            @Override
            public void onError(String error) {
                startAddViewTimer();
            }
        });
    }

    private void finishView() {
        // The guard stops a repeated success from restarting the 2-second countdown.
        if (countDownTimerEndView != null) return;
        countDownTimerEndView = new CountDownTimer(secondsToEndView, oneSecondInMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Local.save("continuarADetalleOrden", true);
                finish();
            }
        }.start();
    }

    private void initRunnable() {
        if (mRunnable != null) return;
        // The retry action is simply another poll, so the sequence is poll, wait 10 s, poll, until
        // a reply succeeds or the activity ends.
        mRunnable = () -> {
            consumeApi();
        };
    }

    private void startAddViewTimer() {
        if (handler != null) {
            // Removing the callback first keeps no more than one retry queued.
            handler.removeCallbacks(mRunnable);
            handler.postDelayed(mRunnable, TIME_MILISECONDS);
        }
    }

    public void stopAddViewTimer() {
        if (apiOrderService != null) apiOrderService.cancelRequest();
        if (handler != null) handler.removeCallbacks(mRunnable);
    }

    public void startCounter() {
        // The 7-minute limit is counted from the first page start, not from onCreate.
        if (countDownTimer != null) return;
        countDownTimer = new CountDownTimer(minutesToCompleteWebViewInMillis, oneSecondInMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Local.save("continuarADetalleOrden", true);
                finish();
            }
        }.start();
    }

    /**
     * Confirming closes the payment flow with the same flag the other exits set; declining leaves
     * the page open.
     */
    private void cancelarCompra() {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setTitle("¡Atención!");
        customAlertDialog.setMessage("¿Estás seguro que quieres cancelar el proceso?");
        customAlertDialog.setTextOkButton("Si");
        customAlertDialog.setTextCancelButton("No");
        customAlertDialog.setCancelable(true);
        customAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                Local.save("continuarADetalleOrden", true);
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        customAlertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated, but returning true still lets the options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first, and the cancel prompt appears only when there is no
        // earlier page.
        if (webview.canGoBack()) {
            webview.goBack();
        } else
            cancelarCompra();
    }

    @Override
    protected void onDestroy() {
        // Every pending timer, request and retry is stopped, so none of them can call finish() or
        // start a request after the activity is gone.
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        if (countDownTimerApi != null) countDownTimerApi.cancel();
        if (countDownTimerEndView != null) countDownTimerEndView.cancel();
        if (apiOrderService != null) apiOrderService.cancelRequest();
        if (handler != null) handler.removeCallbacks(mRunnable);
    }
}
