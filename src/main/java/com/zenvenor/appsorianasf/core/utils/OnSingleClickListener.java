package com.zenvenor.appsorianasf.core.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on only when the previous accepted click on any view is at least
 * {@link #MIN_CLICK_INTERVAL} ms old, so a double tap opens a screen or sends a request once.
 */
public class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 600;

    private static long lastClickTime = 0;

    private final View.OnClickListener onClickListener;

    public OnSingleClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // a clock behind the last click is a new start of the device's clock
        if (now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onClickListener.onClick(view);
    }
}
