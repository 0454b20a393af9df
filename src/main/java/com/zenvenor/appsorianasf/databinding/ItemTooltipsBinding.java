/*
 * Wraps the item_tooltips layout so callers reach its image view and two text views through typed
 * fields instead of repeated id lookups. Both inflate methods end in bind, and bind builds the
 * binding around the ConstraintLayout root only when all three children are found. The fields are
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemTooltipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTooltipImgUno;

  @NonNull
  public final TextView txtTooltipTextDos;

  @NonNull
  public final TextView txtTooltipTextUno;

  private ItemTooltipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTooltipImgUno, @NonNull TextView txtTooltipTextDos,
      @NonNull TextView txtTooltipTextUno) {
    this.rootView = rootView;
    this.imgTooltipImgUno = imgTooltipImgUno;
    this.txtTooltipTextDos = txtTooltipTextDos;
    this.txtTooltipTextUno = txtTooltipTextUno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTooltipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTooltipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot fixed to false, so parent only supplies layout
    // parameters. Attaching happens separately below, which keeps the returned root as the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.item_tooltips, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTooltipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first missing id breaks out of the block before the
    // constructor runs, leaving that id in id for the message. For example, if txtTooltipTextDos
    // is absent, the image lookup succeeds and the second returns null. The exception then names
    // txtTooltipTextDos, and txtTooltipTextUno is never searched.
    missingId: {
      id = R.id.imgTooltipImgUno;
      ImageView imgTooltipImgUno = ViewBindings.findChildViewById(rootView, id);
      if (imgTooltipImgUno == null) {
        break missingId;
      }

      id = R.id.txtTooltipTextDos;
      TextView txtTooltipTextDos = ViewBindings.findChildViewById(rootView, id);
      if (txtTooltipTextDos == null) {
        break missingId;
      }

      id = R.id.txtTooltipTextUno;
      TextView txtTooltipTextUno = ViewBindings.findChildViewById(rootView, id);
      if (txtTooltipTextUno == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemTooltipsBinding((ConstraintLayout) rootView, imgTooltipImgUno,
          txtTooltipTextDos, txtTooltipTextUno);
    }
    // Converts the numeric id to its resource name so the error says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
