/*
 * Binds the placeholder_no_info_categoria_padre layout, whose RelativeLayout root holds a
 * no_info_to_load container and a title and content text pair. Inflation goes through bind, which
 * resolves the three children in declaration order and throws on the first one absent. A returned
 * binding therefore has every field set.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class PlaceholderNoInfoCategoriaPadreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noInfoToLoad;

  @NonNull
  public final TextView placeholderContent;

  @NonNull
  public final TextView placeholderTitle;

  private PlaceholderNoInfoCategoriaPadreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noInfoToLoad, @NonNull TextView placeholderContent,
      @NonNull TextView placeholderTitle) {
    this.rootView = rootView;
    this.noInfoToLoad = noInfoToLoad;
    this.placeholderContent = placeholderContent;
    this.placeholderTitle = placeholderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoInfoCategoriaPadreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoInfoCategoriaPadreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_no_info_categoria_padre, parent, false);
    // The root is attached by hand after inflation rather than by the inflater, so parent must be
    // non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoInfoCategoriaPadreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // no_info_to_load is checked first, so when several views are missing the error names this
      // one.
      id = R.id.no_info_to_load;
      LinearLayout noInfoToLoad = ViewBindings.findChildViewById(rootView, id);
      if (noInfoToLoad == null) {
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

      // A root that is not a RelativeLayout fails this cast with a ClassCastException instead of
      // the missing-view error.
      return new PlaceholderNoInfoCategoriaPadreBinding((RelativeLayout) rootView, noInfoToLoad,
          placeholderContent, placeholderTitle);
    }
    // getResourceName turns the numeric ID into a readable entry name, such as
    // package:id/placeholder_content, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
