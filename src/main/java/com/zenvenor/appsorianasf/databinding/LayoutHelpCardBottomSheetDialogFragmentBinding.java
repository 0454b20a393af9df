/*
 * Binds the views of layout_help_card_bottom_sheet_dialog_fragment under a RelativeLayout root: a
 * Button, an ImageView, a RecyclerView, two ScrollViews and a plain View. inflate produces the
 * tree and passes it to bind. bind resolves the six children in declaration order, stops at the
 * first one that is absent, and throws a NullPointerException naming its resource. The fields are
 * final, so wrapping a different tree needs a new binding.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutHelpCardBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final ImageView imgClose;

  /**
   * Only the reference is held; bind attaches no adapter or layout manager, so the caller must
   * supply both.
   */
  @NonNull
  public final RecyclerView recyclerZenvenorYaCards;

  /**
   * Both ScrollViews are bound together; nothing here decides which one is visible.
   */
  @NonNull
  public final ScrollView scrollLoyalty;

  @NonNull
  public final ScrollView scrollZenvenorYa;

  @NonNull
  public final View viewClose;

  private LayoutHelpCardBottomSheetDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAceptar, @NonNull ImageView imgClose,
      @NonNull RecyclerView recyclerZenvenorYaCards, @NonNull ScrollView scrollLoyalty,
      @NonNull ScrollView scrollZenvenorYa, @NonNull View viewClose) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.imgClose = imgClose;
    this.recyclerZenvenorYaCards = recyclerZenvenorYaCards;
    this.scrollLoyalty = scrollLoyalty;
    this.scrollZenvenorYa = scrollZenvenorYa;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpCardBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is unattached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpCardBottomSheetDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; when it is true the root is added to
    // parent afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_help_card_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpCardBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves it pointing at the missing view;
    // for example, if btnAceptar exists but imgClose does not, id equals R.id.imgClose when
    // control reaches the throw.
    missingId: {
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recyclerZenvenorYaCards;
      RecyclerView recyclerZenvenorYaCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerZenvenorYaCards == null) {
        break missingId;
      }

      id = R.id.scrollLoyalty;
      ScrollView scrollLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (scrollLoyalty == null) {
        break missingId;
      }

      id = R.id.scrollZenvenorYa;
      ScrollView scrollZenvenorYa = ViewBindings.findChildViewById(rootView, id);
      if (scrollZenvenorYa == null) {
        break missingId;
      }

      id = R.id.viewClose;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // All six lookups have succeeded here; the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      return new LayoutHelpCardBottomSheetDialogFragmentBinding((RelativeLayout) rootView, btnAceptar,
          imgClose, recyclerZenvenorYaCards, scrollLoyalty, scrollZenvenorYa, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
