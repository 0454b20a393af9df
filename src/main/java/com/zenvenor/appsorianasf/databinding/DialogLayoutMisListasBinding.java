/*
 * Ties the dialog_layout_mis_listas layout, rooted at a RelativeLayout, to an object exposing nine
 * of its views: a name input with its Material TextInputLayout wrapper, a ListView, a progress
 * bar, a nested scroll container, two text views and two tappable elements. The inflate overloads
 * build the tree and pass its root to bind. bind resolves every id in a fixed order. It constructs
 * the object only when all nine are present; otherwise it throws a NullPointerException naming the
 * first absent id. The public fields are final, so each reference stays fixed for the life of the
 * instance.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;

public final class DialogLayoutMisListasBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the tree; it is not the nestedScroll view, which is a
   * separate descendant.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as CardView even though its name starts with btn, so the lookup requires a CardView under
   * this id.
   */
  @NonNull
  public final CardView btnCWAddCarrito;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final EditText editNombre;

  @NonNull
  public final ListView miLista;

  /**
   * A NestedScrollView found below the root, unlike the other dialogs in this package where that
   * type is the root itself.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * A TextInputLayout from the Material components library. It is looked up separately from
   * editNombre, so both ids must exist in the layout.
   */
  @NonNull
  public final TextInputLayout textInputNombre;

  @NonNull
  public final TextView txtCrearLista;

  @NonNull
  public final TextView txtInfo;

  private DialogLayoutMisListasBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView btnCWAddCarrito, @NonNull Button btnCancelar, @NonNull EditText editNombre,
      @NonNull ListView miLista, @NonNull NestedScrollView nestedScroll,
      @NonNull ProgressBar progressLoading, @NonNull TextInputLayout textInputNombre,
      @NonNull TextView txtCrearLista, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.btnCWAddCarrito = btnCWAddCarrito;
    this.btnCancelar = btnCancelar;
    this.editNombre = editNombre;
    this.miLista = miLista;
    this.nestedScroll = nestedScroll;
    this.progressLoading = progressLoading;
    this.textInputNombre = textInputNombre;
    this.txtCrearLista = txtCrearLista;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMisListasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent to inflate yields layout parameters fitted to that container, and
   * attachToRoot false makes the call return the RelativeLayout root instead of parent. Attaching
   * happens only afterwards, and only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static DialogLayoutMisListasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_layout_mis_listas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nine ids in declaration order. Setting id before each lookup means the break leaves
   * it naming the view that was not found, so the reported id is always the earliest missing one
   * in this sequence.
   */
  @NonNull
  public static DialogLayoutMisListasBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: a break bypasses the return and reaches the shared
    // error path below.
    missingId: {
      id = R.id.btnCWAddCarrito;
      CardView btnCWAddCarrito = ViewBindings.findChildViewById(rootView, id);
      if (btnCWAddCarrito == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.editNombre;
      EditText editNombre = ViewBindings.findChildViewById(rootView, id);
      if (editNombre == null) {
        break missingId;
      }

      id = R.id.miLista;
      ListView miLista = ViewBindings.findChildViewById(rootView, id);
      if (miLista == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.textInputNombre;
      TextInputLayout textInputNombre = ViewBindings.findChildViewById(rootView, id);
      if (textInputNombre == null) {
        break missingId;
      }

      id = R.id.txtCrearLista;
      TextView txtCrearLista = ViewBindings.findChildViewById(rootView, id);
      if (txtCrearLista == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast to RelativeLayout throws
      // ClassCastException for a root of any other type.
      return new DialogLayoutMisListasBinding((RelativeLayout) rootView, btnCWAddCarrito,
          btnCancelar, editNombre, miLista, nestedScroll, progressLoading, textInputNombre,
          txtCrearLista, txtInfo);
    }
    // Converts the failing id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
