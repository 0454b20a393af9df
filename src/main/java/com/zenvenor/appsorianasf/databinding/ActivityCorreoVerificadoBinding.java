/*
 * Gives typed access to the button, guideline and two text views of the activity_correo_verificado
 * layout. Either inflate builds the view tree and hands its root to bind, which looks up each
 * child by ID and then calls the private constructor. If a child is absent, bind throws a
 * NullPointerException that names its ID.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class ActivityCorreoVerificadoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btVerificarCodigo;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textSub;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind after all four lookups succeeded, which keeps every
   * public field non-null.
   */
  private ActivityCorreoVerificadoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btVerificarCodigo, @NonNull Guideline guideline, @NonNull TextView textSub,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btVerificarCodigo = btVerificarCodigo;
    this.guideline = guideline;
    this.textSub = textSub;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorreoVerificadoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built for the root, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorreoVerificadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so fitting LayoutParams are built. Attaching happens once, below,
    // and only on request. With attachToParent true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_correo_verificado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorreoVerificadoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw below, so reaching its end means all
    // four views exist.
    missingId: {
      id = R.id.btVerificarCodigo;
      Button btVerificarCodigo = ViewBindings.findChildViewById(rootView, id);
      if (btVerificarCodigo == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.text_sub;
      TextView textSub = ViewBindings.findChildViewById(rootView, id);
      if (textSub == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityCorreoVerificadoBinding((ConstraintLayout) rootView, btVerificarCodigo,
          guideline, textSub, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
