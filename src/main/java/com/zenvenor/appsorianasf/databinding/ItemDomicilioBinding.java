/*
 * Binds the item_domicilio layout: its inflate overloads build the view tree and hand it to bind,
 * which finds each required child under the LinearLayout root and passes them with the root to the
 * private constructor. The first absent id stops bind with a NullPointerException naming that id,
 * so no binding with missing views is ever built. Fields are set once, and the root is reachable
 * only through getRoot.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class ItemDomicilioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAddress;

  @NonNull
  public final TextView editAddress;

  @NonNull
  public final TextView elegirdireccion;

  @NonNull
  public final EditText etCodigoPostal;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutGuest;

  @NonNull
  public final LinearLayout layoutNoAddress;

  @NonNull
  public final NestedScrollView mainScrollview;

  @NonNull
  public final TextView moreAddress;

  @NonNull
  public final TextView myAddress;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextInputLayout textInputCP;

  @NonNull
  public final TextView tvValidandoCp;

  @NonNull
  public final TextView txtNoAddress;

  /**
   * Only bind calls this, after every lookup returned a view; parameters, assignments and the call
   * in bind share one order that must change together.
   */
  private ItemDomicilioBinding(@NonNull LinearLayout rootView, @NonNull CardView cardAddress,
      @NonNull TextView editAddress, @NonNull TextView elegirdireccion,
      @NonNull EditText etCodigoPostal, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutGuest, @NonNull LinearLayout layoutNoAddress,
      @NonNull NestedScrollView mainScrollview, @NonNull TextView moreAddress,
      @NonNull TextView myAddress, @NonNull RecyclerView rvAddress,
      @NonNull TextInputLayout textInputCP, @NonNull TextView tvValidandoCp,
      @NonNull TextView txtNoAddress) {
    this.rootView = rootView;
    this.cardAddress = cardAddress;
    this.editAddress = editAddress;
    this.elegirdireccion = elegirdireccion;
    this.etCodigoPostal = etCodigoPostal;
    this.layoutAddress = layoutAddress;
    this.layoutGuest = layoutGuest;
    this.layoutNoAddress = layoutNoAddress;
    this.mainScrollview = mainScrollview;
    this.moreAddress = moreAddress;
    this.myAddress = myAddress;
    this.rvAddress = rvAddress;
    this.textInputCP = textInputCP;
    this.tvValidandoCp = tvValidandoCp;
    this.txtNoAddress = txtNoAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDomicilioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and its XML layout
    // parameters have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDomicilioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout parameters for parent's type while
    // still returning the layout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_domicilio, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is added before bind
      // runs, so a missing id throws with the tree already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDomicilioBinding bind(@NonNull View rootView) {
    // id stays outside the labeled block so that, after a break, it names the lookup that returned
    // null.
    int id;
    missingId: {
      // Each lookup searches the descendants of the root, not the root itself; the generic result
      // is cast to the local's type, so a view of another class under this id throws
      // ClassCastException instead of giving null.
      id = R.id.cardAddress;
      CardView cardAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardAddress == null) {
        break missingId;
      }

      id = R.id.editAddress;
      TextView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.elegirdireccion;
      TextView elegirdireccion = ViewBindings.findChildViewById(rootView, id);
      if (elegirdireccion == null) {
        break missingId;
      }

      id = R.id.etCodigoPostal;
      EditText etCodigoPostal = ViewBindings.findChildViewById(rootView, id);
      if (etCodigoPostal == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutGuest;
      LinearLayout layoutGuest = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuest == null) {
        break missingId;
      }

      id = R.id.layoutNoAddress;
      LinearLayout layoutNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAddress == null) {
        break missingId;
      }

      // The resource id is main_scrollview while the field is mainScrollview, so a failure here
      // reports main_scrollview in the message.
      id = R.id.main_scrollview;
      NestedScrollView mainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollview == null) {
        break missingId;
      }

      id = R.id.moreAddress;
      TextView moreAddress = ViewBindings.findChildViewById(rootView, id);
      if (moreAddress == null) {
        break missingId;
      }

      id = R.id.myAddress;
      TextView myAddress = ViewBindings.findChildViewById(rootView, id);
      if (myAddress == null) {
        break missingId;
      }

      id = R.id.rvAddress;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.textInputCP;
      TextInputLayout textInputCP = ViewBindings.findChildViewById(rootView, id);
      if (textInputCP == null) {
        break missingId;
      }

      id = R.id.tvValidandoCp;
      TextView tvValidandoCp = ViewBindings.findChildViewById(rootView, id);
      if (tvValidandoCp == null) {
        break missingId;
      }

      id = R.id.txtNoAddress;
      TextView txtNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtNoAddress == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups; a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ItemDomicilioBinding((LinearLayout) rootView, cardAddress, editAddress,
          elegirdireccion, etCodigoPostal, layoutAddress, layoutGuest, layoutNoAddress,
          mainScrollview, moreAddress, myAddress, rvAddress, textInputCP, tvValidandoCp,
          txtNoAddress);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
