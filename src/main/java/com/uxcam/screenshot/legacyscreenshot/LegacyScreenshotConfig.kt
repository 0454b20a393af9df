/*
 * Bundles the inputs for one legacy screenshot pass: the target bitmap and canvas, optional view
 * root, Flutter and map data, and the SDK level. The web view and map view are held through weak
 * references, so either may be gone when read.
 */
package com.uxcam.screenshot.legacyscreenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import com.google.android.gms.maps.GoogleMap
import com.uxcam.screenaction.models.ViewRootData
import com.uxcam.screenshot.flutterviewfinder.FlutterConfig
import java.lang.ref.WeakReference

/**
 * isAltScreenshotForWebView defaults to true, so it is the only field a caller may leave out; the
 * nullable fields must still be passed explicitly.
 */
data class LegacyScreenshotConfig(
    val config: ViewRootData?,
    val bitmap: Bitmap,
    val canvas: Canvas,
    val flutterConfig: FlutterConfig?,
    val googleMap: GoogleMap?,
    val sdkInt: Int,
    val isAltScreenshotForWebView: Boolean = true,
    val webView: WeakReference<WebView>?,
    val isFlutter: Boolean,
    val googleMapView: WeakReference<View>?,
    val mapBitmap: Bitmap?
)
