/*
 * Wraps the card inflated from R.layout.item_landing_text and gives callers final fields for the
 * LinearLayout and three WebViews inside it, so they need no repeated lookups. Both inflate
 * overloads end in bind, which is the only path to the private constructor. bind checks the
 * children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that carries that id's resource name. getRoot returns the card itself.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

public final class ItemLandingTextBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout dualWebView;

  /**
   * Holds the same object as rootView, because bind takes it from the root cast rather than from a
   * child lookup.
   */
  @NonNull
  public final MaterialCardView webViewText;

  @NonNull
  public final WebView webViewTextLanding;

  @NonNull
  public final WebView webViewTextLanding1;

  @NonNull
  public final WebView webViewTextLandingTexto2;

  private ItemLandingTextBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout dualWebView, @NonNull MaterialCardView webViewText,
      @NonNull WebView webViewTextLanding, @NonNull WebView webViewTextLanding1,
      @NonNull WebView webViewTextLandingTexto2) {
    this.rootView = rootView;
    this.dualWebView = dualWebView;
    this.webViewText = webViewText;
    this.webViewTextLanding = webViewTextLanding;
    this.webViewTextLanding1 = webViewTextLanding1;
    this.webViewTextLandingTexto2 = webViewTextLandingTexto2;
  }

@NonNull
@Override
public MaterialCardView getRoot() {
  return rootView;
}

@NonNull
public static ItemLandingTextBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Inflates with attachToParent false and then adds the view itself, so parent only supplies layout
 * parameters to the inflater; passing true with a null parent fails at parent.addView.
 */
@NonNull
public static ItemLandingTextBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_landing_text, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemLandingTextBinding bind(@NonNull View rootView) {
  int id;
  // Each step sets id before its lookup, so a break leaves id holding the first missing view; for
  // example, if webViewTextLanding1 is absent, the message ends with a name such as
  // <package>:id/webViewTextLanding1, and webViewTextLandingTexto2 is never searched.
  missingId: {
    id = R.id.dualWebView;
    LinearLayout dualWebView = ViewBindings.findChildViewById(rootView, id);
    if (dualWebView == null) {
      break missingId;
    }

    // No null check is needed here; a root that is not a MaterialCardView fails with
    // ClassCastException instead of the missing-id error.
    MaterialCardView webViewText = (MaterialCardView) rootView;

    id = R.id.webViewTextLanding;
    WebView webViewTextLanding = ViewBindings.findChildViewById(rootView, id);
    if (webViewTextLanding == null) {
      break missingId;
    }

    id = R.id.webViewTextLanding1;
    WebView webViewTextLanding1 = ViewBindings.findChildViewById(rootView, id);
    if (webViewTextLanding1 == null) {
      break missingId;
    }

    id = R.id.webViewTextLandingTexto2;
    WebView webViewTextLandingTexto2 = ViewBindings.findChildViewById(rootView, id);
    if (webViewTextLandingTexto2 == null) {
      break missingId;
    }

    return new ItemLandingTextBinding((MaterialCardView) rootView, dualWebView, webViewText,
        webViewTextLanding, webViewTextLanding1, webViewTextLandingTexto2);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
