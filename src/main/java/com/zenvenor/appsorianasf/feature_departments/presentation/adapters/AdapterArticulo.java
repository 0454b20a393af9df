/*
 * Renders product cards in a RecyclerView, either from a list of Articulo items or, once suggested
 * products are set, from up to four Product items. The constructors fill lista (one of them shows
 * only the first five items and holds the rest in listaPagging). onCreateViewHolder picks a card
 * layout from typeCarrito, and onBindViewHolder fills each card and wires its buttons. The add,
 * remove and unit buttons go through a per-holder ArticuloChangeQuantity. Taps on the image, name
 * or price go to articuloClicked, which saves the item as JSON in Local and then calls the click
 * listeners and BottomNavigationActivity. lista, suggestedProducts and mWithFooter together decide
 * the item count and which view type each position gets.
 */
package com.zenvenor.appsorianasf.feature_departments.presentation.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.adapters.Promos.PromosAdapter;
import com.zenvenor.appsorianasf.core.utils.FlyToCartAnimation;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ArticuloChangeQuantity;
import com.zenvenor.appsorianasf.feature_suggest.domain.model.Product;
import com.uxcam.UXCam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterArticulo  extends RecyclerView.Adapter {
    /**
     * Rows currently shown; every position, tag and stored Articulo position indexes into this
     * list. Three constructors keep the caller's list object itself, so updateList clears and
     * refills that same object.
     */
    private ArrayList<Articulo> lista = new ArrayList<>();
    /**
     * Items after the fifth from the six-argument constructor, held back until addPaggingItems
     * appends them to lista.
     */
    private ArrayList<Articulo> listaPagging  = new ArrayList<>();
    private final OnRecyclerItemClick listener;
    private final String nombreCarrusel;
    /**
     * Set in onCreateViewHolder from the parent view; the bind helpers, colour lookups and Glide
     * calls all read it, so it is filled once the first holder has been created.
     */
    private Context context;
    private RecyclerView parent;
    private final BottomNavigationActivity bottomNavigationActivity;
    private LandingPageAdapter.OnClickListenerLandingPageAdapter onClickListenerLandingPageAdapter; //Is Used in Landing Page.
    private int positionAdapter; //Is used in Landing Page.
    private ArticuloChangeQuantity.OnAddItemToBasketLister onAddItemToBasketLister;
    /**
     * Negative so it cannot clash with the normal view types, which getItemViewType takes from
     * positions starting at 0.
     */
    private static final int TYPE_FOOTER = -1;
    private LayoutInflater inflater;
    /**
     * Chooses the card layout in onCreateViewHolder: 10, 3 and 4 each have their own layout. Any
     * other value, including the default 0, uses the v3 layout and is the only case that can
     * inflate a footer. A value of 4 also moves the quantity stepper 100 pixels down when bound.
     */
    private int typeCarrito = 0;

    /**
     * When true, getItemCount adds one trailing row and getItemViewType reports that last row as
     * TYPE_FOOTER.
     */
    private boolean mWithFooter = false;
    /**
     * Non-null switches the adapter into suggestion mode: getItemCount caps at four and
     * onBindViewHolder reads Product items instead of lista.
     */
    private List<Product> suggestedProducts;
    private OnSuggestedProductSelected onSuggestSelectedListener;
    private boolean fromSearch;

    /**
     * Constructor de adaptador de articulo para landing page.
     */
    public AdapterArticulo(int positionAdapter,
                           BottomNavigationActivity bottomNavigationActivity,
                           int typeCarrito,
                           ArrayList<Articulo> lista,
                           Context context,
                           String nombreCarrusel,
                           OnRecyclerItemClick listener,
                           LandingPageAdapter.OnClickListenerLandingPageAdapter onClickListenerLandingPageAdapter) {

        // The passed list is stored by reference, not copied, and typeCarrito keeps its layout
        // choice. positionAdapter is the index this whole carousel holds in its parent, and
        // articuloClicked hands it to the landing-page listener.
        this.lista = lista;
        this.listener = listener;
        this.onClickListenerLandingPageAdapter = onClickListenerLandingPageAdapter;
        this.typeCarrito = typeCarrito;
        this.bottomNavigationActivity = bottomNavigationActivity;
        this.nombreCarrusel = nombreCarrusel;
        this.positionAdapter = positionAdapter;
        // This inflater comes from the constructor's context, but onCreateViewHolder replaces it
        // with one built from the parent view's context before any card is inflated.
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Unlike the other constructors, this one does not keep the caller's list: it copies the first
     * five items into lista and the rest into listaPagging. For example, 12 items give 5 visible
     * rows and 7 held back. A null list leaves both lists empty, so getItemCount returns 0 (or 1
     * with the footer).
     */
    public AdapterArticulo(BottomNavigationActivity bottomNavigationActivity, int typeCarrito, ArrayList<Articulo> lista, Context context, String nombreCarrusel, OnRecyclerItemClick listener) {
        this.listener = listener;
        this.typeCarrito = typeCarrito;
        this.bottomNavigationActivity = bottomNavigationActivity;
        this.nombreCarrusel = nombreCarrusel;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (lista != null) {
            subListArticulos(lista);
        }
    }

    /**
     * An empty carousel name makes articuloClicked always choose the PLP selection. typeCarrito
     * stays 0, so the v3 layout and footer apply.
     */
    public AdapterArticulo(BottomNavigationActivity bottomNavigationActivity, ArrayList<Articulo> lista, Context context, OnRecyclerItemClick listener) {
        this.lista = lista;
        this.listener = listener;
        this.bottomNavigationActivity = bottomNavigationActivity;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.nombreCarrusel = "";
    }

    /**
     * Same as the four-argument constructor, with an empty carousel name and typeCarrito left at
     * 0, plus the fromSearch flag.
     */
    public AdapterArticulo(BottomNavigationActivity bottomNavigationActivity, ArrayList<Articulo> lista, Context context, boolean fromSearch, OnRecyclerItemClick listener) {
        this.lista = lista;
        this.listener = listener;
        this.bottomNavigationActivity = bottomNavigationActivity;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.nombreCarrusel = "";
        this.fromSearch = fromSearch;
    }

    /**
     * Called from articuloClicked with the tapped row's position. This happens after the item has
     * been saved to Local and before BottomNavigationActivity is told which item was selected.
     */
    public interface OnRecyclerItemClick {
        void onClick(int position);
    }

    /**
     * The listener receives the product URL built when a suggestion card is tapped; with no
     * listener set, the tap does nothing.
     */
    public void setOnSuggestSelectedListener(OnSuggestedProductSelected listener){
        this.onSuggestSelectedListener = listener;
    }

    /**
     * Passing a non-null list makes every later count and bind use these products. This method
     * does not notify the adapter, so cards already on screen keep their content until the adapter
     * is refreshed.
     */
    public void setSuggestedProducts(List<Product> products){
        this.suggestedProducts = products;
    }

    /**
     * Each bind passes this listener to the row's new ArticuloChangeQuantity, so rows bound before
     * this call keep the old listener until they are rebound.
     */
    public void setOnAddItemToBasketLister(ArticuloChangeQuantity.OnAddItemToBasketLister onAddItemToBasketLister) {
        this.onAddItemToBasketLister = onAddItemToBasketLister;
    }

    // The first five items are shown right away, the rest are kept for paging
    private void subListArticulos(ArrayList<Articulo> lista) {
        for (int i = 0; i < lista.size(); i++) {
            try {
                if (i < 5) {
                    this.lista.add(lista.get(i));
                } else {
                    listaPagging.add(lista.get(i));
                }
            } catch (IndexOutOfBoundsException e) {
                e.getSuppressed();
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context, inflater and parent are refreshed from the parent view on every call. The cast
        // assumes the adapter is attached to a RecyclerView.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        this.parent = (RecyclerView) parent;
        if (typeCarrito == 10) {
            View view = inflater.inflate(R.layout.item_detalle_articulo_combo, parent, false);
            return new ItemViewHolder(view);
        } else if (typeCarrito == 3) {
            View view = inflater.inflate(R.layout.item_detalle_articulo, parent, false);
            return new ItemViewHolder(view);
        } else if (this.typeCarrito == 4) {
            View view = inflater.inflate(R.layout.item_detalle_single_articulo, parent, false);
            return new ItemViewHolder(view);
        } else {
            // The footer layout exists only in this default branch; for typeCarrito 10, 3 or 4
            // every view type gets an item card.
            if (viewType == TYPE_FOOTER) {
                View view = inflater.inflate(R.layout.item_footer_articulos, parent, false);
                return new FooterViewHolder(view);
            }
            View view = inflater.inflate(R.layout.item_detalle_articulo_v3, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder;
        // Footer rows fall to the else branch at the end, which only starts their shimmer.
        if (holder instanceof ItemViewHolder) {
            itemViewHolder = (ItemViewHolder) holder;

            // Suggestion mode: binds a Product from suggestedProducts and skips all quantity and
            // stepper wiring.
            if(suggestedProducts != null) {
                // The extra add button is turned off on suggestion cards, so the only action is
                // the tap on the whole card set up below.
                itemViewHolder.btnMas2.setClickable(false);
                itemViewHolder.btnMas2.setEnabled(false);
                final Product product = suggestedProducts.get(position);
                // The product is stored on the root view as its tag before the click listener
                // below is attached.
                itemViewHolder.root.setTag(product);
                Glide.with(context)
                        .load(product.getC_imagesProduct())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemViewHolder.artImg);


                itemViewHolder.artNombre.setText(product.getProductName());
                itemViewHolder.txtPrecioSinDescuento.setVisibility(product.getTxtPrecioSinDescuentoVisibility());
                itemViewHolder.textPrecioContado.setVisibility(View.GONE);
                itemViewHolder.ratingBar.setVisibility(View.GONE);

                if (product.isPromotion()) {
                    // The branch for prices of 200 or more is empty, so only cheaper promotions
                    // get start gravity. For example, a price of 150 becomes START and 250 keeps
                    // the layout's gravity.
                    if (product.getPrice() >= 200) {

                    } else {
                        itemViewHolder.artPrecio.setGravity(Gravity.START);
                    }

                    // The old price becomes text by string concatenation and is struck through by
                    // ORing the strike-through flag into the existing paint flags.
                    itemViewHolder.txtPrecioSinDescuento.setText(product.getBasePriceBeforeDiscount()+"");
                    itemViewHolder.txtPrecioSinDescuento.setPaintFlags(itemViewHolder.txtPrecioSinDescuento.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    // A colour of 0 is fully transparent, which clears any background on the
                    // price.
                    itemViewHolder.artPrecio.setBackgroundColor(0);
                    itemViewHolder.artPrecio.setVisibility(View.VISIBLE);
                    itemViewHolder.txtPrecioSinDescuento.setVisibility(View.GONE);
                }

                // Only products with badges get the promotions grid built by initTimerProduct.
                if (product.hasBadgeds()) {
                    initTimerProduct(product, itemViewHolder);
                }

                itemViewHolder.artPrecio.setTextColor(product.getTxtPrecioUnidadColor(context));
                itemViewHolder.artPrecio.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);



                itemViewHolder.artPrecio.setText(product.getPrecioParaMostrar());

                if (product.getPromoTextMXN() != null) {
                    itemViewHolder.txtPromoTxtUnit.setVisibility(View.VISIBLE);
                    // The unit text is wrapped in bold red markup and followed by the promo text;
                    // Html.fromHtml turns the markup into styled text for the TextView.
                    final String content = "<font color=#d52b1e><strong>" + product.getPromoTextMXN().getPromoTextUnit() + " </strong></font> " + product.getPromoTextMXN().getPromoTextProm();
                    itemViewHolder.txtPromoTxtUnit.setText(Html.fromHtml(content));
                } else {
                    itemViewHolder.txtPromoTxtUnit.setVisibility(View.GONE);
                }

                // Runs after the price and promo setup so an out-of-stock product hides the add
                // and quantity areas last.
                setupAgotadoEnLinaSuggestion(itemViewHolder, product);



                // On tap, a URL without ".html" gets ".html" inserted before every "?". For
                // example, "/p/123?x=1" becomes "/p/123.html?x=1", while a URL with neither
                // ".html" nor "?" passes through unchanged.
                itemViewHolder.root.setOnClickListener(view -> {
                    final Product tagProduct = ((Product) view.getTag());
                    String url = product.getC_producturl();
                    if(!url.contains(".html")){
                        url = url.replace("?",".html?");
                    }
                    if(onSuggestSelectedListener!=null) {
                        onSuggestSelectedListener.onSuggestionSelected(url);
                    }
                });

            }else{
                // Articulo mode: the row comes straight from lista at this position.
                final Articulo articulo = lista.get(position);
                Glide.with(context)
                        .load(articulo.getPlpThumbnail())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemViewHolder.artImg);

                // Writing the position and carousel name into the model is what articuloClicked,
                // the unit toggle and updateAdapterArticulo later rely on to find and refresh this
                // row.
                articulo.setPosition(position);
                articulo.setNombreCarrusel(nombreCarrusel);

                // The promotions grid is built only for items that have promotions; otherwise
                // promosRecycler keeps whatever adapter it had before.
                if (articulo.hasPromotions()) {
                    initTimer(articulo, itemViewHolder);
                }

                if (articulo.getPromoTextMXN() != null) {
                    itemViewHolder.txtPromoTxtUnit.setVisibility(View.VISIBLE);
                    final String content = "<font color=#d52b1e><strong>" + articulo.getPromoTextMXN().getPromoTextUnit() + " </strong></font> " + articulo.getPromoTextMXN().getPromoTextProm();
                    itemViewHolder.txtPromoTxtUnit.setText(Html.fromHtml(content));
                } else {
                    itemViewHolder.txtPromoTxtUnit.setVisibility(View.GONE);
                }
                itemViewHolder.artNombre.setText(articulo.getName());

                itemViewHolder.txtPrecioSinDescuento.setVisibility(articulo.getTxtPrecioSinDescuentoVisibility());

                // The cash-price line is shown only for a non-null, non-empty promo text, and
                // hidden otherwise.
                if ((articulo.getPcPromoText() != null) && (!articulo.getPcPromoText().isEmpty())) {
                    itemViewHolder.textPrecioContado.setText(articulo.getPcPromoText());
                    itemViewHolder.textPrecioContado.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.textPrecioContado.setVisibility(View.GONE);
                }
                itemViewHolder.artPrecio.setTextColor(articulo.getTxtPrecioUnidadColor(context));
                itemViewHolder.artPrecio.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);

                itemViewHolder.artPrecio.setText(articulo.getPrecioParaMostrar());

                // This branch has no else: it only makes the coupon label visible and never sets
                // it back to hidden.
                if (articulo.isC_hasActiveCoupon()) {
                    itemViewHolder.btnCupon.setVisibility(View.VISIBLE);
                }

                // Stars appear only when reviews are enabled and both the average and the range
                // are positive. For example, an average of 4.2 with a range of 5 shows 5 stars
                // with 4.2 filled, as a read-only indicator.
                if (articulo.isC_ratesAndReviews() && articulo.getC_bvAverageRating() > 0 && articulo.getC_bvRatingRange() > 0) {
                    itemViewHolder.ratingBar.setVisibility(View.VISIBLE);
                    itemViewHolder.ratingBar.setRating(articulo.getC_bvAverageRating());
                    itemViewHolder.ratingBar.setNumStars(articulo.getC_bvRatingRange());
                    itemViewHolder.ratingBar.setIsIndicator(true);
                } else {
                    itemViewHolder.ratingBar.setVisibility(View.GONE);
                }


                // A quantity above zero swaps the add button for the stepper card. The vertical
                // translations place the stepper and unit switch: 100 pixels down for typeCarrito
                // 4, and 0 otherwise.
                if (articulo.getCantidad() > 0) {
                    itemViewHolder.cardCantidad.setVisibility(View.VISIBLE);
                    itemViewHolder.btnMas2.setVisibility(View.GONE);
                    itemViewHolder.linearAgregar.setVisibility(View.GONE);
                    if (typeCarrito == 4) {
                        itemViewHolder.cardCantidad.setTranslationY(100);
                        itemViewHolder.areaCambioKg.setTranslationY(100);
                    } else {
                        itemViewHolder.cardCantidad.setTranslationY(0);
                        itemViewHolder.areaCambioKg.setTranslationY(0);
                    }
                } else {
                    itemViewHolder.cardCantidad.setVisibility(View.GONE);
                    itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                    itemViewHolder.btnMas2.setVisibility(View.VISIBLE);
                    // With nothing in the cart, the stepper and unit switch are hidden and shifted
                    // up by 570 and 573 pixels.
                    itemViewHolder.cardCantidad.setTranslationY(-570);
                    itemViewHolder.areaCambioKg.setTranslationY(-573);
                }


                // The kilo/piece switch is shown only for items that allow a unit change and
                // already have a quantity. INVISIBLE keeps its space in the layout, unlike GONE.
                if (articulo.isChangeOfUnit() && articulo.getCantidad() > 0) {
                    itemViewHolder.areaCambioKg.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.areaCambioKg.setVisibility(View.INVISIBLE);
                }

                if (articulo.isPromotion()) {
                    if (articulo.getPrecioArticulo() >= 200) {

                    } else {
                        itemViewHolder.artPrecio.setGravity(Gravity.START);
                    }

                    itemViewHolder.txtPrecioSinDescuento.setText(articulo.getBasePriceBeforeDiscount()+"");
                    itemViewHolder.txtPrecioSinDescuento.setPaintFlags(itemViewHolder.txtPrecioSinDescuento.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    itemViewHolder.artPrecio.setBackgroundColor(0);
                    itemViewHolder.txtPrecioSinDescuento.setVisibility(View.GONE);
                }

                articulo.setCantKg(articulo.getCantKg());
                // The formatted quantity is read back from the TextView and parsed as a double, so
                // formatearCantidad has to produce plain numeric text or parseDouble throws
                // NumberFormatException.
                itemViewHolder.txtCantidad.setText(articulo.formatearCantidad());
                Double cantidad = Double.parseDouble(itemViewHolder.txtCantidad.getText().toString());

                // At or below one step, the minus button shows a delete icon, because the next
                // press goes to zero. For example, with a step of 1, a quantity of 1 shows delete
                // and a quantity of 2 shows minus.
                if (cantidad <= articulo.getStepQuantity()) {
                    itemViewHolder.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
                } else {
                    itemViewHolder.btnMenos.setImageResource(R.drawable.ic_restar_v2);
                }

                funcColorBtnMenosArticulo(itemViewHolder);
                cambioPzaKg(itemViewHolder, position);

                // A new ArticuloChangeQuantity is created on every bind, tied to this holder and
                // its quantity TextView, so the button handlers below always act through the
                // current binding.
                itemViewHolder.articuloChangeQuantity = new ArticuloChangeQuantity(bottomNavigationActivity, null, itemViewHolder, context, itemViewHolder.txtCantidad, null, null);
                itemViewHolder.articuloChangeQuantity.setOnAddItemToBasketLister(onAddItemToBasketLister);

                // Each button's tag holds the bound position, and its handler reads that position
                // back as pos; position and pos carry the same value from this bind.
                itemViewHolder.btnMas.setTag(position);
                itemViewHolder.btnMas.setOnClickListener(view -> {
                    Local.save("noShowAdded", false);
                    // Items with variation attributes are not added from the card; the plus button
                    // opens them through articuloClicked instead.
                    if (articulo.hasVariationAttributes()) {
                        articuloClicked(view);
                    } else {

                        Utils.vibrateView(context);
                        final int pos = (int) view.getTag();
                        lista.get(position).setTxtCantidad(itemViewHolder.txtCantidad);

                        // fromSearch is set on the ArticuloChangeQuantity before every
                        // changeQuantity call in these handlers; true means increase and false
                        // means decrease.
                        itemViewHolder.articuloChangeQuantity.fromSearch = true;
                        itemViewHolder.articuloChangeQuantity.changeQuantity(lista.get(pos), true);


                        // The analytics event records category, name, price, discounted price,
                        // position and the quantity as it stands after the change.
                        final Map<String, Object> params = new HashMap<>();
                        params.put("Categoría:", lista.get(pos).getCategoryName());
                        params.put("Item:", lista.get(pos).getName());
                        params.put("Precio:", lista.get(pos).getPrice());
                        params.put("Descuento:", lista.get(pos).getPrecioConDescArticulo());
                        params.put("Posicion:", position);
                        params.put("Cantidad:", lista.get(pos).getCantidad());
                        UXCam.logEvent("Añadir producto al carrito", params);
                    }

                });

                itemViewHolder.btnVerMasPLP.setTag(position);
                // OnSingleClickListener wraps the handler the same way as the image, name and
                // price taps.
                itemViewHolder.btnVerMasPLP.setOnClickListener(new OnSingleClickListener(view -> {
                    articuloClicked(view);
                }));

                itemViewHolder.linearAgregar.setTag(position);
                itemViewHolder.linearAgregar.setOnClickListener(view -> {
                    // While the showProductImgs flag is set in Local, taps on the add area are
                    // ignored entirely.
                    if(Local.getBool("showProductImgs")) {
                        return;
                    }

                    Utils.vibrateView(context);
                    Local.save("noShowAdded", false);
                    // "not available" marks a missing search keyword or page; only real values
                    // overwrite what is stored in Local.
                    if (!articulo.getBusqueda().equals("not available")) {
                        Local.save("keywordSearch", articulo.getBusqueda());
                    }

                    if (!articulo.getPagina().equals("not available")) {
                        Local.save("searchPage", articulo.getPagina());
                    }

                    // Re-enables the stepper buttons that the minus handler disables when the
                    // quantity reaches zero.
                    itemViewHolder.btnMas.setEnabled(true);
                    itemViewHolder.btnMenos.setEnabled(true);
                    final int pos = (int) view.getTag();
                    lista.get(position).setTxtCantidad(itemViewHolder.txtCantidad);

                    itemViewHolder.articuloChangeQuantity.fromSearch = true;
                    itemViewHolder.articuloChangeQuantity.changeQuantity(lista.get(pos), true);


                    final Map<String, Object> params = new HashMap<>();
                    params.put("Categoría:", lista.get(pos).getCategoryName());
                    params.put("Item:", lista.get(pos).getName());
                    params.put("Precio:", lista.get(pos).getPrice());
                    params.put("Descuento:", lista.get(pos).getPrecioConDescArticulo());
                    params.put("Posicion:", position);
                    params.put("Cantidad:", lista.get(pos).getCantidad());
                    UXCam.logEvent("Añadir producto al carrito", params);

                    // After adding, the add area hides and the unit switch appears only for items
                    // that allow a unit change.
                    itemViewHolder.linearAgregar.setVisibility(View.GONE);

                    if (articulo.isChangeOfUnit()) {
                        itemViewHolder.areaCambioKg.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.areaCambioKg.setVisibility(View.INVISIBLE);
                    }

                    // The fly-to-cart animation runs only on the first add, when the quantity
                    // equals exactly one step (for example 1 with a step of 1). It is skipped when
                    // there is no activity or its navigation bar is hidden, since the cart icon is
                    // the target.
                    if (articulo.getCantidad() == articulo.getStepQuantity() && bottomNavigationActivity != null) {
                        if (!bottomNavigationActivity.isNavBarVisible()) {
                            return;
                        }

                        //Anim from PLP (to cart)
                        FlyToCartAnimation flyToCartAnimation = new FlyToCartAnimation();
                        // The card image flies to the cart icon's position over 400 ms. The
                        // listener keeps the original image visible at the start and end of the
                        // move.
                        flyToCartAnimation.attachActivity(bottomNavigationActivity)
                                .setTargetView(itemViewHolder.artImg)
                                .setMoveDuration(400)
                                .setDestView(bottomNavigationActivity.getCartPosition())
                                .setAnimationListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        if(itemViewHolder.artImg == null){ return;}
                                        itemViewHolder.artImg.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        if(itemViewHolder.artImg == null){ return;}
                                        itemViewHolder.artImg.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                }).
                                startAnimation();
                    }
                });

                itemViewHolder.btnMenos.setTag(position);
                itemViewHolder.btnMenos.setOnClickListener(view -> {
                    Utils.vibrateView(context);
                    final int pos = (int) view.getTag();
                    lista.get(position).setTxtCantidad(itemViewHolder.txtCantidad);
                    itemViewHolder.articuloChangeQuantity.fromSearch = true;
                    itemViewHolder.articuloChangeQuantity.changeQuantity(lista.get(pos), false);


                    final Map<String, Object> params = new HashMap<>();
                    params.put("Categoría:", lista.get(pos).getCategoryName());
                    params.put("Item:", lista.get(pos).getName());
                    params.put("Precio:", lista.get(pos).getPrice());
                    params.put("Descuento:", lista.get(pos).getPrecioConDescArticulo());
                    params.put("Posicion:", position);
                    params.put("Cantidad:", lista.get(pos).getCantidad());
                    UXCam.logEvent("Elegir producto al carrito", params);


                    // Once the quantity reaches zero, both stepper buttons are disabled; the
                    // add-area handler turns them back on.
                    if (lista.get(pos).getCantidad() == 0) {
                        itemViewHolder.btnMas.setEnabled(false);
                        itemViewHolder.btnMenos.setEnabled(false);
                    }
                });
                // These tags give articuloClicked the row position for the image, name and price
                // taps.
                itemViewHolder.artImg.setTag(position);
                itemViewHolder.artPrecio.setTag(position);
                itemViewHolder.artNombre.setTag(position);

                itemViewHolder.artImg.setOnClickListener(new OnSingleClickListener(view -> {
                    articuloClicked(view);
                }));
                itemViewHolder.artNombre.setOnClickListener(new OnSingleClickListener(view -> {
                    articuloClicked(view);
                }));
                itemViewHolder.artPrecio.setOnClickListener(new OnSingleClickListener(view -> {
                    articuloClicked(view);
                }));
                itemViewHolder.promosRecycler.setOnClickListener(new OnSingleClickListener(view -> {
                    articuloClicked(view);
                }));

                // Items with variations, master items and variant items replace the add-area
                // handler set above with one that opens the detail view. Their stepper is hidden
                // in favour of the "see more" control.
                if (articulo.hasVariationAttributes() || articulo.getTipo().isMaster() || articulo.getTipo().isVariant()) {
                    itemViewHolder.linearAgregar.setOnClickListener(new OnSingleClickListener(view -> {
                        articuloClicked(view);
                    })); // to Pdp

                    itemViewHolder.btnMas2.setVisibility(View.GONE);
                    itemViewHolder.btnMas2.setClickable(false);
                    itemViewHolder.btnMas2.setEnabled(false);
                    itemViewHolder.btnVerMasPLP.setVisibility(View.VISIBLE);
                    itemViewHolder.cardCantidad.setVisibility(View.GONE);

                    if (articulo.getCantidad() > 0) {
                        itemViewHolder.cardCantidad.setVisibility(View.GONE);
                        itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                        // For these items, a quantity above zero still shows the add area, and the
                        // stepper and unit switch are shifted down by 570 and 573 pixels.
                        itemViewHolder.cardCantidad.setTranslationY(570);
                        itemViewHolder.areaCambioKg.setTranslationY(573);
                    }
                }

                // Runs last so that, for an out-of-stock simple item, its hiding of the add,
                // stepper and unit areas overrides the visibility set above.
                setupAgotadoEnLina(itemViewHolder, articulo);
            }
        } else {
            ((FooterViewHolder) holder).shimmerView.startShimmer();
        }
    }

    /**
     * Builds a horizontal grid for the product's promotions: two rows when there are two or more,
     * one row otherwise, with a view cache sized to match. Any exception, such as from a null
     * promotions list, is caught and leaves the recycler unchanged.
     */
    private void initTimerProduct(Product product, ItemViewHolder itemViewHolder) {
        try {
            if (itemViewHolder.promosRecycler != null) {
                int cantidadPromociones = product.getPromotions().size();
                LinearLayoutManager layoutManager;
                if (cantidadPromociones >= 2) {
                    layoutManager = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
                    itemViewHolder.promosAdapter = new PromosAdapter(product.getPromotions(), context);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    itemViewHolder.promosRecycler.setLayoutManager(layoutManager);
                    itemViewHolder.promosRecycler.setItemViewCacheSize(2);
                    itemViewHolder.promosRecycler.setDrawingCacheEnabled(true);

                }else{
                    layoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
                    itemViewHolder.promosAdapter = new PromosAdapter(product.getPromotions(), context);

                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    itemViewHolder.promosRecycler.setLayoutManager(layoutManager);
                    itemViewHolder.promosRecycler.setItemViewCacheSize(1);
                    itemViewHolder.promosRecycler.setDrawingCacheEnabled(true);
                }
                itemViewHolder.promosRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                itemViewHolder.promosRecycler.setAdapter(itemViewHolder.promosAdapter);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only simple items (no variations, not master, not variant) that are out of stock get the
     * out-of-stock banner, which shows a toast when tapped. Every other item has the banner
     * hidden.
     */
    public void setupAgotadoEnLina(ItemViewHolder itemViewHolder, Articulo articulo) {
        if (!articulo.hasVariationAttributes() && !articulo.getTipo().isMaster() && !articulo.getTipo().isVariant()
                && !articulo.iscInStock()) {
            itemViewHolder.linearAgregar.setVisibility(View.GONE);
            itemViewHolder.cardCantidad.setVisibility(View.GONE);
            itemViewHolder.areaCambioKg.setVisibility(View.GONE);
            itemViewHolder.agotadoEnLinea.setVisibility(View.VISIBLE);
            itemViewHolder.agotadoEnLinea.setOnClickListener(new OnSingleClickListener(view -> {
                Popups.createTopToastAgotado("Artículo agotado en línea", context).show();
            }));
        } else {
            itemViewHolder.agotadoEnLinea.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the out-of-stock banner for suggested products that are not in stock; this method has
     * no branch that hides the banner.
     */
    public void setupAgotadoEnLinaSuggestion(ItemViewHolder itemViewHolder, Product product) {
        if (!product.isCInStock()) {
            itemViewHolder.linearAgregar.setVisibility(View.GONE);
            itemViewHolder.cardCantidad.setVisibility(View.GONE);
            itemViewHolder.areaCambioKg.setVisibility(View.GONE);
            itemViewHolder.agotadoEnLinea.setVisibility(View.VISIBLE);
        }
    }

    private void articuloClicked(View view) {
        // The tag set at bind gives the row. The bounds check returns before any work if the list
        // has shrunk since then.
        int pos = (int) view.getTag();
        final Gson gson = new GsonBuilder().create();
        if(pos >= lista.size()){
            return;
        }
        final Articulo articulo = lista.get(pos);
        articulo.setPosition(pos);
        // The item is saved as JSON under "articulo" before any callback runs, so receivers can
        // read it from Local.
        Local.save("articulo", gson.toJson(articulo));

        // The row listener and the landing-page listener are checked independently. When both are
        // set, each one fires and the activity selection runs twice.
        if (listener != null) {
            listener.onClick(pos);
            if (bottomNavigationActivity != null) {
                if (bottomNavigationActivity.isToolbarVisible()) {
                    // The carousel selection is used only when the toolbar is visible and a
                    // carousel name is set. Otherwise, including when the toolbar is hidden, the
                    // PLP selection is used.
                    if (nombreCarrusel.isEmpty()) {
                        bottomNavigationActivity.selectedItemPLP(articulo);
                    } else {
                        bottomNavigationActivity.selectItemCarrousel(articulo);
                    }
                } else {
                    bottomNavigationActivity.selectedItemPLP(articulo);
                }
            }
        }

        if (onClickListenerLandingPageAdapter != null) {
            // This passes the carousel's own index in the landing page, not the item's position
            // inside the carousel.
            onClickListenerLandingPageAdapter.onAdapterArticuloClickListener(articulo, positionAdapter);
            if (bottomNavigationActivity != null) {
                if (bottomNavigationActivity.isToolbarVisible()) {
                    if (nombreCarrusel.isEmpty()) {
                        bottomNavigationActivity.selectedItemPLP(articulo);
                    } else {
                        bottomNavigationActivity.selectItemCarrousel(articulo);
                    }
                } else {
                    bottomNavigationActivity.selectedItemPLP(articulo);
                }
            }
        }
    }

    private void funcColorBtnMenosArticulo(ItemViewHolder itemViewHolder) {
        itemViewHolder.btnMenos.setColorFilter(ContextCompat.getColor(context, R.color.red));
    }

    /**
     * First highlights the item's current sales unit, then wires the switch to toggle it. The
     * click handler captures the Articulo read at bind time, which is the same object as
     * lista.get(position) while the list is unchanged.
     */
    private void cambioPzaKg(ItemViewHolder itemViewHolder, int position) {
        Articulo articulo = lista.get(position);

        if (articulo.isChangeOfUnit()) {
            if (articulo.salesUnitIsKG()) {
                btnKgSelected(itemViewHolder);
            } else {
                btnPzaSelected(itemViewHolder);
            }
        }

        itemViewHolder.areaCambioKg.setOnClickListener(view -> {
            if (!articulo.isChangeOfUnit()) {
                return;
            }

            // A kilo item switches to pieces and a piece item switches to kilos. Each converts its
            // quantity, passes the item to ArticuloChangeQuantity, and then rebinds the row at its
            // stored position.
            if (articulo.salesUnitIsKG()) {
                btnPzaSelected(itemViewHolder);
                lista.get(position).convertKGtoPZA();
                itemViewHolder.articuloChangeQuantity.changeKgPza(lista.get(position));
            } else {
                btnKgSelected(itemViewHolder);
                lista.get(position).convertPZAtoKG();
                itemViewHolder.articuloChangeQuantity.changeKgPza(lista.get(position));
            }

            notifyItemChanged(lista.get(position).getPosition());
        });
    }

    /**
     * Both unit helpers set both labels to red; only the selected and unselected backgrounds
     * differ between them.
     */
    private void btnPzaSelected(@NonNull ItemViewHolder itemViewHolder) {
        itemViewHolder.btnPZA.setBackgroundResource(R.drawable.bg_selected_cambio_kg);
        itemViewHolder.txtPza.setTextColor(context.getResources().getColor(R.color.red));
        itemViewHolder.btnKG.setBackgroundResource(R.drawable.bg_unselected_cambio_kg);
        itemViewHolder.txtKg.setTextColor(context.getResources().getColor(R.color.red));
    }

    private void btnKgSelected(@NonNull ItemViewHolder itemViewHolder) {
        itemViewHolder.btnKG.setBackgroundResource(R.drawable.bg_selected_cambio_kg);
        itemViewHolder.txtKg.setTextColor(context.getResources().getColor(R.color.red));
        itemViewHolder.btnPZA.setBackgroundResource(R.drawable.bg_unselected_cambio_kg);
        itemViewHolder.txtPza.setTextColor(context.getResources().getColor(R.color.red));
    }

    @Override
    public int getItemViewType(int position) {
        // Outside the footer, each position is its own view type, so RecyclerView only reuses a
        // holder for the same position; the footer row returns -1.
        if (mWithFooter) {
            if (isPositionFooter(position)) {
                return TYPE_FOOTER;
            }
        }
        return position;
    }

    public boolean isPositionFooter(int position) {
        // The footer is always the last index: with 10 items and the footer on, the count is 11
        // and position 10 is the footer.
        return position == getItemCount() - 1 && mWithFooter;
    }

    public void showFooter(boolean show) {
        mWithFooter = show;
        try {
            // The footer's index equals lista.size(), so that slot is announced as inserted or
            // removed and then changed; any exception from these notifications is ignored.
            if (show) notifyItemInserted(lista.size()); else notifyItemRemoved(lista.size());
            notifyItemChanged(lista.size());
        } catch (Exception e) {
        }
    }


    @Override
    public int getItemCount() {
        // In suggestion mode at most four cards are shown: 7 products give 4 cards and 2 products
        // give 2. The footer is not counted in this mode.
        if(suggestedProducts != null){
            return Math.min(suggestedProducts.size(), 4);
        }
        // A null list counts as empty, and the footer adds one row on top of the items.
        int beforeFooter = (lista != null) ? lista.size() : 0;
        return mWithFooter ? beforeFooter + 1 : beforeFooter;
    }

    /**
     * Looks up every card view by id from whichever layout was inflated. Ids a layout lacks leave
     * their field null, since findViewById returns null for them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView artImg;
        TextView artNombre;
        TextView artPrecio;
        TextView btnCupon;
        TextView textPrecioContado;
        public View btnPZA;
        public View btnKG;
        TextView txtPza;
        TextView txtKg;
        public View areaCambioKg;
        public TextView txtCantidad;
        RatingBar ratingBar;
        public ImageView btnMas;
        public View btnMas2;
        public View btnVerMasPLP;
        public ImageView btnMenos;
        public MaterialCardView cardCantidad;
        public ConstraintLayout agotadoEnLinea;
        public ConstraintLayout linearAgregar;
        public ArticuloChangeQuantity articuloChangeQuantity;
        public CardView agotadoEnLineaPDP;
        TextView txtPrecioSinDescuento;
        View root;
        RecyclerView promosRecycler;
        PromosAdapter promosAdapter;
        TextView txtPromoTxtUnit;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The item view carries its own holder as its tag.
            itemView.setTag(this);
            artImg = itemView.findViewById(R.id.artImg);
            artNombre = itemView.findViewById(R.id.artNombre);
            artPrecio = itemView.findViewById(R.id.artPrecio);
            btnCupon = itemView.findViewById(R.id.btnCupon);
            btnPZA = itemView.findViewById(R.id.btnPZA);
            btnKG = itemView.findViewById(R.id.btnKG);
            txtPza = itemView.findViewById(R.id.txtPza);
            txtKg = itemView.findViewById(R.id.txtKg);
            areaCambioKg = itemView.findViewById(R.id.areaCambioKg);
            txtCantidad = itemView.findViewById(R.id.txtCantidad);
            ratingBar = itemView.findViewById(R.id.rbRatingBar);
            btnMas = itemView.findViewById(R.id.btnMas);
            btnMas2 = itemView.findViewById(R.id.btnMas2);
            btnVerMasPLP = itemView.findViewById(R.id.txtVerMasPLP);
            btnMenos = itemView.findViewById(R.id.btnMenos);
            cardCantidad = itemView.findViewById(R.id.cardCantidad);
            agotadoEnLinea = itemView.findViewById(R.id.agotadoEnLinea);
            linearAgregar = itemView.findViewById(R.id.linearAgregar);
            root = itemView;
            txtPrecioSinDescuento = itemView.findViewById(R.id.txtPrecioSinDescuento);
            textPrecioContado = itemView.findViewById(R.id.textPrecioContado);
            promosRecycler = itemView.findViewById(R.id.promosRecycler);
            txtPromoTxtUnit = itemView.findViewById(R.id.txtPromoTxtUnit);

        }
    }

    /**
     * Holds only the shimmer placeholder, which onBindViewHolder starts whenever a footer row is
     * bound.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            shimmerView = itemView.findViewById(R.id.shimmerViewCompras);
        }
    }

    /**
     * Same grid setup as initTimerProduct but fed from the Articulo's promotions: two horizontal
     * rows for two or more promotions, otherwise one, with any exception swallowed.
     */
    private void initTimer(Articulo articulo, ItemViewHolder itemViewHolder) {
        try {
            if (itemViewHolder.promosRecycler != null) {
                int cantidadPromociones = articulo.getPromotions().size();
                LinearLayoutManager layoutManager;

                if (cantidadPromociones >= 2) {
                    layoutManager = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
                    itemViewHolder.promosAdapter = new PromosAdapter(articulo.getPromotions(), context);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    itemViewHolder.promosRecycler.setLayoutManager(layoutManager);
                    itemViewHolder.promosRecycler.setItemViewCacheSize(2);
                    itemViewHolder.promosRecycler.setDrawingCacheEnabled(true);

                }else{
                    layoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
                    itemViewHolder.promosAdapter = new PromosAdapter(articulo.getPromotions(), context);

                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    itemViewHolder.promosRecycler.setLayoutManager(layoutManager);
                    itemViewHolder.promosRecycler.setItemViewCacheSize(1);
                    itemViewHolder.promosRecycler.setDrawingCacheEnabled(true);
                }
                itemViewHolder.promosRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                itemViewHolder.promosRecycler.setAdapter(itemViewHolder.promosAdapter);
            }
        } catch (Exception e) {

        }
    }

    public void addPaggingItems() {
        // Appends the held-back items only when at least five rows are showing, and announces them
        // as inserted from index 5. For example, 12 items from the paging constructor insert 7
        // rows at indices 5 to 11.
        if (lista.size() < 5) {
            return;
        }
        lista.addAll(listaPagging);
        notifyItemRangeInserted(5, listaPagging.size());
    }

    public void updateAdapterArticulo(Articulo articulo) {
        // The single item is wrapped in a list for UtilsArticulo.buscarExistenciaEnCarrito. Its
        // row is then refreshed at the position that onBindViewHolder stored on the item.
        final ArrayList<Articulo> listUpdateItem = new ArrayList<>();
        listUpdateItem.add(articulo);
        UtilsArticulo.buscarExistenciaEnCarrito(listUpdateItem, context);
        notifyItemChanged(articulo.getPosition());
    }

    public void updateList(ArrayList<Articulo> newList, int typeCarrito) {
        // Replaces the contents of the current list object and runs
        // UtilsArticulo.buscarExistenciaEnCarrito over the new rows before a full refresh. The new
        // typeCarrito only changes layouts for holders created after this call, since the layout
        // is chosen in onCreateViewHolder.
        lista.clear();
        lista.addAll(newList);
        this.typeCarrito = typeCarrito;
        UtilsArticulo.buscarExistenciaEnCarrito(lista,context);
        notifyDataSetChanged();
    }

    /**
     * Receives the product URL from a tapped suggestion card, already rewritten to contain ".html"
     * when it lacked it.
     */
    public interface OnSuggestedProductSelected{
        void onSuggestionSelected(String productURL);
    }

}
