/*
 * Binds the fragment_registro_zenvenor_ya layout, whose top view is a ScrollView, to eight final
 * fields: two Buttons, a LinearLayout, an ImageView, a ConstraintLayout, a RecyclerView and two
 * TextViews. inflate creates the tree and defers to bind, which finds each id in turn and builds
 * the object only after all eight are present. A layout that lacks any of them yields a
 * NullPointerException naming the first missing id, instead of an instance with null fields.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

/**
 * A view binding for {@link ScrollView}
 */
public final class FragmentRegistroZenvenorYaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSuscribir;

  @NonNull
  public final Button btnVincular;

  @NonNull
  public final LinearLayout btnsTarjeta;

  @NonNull
  public final ImageView imgTarjetaZenvenorYa;

  @NonNull
  public final ConstraintLayout linearContent;

  @NonNull
  public final RecyclerView recyclerBanners;

  @NonNull
  public final TextView txtZenvenorYaDescription;

  @NonNull
  public final TextView txtTitulo;

  private FragmentRegistroZenvenorYaBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSuscribir, @NonNull Button btnVincular,
      @NonNull LinearLayout btnsTarjeta, @NonNull ImageView imgTarjetaZenvenorYa,
      @NonNull ConstraintLayout linearContent, @NonNull RecyclerView recyclerBanners,
      @NonNull TextView txtZenvenorYaDescription, @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.btnSuscribir = btnSuscribir;
    this.btnVincular = btnVincular;
    this.btnsTarjeta = btnsTarjeta;
    this.imgTarjetaZenvenorYa = imgTarjetaZenvenorYa;
    this.linearContent = linearContent;
    this.recyclerBanners = recyclerBanners;
    this.txtZenvenorYaDescription = txtZenvenorYaDescription;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistroZenvenorYaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view with no parent that is not attached; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistroZenvenorYaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation; attaching is done
    // separately below, so bind gets the ScrollView.
    View root = inflater.inflate(R.layout.fragment_registro_zenvenor_ya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistroZenvenorYaBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a check fails and breaks out, id names the
    // missing view. For example, if btnSuscribir is found but btnVincular is absent, the message
    // reports btnVincular.
    missingId: {
      id = R.id.btnSuscribir;
      Button btnSuscribir = ViewBindings.findChildViewById(rootView, id);
      if (btnSuscribir == null) {
        break missingId;
      }

      id = R.id.btnVincular;
      Button btnVincular = ViewBindings.findChildViewById(rootView, id);
      if (btnVincular == null) {
        break missingId;
      }

      id = R.id.btnsTarjeta;
      LinearLayout btnsTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnsTarjeta == null) {
        break missingId;
      }

      id = R.id.imgTarjetaZenvenorYa;
      ImageView imgTarjetaZenvenorYa = ViewBindings.findChildViewById(rootView, id);
      if (imgTarjetaZenvenorYa == null) {
        break missingId;
      }

      id = R.id.linearContent;
      ConstraintLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.recyclerBanners;
      RecyclerView recyclerBanners = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBanners == null) {
        break missingId;
      }

      id = R.id.txtZenvenorYaDescription;
      TextView txtZenvenorYaDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtZenvenorYaDescription == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast fails with ClassCastException if
      // the layout's top view is not a ScrollView.
      return new FragmentRegistroZenvenorYaBinding((ScrollView) rootView, btnSuscribir, btnVincular,
          btnsTarjeta, imgTarjetaZenvenorYa, linearContent, recyclerBanners, txtZenvenorYaDescription,
          txtTitulo);
    }
    // Resolves the saved id to a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
