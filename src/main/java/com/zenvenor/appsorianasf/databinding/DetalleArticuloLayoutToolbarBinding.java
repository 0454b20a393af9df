/*
 * Gives typed access to every view of the detalle_articulo_layout_toolbar layout, so callers never
 * look views up themselves. Every instance comes out of bind: the two inflate overloads build the
 * view tree and pass its root to bind, which looks up each required child by id, wraps the
 * included reviews view in its own ItemCalifiacionArticulosV3Binding, and only then calls the
 * private constructor. An instance therefore exists only when every looked-up view was found, and
 * the first missing id ends the call with a NullPointerException naming that id. The root must be
 * a LinearLayout, because bind casts it once all lookups have succeeded.
 */
package com.zenvenor.appsorianasf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.zenvenor.appsorianasf.R;
import com.synnapps.carouselview.CarouselView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Meets the ViewBinding contract by returning the LinearLayout root from getRoot. Instances never
 * change after construction, since every field is final and the only constructor is private.
 */
public final class DetalleArticuloLayoutToolbarBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, so callers get the root already typed as
   * LinearLayout instead of a plain View they would have to cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView agotadoEnLinea;

  @NonNull
  public final LinearLayout areaCambioKg2;

  @NonNull
  public final ImageView artImg;

  @NonNull
  public final ImageView artImgCombos;

  @NonNull
  public final TextView artNombre;

  @NonNull
  public final TextView artNombreCombo;

  @NonNull
  public final TextView artPrecio;

  @NonNull
  public final ImageView btCarritoGray;

  @NonNull
  public final ImageView btCarritoRed;

  @NonNull
  public final CardView btnAddToFavoritos;

  @NonNull
  public final LinearLayout btnAddToFavoritosV3;

  @NonNull
  public final ImageButton btnBackNewDataAddress;

  @NonNull
  public final CardView btnCWAddCarrito;

  @NonNull
  public final LinearLayout btnCarrito;

  @NonNull
  public final Button btnCompartir;

  @NonNull
  public final LinearLayout btnCompartirV3;

  @NonNull
  public final Button btnHacerPregunta;

  @NonNull
  public final MaterialButton btnKG;

  @NonNull
  public final ImageView btnMas2;

  @NonNull
  public final ImageView btnMasPDP;

  @NonNull
  public final ImageView btnMenosPDP;

  @NonNull
  public final MaterialButton btnPZA;

  @NonNull
  public final LinearLayout btnSearchPDP;

  @NonNull
  public final Button btnVerMasOpiniones;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final FrameLayout frameImagenes;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so the layout
   * must declare the appcompat class under headerTool or bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar headerTool;

  @NonNull
  public final ImageView imgFavoritos;

  @NonNull
  public final ImageView imgMSI;

  @NonNull
  public final ImageView imgZoom;

  @NonNull
  public final LinearLayout infoMSI;

  @NonNull
  public final LinearLayout layoutCantidadUnidad;

  @NonNull
  public final LinearLayout layoutO;

  /**
   * Unlike the other fields this is a nested binding object, not a View. The included item's views
   * are reached through its own fields, and its root is the view found under R.id.layoutReviews.
   */
  @NonNull
  public final ItemCalifiacionArticulosV3Binding layoutReviews;

  @NonNull
  public final LinearLayout linearAreaPromos;

  @NonNull
  public final LinearLayout linearCombos;

  @NonNull
  public final LinearLayout linearDesc;

  @NonNull
  public final LinearLayout linearFechaEntrega;

  @NonNull
  public final LinearLayout linearMSI;

  @NonNull
  public final LinearLayout linearforMSI;

  @NonNull
  public final RelativeLayout mainRelative;

  /**
   * The androidx NestedScrollView class; a platform ScrollView under this id would fail the typed
   * assignment in bind.
   */
  @NonNull
  public final NestedScrollView nestedScrollArticulo;

  @NonNull
  public final RecyclerView promosRecycler;

  @NonNull
  public final MaterialRatingBar rbOpiniones;

  @NonNull
  public final RecyclerView recyclerArticulos;

  @NonNull
  public final RecyclerView recyclerCategoriasCombo;

  @NonNull
  public final RecyclerView recyclerCategoriasCombo1;

  @NonNull
  public final RecyclerView recyclerCategoriasCombo2;

  @NonNull
  public final RecyclerView recyclerCategoriasEinstein;

  @NonNull
  public final RecyclerView rvCaracteristicas;

  @NonNull
  public final RecyclerView rvOpiniones;

  @NonNull
  public final RecyclerView rvPreguntas;

  @NonNull
  public final ImageView selloExclusivo;

  @NonNull
  public final ImageView selloLinea;

  @NonNull
  public final ImageView selloNuevo;

  /**
   * Material Components TabLayout, so the layout element under tabLayout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textPrecioContado;

  @NonNull
  public final TextView textViewCombos;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final EditText txtCantidad2;

  @NonNull
  public final TextView txtCaracteristicasString;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtColor;

  @NonNull
  public final TextView txtCombos;

  @NonNull
  public final TextView txtComplemento;

  @NonNull
  public final TextView txtDescripcionLarga;

  @NonNull
  public final TextView txtDescu;

  @NonNull
  public final TextView txtMSIMensaje;

  @NonNull
  public final TextView txtMensajeFechaEntrega;

  @NonNull
  public final TextView txtNumComentarios;

  @NonNull
  public final TextView txtOpiniones;

  @NonNull
  public final TextView txtPrecioSinDescuento;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPromoTxtUnit;

  @NonNull
  public final TextView txtPzKg;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TextView txtUnaSolaExhibicion;

  @NonNull
  public final TextView txtVigencia;

  @NonNull
  public final RecyclerView variantesColorRecycler;

  @NonNull
  public final RecyclerView variantesSizeRecycler;

  @NonNull
  public final TextView verMasCombos;

  @NonNull
  public final LinearLayout viewAgregarArt;

  @NonNull
  public final LinearLayout viewPzKg;

  @NonNull
  public final WebView webViewSyndigo;

  /**
   * Private so that bind is the only way to build an instance. Its parameter order must match the
   * argument list at the end of bind exactly; many neighbouring parameters share a type such as
   * TextView, RecyclerView or LinearLayout, so swapping two of them would still compile and
   * silently cross-wire the fields.
   */
  private DetalleArticuloLayoutToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull CardView agotadoEnLinea, @NonNull LinearLayout areaCambioKg2,
      @NonNull ImageView artImg, @NonNull ImageView artImgCombos, @NonNull TextView artNombre,
      @NonNull TextView artNombreCombo, @NonNull TextView artPrecio,
      @NonNull ImageView btCarritoGray, @NonNull ImageView btCarritoRed,
      @NonNull CardView btnAddToFavoritos, @NonNull LinearLayout btnAddToFavoritosV3,
      @NonNull ImageButton btnBackNewDataAddress, @NonNull CardView btnCWAddCarrito,
      @NonNull LinearLayout btnCarrito, @NonNull Button btnCompartir,
      @NonNull LinearLayout btnCompartirV3, @NonNull Button btnHacerPregunta,
      @NonNull MaterialButton btnKG, @NonNull ImageView btnMas2, @NonNull ImageView btnMasPDP,
      @NonNull ImageView btnMenosPDP, @NonNull MaterialButton btnPZA,
      @NonNull LinearLayout btnSearchPDP, @NonNull Button btnVerMasOpiniones,
      @NonNull CarouselView carouselView, @NonNull FrameLayout frameImagenes,
      @NonNull Toolbar headerTool, @NonNull ImageView imgFavoritos, @NonNull ImageView imgMSI,
      @NonNull ImageView imgZoom, @NonNull LinearLayout infoMSI,
      @NonNull LinearLayout layoutCantidadUnidad, @NonNull LinearLayout layoutO,
      @NonNull ItemCalifiacionArticulosV3Binding layoutReviews,
      @NonNull LinearLayout linearAreaPromos, @NonNull LinearLayout linearCombos,
      @NonNull LinearLayout linearDesc, @NonNull LinearLayout linearFechaEntrega,
      @NonNull LinearLayout linearMSI, @NonNull LinearLayout linearforMSI,
      @NonNull RelativeLayout mainRelative, @NonNull NestedScrollView nestedScrollArticulo,
      @NonNull RecyclerView promosRecycler, @NonNull MaterialRatingBar rbOpiniones,
      @NonNull RecyclerView recyclerArticulos, @NonNull RecyclerView recyclerCategoriasCombo,
      @NonNull RecyclerView recyclerCategoriasCombo1,
      @NonNull RecyclerView recyclerCategoriasCombo2,
      @NonNull RecyclerView recyclerCategoriasEinstein, @NonNull RecyclerView rvCaracteristicas,
      @NonNull RecyclerView rvOpiniones, @NonNull RecyclerView rvPreguntas,
      @NonNull ImageView selloExclusivo, @NonNull ImageView selloLinea,
      @NonNull ImageView selloNuevo, @NonNull TabLayout tabLayout,
      @NonNull TextView textPrecioContado, @NonNull TextView textViewCombos,
      @NonNull EditText txtCantidad, @NonNull EditText txtCantidad2,
      @NonNull TextView txtCaracteristicasString, @NonNull TextView txtCategoria,
      @NonNull TextView txtColor, @NonNull TextView txtCombos, @NonNull TextView txtComplemento,
      @NonNull TextView txtDescripcionLarga, @NonNull TextView txtDescu,
      @NonNull TextView txtMSIMensaje, @NonNull TextView txtMensajeFechaEntrega,
      @NonNull TextView txtNumComentarios, @NonNull TextView txtOpiniones,
      @NonNull TextView txtPrecioSinDescuento, @NonNull TextView txtPrice,
      @NonNull TextView txtPromoTxtUnit, @NonNull TextView txtPzKg, @NonNull TextView txtSize,
      @NonNull TextView txtUnaSolaExhibicion, @NonNull TextView txtVigencia,
      @NonNull RecyclerView variantesColorRecycler, @NonNull RecyclerView variantesSizeRecycler,
      @NonNull TextView verMasCombos, @NonNull LinearLayout viewAgregarArt,
      @NonNull LinearLayout viewPzKg, @NonNull WebView webViewSyndigo) {
    // Plain assignments with no checks: non-null values are guaranteed by the lookups in bind, not
    // by this constructor.
    this.rootView = rootView;
    this.agotadoEnLinea = agotadoEnLinea;
    this.areaCambioKg2 = areaCambioKg2;
    this.artImg = artImg;
    this.artImgCombos = artImgCombos;
    this.artNombre = artNombre;
    this.artNombreCombo = artNombreCombo;
    this.artPrecio = artPrecio;
    this.btCarritoGray = btCarritoGray;
    this.btCarritoRed = btCarritoRed;
    this.btnAddToFavoritos = btnAddToFavoritos;
    this.btnAddToFavoritosV3 = btnAddToFavoritosV3;
    this.btnBackNewDataAddress = btnBackNewDataAddress;
    this.btnCWAddCarrito = btnCWAddCarrito;
    this.btnCarrito = btnCarrito;
    this.btnCompartir = btnCompartir;
    this.btnCompartirV3 = btnCompartirV3;
    this.btnHacerPregunta = btnHacerPregunta;
    this.btnKG = btnKG;
    this.btnMas2 = btnMas2;
    this.btnMasPDP = btnMasPDP;
    this.btnMenosPDP = btnMenosPDP;
    this.btnPZA = btnPZA;
    this.btnSearchPDP = btnSearchPDP;
    this.btnVerMasOpiniones = btnVerMasOpiniones;
    this.carouselView = carouselView;
    this.frameImagenes = frameImagenes;
    this.headerTool = headerTool;
    this.imgFavoritos = imgFavoritos;
    this.imgMSI = imgMSI;
    this.imgZoom = imgZoom;
    this.infoMSI = infoMSI;
    this.layoutCantidadUnidad = layoutCantidadUnidad;
    this.layoutO = layoutO;
    // Stores the nested binding that bind built from the included view before calling this
    // constructor.
    this.layoutReviews = layoutReviews;
    this.linearAreaPromos = linearAreaPromos;
    this.linearCombos = linearCombos;
    this.linearDesc = linearDesc;
    this.linearFechaEntrega = linearFechaEntrega;
    this.linearMSI = linearMSI;
    this.linearforMSI = linearforMSI;
    this.mainRelative = mainRelative;
    this.nestedScrollArticulo = nestedScrollArticulo;
    this.promosRecycler = promosRecycler;
    this.rbOpiniones = rbOpiniones;
    this.recyclerArticulos = recyclerArticulos;
    this.recyclerCategoriasCombo = recyclerCategoriasCombo;
    this.recyclerCategoriasCombo1 = recyclerCategoriasCombo1;
    this.recyclerCategoriasCombo2 = recyclerCategoriasCombo2;
    this.recyclerCategoriasEinstein = recyclerCategoriasEinstein;
    this.rvCaracteristicas = rvCaracteristicas;
    this.rvOpiniones = rvOpiniones;
    this.rvPreguntas = rvPreguntas;
    this.selloExclusivo = selloExclusivo;
    this.selloLinea = selloLinea;
    this.selloNuevo = selloNuevo;
    this.tabLayout = tabLayout;
    this.textPrecioContado = textPrecioContado;
    this.textViewCombos = textViewCombos;
    this.txtCantidad = txtCantidad;
    this.txtCantidad2 = txtCantidad2;
    this.txtCaracteristicasString = txtCaracteristicasString;
    this.txtCategoria = txtCategoria;
    this.txtColor = txtColor;
    this.txtCombos = txtCombos;
    this.txtComplemento = txtComplemento;
    this.txtDescripcionLarga = txtDescripcionLarga;
    this.txtDescu = txtDescu;
    this.txtMSIMensaje = txtMSIMensaje;
    this.txtMensajeFechaEntrega = txtMensajeFechaEntrega;
    this.txtNumComentarios = txtNumComentarios;
    this.txtOpiniones = txtOpiniones;
    this.txtPrecioSinDescuento = txtPrecioSinDescuento;
    this.txtPrice = txtPrice;
    this.txtPromoTxtUnit = txtPromoTxtUnit;
    this.txtPzKg = txtPzKg;
    this.txtSize = txtSize;
    this.txtUnaSolaExhibicion = txtUnaSolaExhibicion;
    this.txtVigencia = txtVigencia;
    this.variantesColorRecycler = variantesColorRecycler;
    this.variantesSizeRecycler = variantesSizeRecycler;
    this.verMasCombos = verMasCombos;
    this.viewAgregarArt = viewAgregarArt;
    this.viewPzKg = viewPzKg;
    // Each final field is written exactly once here; the order of these assignments does not
    // matter, because none reads another.
    this.webViewSyndigo = webViewSyndigo;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows as
   * a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, which is the view made by inflate or the
    // one a caller supplied.
    return rootView;
  }

  /**
   * Builds the tree with no parent, so LayoutInflater has no container from which to create
   * LayoutParams for the root, and the caller must attach getRoot itself.
   */
  @NonNull
  public static DetalleArticuloLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never used by parent.addView in
    // the other overload.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used by the inflater to create LayoutParams for the root even though
   * attaching is deferred; the root is added to the parent only when attachToParent is true.
   */
  @NonNull
  public static DetalleArticuloLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the inflated root itself; with true it would
    // return the parent, and bind would then search the wrong view and cast the parent to
    // LinearLayout.
    View root = inflater.inflate(R.layout.detalle_articulo_layout_toolbar, parent, false);
    // Attaching is a separate step after inflation. Passing true with a null parent makes
    // parent.addView throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after attaching, so if a required view is missing the exception is thrown while
    // the root is already a child of parent, and it stays there.
    return bind(root);
  }

  /**
   * Accepts a root obtained by any means, as long as it is a LinearLayout containing every id
   * looked up below. ViewBindings.findChildViewById searches the descendants of rootView and does
   * not match rootView itself, so the root's own id plays no part.
   */
  @NonNull
  public static DetalleArticuloLayoutToolbarBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the first one missing leaves the
    // labeled block and ends in the single error path below.
    int id;
    // The block ends in a return, so control reaches the statements after it only through a break,
    // and at that point id always holds the lookup that failed.
    missingId: {
      // Setting id before each lookup is what makes the error exact: if this first lookup fails,
      // id is still R.id.agotadoEnLinea and the message names agotadoEnLinea.
      id = R.id.agotadoEnLinea;
      // The lookup's generic result is cast to the variable's type, so if the element under this
      // id is not a CardView the assignment throws ClassCastException here instead of taking the
      // missingId path.
      CardView agotadoEnLinea = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant carries this id. A view that exists but is hidden is still found,
      // since the lookup goes by id and not by visibility.
      if (agotadoEnLinea == null) {
        break missingId;
      }

      id = R.id.areaCambioKg2;
      LinearLayout areaCambioKg2 = ViewBindings.findChildViewById(rootView, id);
      if (areaCambioKg2 == null) {
        break missingId;
      }

      id = R.id.artImg;
      ImageView artImg = ViewBindings.findChildViewById(rootView, id);
      if (artImg == null) {
        break missingId;
      }

      id = R.id.artImgCombos;
      ImageView artImgCombos = ViewBindings.findChildViewById(rootView, id);
      if (artImgCombos == null) {
        break missingId;
      }

      id = R.id.artNombre;
      TextView artNombre = ViewBindings.findChildViewById(rootView, id);
      if (artNombre == null) {
        break missingId;
      }

      id = R.id.artNombreCombo;
      TextView artNombreCombo = ViewBindings.findChildViewById(rootView, id);
      if (artNombreCombo == null) {
        break missingId;
      }

      id = R.id.artPrecio;
      TextView artPrecio = ViewBindings.findChildViewById(rootView, id);
      if (artPrecio == null) {
        break missingId;
      }

      id = R.id.btCarritoGray;
      ImageView btCarritoGray = ViewBindings.findChildViewById(rootView, id);
      if (btCarritoGray == null) {
        break missingId;
      }

      id = R.id.btCarritoRed;
      ImageView btCarritoRed = ViewBindings.findChildViewById(rootView, id);
      if (btCarritoRed == null) {
        break missingId;
      }

      // Lookups follow this fixed order, so when several ids are absent only the first in the
      // sequence is reported; a layout missing both btnAddToFavoritos and btnCompartir fails
      // naming btnAddToFavoritos, and btnCompartir is never checked.
      id = R.id.btnAddToFavoritos;
      CardView btnAddToFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavoritos == null) {
        break missingId;
      }

      id = R.id.btnAddToFavoritosV3;
      LinearLayout btnAddToFavoritosV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavoritosV3 == null) {
        break missingId;
      }

      id = R.id.btnBackNewDataAddress;
      ImageButton btnBackNewDataAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnBackNewDataAddress == null) {
        break missingId;
      }

      id = R.id.btnCWAddCarrito;
      CardView btnCWAddCarrito = ViewBindings.findChildViewById(rootView, id);
      if (btnCWAddCarrito == null) {
        break missingId;
      }

      id = R.id.btnCarrito;
      LinearLayout btnCarrito = ViewBindings.findChildViewById(rootView, id);
      if (btnCarrito == null) {
        break missingId;
      }

      id = R.id.btnCompartir;
      Button btnCompartir = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartir == null) {
        break missingId;
      }

      id = R.id.btnCompartirV3;
      LinearLayout btnCompartirV3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCompartirV3 == null) {
        break missingId;
      }

      id = R.id.btnHacerPregunta;
      Button btnHacerPregunta = ViewBindings.findChildViewById(rootView, id);
      if (btnHacerPregunta == null) {
        break missingId;
      }

      id = R.id.btnKG;
      MaterialButton btnKG = ViewBindings.findChildViewById(rootView, id);
      if (btnKG == null) {
        break missingId;
      }

      id = R.id.btnMas2;
      ImageView btnMas2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMas2 == null) {
        break missingId;
      }

      id = R.id.btnMasPDP;
      ImageView btnMasPDP = ViewBindings.findChildViewById(rootView, id);
      if (btnMasPDP == null) {
        break missingId;
      }

      id = R.id.btnMenosPDP;
      ImageView btnMenosPDP = ViewBindings.findChildViewById(rootView, id);
      if (btnMenosPDP == null) {
        break missingId;
      }

      id = R.id.btnPZA;
      MaterialButton btnPZA = ViewBindings.findChildViewById(rootView, id);
      if (btnPZA == null) {
        break missingId;
      }

      id = R.id.btnSearchPDP;
      LinearLayout btnSearchPDP = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchPDP == null) {
        break missingId;
      }

      id = R.id.btnVerMasOpiniones;
      Button btnVerMasOpiniones = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMasOpiniones == null) {
        break missingId;
      }

      // The element must be the CarouselView class from com.synnapps.carouselview or a subclass;
      // any other view type under carouselView fails the cast on assignment.
      id = R.id.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      // The resource id is frame_imagenes while the variable and field are frameImagenes; renaming
      // the id in the layout means changing this R.id reference, not the field name.
      id = R.id.frame_imagenes;
      FrameLayout frameImagenes = ViewBindings.findChildViewById(rootView, id);
      if (frameImagenes == null) {
        break missingId;
      }

      id = R.id.headerTool;
      Toolbar headerTool = ViewBindings.findChildViewById(rootView, id);
      if (headerTool == null) {
        break missingId;
      }

      id = R.id.imgFavoritos;
      ImageView imgFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoritos == null) {
        break missingId;
      }

      id = R.id.imgMSI;
      ImageView imgMSI = ViewBindings.findChildViewById(rootView, id);
      if (imgMSI == null) {
        break missingId;
      }

      id = R.id.imgZoom;
      ImageView imgZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgZoom == null) {
        break missingId;
      }

      id = R.id.infoMSI;
      LinearLayout infoMSI = ViewBindings.findChildViewById(rootView, id);
      if (infoMSI == null) {
        break missingId;
      }

      id = R.id.layoutCantidadUnidad;
      LinearLayout layoutCantidadUnidad = ViewBindings.findChildViewById(rootView, id);
      if (layoutCantidadUnidad == null) {
        break missingId;
      }

      id = R.id.layoutO;
      LinearLayout layoutO = ViewBindings.findChildViewById(rootView, id);
      if (layoutO == null) {
        break missingId;
      }

      // Fetched as a plain View because it is handed straight to the nested binding's own bind,
      // which performs the typed lookups inside the included layout.
      id = R.id.layoutReviews;
      View layoutReviews = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviews == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so any exception the nested bind throws propagates
      // out of this method at once, without the message built below and before later ids such as
      // linearAreaPromos are checked.
      ItemCalifiacionArticulosV3Binding binding_layoutReviews = ItemCalifiacionArticulosV3Binding.bind(layoutReviews);

      id = R.id.linearAreaPromos;
      LinearLayout linearAreaPromos = ViewBindings.findChildViewById(rootView, id);
      if (linearAreaPromos == null) {
        break missingId;
      }

      id = R.id.linearCombos;
      LinearLayout linearCombos = ViewBindings.findChildViewById(rootView, id);
      if (linearCombos == null) {
        break missingId;
      }

      id = R.id.linearDesc;
      LinearLayout linearDesc = ViewBindings.findChildViewById(rootView, id);
      if (linearDesc == null) {
        break missingId;
      }

      id = R.id.linearFechaEntrega;
      LinearLayout linearFechaEntrega = ViewBindings.findChildViewById(rootView, id);
      if (linearFechaEntrega == null) {
        break missingId;
      }

      id = R.id.linearMSI;
      LinearLayout linearMSI = ViewBindings.findChildViewById(rootView, id);
      if (linearMSI == null) {
        break missingId;
      }

      id = R.id.linearforMSI;
      LinearLayout linearforMSI = ViewBindings.findChildViewById(rootView, id);
      if (linearforMSI == null) {
        break missingId;
      }

      id = R.id.mainRelative;
      RelativeLayout mainRelative = ViewBindings.findChildViewById(rootView, id);
      if (mainRelative == null) {
        break missingId;
      }

      id = R.id.nestedScrollArticulo;
      NestedScrollView nestedScrollArticulo = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollArticulo == null) {
        break missingId;
      }

      id = R.id.promosRecycler;
      RecyclerView promosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (promosRecycler == null) {
        break missingId;
      }

      // Must be the MaterialRatingBar class from the me.zhanghai library or a subclass; a platform
      // RatingBar under this id would fail the cast.
      id = R.id.rbOpiniones;
      MaterialRatingBar rbOpiniones = ViewBindings.findChildViewById(rootView, id);
      if (rbOpiniones == null) {
        break missingId;
      }

      id = R.id.recyclerArticulos;
      RecyclerView recyclerArticulos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArticulos == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasCombo;
      RecyclerView recyclerCategoriasCombo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasCombo == null) {
        break missingId;
      }

      // recyclerCategoriasCombo, recyclerCategoriasCombo1 and recyclerCategoriasCombo2 are three
      // distinct ids bound to three distinct fields, so each must be present in the layout on its
      // own.
      id = R.id.recyclerCategoriasCombo1;
      RecyclerView recyclerCategoriasCombo1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasCombo1 == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasCombo2;
      RecyclerView recyclerCategoriasCombo2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasCombo2 == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriasEinstein;
      RecyclerView recyclerCategoriasEinstein = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriasEinstein == null) {
        break missingId;
      }

      id = R.id.rvCaracteristicas;
      RecyclerView rvCaracteristicas = ViewBindings.findChildViewById(rootView, id);
      if (rvCaracteristicas == null) {
        break missingId;
      }

      id = R.id.rvOpiniones;
      RecyclerView rvOpiniones = ViewBindings.findChildViewById(rootView, id);
      if (rvOpiniones == null) {
        break missingId;
      }

      id = R.id.rvPreguntas;
      RecyclerView rvPreguntas = ViewBindings.findChildViewById(rootView, id);
      if (rvPreguntas == null) {
        break missingId;
      }

      id = R.id.selloExclusivo;
      ImageView selloExclusivo = ViewBindings.findChildViewById(rootView, id);
      if (selloExclusivo == null) {
        break missingId;
      }

      id = R.id.selloLinea;
      ImageView selloLinea = ViewBindings.findChildViewById(rootView, id);
      if (selloLinea == null) {
        break missingId;
      }

      id = R.id.selloNuevo;
      ImageView selloNuevo = ViewBindings.findChildViewById(rootView, id);
      if (selloNuevo == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textPrecioContado;
      TextView textPrecioContado = ViewBindings.findChildViewById(rootView, id);
      if (textPrecioContado == null) {
        break missingId;
      }

      id = R.id.textViewCombos;
      TextView textViewCombos = ViewBindings.findChildViewById(rootView, id);
      if (textViewCombos == null) {
        break missingId;
      }

      // Typed as EditText, so the layout must use EditText or a subclass under this id; a plain
      // TextView there would pass the null check but throw ClassCastException on assignment.
      id = R.id.txtCantidad;
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtCantidad2;
      EditText txtCantidad2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad2 == null) {
        break missingId;
      }

      id = R.id.txtCaracteristicasString;
      TextView txtCaracteristicasString = ViewBindings.findChildViewById(rootView, id);
      if (txtCaracteristicasString == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.txtColor;
      TextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }

      id = R.id.txtCombos;
      TextView txtCombos = ViewBindings.findChildViewById(rootView, id);
      if (txtCombos == null) {
        break missingId;
      }

      id = R.id.txtComplemento;
      TextView txtComplemento = ViewBindings.findChildViewById(rootView, id);
      if (txtComplemento == null) {
        break missingId;
      }

      id = R.id.txtDescripcionLarga;
      TextView txtDescripcionLarga = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionLarga == null) {
        break missingId;
      }

      id = R.id.txtDescu;
      TextView txtDescu = ViewBindings.findChildViewById(rootView, id);
      if (txtDescu == null) {
        break missingId;
      }

      id = R.id.txtMSIMensaje;
      TextView txtMSIMensaje = ViewBindings.findChildViewById(rootView, id);
      if (txtMSIMensaje == null) {
        break missingId;
      }

      id = R.id.txtMensajeFechaEntrega;
      TextView txtMensajeFechaEntrega = ViewBindings.findChildViewById(rootView, id);
      if (txtMensajeFechaEntrega == null) {
        break missingId;
      }

      id = R.id.txtNumComentarios;
      TextView txtNumComentarios = ViewBindings.findChildViewById(rootView, id);
      if (txtNumComentarios == null) {
        break missingId;
      }

      id = R.id.txtOpiniones;
      TextView txtOpiniones = ViewBindings.findChildViewById(rootView, id);
      if (txtOpiniones == null) {
        break missingId;
      }

      id = R.id.txtPrecioSinDescuento;
      TextView txtPrecioSinDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioSinDescuento == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtPromoTxtUnit;
      TextView txtPromoTxtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoTxtUnit == null) {
        break missingId;
      }

      id = R.id.txtPzKg;
      TextView txtPzKg = ViewBindings.findChildViewById(rootView, id);
      if (txtPzKg == null) {
        break missingId;
      }

      id = R.id.txtSize;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.txtUnaSolaExhibicion;
      TextView txtUnaSolaExhibicion = ViewBindings.findChildViewById(rootView, id);
      if (txtUnaSolaExhibicion == null) {
        break missingId;
      }

      id = R.id.txtVigencia;
      TextView txtVigencia = ViewBindings.findChildViewById(rootView, id);
      if (txtVigencia == null) {
        break missingId;
      }

      id = R.id.variantesColorRecycler;
      RecyclerView variantesColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (variantesColorRecycler == null) {
        break missingId;
      }

      id = R.id.variantesSizeRecycler;
      RecyclerView variantesSizeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (variantesSizeRecycler == null) {
        break missingId;
      }

      id = R.id.verMasCombos;
      TextView verMasCombos = ViewBindings.findChildViewById(rootView, id);
      if (verMasCombos == null) {
        break missingId;
      }

      id = R.id.viewAgregarArt;
      LinearLayout viewAgregarArt = ViewBindings.findChildViewById(rootView, id);
      if (viewAgregarArt == null) {
        break missingId;
      }

      id = R.id.viewPzKg;
      LinearLayout viewPzKg = ViewBindings.findChildViewById(rootView, id);
      if (viewPzKg == null) {
        break missingId;
      }

      // Last lookup; as with frame_imagenes, the resource id webView_Syndigo differs from the
      // field name webViewSyndigo.
      id = R.id.webView_Syndigo;
      WebView webViewSyndigo = ViewBindings.findChildViewById(rootView, id);
      if (webViewSyndigo == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of rootView to LinearLayout happens
      // here, so a root of another type throws ClassCastException, and only once all child ids
      // have been found.
      return new DetalleArticuloLayoutToolbarBinding((LinearLayout) rootView, agotadoEnLinea,
          areaCambioKg2, artImg, artImgCombos, artNombre, artNombreCombo, artPrecio, btCarritoGray,
          btCarritoRed, btnAddToFavoritos, btnAddToFavoritosV3, btnBackNewDataAddress,
          btnCWAddCarrito, btnCarrito, btnCompartir, btnCompartirV3, btnHacerPregunta, btnKG,
          btnMas2, btnMasPDP, btnMenosPDP, btnPZA, btnSearchPDP, btnVerMasOpiniones, carouselView,
          frameImagenes, headerTool, imgFavoritos, imgMSI, imgZoom, infoMSI, layoutCantidadUnidad,
          layoutO, binding_layoutReviews, linearAreaPromos, linearCombos, linearDesc,
          linearFechaEntrega, linearMSI, linearforMSI, mainRelative, nestedScrollArticulo,
          promosRecycler, rbOpiniones, recyclerArticulos, recyclerCategoriasCombo,
          recyclerCategoriasCombo1, recyclerCategoriasCombo2, recyclerCategoriasEinstein,
          rvCaracteristicas, rvOpiniones, rvPreguntas, selloExclusivo, selloLinea, selloNuevo,
          tabLayout, textPrecioContado, textViewCombos, txtCantidad, txtCantidad2,
          txtCaracteristicasString, txtCategoria, txtColor, txtCombos, txtComplemento,
          txtDescripcionLarga, txtDescu, txtMSIMensaje, txtMensajeFechaEntrega, txtNumComentarios,
          txtOpiniones, txtPrecioSinDescuento, txtPrice, txtPromoTxtUnit, txtPzKg, txtSize,
          txtUnaSolaExhibicion, txtVigencia, variantesColorRecycler, variantesSizeRecycler,
          verMasCombos, viewAgregarArt, viewPzKg, webViewSyndigo);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // for example one ending in id/txtPrice when that lookup failed. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends here, and no partially filled binding is ever returned; a caller that
    // must tolerate a missing view has to catch this exception around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
