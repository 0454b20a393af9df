/*
 * Holds typed references to the views of layout_tutorial_escaner_tarjeta: an ImageCarousel, a
 * CircleIndicator2 and two TextViews under a RelativeLayout root. Both inflate overloads lead into
 * bind. bind looks up each child by id in a fixed order. It returns a binding only when all four
 * are found, and otherwise throws, naming the first id that was missing.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class LayoutTutorialEscanerTarjetaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageCarousel carouselTrjRecompemsas;

  @NonNull
  public final CircleIndicator2 circleEscaner;

  @NonNull
  public final TextView txtOmitir;

  @NonNull
  public final TextView txtTituloR;

  private LayoutTutorialEscanerTarjetaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageCarousel carouselTrjRecompemsas, @NonNull CircleIndicator2 circleEscaner,
      @NonNull TextView txtOmitir, @NonNull TextView txtTituloR) {
    this.rootView = rootView;
    this.carouselTrjRecompemsas = carouselTrjRecompemsas;
    this.circleEscaner = circleEscaner;
    this.txtOmitir = txtOmitir;
    this.txtTituloR = txtTituloR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTutorialEscanerTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTutorialEscanerTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root pointing at this layout's own view rather than the parent, and
    // bind needs that root. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_tutorial_escaner_tarjeta, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTutorialEscanerTarjetaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the exception.
    int id;
    // Every break out of this block lands on the throw below, and id still holds the lookup that
    // failed.
    missingId: {
      id = R.id.carouselTrjRecompemsas;
      ImageCarousel carouselTrjRecompemsas = ViewBindings.findChildViewById(rootView, id);
      if (carouselTrjRecompemsas == null) {
        break missingId;
      }

      id = R.id.circleEscaner;
      CircleIndicator2 circleEscaner = ViewBindings.findChildViewById(rootView, id);
      if (circleEscaner == null) {
        break missingId;
      }

      id = R.id.txtOmitir;
      TextView txtOmitir = ViewBindings.findChildViewById(rootView, id);
      if (txtOmitir == null) {
        break missingId;
      }

      id = R.id.txtTituloR;
      TextView txtTituloR = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloR == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new LayoutTutorialEscanerTarjetaBinding((RelativeLayout) rootView,
          carouselTrjRecompemsas, circleEscaner, txtOmitir, txtTituloR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
