/*
 * Binds the activity_order_canceled layout, giving typed fields for its buttons, toolbar and text
 * views. Callers use inflate to build the tree from the layout resource or bind on an existing
 * root. bind searches the six required views in a fixed order, returns an instance only when all
 * exist, and otherwise throws with the name of the first missing ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityOrderCanceledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView btnPedidos;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TextView title;

  /**
   * The field is the androidx Toolbar type. The view with this ID must be that class, because the
   * lookup result is assigned to it without any other check.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtOrderId;

  private ActivityOrderCanceledBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull TextView btnPedidos, @NonNull ImageButton buttonBack, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView txtOrderId) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnPedidos = btnPedidos;
    this.buttonBack = buttonBack;
    this.title = title;
    this.toolbar = toolbar;
    this.txtOrderId = txtOrderId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_canceled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCanceledBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it; success returns from
    // inside.
    missingId: {
      // id is assigned before each lookup so the throw below reports exactly the view just
      // checked. When several views are missing, the one earliest in this order is named.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, R.id.btnOk);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPedidos;
      TextView btnPedidos = ViewBindings.findChildViewById(rootView, R.id.btnPedidos);
      if (btnPedidos == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, R.id.txtOrderId);
      if (txtOrderId == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all six lookups pass, so a root of another type
      // fails here with ClassCastException.
      return new ActivityOrderCanceledBinding((RelativeLayout) rootView, btnOk, btnPedidos,
          buttonBack, title, toolbar, txtOrderId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
