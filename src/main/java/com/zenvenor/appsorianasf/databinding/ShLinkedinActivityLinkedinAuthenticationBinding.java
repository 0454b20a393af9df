/*
 * Wraps a layout holding a single WebView in a holder that exposes that view and its LinearLayout
 * root. inflate loads the layout and calls bind, which finds the web view by id and either returns
 * the holder or throws naming the id.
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

public final class ShLinkedinActivityLinkedinAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The web view is only found here; its settings, client and URL loading are left to the caller.
   */
  @NonNull
  public final WebView webViewLinkedinLogin;

  private ShLinkedinActivityLinkedinAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webViewLinkedinLogin) {
    this.rootView = rootView;
    this.webViewLinkedinLogin = webViewLinkedinLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShLinkedinActivityLinkedinAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShLinkedinActivityLinkedinAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.sh_linkedin_activity_linkedin_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShLinkedinActivityLinkedinAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id uses underscores while the field is camelCase. A failed lookup reports the id's
      // resource name, ending in id/web_view_linkedin_login.
      id = R.id.web_view_linkedin_login;
      WebView webViewLinkedinLogin = ViewBindings.findChildViewById(rootView, id);
      if (webViewLinkedinLogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ShLinkedinActivityLinkedinAuthenticationBinding((LinearLayout) rootView,
          webViewLinkedinLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
