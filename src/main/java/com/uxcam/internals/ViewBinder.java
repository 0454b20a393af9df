/*
 * Binds a View to an ActivitySession through a single bind call.
 */
package com.uxcam.internals;

import android.view.View;

public interface ViewBinder
{
    void bind(View view, ActivitySession touchRecorder);
}
