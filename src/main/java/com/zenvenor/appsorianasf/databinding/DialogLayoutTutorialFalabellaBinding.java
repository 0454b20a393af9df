/*
 * Wraps a tutorial dialog layout whose CardView root contains seven required children: btnClose, a
 * CheckBox, a LinearLayout, an ImageCarousel from the whynotimagecarousel library, two TextViews
 * and viewClose. inflate builds the view tree and hands it to bind, which looks up each child by
 * ID. The binding is constructed only when every lookup succeeds, so callers can then reach these
 * views directly.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

public final class DialogLayoutTutorialFalabellaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CheckBox cbTutorialCompletado;

  @NonNull
  public final LinearLayout contentTutorial;

  @NonNull
  public final ImageCarousel imgCarouselTutorialFalabella;

  @NonNull
  public final TextView tvPasosTutorial;

  @NonNull
  public final TextView txtTutorialCompletado;

  @NonNull
  public final View viewClose;

  /**
   * Private so that instances come only from bind, which has found every argument in the tree.
   */
  private DialogLayoutTutorialFalabellaBinding(@NonNull CardView rootView,
      @NonNull ImageView btnClose, @NonNull CheckBox cbTutorialCompletado,
      @NonNull LinearLayout contentTutorial, @NonNull ImageCarousel imgCarouselTutorialFalabella,
      @NonNull TextView tvPasosTutorial, @NonNull TextView txtTutorialCompletado,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbTutorialCompletado = cbTutorialCompletado;
    this.contentTutorial = contentTutorial;
    this.imgCarouselTutorialFalabella = imgCarouselTutorialFalabella;
    this.tvPasosTutorial = tvPasosTutorial;
    this.txtTutorialCompletado = txtTutorialCompletado;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutTutorialFalabellaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_width and layout_height are not applied
    // against any container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutTutorialFalabellaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards. The inflater never attaches, so
    // root is always the layout's own root and can be passed to bind.
    View root = inflater.inflate(R.layout.dialog_layout_tutorial_falabella, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutTutorialFalabellaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Seven lookups run in field order. If both cbTutorialCompletado and tvPasosTutorial are
      // absent, only cbTutorialCompletado is reported, because the first break ends the search.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cbTutorialCompletado;
      CheckBox cbTutorialCompletado = ViewBindings.findChildViewById(rootView, id);
      if (cbTutorialCompletado == null) {
        break missingId;
      }

      id = R.id.contentTutorial;
      LinearLayout contentTutorial = ViewBindings.findChildViewById(rootView, id);
      if (contentTutorial == null) {
        break missingId;
      }

      id = R.id.imgCarouselTutorialFalabella;
      // The result is assigned to the carousel type, so a view under this ID that is not an
      // ImageCarousel fails with ClassCastException rather than the missing-view error.
      ImageCarousel imgCarouselTutorialFalabella = ViewBindings.findChildViewById(rootView, id);
      if (imgCarouselTutorialFalabella == null) {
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

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new DialogLayoutTutorialFalabellaBinding((CardView) rootView, btnClose,
          cbTutorialCompletado, contentTutorial, imgCarouselTutorialFalabella, tvPasosTutorial,
          txtTutorialCompletado, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown when any of the seven children is absent; bind never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
