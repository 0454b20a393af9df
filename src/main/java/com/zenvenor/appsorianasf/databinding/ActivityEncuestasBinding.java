/*
 * Gives typed access to the two buttons, the button row and the three text views of the
 * activity_encuestas layout under its RelativeLayout root. Inflate builds the tree and calls bind.
 * Bind looks up the six children in a fixed order and builds the binding only if all are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityEncuestasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnVerEncuesta;

  @NonNull
  public final LinearLayout linearBtns;

  @NonNull
  public final TextView textNumeroTelefono;

  @NonNull
  public final TextView textSaludo;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so only bind constructs it after every lookup succeeded, which keeps the public
   * fields non-null.
   */
  private ActivityEncuestasBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnVerEncuesta, @NonNull LinearLayout linearBtns,
      @NonNull TextView textNumeroTelefono, @NonNull TextView textSaludo,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnVerEncuesta = btnVerEncuesta;
    this.linearBtns = linearBtns;
    this.textNumeroTelefono = textNumeroTelefono;
    this.textSaludo = textSaludo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to the constructor, unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityEncuestasBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams for the root, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncuestasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here. The single attach happens below, and
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_encuestas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncuestasBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // With btnVerEncuesta and textSaludo both absent, the message names only btnVerEncuesta, since
    // its check runs first and breaks the block.
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnVerEncuesta;
      Button btnVerEncuesta = ViewBindings.findChildViewById(rootView, id);
      if (btnVerEncuesta == null) {
        break missingId;
      }

      id = R.id.linearBtns;
      LinearLayout linearBtns = ViewBindings.findChildViewById(rootView, id);
      if (linearBtns == null) {
        break missingId;
      }

      id = R.id.textNumeroTelefono;
      TextView textNumeroTelefono = ViewBindings.findChildViewById(rootView, id);
      if (textNumeroTelefono == null) {
        break missingId;
      }

      id = R.id.textSaludo;
      TextView textSaludo = ViewBindings.findChildViewById(rootView, id);
      if (textSaludo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityEncuestasBinding((RelativeLayout) rootView, btnCancelar, btnVerEncuesta,
          linearBtns, textNumeroTelefono, textSaludo, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
