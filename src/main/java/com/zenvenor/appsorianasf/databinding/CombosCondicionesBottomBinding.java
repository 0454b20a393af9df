/*
 * Binds combos_condiciones_bottom: a LinearLayout root with two required children, an ImageView
 * and a WebView. bind looks both up by id and throws a NullPointerException naming the first one
 * missing. inflate builds the view tree and routes it through bind.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class CombosCondicionesBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnVolver;

  /**
   * The binding only hands out this reference and configures nothing on the WebView.
   */
  @NonNull
  public final WebView webViewCondiciones;

  private CombosCondicionesBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnVolver, @NonNull WebView webViewCondiciones) {
    this.rootView = rootView;
    this.btnVolver = btnVolver;
    this.webViewCondiciones = webViewCondiciones;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombosCondicionesBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CombosCondicionesBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.combos_condiciones_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombosCondicionesBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when both views are missing: btnVolver is
      // checked first.
      id = R.id.btnVolver;
      ImageView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.webViewCondiciones;
      WebView webViewCondiciones = ViewBindings.findChildViewById(rootView, id);
      if (webViewCondiciones == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top view is a LinearLayout.
      return new CombosCondicionesBottomBinding((LinearLayout) rootView, btnVolver,
          webViewCondiciones);
    }
    // Example: if btnVolver exists but webViewCondiciones does not, id is R.id.webViewCondiciones
    // when the break fires. getResourceName turns it into the readable name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
