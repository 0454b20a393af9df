/*
 * Binds layout_seleccion_direccion: a LinearLayout root holding another LinearLayout, a Button and
 * a RecyclerView. inflate creates the tree and calls bind, which checks the three ids in order and
 * constructs the object only when all are found.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class LayoutSeleccionDireccionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaCargandoDirecciones;

  @NonNull
  public final Button btnNuevaDireccion;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are left to the code
   * using this binding.
   */
  @NonNull
  public final RecyclerView rvAddresses;

  private LayoutSeleccionDireccionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaCargandoDirecciones, @NonNull Button btnNuevaDireccion,
      @NonNull RecyclerView rvAddresses) {
    this.rootView = rootView;
    this.areaCargandoDirecciones = areaCargandoDirecciones;
    this.btnNuevaDireccion = btnNuevaDireccion;
    this.rvAddresses = rvAddresses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeleccionDireccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; call the three-argument form to attach it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeleccionDireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_seleccion_direccion, parent, false);
    // attachToParent true with a null parent fails at addView, so pass a container whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeleccionDireccionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both areaCargandoDirecciones and rvAddresses are missing, the first check breaks and the
    // exception names areaCargandoDirecciones; rvAddresses is never looked up.
    missingId: {
      id = R.id.areaCargandoDirecciones;
      LinearLayout areaCargandoDirecciones = ViewBindings.findChildViewById(rootView, id);
      if (areaCargandoDirecciones == null) {
        break missingId;
      }

      id = R.id.btnNuevaDireccion;
      Button btnNuevaDireccion = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevaDireccion == null) {
        break missingId;
      }

      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      return new LayoutSeleccionDireccionBinding((LinearLayout) rootView, areaCargandoDirecciones,
          btnNuevaDireccion, rvAddresses);
    }
    // Converts the int id to its resource name, so the exception text names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
