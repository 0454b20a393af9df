/*
 * Binds R.layout.item_landing_video, whose root LinearLayout is exposed twice, as rootView through
 * getRoot and as backgroundWebView, alongside the one WebView found beneath it. Both inflate
 * overloads finish in bind, which is the only way to build an instance.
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

import com.zenvenor.appsorianasf.R;

public final class ItemLandingVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundWebView;

  @NonNull
  public final WebView webViewYouTube;

  private ItemLandingVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundWebView, @NonNull WebView webViewYouTube) {
    this.rootView = rootView;
    this.backgroundWebView = backgroundWebView;
    this.webViewYouTube = webViewYouTube;
  }

@NonNull
@Override
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemLandingVideoBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemLandingVideoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated detached even when attachToParent is true; the manual addView below then requires
  // parent to be non-null.
  View root = inflater.inflate(R.layout.item_landing_video, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemLandingVideoBinding bind(@NonNull View rootView) {
  // The root itself, cast without a check, so a root of another type throws ClassCastException
  // before the WebView lookup.
  LinearLayout backgroundWebView = (LinearLayout) rootView;

  int id = R.id.webViewYouTube;
  WebView webViewYouTube = ViewBindings.findChildViewById(rootView, id);
  // Only one child is required, so a plain if stands in for the labelled block used by the other
  // bindings; the message names webViewYouTube by its resource name.
  if (webViewYouTube == null) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  return new ItemLandingVideoBinding((LinearLayout) rootView, backgroundWebView, webViewYouTube);
}
}
