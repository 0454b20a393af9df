/*
 * Wraps the activity_opiniones layout so its back image, product-name text and list are reached as
 * typed fields. inflate builds the tree from the layout resource and passes it to bind, which
 * looks up the three views in order and throws, naming the first missing one, if any lookup fails.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityOpinionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnVolver;

  @NonNull
  public final TextView reviewProductName;

  @NonNull
  public final RecyclerView rvOpinionesList;

  private ActivityOpinionesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnVolver,
      @NonNull TextView reviewProductName, @NonNull RecyclerView rvOpinionesList) {
    this.rootView = rootView;
    this.btnVolver = btnVolver;
    this.reviewProductName = reviewProductName;
    this.rvOpinionesList = rvOpinionesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpinionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpinionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens in addView below, and that call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_opiniones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpinionesBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    // A break from this labeled block skips the return and lands on the throw, so that code is
    // reached only on a failed lookup.
    missingId: {
      // Setting id before each lookup lets the throw report the view that failed. Checking stops
      // at the first missing view, in the order written here.
      id = R.id.btnVolver;
      ImageView btnVolver = ViewBindings.findChildViewById(rootView, R.id.btnVolver);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.reviewProductName;
      TextView reviewProductName = ViewBindings.findChildViewById(rootView, R.id.reviewProductName);
      if (reviewProductName == null) {
        break missingId;
      }

      id = R.id.rvOpinionesList;
      RecyclerView rvOpinionesList = ViewBindings.findChildViewById(rootView, R.id.rvOpinionesList);
      if (rvOpinionesList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three views are found, so another root
      // type fails here with ClassCastException.
      return new ActivityOpinionesBinding((LinearLayout) rootView, btnVolver, reviewProductName,
          rvOpinionesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
