/*
 * Binds a layout rooted at a FrameLayout to a ProgressBar, a RecyclerView and a TextView. Either
 * inflate overload produces the root and passes it to bind. bind looks up the three children in
 * order and throws NullPointerException naming the first missing one, so a returned binding always
 * holds all three.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentFolletosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerFolletos;

  @NonNull
  public final TextView txtInfo;

  private FragmentFolletosBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerFolletos, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerFolletos = recyclerFolletos;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolletosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolletosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens in the addView
    // below, where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_folletos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolletosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progress;
      // Lookups run progress, then recyclerFolletos, then txtInfo. If both progress and txtInfo
      // are missing, only progress is reported.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerFolletos;
      RecyclerView recyclerFolletos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFolletos == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout top element. It is reached only after all three
      // children are found.
      return new FragmentFolletosBinding((FrameLayout) rootView, progress, recyclerFolletos,
          txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
