/*
 * Holds typed, non-null references to the views of the share bottom-sheet layout: a root
 * LinearLayout, a Button and a plain View. Both inflate overloads end in bind, so bind is the only
 * place the references are resolved and checked. bind can also wrap a hierarchy inflated
 * elsewhere. Every field is final, so after bind returns the object never changes, and getRoot
 * gives the view to place in a container.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutWhatsappShareBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWhatsappShare;

  @NonNull
  public final View viewClose;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument
   * exists in the layout.
   */
  private LayoutWhatsappShareBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWhatsappShare, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnWhatsappShare = btnWhatsappShare;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWhatsappShareBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWhatsappShareBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done separately below, so bind always gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_whatsapp_share_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWhatsappShareBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block and skips the constructor. id still holds the ID
    // being searched at that moment, so the error names the exact view that is absent. For
    // example, if the button is found but viewClose is not, the message names viewClose.
    missingId: {
      id = R.id.btnWhatsappShare;
      Button btnWhatsappShare = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsappShare == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException instead of the missing-view error below.
      return new LayoutWhatsappShareBottomSheetDialogFragmentBinding((LinearLayout) rootView,
          btnWhatsappShare, viewClose);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
