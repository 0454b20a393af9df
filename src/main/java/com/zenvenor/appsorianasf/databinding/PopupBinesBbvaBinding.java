/*
 * Collects fifteen views of the popup_bines_bbva layout into one holder: a RelativeLayout root and
 * fourteen children. The children include buttons, LinearLayouts, a CheckBox, text views, an
 * ImageView, an ImageCarousel and a CircleIndicator2. The inflate overloads build the layout and
 * hand its root to bind. bind is the only caller of the private constructor, so every instance
 * holds non-null references for all fourteen children.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class PopupBinesBbvaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEntendido;

  /**
   * Typed as LinearLayout rather than Button. bind assigns the lookup to a LinearLayout variable,
   * so the layout must use that type under this id or a ClassCastException follows.
   */
  @NonNull
  public final LinearLayout btnGenerarDigitals;

  @NonNull
  public final Button btnGenerarTarjeta;

  @NonNull
  public final Button btnTarjetaDigital;

  @NonNull
  public final CheckBox cbTutorialCompletado;

  @NonNull
  public final CircleIndicator2 circleBines;

  @NonNull
  public final LinearLayout confirmarNoVolverAMostrar;

  @NonNull
  public final LinearLayout contentTutorial;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageCarousel imgCarouselTutorialBines;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView titleBin;

  @NonNull
  public final TextView tvPasosTutorial;

  @NonNull
  public final TextView txtTutorialCompletado;

  /**
   * Private, so bind is the only path that creates an instance, and it passes each argument only
   * after a successful lookup.
   */
  private PopupBinesBbvaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEntendido,
      @NonNull LinearLayout btnGenerarDigitals, @NonNull Button btnGenerarTarjeta,
      @NonNull Button btnTarjetaDigital, @NonNull CheckBox cbTutorialCompletado,
      @NonNull CircleIndicator2 circleBines, @NonNull LinearLayout confirmarNoVolverAMostrar,
      @NonNull LinearLayout contentTutorial, @NonNull RelativeLayout header,
      @NonNull ImageCarousel imgCarouselTutorialBines, @NonNull ImageView imgClose,
      @NonNull TextView titleBin, @NonNull TextView tvPasosTutorial,
      @NonNull TextView txtTutorialCompletado) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.btnGenerarDigitals = btnGenerarDigitals;
    this.btnGenerarTarjeta = btnGenerarTarjeta;
    this.btnTarjetaDigital = btnTarjetaDigital;
    this.cbTutorialCompletado = cbTutorialCompletado;
    this.circleBines = circleBines;
    this.confirmarNoVolverAMostrar = confirmarNoVolverAMostrar;
    this.contentTutorial = contentTutorial;
    this.header = header;
    this.imgCarouselTutorialBines = imgCarouselTutorialBines;
    this.imgClose = imgClose;
    this.titleBin = titleBin;
    this.tvPasosTutorial = tvPasosTutorial;
    this.txtTutorialCompletado = txtTutorialCompletado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast, which is the view to display or add elsewhere.
    return rootView;
  }

  @NonNull
  public static PopupBinesBbvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinesBbvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes the layout params. With attachToParent true, the
    // root is added explicitly, which throws if parent is null.
    View root = inflater.inflate(R.layout.popup_bines_bbva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinesBbvaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups run in the order of the fields, and the first null breaks out with id set
    // to that view's id. A layout lacking both cbTutorialCompletado and imgClose therefore reports
    // cbTutorialCompletado, the earlier check.
    missingId: {
      id = R.id.btnEntendido;
      Button btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.btnGenerarDigitals;
      LinearLayout btnGenerarDigitals = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerarDigitals == null) {
        break missingId;
      }

      id = R.id.btnGenerarTarjeta;
      Button btnGenerarTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerarTarjeta == null) {
        break missingId;
      }

      id = R.id.btnTarjetaDigital;
      Button btnTarjetaDigital = ViewBindings.findChildViewById(rootView, id);
      if (btnTarjetaDigital == null) {
        break missingId;
      }

      id = R.id.cbTutorialCompletado;
      CheckBox cbTutorialCompletado = ViewBindings.findChildViewById(rootView, id);
      if (cbTutorialCompletado == null) {
        break missingId;
      }

      // Library view types are matched the same way. A view under this id that is not a
      // CircleIndicator2 fails the assignment with ClassCastException rather than the missing-view
      // error.
      id = R.id.circleBines;
      CircleIndicator2 circleBines = ViewBindings.findChildViewById(rootView, id);
      if (circleBines == null) {
        break missingId;
      }

      id = R.id.confirmarNoVolverAMostrar;
      LinearLayout confirmarNoVolverAMostrar = ViewBindings.findChildViewById(rootView, id);
      if (confirmarNoVolverAMostrar == null) {
        break missingId;
      }

      id = R.id.contentTutorial;
      LinearLayout contentTutorial = ViewBindings.findChildViewById(rootView, id);
      if (contentTutorial == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgCarouselTutorialBines;
      ImageCarousel imgCarouselTutorialBines = ViewBindings.findChildViewById(rootView, id);
      if (imgCarouselTutorialBines == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.titleBin;
      TextView titleBin = ViewBindings.findChildViewById(rootView, id);
      if (titleBin == null) {
        break missingId;
      }

      id = R.id.tvPasosTutorial;
      TextView tvPasosTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvPasosTutorial == null) {
        break missingId;
      }

      id = R.id.txtTutorialCompletado;
      TextView txtTutorialCompletado = ViewBindings.findChildViewById(rootView, id);
      if (txtTutorialCompletado == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // the three Buttons, would compile but wire the wrong views.
      return new PopupBinesBbvaBinding((RelativeLayout) rootView, btnEntendido, btnGenerarDigitals,
          btnGenerarTarjeta, btnTarjetaDigital, cbTutorialCompletado, circleBines,
          confirmarNoVolverAMostrar, contentTutorial, header, imgCarouselTutorialBines, imgClose,
          titleBin, tvPasosTutorial, txtTutorialCompletado);
    }
    // Reached only by a break, so id holds a looked-up id that returned null. The exception text
    // joins the fixed prefix with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
