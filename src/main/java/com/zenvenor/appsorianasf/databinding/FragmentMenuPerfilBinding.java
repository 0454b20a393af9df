/*
 * Maps the fragment_menu_perfil layout onto a binding object. inflate turns the layout into views
 * and passes the root to bind. bind finds each child under the root, null-checks each in field
 * order, and only then calls the private constructor, which stores them as given. Callers reach
 * the tree through getRoot and the public fields. Nothing is looked up again after bind, so the
 * fields refer to the views that existed when bind ran.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;

/**
 * Holds typed references to the seventeen views of fragment_menu_perfil, with a RelativeLayout
 * root. Each field type follows the view's class in the layout. A view whose class changes there,
 * such as btnCerrarSesion or imgZenvenorPlus being a LinearLayout rather than a Button, must change
 * here too, or bind throws ClassCastException.
 */
public final class FragmentMenuPerfilBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout areaAmbientes;

  @NonNull
  public final LinearLayout areaVersion;

  @NonNull
  public final LinearLayout btnCerrarSesion;

  @NonNull
  public final Button btnIniciaSesion;

  @NonNull
  public final Button btnRegistrate;

  @NonNull
  public final LinearLayout imgZenvenorPlus;

  /**
   * Held as a MaterialCardView even though its name says LinearLayout. bind asks for a
   * MaterialCardView, so the layout must keep that class under this id.
   */
  @NonNull
  public final MaterialCardView linearLayoutNoSesion;

  @NonNull
  public final TextView pointsTool;

  /**
   * One of three RecyclerViews, each looked up under its own id. Swapping their ids in the layout
   * would swap which list a caller fills, with no error raised.
   */
  @NonNull
  public final RecyclerView recyclerItemsMenuAyuda;

  @NonNull
  public final RecyclerView recyclerItemsMenuCuenta;

  @NonNull
  public final RecyclerView recyclerItemsMenuHerramientas;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spinnerAmbientes;

  @NonNull
  public final TextView titleTool;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A TextView here, while FragmentMiPerfilBinding has a field of the same name that is an
   * EditText taken from a different layout.
   */
  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtVersion;

  /**
   * Only bind calls this, after every argument has passed its null check. Parameters follow the
   * alphabetical field order, and several share a class, such as four LinearLayouts and four
   * TextViews. A swapped pair in the call from bind would compile and wire the wrong view.
   */
  private FragmentMenuPerfilBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaAmbientes, @NonNull LinearLayout areaVersion,
      @NonNull LinearLayout btnCerrarSesion, @NonNull Button btnIniciaSesion,
      @NonNull Button btnRegistrate, @NonNull LinearLayout imgZenvenorPlus,
      @NonNull MaterialCardView linearLayoutNoSesion, @NonNull TextView pointsTool,
      @NonNull RecyclerView recyclerItemsMenuAyuda,
      @NonNull RecyclerView recyclerItemsMenuCuenta,
      @NonNull RecyclerView recyclerItemsMenuHerramientas, @NonNull NestedScrollView scrollView,
      @NonNull Spinner spinnerAmbientes, @NonNull TextView titleTool, @NonNull Toolbar toolbar,
      @NonNull TextView txtNombre, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.areaAmbientes = areaAmbientes;
    this.areaVersion = areaVersion;
    this.btnCerrarSesion = btnCerrarSesion;
    this.btnIniciaSesion = btnIniciaSesion;
    this.btnRegistrate = btnRegistrate;
    this.imgZenvenorPlus = imgZenvenorPlus;
    this.linearLayoutNoSesion = linearLayoutNoSesion;
    this.pointsTool = pointsTool;
    this.recyclerItemsMenuAyuda = recyclerItemsMenuAyuda;
    this.recyclerItemsMenuCuenta = recyclerItemsMenuCuenta;
    this.recyclerItemsMenuHerramientas = recyclerItemsMenuHerramientas;
    this.scrollView = scrollView;
    this.spinnerAmbientes = spinnerAmbientes;
    this.titleTool = titleTool;
    this.toolbar = toolbar;
    this.txtNombre = txtNombre;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is fixed and attaching is done by hand below. When asked to attach, the inflater
    // returns the parent, not the inflated root, so this keeps bind always receiving the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_menu_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuPerfilBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still set to
    // the failing lookup. Reaching the return means all seventeen were found.
    missingId: {
      id = R.id.areaAmbientes;
      LinearLayout areaAmbientes = ViewBindings.findChildViewById(rootView, id);
      if (areaAmbientes == null) {
        break missingId;
      }

      id = R.id.areaVersion;
      LinearLayout areaVersion = ViewBindings.findChildViewById(rootView, id);
      if (areaVersion == null) {
        break missingId;
      }

      id = R.id.btnCerrarSesion;
      LinearLayout btnCerrarSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarSesion == null) {
        break missingId;
      }

      id = R.id.btnIniciaSesion;
      Button btnIniciaSesion = ViewBindings.findChildViewById(rootView, id);
      if (btnIniciaSesion == null) {
        break missingId;
      }

      id = R.id.btnRegistrate;
      Button btnRegistrate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrate == null) {
        break missingId;
      }

      id = R.id.imgZenvenorPlus;
      LinearLayout imgZenvenorPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgZenvenorPlus == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoSesion;
      MaterialCardView linearLayoutNoSesion = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNoSesion == null) {
        break missingId;
      }

      id = R.id.pointsTool;
      TextView pointsTool = ViewBindings.findChildViewById(rootView, id);
      if (pointsTool == null) {
        break missingId;
      }

      id = R.id.recyclerItemsMenuAyuda;
      RecyclerView recyclerItemsMenuAyuda = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemsMenuAyuda == null) {
        break missingId;
      }

      id = R.id.recyclerItemsMenuCuenta;
      RecyclerView recyclerItemsMenuCuenta = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemsMenuCuenta == null) {
        break missingId;
      }

      id = R.id.recyclerItemsMenuHerramientas;
      RecyclerView recyclerItemsMenuHerramientas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemsMenuHerramientas == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerAmbientes;
      Spinner spinnerAmbientes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAmbientes == null) {
        break missingId;
      }

      id = R.id.titleTool;
      TextView titleTool = ViewBindings.findChildViewById(rootView, id);
      if (titleTool == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar under this id
      // would not cast to it and would throw ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root comes last, so a wrong root class shows up only after
      // all children were found.
      return new FragmentMenuPerfilBinding((RelativeLayout) rootView, areaAmbientes, areaVersion,
          btnCerrarSesion, btnIniciaSesion, btnRegistrate, imgZenvenorPlus, linearLayoutNoSesion,
          pointsTool, recyclerItemsMenuAyuda, recyclerItemsMenuCuenta, recyclerItemsMenuHerramientas,
          scrollView, spinnerAmbientes, titleTool, toolbar, txtNombre, txtVersion);
    }
    // Example: if only spinnerAmbientes is missing, every earlier lookup succeeded and id equals
    // R.id.spinnerAmbientes. The message then ends with its resource name, of the form
    // package:id/spinnerAmbientes.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced, so callers catching by
    // type must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
