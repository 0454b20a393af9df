/*
 * Inflates or wraps the placeholder_no_info_cart layout and exposes its RelativeLayout root and
 * four required child views as typed fields. Both inflate overloads end in bind. bind looks each
 * child up by ID in a fixed order, and either builds the binding or throws with the first ID it
 * could not find. The fields are final, so callers read views from them instead of searching the
 * tree again.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PlaceholderNoInfoCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVerProductos;

  @NonNull
  public final TextView placeholderContent;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final LinearLayout text;

  private PlaceholderNoInfoCartBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnVerProductos, @NonNull TextView placeholderContent,
      @NonNull TextView placeholderTitle, @NonNull LinearLayout text) {
    this.rootView = rootView;
    this.btnVerProductos = btnVerProductos;
    this.placeholderContent = placeholderContent;
    this.placeholderTitle = placeholderTitle;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoInfoCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoInfoCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while false keeps it from
    // attaching. Attachment happens below, and only on request.
    View root = inflater.inflate(R.layout.placeholder_no_info_cart, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoInfoCartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btnVerProductos;
      Button btnVerProductos = ViewBindings.findChildViewById(rootView, id);
      if (btnVerProductos == null) {
        break missingId;
      }

      id = R.id.placeholder_content;
      TextView placeholderContent = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContent == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.text;
      LinearLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type ends in a
      // ClassCastException here.
      return new PlaceholderNoInfoCartBinding((RelativeLayout) rootView, btnVerProductos,
          placeholderContent, placeholderTitle, text);
    }
    // Example: if btnVerProductos and placeholder_content are found but placeholder_title is not,
    // id still holds R.id.placeholder_title, and the message ends with its resource name in the
    // form package:id/placeholder_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
