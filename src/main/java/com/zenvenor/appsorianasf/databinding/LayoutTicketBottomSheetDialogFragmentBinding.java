/*
 * Holds the views of the ticket bottom sheet layout. inflate builds
 * R.layout.layout_ticket_bottom_sheet_dialog_fragment and passes its root to bind. bind fetches
 * six child views in a fixed order: the save and share buttons, the logo image, the image
 * container, the store-name text and the close view. It returns them together with the
 * RelativeLayout root, or throws on the first id it cannot find.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutTicketBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView imagelogoSor;

  /**
   * linearImage is a container inside the tree. It is looked up by id like the leaf views, and its
   * own children are not bound here.
   */
  @NonNull
  public final LinearLayout linearImage;

  @NonNull
  public final TextView txtStoreName;

  /**
   * Plain View type, so any widget with R.id.viewClose is accepted without a class check.
   */
  @NonNull
  public final View viewClose;

  private LayoutTicketBottomSheetDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSave, @NonNull Button btnShare, @NonNull ImageView imagelogoSor,
      @NonNull LinearLayout linearImage, @NonNull TextView txtStoreName, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.imagelogoSor = imagelogoSor;
    this.linearImage = linearImage;
    this.txtStoreName = txtStoreName;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTicketBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the returned root
    // detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTicketBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ticket_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Lookups follow the field names in alphabetical order. With both btnShare and txtStoreName
    // absent, the message names btnShare, because the search stops at the first gap.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imagelogoSor;
      ImageView imagelogoSor = ViewBindings.findChildViewById(rootView, id);
      if (imagelogoSor == null) {
        break missingId;
      }

      id = R.id.linearImage;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.txtStoreName;
      TextView txtStoreName = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreName == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new LayoutTicketBottomSheetDialogFragmentBinding((RelativeLayout) rootView, btnSave,
          btnShare, imagelogoSor, linearImage, txtStoreName, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
