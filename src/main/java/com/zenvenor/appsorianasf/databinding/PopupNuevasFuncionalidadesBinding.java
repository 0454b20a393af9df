/*
 * Binds the new-features popup, rooted in a RelativeLayout, which holds a ViewPager carousel, a
 * ScrollingPagerIndicator, a LinearLayout, and three TextViews for close, do-not-show-again and
 * title. inflate builds the tree, and bind resolves all six children by ID in order. It builds the
 * binding only when each child is found; otherwise it throws with the name of the first missing
 * ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvenor.appsorianasf.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class PopupNuevasFuncionalidadesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnCerrarNvaFun is typed as a TextView, not a Button, so the close action is handled on a
   * TextView.
   */
  @NonNull
  public final TextView btnCerrarNvaFun;

  @NonNull
  public final ViewPager carouselNvaFun;

  /**
   * The binding only holds the indicator view, and nothing here links it to carouselNvaFun, so
   * callers must attach it to the pager themselves.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final LinearLayout linearIndicator;

  @NonNull
  public final TextView nvaFuncNoVolverAMostrar;

  @NonNull
  public final TextView txtTituloFunc;

  private PopupNuevasFuncionalidadesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCerrarNvaFun, @NonNull ViewPager carouselNvaFun,
      @NonNull ScrollingPagerIndicator indicator, @NonNull LinearLayout linearIndicator,
      @NonNull TextView nvaFuncNoVolverAMostrar, @NonNull TextView txtTituloFunc) {
    this.rootView = rootView;
    this.btnCerrarNvaFun = btnCerrarNvaFun;
    this.carouselNvaFun = carouselNvaFun;
    this.indicator = indicator;
    this.linearIndicator = linearIndicator;
    this.nvaFuncNoVolverAMostrar = nvaFuncNoVolverAMostrar;
    this.txtTituloFunc = txtTituloFunc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNuevasFuncionalidadesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNuevasFuncionalidadesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below, so attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_nuevas_funcionalidades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNuevasFuncionalidadesBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is close text, carousel, indicator, linearIndicator, do-not-show-again
      // text, then title; a null at any step skips every later lookup.
      id = R.id.btnCerrarNvaFun;
      TextView btnCerrarNvaFun = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarNvaFun == null) {
        break missingId;
      }

      id = R.id.carouselNvaFun;
      ViewPager carouselNvaFun = ViewBindings.findChildViewById(rootView, id);
      if (carouselNvaFun == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Example: if the layout lacked the indicator, the block breaks with id at R.id.indicator,
      // and linearIndicator, nvaFuncNoVolverAMostrar and txtTituloFunc are never looked up.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.linearIndicator;
      LinearLayout linearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearIndicator == null) {
        break missingId;
      }

      id = R.id.nvaFuncNoVolverAMostrar;
      TextView nvaFuncNoVolverAMostrar = ViewBindings.findChildViewById(rootView, id);
      if (nvaFuncNoVolverAMostrar == null) {
        break missingId;
      }

      id = R.id.txtTituloFunc;
      TextView txtTituloFunc = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloFunc == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException.
      return new PopupNuevasFuncionalidadesBinding((RelativeLayout) rootView, btnCerrarNvaFun,
          carouselNvaFun, indicator, linearIndicator, nvaFuncNoVolverAMostrar, txtTituloFunc);
    }
    // id holds the lookup that broke out, and getResourceName gives its readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
