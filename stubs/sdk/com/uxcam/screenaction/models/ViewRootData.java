// Stand-in for UXCam's window root (not served here): a root view, its frame and window settings.
package com.uxcam.screenaction.models;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public final class ViewRootData {
    public final View view;
    public final Rect rect;
    public final WindowManager.LayoutParams layoutParams;

    public ViewRootData(View view, Rect rect, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.rect = rect;
        this.layoutParams = layoutParams;
    }
}
