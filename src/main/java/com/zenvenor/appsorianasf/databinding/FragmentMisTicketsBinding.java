/*
 * Binds the fragment_mis_tickets layout into an object of typed references: a FrameLayout root
 * with a button, a RecyclerView, a shimmer container and a txtInfo placeholder. inflate creates
 * the tree, and bind resolves those four ids in order. txtInfo is wrapped in
 * PlaceholderNoInfoTicketsBinding, and the first absent id is reported in a NullPointerException
 * instead of returning a partial binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvenor.appsorianasf.R;

public final class FragmentMisTicketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnVerMas;

  @NonNull
  public final RecyclerView misTickets;

  @NonNull
  public final ShimmerFrameLayout shimmerViewCompras;

  /**
   * Holds a nested PlaceholderNoInfoTicketsBinding built from the view with id txtInfo, not that
   * view itself.
   */
  @NonNull
  public final PlaceholderNoInfoTicketsBinding txtInfo;

  private FragmentMisTicketsBinding(@NonNull FrameLayout rootView, @NonNull Button btnVerMas,
      @NonNull RecyclerView misTickets, @NonNull ShimmerFrameLayout shimmerViewCompras,
      @NonNull PlaceholderNoInfoTicketsBinding txtInfo) {
    this.rootView = rootView;
    this.btnVerMas = btnVerMas;
    this.misTickets = misTickets;
    this.shimmerViewCompras = shimmerViewCompras;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMisTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMisTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a parent only informs layout params; with true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mis_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMisTicketsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnVerMas;
      Button btnVerMas = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMas == null) {
        break missingId;
      }

      id = R.id.misTickets;
      RecyclerView misTickets = ViewBindings.findChildViewById(rootView, id);
      if (misTickets == null) {
        break missingId;
      }

      id = R.id.shimmerViewCompras;
      ShimmerFrameLayout shimmerViewCompras = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCompras == null) {
        break missingId;
      }

      // Last lookup; the result is typed as a plain View because it is only passed on to the
      // nested binding's bind.
      id = R.id.txtInfo;
      View txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }
      PlaceholderNoInfoTicketsBinding binding_txtInfo = PlaceholderNoInfoTicketsBinding.bind(txtInfo);

      // Every required view has been found by the time the root is cast here.
      return new FragmentMisTicketsBinding((FrameLayout) rootView, btnVerMas, misTickets,
          shimmerViewCompras, binding_txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
