/*
 * Gives typed access to the views of the item_promocion_dirigida layout, whose root must be a
 * CardView. Both inflate methods build the view tree and pass its root to bind, which looks up ten
 * child views by ID and stops at the first it cannot find. On success the private constructor
 * stores every view in a final field, so a returned binding holds no null view; otherwise bind
 * throws a NullPointerException naming the missing ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemPromocionDirigidaBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts it rather than finding it by ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView condicionesPromo;

  @NonNull
  public final TextView descripcionPromo;

  @NonNull
  public final TextView detallePromo;

  @NonNull
  public final TextView detallesAdicionalesPromo;

  @NonNull
  public final View divisorDetalle;

  @NonNull
  public final ImageView imgArray;

  @NonNull
  public final ImageView imgExpCollapse;

  @NonNull
  public final LinearLayout linearPromo;

  @NonNull
  public final LinearLayout lyExpandCollapsePromos;

  @NonNull
  public final LinearLayout lyPromosExpanded;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ItemPromocionDirigidaBinding(@NonNull CardView rootView,
      @NonNull TextView condicionesPromo, @NonNull TextView descripcionPromo,
      @NonNull TextView detallePromo, @NonNull TextView detallesAdicionalesPromo,
      @NonNull View divisorDetalle, @NonNull ImageView imgArray, @NonNull ImageView imgExpCollapse,
      @NonNull LinearLayout linearPromo, @NonNull LinearLayout lyExpandCollapsePromos,
      @NonNull LinearLayout lyPromosExpanded) {
    this.rootView = rootView;
    this.condicionesPromo = condicionesPromo;
    this.descripcionPromo = descripcionPromo;
    this.detallePromo = detallePromo;
    this.detallesAdicionalesPromo = detallesAdicionalesPromo;
    this.divisorDetalle = divisorDetalle;
    this.imgArray = imgArray;
    this.imgExpCollapse = imgExpCollapse;
    this.linearPromo = linearPromo;
    this.lyExpandCollapsePromos = lyExpandCollapsePromos;
    this.lyPromosExpanded = lyPromosExpanded;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromocionDirigidaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromocionDirigidaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself, while a non-null parent still
    // supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_promocion_dirigida, parent, false);
    // A true flag needs a non-null parent, since a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemPromocionDirigidaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in field order and the first miss wins: if descripcionPromo and detallePromo are
    // both absent, id holds R.id.descripcionPromo when the block is left.
    missingId: {
      id = R.id.condicionesPromo;
      TextView condicionesPromo = ViewBindings.findChildViewById(rootView, id);
      if (condicionesPromo == null) {
        break missingId;
      }

      id = R.id.descripcionPromo;
      TextView descripcionPromo = ViewBindings.findChildViewById(rootView, id);
      if (descripcionPromo == null) {
        break missingId;
      }

      id = R.id.detallePromo;
      TextView detallePromo = ViewBindings.findChildViewById(rootView, id);
      if (detallePromo == null) {
        break missingId;
      }

      id = R.id.detallesAdicionalesPromo;
      TextView detallesAdicionalesPromo = ViewBindings.findChildViewById(rootView, id);
      if (detallesAdicionalesPromo == null) {
        break missingId;
      }

      id = R.id.divisorDetalle;
      View divisorDetalle = ViewBindings.findChildViewById(rootView, id);
      if (divisorDetalle == null) {
        break missingId;
      }

      id = R.id.imgArray;
      ImageView imgArray = ViewBindings.findChildViewById(rootView, id);
      if (imgArray == null) {
        break missingId;
      }

      id = R.id.imgExpCollapse;
      ImageView imgExpCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imgExpCollapse == null) {
        break missingId;
      }

      id = R.id.linearPromo;
      LinearLayout linearPromo = ViewBindings.findChildViewById(rootView, id);
      if (linearPromo == null) {
        break missingId;
      }

      id = R.id.lyExpandCollapsePromos;
      LinearLayout lyExpandCollapsePromos = ViewBindings.findChildViewById(rootView, id);
      if (lyExpandCollapsePromos == null) {
        break missingId;
      }

      id = R.id.lyPromosExpanded;
      LinearLayout lyPromosExpanded = ViewBindings.findChildViewById(rootView, id);
      if (lyPromosExpanded == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a CardView, even if
      // every child was found.
      return new ItemPromocionDirigidaBinding((CardView) rootView, condicionesPromo,
          descripcionPromo, detallePromo, detallesAdicionalesPromo, divisorDetalle, imgArray,
          imgExpCollapse, linearPromo, lyExpandCollapsePromos, lyPromosExpanded);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
