/*
 * Binds the fragment_zenvenor_ya_faq layout, a ScrollView root holding a progress row, a FAQ text
 * view and a plain View named viewProgress2. inflate builds the tree and passes its root to bind,
 * which looks the three ids up in order and only then constructs the binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * Holds the views of the fragment_zenvenor_ya_faq layout. bind fills all three fields or throws, so
 * none is null once built.
 */
public final class FragmentZenvenorYaFaqBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final TextView txtFAQ;

  /**
   * Declared as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View viewProgress2;

  private FragmentZenvenorYaFaqBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout linearProgress, @NonNull TextView txtFAQ,
      @NonNull View viewProgress2) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.txtFAQ = txtFAQ;
    this.viewProgress2 = viewProgress2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenvenorYaFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenvenorYaFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the ScrollView itself; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_zenvenor_ya_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenvenorYaFaqBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.linearProgress;
      LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.txtFAQ;
      TextView txtFAQ = ViewBindings.findChildViewById(rootView, id);
      if (txtFAQ == null) {
        break missingId;
      }

      id = R.id.viewProgress2;
      View viewProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentZenvenorYaFaqBinding((ScrollView) rootView, linearProgress, txtFAQ,
          viewProgress2);
    }
    // id still holds the first id that was not found; for example a missing txtFAQ yields a
    // message ending in id/txtFAQ.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
