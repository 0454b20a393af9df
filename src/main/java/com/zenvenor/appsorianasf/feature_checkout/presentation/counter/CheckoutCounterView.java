/*
 * Shows a checkout countdown that runs until the next hour boundary of the epoch clock. Each
 * second it rewrites a Markdown-rendered line with the whole minutes left, and it shows that
 * line's container only in the last 20 minutes. The constructor looks up the counter views in the
 * given root, startCounter replaces any running timer with a new one, and onDestroy cancels it.
 * When time runs out, the listener's onCheckoutTimeOut is called, and a static helper clears the
 * stored checkout-started flag.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.counter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;

import io.noties.markwon.Markwon;

import java.lang.ref.WeakReference;
import java.util.Date;

public class CheckoutCounterView {

    public interface OnCheckoutTimeOutListener {
        void onCheckoutTimeOut();
    }

    // Constants
    public static final String CHECKOUT_HAS_STARTED = "checkoutHasStarted";
    public static final String CHECKOUT_RESETED_COUNTER_KEY = "reset_checkout_data_counter";
    public static final String DISABLE_COUNTER_CHECKOUT = "disableCounterCheckout";

    // Member variables
    private WeakReference<View> view;
    private WeakReference<Context> context;
    private TextView mTextFieldCounter;
    private View counterView;
    private Markwon markwon;
    private final int oneSecondInMillis = 1000;
    private final int oneMinuteInMillis = 60000;
    private int minutesToCompleteOrder = 20;
    private int minutesToCompleteOrderInMillis = minutesToCompleteOrder * oneMinuteInMillis;
    private CountDownTimer countDownTimer;
    private OnCheckoutTimeOutListener onCheckoutTimeOutListener;

    public CheckoutCounterView(Context context, View rootView, OnCheckoutTimeOutListener listener) {
        this.context = new WeakReference<>(context);
        this.view = new WeakReference<>(rootView);
        this.onCheckoutTimeOutListener = listener;
        // One Markwon instance is built here and reused on every tick to render the bold markup in
        // the counter text.
        markwon = Markwon.create(this.context.get());
        findViews();
    }

    private void findViews() {
        mTextFieldCounter = view.get().findViewById(R.id.mTextFieldCounter);
        counterView = view.get().findViewById(R.id.counterView);
    }

    public void setMinutesToCompleteOrder(int minutes) {
        this.minutesToCompleteOrder = minutes;
        // The millis value is fixed to five minutes, independent of the given minutes
        this.minutesToCompleteOrderInMillis = 5 * oneMinuteInMillis;
    }

    public void startCounter() {
        // The timer length comes from the clock rather than from a fixed duration, so every
        // checkout started within the same hour ends at the same hour boundary.
        long millisUntilHourChange = getMillisToNextHourChange();
        if (millisUntilHourChange <= 0) {
            onCheckoutTimeOutListener.onCheckoutTimeOut();
            return;
        }

        // Cancelling the earlier timer stops two timers from both updating the text and both
        // calling the timeout listener when startCounter is called again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(millisUntilHourChange, oneSecondInMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one rounds the displayed minutes up, so 899,000 ms left shows 15 and
                // 30,000 ms left shows 1, which picks the singular wording.
                long minutes = (millisUntilFinished / oneMinuteInMillis) + 1;
                updateText(minutes);
            }

            @Override
            public void onFinish() {
                onCheckoutTimeOutListener.onCheckoutTimeOut();
            }
        };

        countDownTimer.start();
    }

    private void updateText(long minutes) {
        String minutesStr = String.valueOf(minutes);
        String text;
        if (minutes > 1) {
            text = String.format("Completa tu compra en menos de **%s %s** para asegurar tu horario.", minutesStr, "minutos");
        } else {
            text = String.format("Completa tu compra en menos de **%s %s** para asegurar tu horario.", minutesStr, "minuto");
        }

        final Spanned spanned = markwon.toMarkdown(text);
        mTextFieldCounter.setText(spanned);
        // The container stays hidden while more than 20 minutes remain, so with 25 minutes left
        // only the text changes and nothing is shown.
        counterView.setVisibility(minutes > 20 ? View.GONE : View.VISIBLE);
    }

    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private long getMillisToNextHourChange() {
        long currentTimeMillis = new Date().getTime();
        // The remainder is the time already elapsed in the current hour; at 45 minutes past, it is
        // 2,700,000, leaving 900,000 ms (15 minutes) as the result.
        long currentHourStartMillis = currentTimeMillis % (oneMinuteInMillis * 60);
        long nextHourStartMillis = (oneMinuteInMillis * 60) - currentHourStartMillis;
        return nextHourStartMillis;
    }

    public static void resetCounter(Context context) {
        // Only the persisted checkout-started flag is written; no running timer is touched.
        Local.save(CHECKOUT_HAS_STARTED, false);
    }
}
