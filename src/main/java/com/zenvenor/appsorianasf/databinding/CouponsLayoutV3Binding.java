/*
 * Wraps the coupons_layout_v3 layout so callers reach its five child views through typed final
 * fields. inflate builds the view tree and hands its root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind looks up each child by ID and runs the constructor only once all five
 * are found, so no public field is ever null. The root must be a CardView, which getRoot returns.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class CouponsLayoutV3Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CardView rather than as a
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnAplicarCupon;

  @NonNull
  public final EditText editCupon;

  @NonNull
  public final ImageView imgCoupon;

  @NonNull
  public final RecyclerView rvCuponesAplicados;

  @NonNull
  public final TextView txtVerMisCupones;

  private CouponsLayoutV3Binding(@NonNull CardView rootView, @NonNull ImageButton btnAplicarCupon,
      @NonNull EditText editCupon, @NonNull ImageView imgCoupon,
      @NonNull RecyclerView rvCuponesAplicados, @NonNull TextView txtVerMisCupones) {
    this.rootView = rootView;
    this.btnAplicarCupon = btnAplicarCupon;
    this.editCupon = editCupon;
    this.imgCoupon = imgCoupon;
    this.rvCuponesAplicados = rvCuponesAplicados;
    this.txtVerMisCupones = txtVerMisCupones;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsLayoutV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsLayoutV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, because inflating with true would return the parent instead
    // of this layout's root, which bind needs; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.coupons_layout_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsLayoutV3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // If several children are missing, only the first one in this order is reported.
      id = R.id.btnAplicarCupon;
      ImageButton btnAplicarCupon = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarCupon == null) {
        break missingId;
      }

      id = R.id.editCupon;
      EditText editCupon = ViewBindings.findChildViewById(rootView, id);
      if (editCupon == null) {
        break missingId;
      }

      id = R.id.imgCoupon;
      ImageView imgCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupon == null) {
        break missingId;
      }

      id = R.id.rvCuponesAplicados;
      RecyclerView rvCuponesAplicados = ViewBindings.findChildViewById(rootView, id);
      if (rvCuponesAplicados == null) {
        break missingId;
      }

      id = R.id.txtVerMisCupones;
      TextView txtVerMisCupones = ViewBindings.findChildViewById(rootView, id);
      if (txtVerMisCupones == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new CouponsLayoutV3Binding((CardView) rootView, btnAplicarCupon, editCupon, imgCoupon,
          rvCuponesAplicados, txtVerMisCupones);
    }
    // Turns the numeric ID into its resource name, so a missing editCupon yields a message ending
    // in id/editCupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
