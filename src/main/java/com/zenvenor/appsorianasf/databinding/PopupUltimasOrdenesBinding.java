/*
 * Gives typed access to the popup_ultimas_ordenes layout: a CardView root holding an ImageView,
 * two TextViews, a RecyclerView, a RelativeLayout and two LinearLayouts. inflate builds the tree
 * and hands the root to bind. bind finds the seven views in a fixed order and then calls the
 * private constructor. On the first missing id it throws a NullPointerException naming it. The
 * binding only stores references; it sets no adapter, text or visibility on any view.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * This class allows access to all the views of popup_ultimas_ordenes.xml.
 */
public final class PopupUltimasOrdenesBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so a root of any other class fails with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Found under the id placeholder_content; placeholderTitle is likewise found under
   * placeholder_title.
   */
  @NonNull
  public final TextView placeholderContent;

  @NonNull
  public final TextView placeholderTitle;

  /**
   * Only the reference is held; nothing here gives the RecyclerView an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerOrdenes;

  /**
   * Typed as RelativeLayout, so the lookup fails with a ClassCastException if a view of another
   * class has this id.
   */
  @NonNull
  public final RelativeLayout viewCerrarDialogo;

  /**
   * viewLoading and viewNoInfo are both LinearLayouts, so they can be passed in each other's place
   * without a compile error; bind keeps them in the declared order.
   */
  @NonNull
  public final LinearLayout viewLoading;

  @NonNull
  public final LinearLayout viewNoInfo;

  /**
   * Private, so instances come only from bind after all seven lookups succeed.
   */
  private PopupUltimasOrdenesBinding(@NonNull CardView rootView, @NonNull ImageView imgClose,
      @NonNull TextView placeholderContent, @NonNull TextView placeholderTitle,
      @NonNull RecyclerView recyclerOrdenes, @NonNull RelativeLayout viewCerrarDialogo,
      @NonNull LinearLayout viewLoading, @NonNull LinearLayout viewNoInfo) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.placeholderContent = placeholderContent;
    this.placeholderTitle = placeholderTitle;
    this.recyclerOrdenes = recyclerOrdenes;
    this.viewCerrarDialogo = viewCerrarDialogo;
    this.viewLoading = viewLoading;
    this.viewNoInfo = viewNoInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUltimasOrdenesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUltimasOrdenesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since the inflater is given false. The addView
    // below calls into parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_ultimas_ordenes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUltimasOrdenesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // imgClose is checked first; if it is absent, none of the later views are looked up and only
      // imgClose is reported.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.placeholder_content;
      TextView placeholderContent = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContent == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.recyclerOrdenes;
      RecyclerView recyclerOrdenes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrdenes == null) {
        break missingId;
      }

      id = R.id.viewCerrarDialogo;
      RelativeLayout viewCerrarDialogo = ViewBindings.findChildViewById(rootView, id);
      if (viewCerrarDialogo == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      LinearLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewNoInfo;
      LinearLayout viewNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewNoInfo == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. This is reached only when all
      // seven lookups found views of their declared types.
      return new PopupUltimasOrdenesBinding((CardView) rootView, imgClose, placeholderContent,
          placeholderTitle, recyclerOrdenes, viewCerrarDialogo, viewLoading, viewNoInfo);
    }
    // Only a break reaches here, so id names the first view not found, e.g.
    // com.zenvenor.appsorianasf:id/viewNoInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
