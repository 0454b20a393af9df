// Stand-in for the device-profiling SDK's holder of the Android context given to collectors.
package com.tortazo.threatmetrix;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
