/*
 * Ties the dialog_layout_msi layout, whose root is a CardView, to an object holding that card and
 * a RecyclerView beneath it. inflate builds the tree and calls bind, which needs only one lookup
 * because the card field comes from the root directly. A missing recyclerMSI id ends in a
 * NullPointerException naming it.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class DialogLayoutMsiBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, so getRoot and this field return one card.
   */
  @NonNull
  public final CardView cardviewMSI;

  @NonNull
  public final RecyclerView recyclerMSI;

  private DialogLayoutMsiBinding(@NonNull CardView rootView, @NonNull CardView cardviewMSI,
      @NonNull RecyclerView recyclerMSI) {
    this.rootView = rootView;
    this.cardviewMSI = cardviewMSI;
    this.recyclerMSI = recyclerMSI;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_msi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView runs before any lookup, so a root that is not a CardView throws
   * ClassCastException before id is ever read.
   */
  @NonNull
  public static DialogLayoutMsiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the cardviewMSI card.
      CardView cardviewMSI = (CardView) rootView;

      id = R.id.recyclerMSI;
      RecyclerView recyclerMSI = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMSI == null) {
        break missingId;
      }

      // Both the root argument and cardviewMSI are the same view, cast twice.
      return new DialogLayoutMsiBinding((CardView) rootView, cardviewMSI, recyclerMSI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
