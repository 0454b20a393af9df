/*
 * Binds the item_suggestion layout, a LinearLayout root with an ImageView, a TextView and a
 * separator view. inflate builds the tree and passes its root to bind. bind looks up the three
 * children in order and returns a binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final TextView tvSuggest;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup without a narrowing
   * cast.
   */
  @NonNull
  public final View viewSeparator;

  private ItemSuggestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProducto,
      @NonNull TextView tvSuggest, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.imgProducto = imgProducto;
    this.tvSuggest = tvSuggest;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout's own root and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggest == null) {
        break missingId;
      }

      // No cast narrower than View is applied to this result, so only absence makes this step
      // fail.
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemSuggestionBinding((LinearLayout) rootView, imgProducto, tvSuggest,
          viewSeparator);
    }
    // id is the last id assigned before the break, for example the separator's id when only it is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
