/*
 * Binds the single btnVerTutorial view of a layout resource to a public field on a LinearLayout
 * root. inflate delegates to bind, which throws if that view is absent.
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

public final class LayoutButtonShowTutorialFalabellaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout, not a Button, so Button-specific methods are not available on it
   * without a cast.
   */
  @NonNull
  public final LinearLayout btnVerTutorial;

  private LayoutButtonShowTutorialFalabellaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnVerTutorial) {
    this.rootView = rootView;
    this.btnVerTutorial = btnVerTutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonShowTutorialFalabellaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonShowTutorialFalabellaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A given parent only supplies the root's
    // LayoutParams, and with true and a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_button_show_tutorial_falabella, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonShowTutorialFalabellaBinding bind(@NonNull View rootView) {
    // With only one ID there is no labeled block. The throw sits inside the null check and names
    // that ID's resource.
    int id = R.id.btnVerTutorial;
    LinearLayout btnVerTutorial = ViewBindings.findChildViewById(rootView, id);
    if (btnVerTutorial == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout, and throws ClassCastException
    // otherwise.
    return new LayoutButtonShowTutorialFalabellaBinding((LinearLayout) rootView, btnVerTutorial);
  }
}
