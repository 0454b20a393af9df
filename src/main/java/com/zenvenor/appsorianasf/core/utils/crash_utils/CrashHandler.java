package com.zenvenor.appsorianasf.core.utils.crash_utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenvenor.appsorianasf.feature_status_app.data.remote.APIService;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's handler of uncaught exceptions: it sends the stack trace to the backend's crash log
 * and then lets the handler that was in place before it end the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
        try {
            StringWriter stackTrace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stackTrace));
            new APIService(context).logCrash(stackTrace.toString());
        } catch (Exception ignored) {
            // reporting must never hide the original crash
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
