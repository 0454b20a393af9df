/*
 * Wraps the new_address_dialog_layout layout: a LinearLayout root with three RelativeLayouts, an
 * ImageView and two TextViews found by ID. inflate creates the view, attaches it to the parent
 * only when asked and passes it to bind. bind looks up the six children one by one in declaration
 * order. The first failed lookup leaves the labeled block, and the exception reports that child's
 * resource name. A holder is constructed only when every field can be non-null.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class NewAddressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBuscar and btnBuscar2 are separate RelativeLayouts with distinct IDs, each looked up on its
   * own.
   */
  @NonNull
  public final RelativeLayout btnBuscar;

  @NonNull
  public final RelativeLayout btnBuscar2;

  @NonNull
  public final ImageView btnCerrarDialog;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private NewAddressDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBuscar, @NonNull RelativeLayout btnBuscar2,
      @NonNull ImageView btnCerrarDialog, @NonNull RelativeLayout header,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnBuscar2 = btnBuscar2;
    this.btnCerrarDialog = btnCerrarDialog;
    this.header = header;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAddressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAddressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching is done manually below. Requesting
    // attachment with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_address_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAddressDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error message: btnBuscar, btnBuscar2, btnCerrarDialog, header,
    // tvSubtitle, tvTitle. If both btnCerrarDialog and tvTitle were absent, only btnCerrarDialog
    // would be named, because the search stops at the first miss.
    missingId: {
      id = R.id.btnBuscar;
      RelativeLayout btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnBuscar2;
      RelativeLayout btnBuscar2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar2 == null) {
        break missingId;
      }

      id = R.id.btnCerrarDialog;
      ImageView btnCerrarDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarDialog == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children were found when this line is reached. The only remaining failure is
      // ClassCastException, if the root is not a LinearLayout.
      return new NewAddressDialogLayoutBinding((LinearLayout) rootView, btnBuscar, btnBuscar2,
          btnCerrarDialog, header, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
