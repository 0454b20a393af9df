/*
 * Binds the item_formato layout: a CardView root with one required TextView, formatName. The
 * inflate overloads build the tree and call bind, which returns the binding when formatName is
 * found and otherwise throws naming that id.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ItemFormatoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView formatName;

  /**
   * Private; reached only from bind after formatName was found.
   */
  private ItemFormatoBinding(@NonNull CardView rootView, @NonNull TextView formatName) {
    this.rootView = rootView;
    this.formatName = formatName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormatoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormatoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the card itself rather than the parent.
    View root = inflater.inflate(R.layout.item_formato, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormatoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.formatName;
      TextView formatName = ViewBindings.findChildViewById(rootView, id);
      if (formatName == null) {
        break missingId;
      }

      // The cast requires a CardView root, or ClassCastException is thrown.
      return new ItemFormatoBinding((CardView) rootView, formatName);
    }
    // id can only hold R.id.formatName at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
