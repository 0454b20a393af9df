/*
 * Binds fragment_mi_tarjeta_omonel, a LinearLayout root holding a Button, a TextView title, a
 * NestedScrollView and a nested no-internet placeholder. bind resolves the four children in order.
 * For the placeholder, it wraps the found view in its own PlaceholderNoInternetBinding before
 * going on. Callers therefore reach the placeholder through noInternet as a binding rather than as
 * a plain View.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentMiTarjetaOmonelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAreaVincularTarjeta;

  /**
   * A binding, not a view, built from the view found under R.id.no_internet by
   * PlaceholderNoInternetBinding.bind.
   */
  @NonNull
  public final PlaceholderNoInternetBinding noInternet;

  @NonNull
  public final NestedScrollView sinTarjetaOmonel;

  @NonNull
  public final TextView titleOmonel;

  private FragmentMiTarjetaOmonelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAreaVincularTarjeta, @NonNull PlaceholderNoInternetBinding noInternet,
      @NonNull NestedScrollView sinTarjetaOmonel, @NonNull TextView titleOmonel) {
    this.rootView = rootView;
    this.btnAreaVincularTarjeta = btnAreaVincularTarjeta;
    this.noInternet = noInternet;
    this.sinTarjetaOmonel = sinTarjetaOmonel;
    this.titleOmonel = titleOmonel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiTarjetaOmonelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mi_tarjeta_omonel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiTarjetaOmonelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAreaVincularTarjeta;
      Button btnAreaVincularTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnAreaVincularTarjeta == null) {
        break missingId;
      }

      id = R.id.no_internet;
      // Looked up as a plain View because the field holds a binding. This null check covers a
      // missing no_internet id; any failure inside the nested bind comes from that class, not from
      // the missing-view path below.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      // Runs before sinTarjetaOmonel and titleOmonel are checked. The placeholder is therefore
      // bound even when a later lookup fails, and that nested binding is then discarded.
      PlaceholderNoInternetBinding binding_noInternet = PlaceholderNoInternetBinding.bind(noInternet);

      id = R.id.sinTarjetaOmonel;
      NestedScrollView sinTarjetaOmonel = ViewBindings.findChildViewById(rootView, id);
      if (sinTarjetaOmonel == null) {
        break missingId;
      }

      id = R.id.titleOmonel;
      TextView titleOmonel = ViewBindings.findChildViewById(rootView, id);
      if (titleOmonel == null) {
        break missingId;
      }

      return new FragmentMiTarjetaOmonelBinding((LinearLayout) rootView, btnAreaVincularTarjeta,
          binding_noInternet, sinTarjetaOmonel, titleOmonel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
