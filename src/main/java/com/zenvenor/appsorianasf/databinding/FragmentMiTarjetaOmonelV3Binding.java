/*
 * Wraps the inflated fragment_mi_tarjeta_omonel_v3 layout in an object holding typed references to
 * its views. inflate builds the view tree from the layout resource and hands the root to bind.
 * bind looks up each required child by id and wraps the no_internet child in its own
 * PlaceholderNoInternetBinding. It then either returns a fully populated instance or throws,
 * naming the first missing id. Callers reach the tree through getRoot and the public final fields,
 * which are set once and never reassigned.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentMiTarjetaOmonelV3Binding implements ViewBinding {
  /**
   * Root FrameLayout of the layout; frameOmonel refers to this same view, since bind assigns both
   * from rootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView bottomCardButton;

  @NonNull
  public final Button btnAreaVincularTarjeta;

  @NonNull
  public final FrameLayout frameOmonel;

  /**
   * Holds the nested binding over the no_internet child rather than the raw view, so that child's
   * own views are reached through it.
   */
  @NonNull
  public final PlaceholderNoInternetBinding noInternet;

  @NonNull
  public final NestedScrollView sinTarjetaOmonel;

  @NonNull
  public final TextView titleOmonel;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentMiTarjetaOmonelV3Binding(@NonNull FrameLayout rootView,
      @NonNull CardView bottomCardButton, @NonNull Button btnAreaVincularTarjeta,
      @NonNull FrameLayout frameOmonel, @NonNull PlaceholderNoInternetBinding noInternet,
      @NonNull NestedScrollView sinTarjetaOmonel, @NonNull TextView titleOmonel) {
    this.rootView = rootView;
    this.bottomCardButton = bottomCardButton;
    this.btnAreaVincularTarjeta = btnAreaVincularTarjeta;
    this.frameOmonel = frameOmonel;
    this.noInternet = noInternet;
    this.sinTarjetaOmonel = sinTarjetaOmonel;
    this.titleOmonel = titleOmonel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMiTarjetaOmonelV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiTarjetaOmonelV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params against
    // the parent; attaching is then done by hand, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_mi_tarjeta_omonel_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiTarjetaOmonelV3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomCardButton;
      CardView bottomCardButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardButton == null) {
        break missingId;
      }

      id = R.id.btnAreaVincularTarjeta;
      Button btnAreaVincularTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnAreaVincularTarjeta == null) {
        break missingId;
      }

      // The root itself serves as frameOmonel; a root that is not a FrameLayout fails this cast
      // with ClassCastException before the remaining lookups run.
      FrameLayout frameOmonel = (FrameLayout) rootView;

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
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

      return new FragmentMiTarjetaOmonelV3Binding((FrameLayout) rootView, bottomCardButton,
          btnAreaVincularTarjeta, frameOmonel, binding_noInternet, sinTarjetaOmonel, titleOmonel);
    }
    // id still holds the value set just before the failed lookup, e.g. a missing titleOmonel
    // yields a name of the form package:id/titleOmonel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
