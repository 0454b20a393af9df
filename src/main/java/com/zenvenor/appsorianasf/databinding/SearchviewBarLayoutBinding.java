/*
 * Wraps the search bar layout, whose root is a RelativeLayout, in a holder of typed references to
 * twenty-seven child views found by id. Either inflate overload loads the layout and passes its
 * root to bind, and bind may also be called directly on a root inflated elsewhere. bind looks up
 * every child in a fixed order. It returns a fully populated holder only when all are found, and
 * otherwise throws with the resource name of the first missing id. The public final fields are set
 * once in the private constructor, so a holder stays tied to the view tree it was built from.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvenor.appsorianasf.R;

public final class SearchviewBarLayoutBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, and getRoot returns it with that type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout areaHistorial;

  @NonNull
  public final LinearLayout areaMostSearched;

  @NonNull
  public final LinearLayout areaSugerencias;

  @NonNull
  public final LinearLayout areaSugerenciasCategorias;

  @NonNull
  public final ConstraintLayout areaSuggestedPDP;

  /**
   * Declared as a LinearLayout, so any click handling is attached to the container view rather
   * than to a Button.
   */
  @NonNull
  public final LinearLayout btnFolletos;

  @NonNull
  public final LinearLayout btnUltimosPedidos;

  @NonNull
  public final ImageView btnVolver;

  @NonNull
  public final ConstraintLayout header;

  /**
   * imageViewTipoEntrega and imageViewTipoEntregas are separate fields bound to separate ids. They
   * differ only by the trailing s, so an edit must pick the right one.
   */
  @NonNull
  public final ImageView imageViewTipoEntrega;

  @NonNull
  public final ImageView imageViewTipoEntregas;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout linearVerTodos;

  @NonNull
  public final RelativeLayout logoCambioTienda;

  /**
   * A scroll container inside the layout, distinct from the root; the RelativeLayout root itself
   * does not scroll.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * The field keeps the id's spelling, reativeSearchBar, and renaming it means renaming the id in
   * the layout as well.
   */
  @NonNull
  public final RelativeLayout reativeSearchBar;

  @NonNull
  public final RelativeLayout relativeLayoutHistorial;

  @NonNull
  public final RelativeLayout relativeLayoutSuggestions;

  @NonNull
  public final RelativeLayout relativeMostSearched;

  /**
   * Five RecyclerView fields follow. bind sets no adapter on any of them, so they show items only
   * after the caller sets one.
   */
  @NonNull
  public final RecyclerView rvCategoriesSuggestions;

  @NonNull
  public final RecyclerView rvHistorial;

  @NonNull
  public final RecyclerView rvMostSearched;

  @NonNull
  public final RecyclerView rvPDPSuggestions;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final ImageView scanImagen;

  /**
   * This is the framework android.widget.SearchView, so listeners and query methods must come from
   * that class.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textViewTipoEntrega;

  /**
   * Arguments arrive in the same order as the fields, and bind passes its locals in that order.
   * Adding a view therefore means changing the fields, this signature and the call in bind
   * together.
   */
  private SearchviewBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout areaHistorial, @NonNull LinearLayout areaMostSearched,
      @NonNull LinearLayout areaSugerencias, @NonNull LinearLayout areaSugerenciasCategorias,
      @NonNull ConstraintLayout areaSuggestedPDP, @NonNull LinearLayout btnFolletos,
      @NonNull LinearLayout btnUltimosPedidos, @NonNull ImageView btnVolver,
      @NonNull ConstraintLayout header, @NonNull ImageView imageViewTipoEntrega,
      @NonNull ImageView imageViewTipoEntregas, @NonNull ImageView imgArrow,
      @NonNull LinearLayout linearVerTodos, @NonNull RelativeLayout logoCambioTienda,
      @NonNull NestedScrollView nestedScrollview, @NonNull RelativeLayout reativeSearchBar,
      @NonNull RelativeLayout relativeLayoutHistorial,
      @NonNull RelativeLayout relativeLayoutSuggestions, @NonNull RelativeLayout relativeMostSearched,
      @NonNull RecyclerView rvCategoriesSuggestions, @NonNull RecyclerView rvHistorial,
      @NonNull RecyclerView rvMostSearched, @NonNull RecyclerView rvPDPSuggestions,
      @NonNull RecyclerView rvSuggestions, @NonNull ImageView scanImagen,
      @NonNull SearchView searchView, @NonNull TextView textViewTipoEntrega) {
    this.rootView = rootView;
    this.areaHistorial = areaHistorial;
    this.areaMostSearched = areaMostSearched;
    this.areaSugerencias = areaSugerencias;
    this.areaSugerenciasCategorias = areaSugerenciasCategorias;
    this.areaSuggestedPDP = areaSuggestedPDP;
    this.btnFolletos = btnFolletos;
    this.btnUltimosPedidos = btnUltimosPedidos;
    this.btnVolver = btnVolver;
    this.header = header;
    this.imageViewTipoEntrega = imageViewTipoEntrega;
    this.imageViewTipoEntregas = imageViewTipoEntregas;
    this.imgArrow = imgArrow;
    this.linearVerTodos = linearVerTodos;
    this.logoCambioTienda = logoCambioTienda;
    this.nestedScrollview = nestedScrollview;
    this.reativeSearchBar = reativeSearchBar;
    this.relativeLayoutHistorial = relativeLayoutHistorial;
    this.relativeLayoutSuggestions = relativeLayoutSuggestions;
    this.relativeMostSearched = relativeMostSearched;
    this.rvCategoriesSuggestions = rvCategoriesSuggestions;
    this.rvHistorial = rvHistorial;
    this.rvMostSearched = rvMostSearched;
    this.rvPDPSuggestions = rvPDPSuggestions;
    this.rvSuggestions = rvSuggestions;
    this.scanImagen = scanImagen;
    this.searchView = searchView;
    this.textViewTipoEntrega = textViewTipoEntrega;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchviewBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attach, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchviewBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts;
    // attaching here would make inflate return parent instead. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.searchview_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchviewBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error code below. At
    // the time of the jump, id holds the id that was being searched for.
    missingId: {
      id = R.id.areaHistorial;
      // As in every lookup here, the result type is inferred from the local's declaration. A view
      // found under this id but of another class fails with ClassCastException rather than giving
      // null.
      LinearLayout areaHistorial = ViewBindings.findChildViewById(rootView, id);
      if (areaHistorial == null) {
        break missingId;
      }

      id = R.id.areaMostSearched;
      LinearLayout areaMostSearched = ViewBindings.findChildViewById(rootView, id);
      if (areaMostSearched == null) {
        break missingId;
      }

      id = R.id.areaSugerencias;
      LinearLayout areaSugerencias = ViewBindings.findChildViewById(rootView, id);
      if (areaSugerencias == null) {
        break missingId;
      }

      id = R.id.areaSugerenciasCategorias;
      LinearLayout areaSugerenciasCategorias = ViewBindings.findChildViewById(rootView, id);
      if (areaSugerenciasCategorias == null) {
        break missingId;
      }

      id = R.id.areaSuggestedPDP;
      // areaSuggestedPDP, and later header, are AndroidX ConstraintLayout, so the layout must use
      // that class for these ids.
      ConstraintLayout areaSuggestedPDP = ViewBindings.findChildViewById(rootView, id);
      if (areaSuggestedPDP == null) {
        break missingId;
      }

      id = R.id.btnFolletos;
      LinearLayout btnFolletos = ViewBindings.findChildViewById(rootView, id);
      if (btnFolletos == null) {
        break missingId;
      }

      id = R.id.btnUltimosPedidos;
      LinearLayout btnUltimosPedidos = ViewBindings.findChildViewById(rootView, id);
      if (btnUltimosPedidos == null) {
        break missingId;
      }

      id = R.id.btnVolver;
      ImageView btnVolver = ViewBindings.findChildViewById(rootView, id);
      if (btnVolver == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewTipoEntrega;
      ImageView imageViewTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTipoEntrega == null) {
        break missingId;
      }

      id = R.id.imageViewTipoEntregas;
      ImageView imageViewTipoEntregas = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTipoEntregas == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.linearVerTodos;
      LinearLayout linearVerTodos = ViewBindings.findChildViewById(rootView, id);
      if (linearVerTodos == null) {
        break missingId;
      }

      id = R.id.logoCambioTienda;
      RelativeLayout logoCambioTienda = ViewBindings.findChildViewById(rootView, id);
      if (logoCambioTienda == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      // The lookup searches below rootView, so nestedScrollview must be a descendant of the root
      // rather than the root itself.
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.reativeSearchBar;
      RelativeLayout reativeSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (reativeSearchBar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutHistorial;
      RelativeLayout relativeLayoutHistorial = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutHistorial == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSuggestions;
      RelativeLayout relativeLayoutSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSuggestions == null) {
        break missingId;
      }

      id = R.id.relativeMostSearched;
      RelativeLayout relativeMostSearched = ViewBindings.findChildViewById(rootView, id);
      if (relativeMostSearched == null) {
        break missingId;
      }

      id = R.id.rvCategoriesSuggestions;
      RecyclerView rvCategoriesSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesSuggestions == null) {
        break missingId;
      }

      id = R.id.rvHistorial;
      RecyclerView rvHistorial = ViewBindings.findChildViewById(rootView, id);
      if (rvHistorial == null) {
        break missingId;
      }

      id = R.id.rvMostSearched;
      RecyclerView rvMostSearched = ViewBindings.findChildViewById(rootView, id);
      if (rvMostSearched == null) {
        break missingId;
      }

      id = R.id.rvPDPSuggestions;
      RecyclerView rvPDPSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvPDPSuggestions == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.scanImagen;
      ImageView scanImagen = ViewBindings.findChildViewById(rootView, id);
      if (scanImagen == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The view in the layout must be an android.widget.SearchView or a subclass of it. An
      // AndroidX SearchView is not one, and would throw ClassCastException at this assignment.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textViewTipoEntrega;
      TextView textViewTipoEntrega = ViewBindings.findChildViewById(rootView, id);
      if (textViewTipoEntrega == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups returned non-null, and the cast requires the
      // root to be a RelativeLayout.
      return new SearchviewBarLayoutBinding((RelativeLayout) rootView, areaHistorial,
          areaMostSearched, areaSugerencias, areaSugerenciasCategorias, areaSuggestedPDP, btnFolletos,
          btnUltimosPedidos, btnVolver, header, imageViewTipoEntrega, imageViewTipoEntregas, imgArrow,
          linearVerTodos, logoCambioTienda, nestedScrollview, reativeSearchBar, relativeLayoutHistorial,
          relativeLayoutSuggestions, relativeMostSearched, rvCategoriesSuggestions, rvHistorial,
          rvMostSearched, rvPDPSuggestions, rvSuggestions, scanImagen, searchView, textViewTipoEntrega);
    }
    // For example, with areaHistorial present and areaMostSearched absent, the block breaks at the
    // second check, id is R.id.areaMostSearched, and the message ends with id/areaMostSearched.
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
