/*
 * Lets WebView JavaScript send a JSON array of rectangles to occlude on the next frame; invalid
 * JSON only prints a stack trace.
 */
package com.uxcam.internals;

import android.webkit.JavascriptInterface;

import com.uxcam.UXCam;

import org.json.JSONArray;
import org.json.JSONException;

public final class OcclusionJsBridge {
    @JavascriptInterface
    public void occludeRectsOnNextFrame(String rectsJson) {
        try {
            JSONArray jsonArray = new JSONArray(rectsJson);
            UXCam.occludeRectsOnNextFrame(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
