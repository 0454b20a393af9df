/*
 * Binds the activity_status layout, whose root is a LinearLayout holding two required LinearLayout
 * children, LayoutExpiracion and LayoutMatenimieto. inflate builds the tree from the resource and
 * passes its root to bind. bind looks each child up by id and constructs the binding only once
 * both are found.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutExpiracion;

  @NonNull
  public final LinearLayout LayoutMatenimieto;

  private ActivityStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutExpiracion, @NonNull LinearLayout LayoutMatenimieto) {
    this.rootView = rootView;
    this.LayoutExpiracion = LayoutExpiracion;
    this.LayoutMatenimieto = LayoutMatenimieto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it; the explicit addView below does that when asked.
    View root = inflater.inflate(R.layout.activity_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order, so the first absent view decides the reported id. With
    // LayoutExpiracion present and LayoutMatenimieto absent, id holds R.id.LayoutMatenimieto when
    // the break is taken.
    missingId: {
      id = R.id.LayoutExpiracion;
      LinearLayout LayoutExpiracion = ViewBindings.findChildViewById(rootView, id);
      if (LayoutExpiracion == null) {
        break missingId;
      }

      id = R.id.LayoutMatenimieto;
      LinearLayout LayoutMatenimieto = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMatenimieto == null) {
        break missingId;
      }

      return new ActivityStatusBinding((LinearLayout) rootView, LayoutExpiracion,
          LayoutMatenimieto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
