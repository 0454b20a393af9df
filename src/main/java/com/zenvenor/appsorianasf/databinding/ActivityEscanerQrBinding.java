/*
 * Binds the seven required views of the activity_escaner_qr layout, whose top view is a
 * LinearLayout, to non-null fields. inflate builds the view tree and forwards its root to bind.
 * bind looks up each id below that root in a fixed order and throws a NullPointerException naming
 * the first one that is absent; otherwise it hands every view to the private constructor.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityEscanerQrBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it after all lookups pass; any other top
   * element type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFlashQR;

  @NonNull
  public final ImageButton btnZoomQR;

  /**
   * layotSCAN, scanPlus and textCode use the same ids as the product scanner layout, but each
   * binding searches only below its own root, so they never pick up each other's views.
   */
  @NonNull
  public final RelativeLayout layotSCAN;

  /**
   * Only located here; the binding starts no camera preview.
   */
  @NonNull
  public final PreviewView previewViewQr;

  @NonNull
  public final ProgressBar progressscannerQR;

  @NonNull
  public final ImageView scanPlus;

  @NonNull
  public final TextView textCode;

  private ActivityEscanerQrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFlashQR, @NonNull ImageButton btnZoomQR,
      @NonNull RelativeLayout layotSCAN, @NonNull PreviewView previewViewQr,
      @NonNull ProgressBar progressscannerQR, @NonNull ImageView scanPlus,
      @NonNull TextView textCode) {
    this.rootView = rootView;
    this.btnFlashQR = btnFlashQR;
    this.btnZoomQR = btnZoomQR;
    this.layotSCAN = layotSCAN;
    this.previewViewQr = previewViewQr;
    this.progressscannerQR = progressscannerQR;
    this.scanPlus = scanPlus;
    this.textCode = textCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEscanerQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEscanerQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so bind always gets
    // this layout's root and never the parent.
    View root = inflater.inflate(R.layout.activity_escaner_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEscanerQrBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Example: if btnFlashQR is found but btnZoomQR is not, id stays R.id.btnZoomQR, the later
    // five ids are never searched, and the thrown message ends with the resource name of
    // btnZoomQR.
    missingId: {
      id = R.id.btnFlashQR;
      ImageButton btnFlashQR = ViewBindings.findChildViewById(rootView, id);
      if (btnFlashQR == null) {
        break missingId;
      }

      id = R.id.btnZoomQR;
      ImageButton btnZoomQR = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomQR == null) {
        break missingId;
      }

      id = R.id.layotSCAN;
      RelativeLayout layotSCAN = ViewBindings.findChildViewById(rootView, id);
      if (layotSCAN == null) {
        break missingId;
      }

      id = R.id.previewViewQr;
      PreviewView previewViewQr = ViewBindings.findChildViewById(rootView, id);
      if (previewViewQr == null) {
        break missingId;
      }

      id = R.id.progressscannerQR;
      ProgressBar progressscannerQR = ViewBindings.findChildViewById(rootView, id);
      if (progressscannerQR == null) {
        break missingId;
      }

      id = R.id.scanPlus;
      ImageView scanPlus = ViewBindings.findChildViewById(rootView, id);
      if (scanPlus == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new ActivityEscanerQrBinding((LinearLayout) rootView, btnFlashQR, btnZoomQR,
          layotSCAN, previewViewQr, progressscannerQR, scanPlus, textCode);
    }
    // Converts the failing id to its resource name so the exception text shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
