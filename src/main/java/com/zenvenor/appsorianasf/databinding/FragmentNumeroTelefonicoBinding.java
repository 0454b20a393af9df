/*
 * Holds typed references to a FrameLayout root and the four views under it: one image, one text
 * view and two edit fields. Both inflate overloads end in bind, and bind can also be called on an
 * existing view tree. bind looks up each child by id in a fixed order and builds the holder only
 * when all four are found; otherwise it throws, naming the first id that was not found.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class FragmentNumeroTelefonicoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnContactos;

  @NonNull
  public final TextView btnSigNumTelefonico;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final EditText edtPhoneNumberConfirm;

  /**
   * The constructor is private, so instances come only from bind, and only after every lookup has
   * returned a non-null view.
   */
  private FragmentNumeroTelefonicoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnContactos, @NonNull TextView btnSigNumTelefonico,
      @NonNull EditText edtPhoneNumber, @NonNull EditText edtPhoneNumberConfirm) {
    this.rootView = rootView;
    this.btnContactos = btnContactos;
    this.btnSigNumTelefonico = btnSigNumTelefonico;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtPhoneNumberConfirm = edtPhoneNumberConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumeroTelefonicoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumeroTelefonicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is requested, because
    // attaching inside inflate would return the parent instead of the layout root, and bind would
    // then search from the wrong view; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_numero_telefonico, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumeroTelefonicoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnContactos;
      // findChildViewById returns null when no child has this id; a child with this id but of
      // another type fails with ClassCastException at this assignment instead.
      ImageView btnContactos = ViewBindings.findChildViewById(rootView, id);
      if (btnContactos == null) {
        break missingId;
      }

      id = R.id.btnSigNumTelefonico;
      TextView btnSigNumTelefonico = ViewBindings.findChildViewById(rootView, id);
      if (btnSigNumTelefonico == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumberConfirm;
      EditText edtPhoneNumberConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumberConfirm == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all four lookups succeed, so a root of another
      // type throws ClassCastException here rather than reporting a missing id.
      return new FragmentNumeroTelefonicoBinding((FrameLayout) rootView, btnContactos,
          btnSigNumTelefonico, edtPhoneNumber, edtPhoneNumberConfirm);
    }
    // getResourceName returns the package:type/entry form. So if edtPhoneNumber is absent, the
    // message reads "Missing required view with ID: <package>:id/edtPhoneNumber", even when
    // edtPhoneNumberConfirm is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
