/*
 * Binds the fragment_info_articulo_home layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id, casts it to its field type and
 * passes them all to the private constructor. The FrameLayout root also serves as nestedScroll. If
 * a required child is absent, bind stops at the first one and throws with that id's resource name.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentInfoArticuloHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoriaHijoTxt;

  @NonNull
  public final FrameLayout frameArticulo;

  /**
   * Same object as rootView and getRoot; bind takes it from the root by cast rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout nestedScroll;

  private FragmentInfoArticuloHomeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categoriaHijoTxt, @NonNull FrameLayout frameArticulo,
      @NonNull FrameLayout nestedScroll) {
    this.rootView = rootView;
    this.categoriaHijoTxt = categoriaHijoTxt;
    this.frameArticulo = frameArticulo;
    this.nestedScroll = nestedScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoArticuloHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoArticuloHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it. Attachment, if asked for, happens on the next line, and that line needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_info_articulo_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoArticuloHomeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.categoriaHijoTxt;
      TextView categoriaHijoTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoriaHijoTxt == null) {
        break missingId;
      }

      id = R.id.frame_articulo;
      FrameLayout frameArticulo = ViewBindings.findChildViewById(rootView, id);
      if (frameArticulo == null) {
        break missingId;
      }

      FrameLayout nestedScroll = (FrameLayout) rootView;

      return new FragmentInfoArticuloHomeBinding((FrameLayout) rootView, categoriaHijoTxt,
          frameArticulo, nestedScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
