/*
 * Shows a landing-page product carousel as a RecyclerView adapter over a list of Articulo items.
 * Rows use either a card layout (ViewHolder) or a single-article layout (ViewHolderHorizontal),
 * and the weekProduct flag picks one layout for the whole list. Each holder's bind fills in the
 * image, name, price, promotion, coupon, rating and quantity controls. It also writes the row's
 * position, carousel name and quantity TextView back onto the Articulo. Click handlers read the
 * row index from view tags, log UXCam events, add items through ArticuloChangeQuantity and run a
 * fly-to-cart animation. Unit switching in both holders uses the articuloChangeQuantity held in
 * ViewHolder's companion, so it must be assigned before a switch is tapped.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.products

import android.animation.Animator
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenvenor.appsorianasf.BottomNavigationActivity
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.core.presentation.adapters.Listas.ListaGuardadaAdapter
import com.zenvenor.appsorianasf.core.presentation.adapters.Promos.PromosAdapter
import com.zenvenor.appsorianasf.core.utils.FlyToCartAnimation
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener
import com.zenvenor.appsorianasf.core.utils.Utils
import com.zenvenor.appsorianasf.databinding.ItemDetalleArticuloBinding
import com.zenvenor.appsorianasf.databinding.ItemDetalleSingleArticuloBinding
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter.OnClickListenerLandingPageAdapter
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ArticuloChangeQuantity
import com.zenvenor.appsorianasf.feature_product_detail.presentation.DetalleArticuloExtension
import com.uxcam.UXCam

/**
 * Holds the rows to show and the values every bind needs. categoria is copied into each bound
 * article's nombreCarrusel. bottomNavigationActivity supplies the cart position and nav-bar state
 * for the add animation. weekProduct decides the layout of every row at once.
 */
class LandingProductsAdapter(
    private val bottomNavigationActivity: BottomNavigationActivity,
    private val categoria: String,
    private var list: List<Articulo>,
    private val weekProduct: Boolean,
    private val onClickListenerLandingPageAdapter: OnClickListenerLandingPageAdapter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Card-style row bound to item_detalle_articulo. It is the view type used when weekProduct is
     * false.
     */
    class ViewHolder(private val binding: ItemDetalleArticuloBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These values are read once from the freshly inflated layout, before any bind changes
         * them. A recycled holder can then go back to the layout's own gravity, visibility and
         * button state when the next item does not need the override.
         */
        private val defaultPrecioGravity = binding.artPrecio.gravity
        private val defaultVerMasVisibility = binding.txtVerMasPLP.visibility
        private val defaultBtnMas2Clickable = binding.btnMas2.isClickable
        private val defaultBtnMas2Enabled = binding.btnMas2.isEnabled
        /**
         * Besides filling views, bind mutates the article: position, nombreCarrusel and, on
         * clicks, txtCantidad. Every listener is set again on each bind, replacing the one from
         * the previous item.
         */
        fun bind(
            articulo: Articulo, lista: List<Articulo>,
            onClickListenerLandingPageAdapter: OnClickListenerLandingPageAdapter,
            holder: RecyclerView.ViewHolder, categoria: String, bottomNavigationActivity: BottomNavigationActivity
        ) = with(binding) {

            // Only a two-item carousel gets a fixed card width: 180 dp converted to pixels, with
            // the height matching the parent. Any other list size keeps the layout's own width
            // parameters.
            if (lista.size == 2) detalleArticulo.layoutParams =
                FrameLayout.LayoutParams(adjustCardViewSize(180), FrameLayout.LayoutParams.MATCH_PARENT)

            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded, transformed
            // result on disk. The heart placeholder shows until the image arrives.
            Glide
                .with(root.context)
                .load(articulo.articuloURL)
                .placeholder(R.drawable.placeholder_corazon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.artImg)
            // A tap on the whole card goes to the landing-page listener with the article and a
            // fixed 0 as the second argument.
            detalleArticulo.setOnClickListener {
                onClickListenerLandingPageAdapter.onAdapterArticuloClickListener(articulo, 0)
            }
            // getPosition() gives the holder's position at the moment of binding. That value is
            // stored on the model together with the carousel name.
            articulo.position = getPosition()
            articulo.nombreCarrusel = categoria


            // With promotions, a nested promotions list is built. Without them, the adapter is
            // cleared so a recycled row does not keep showing the previous item's promos.
            if (articulo.hasPromotions()) {
                initTimer(articulo, binding)
            } else {
                promosRecycler.adapter = null
            }
            artNombre.text = articulo.getName()
            txtPrecioSinDescuento.setVisibility(articulo.getTxtPrecioSinDescuentoVisibility())
            // The cash-price promo text appears only when it is non-null and non-empty. Both null
            // and "" hide the view.
            if (articulo.getPcPromoText() != null) {
                if (articulo.getPcPromoText()?.length!! > 0) {
                    textPrecioContado.setText(articulo.getPcPromoText())
                    textPrecioContado.setVisibility(View.VISIBLE)
                } else {
                    textPrecioContado.setVisibility(View.GONE)
                }
            } else {
                textPrecioContado.setVisibility(View.GONE)
            }
            // Colour and text come from the model. Layout direction goes back to inherit so the
            // price follows the parent's direction.
            artPrecio.setTextColor(articulo.getTxtPrecioUnidadColor(root.context))
            artPrecio.layoutDirection = View.LAYOUT_DIRECTION_INHERIT
            artPrecio.setText(articulo.getPrecioParaMostrar())

            // The coupon badge mirrors the article's active-coupon flag on every bind.
            if (articulo.isC_hasActiveCoupon) {
                btnCupon.visibility = View.VISIBLE
            } else {
                btnCupon.visibility = View.GONE
            }
            // The rating bar needs the reviews flag, an average above 0 and a range above 0. For
            // example, average 4.5 with range 5 shows 5 stars filled to 4.5. An average of 0 hides
            // the bar.
            if (articulo.isC_ratesAndReviews) {
                if (articulo.c_bvAverageRating!!.toDouble() > 0 && articulo.c_bvRatingRange > 0) {
                    rbRatingBar.visibility = View.VISIBLE
                    rbRatingBar.rating = articulo.c_bvAverageRating!!
                    rbRatingBar.numStars = articulo.c_bvRatingRange
                } else {
                    rbRatingBar.visibility = View.GONE
                }
            } else {
                rbRatingBar.visibility = View.GONE
            }

            // In cart (quantity > 0), the stepper shows in place of the add button and both
            // offsets go back to 0. Otherwise the stepper is hidden, the add button shows, and the
            // stepper and unit area are shifted up by 570 and 573 pixels.
            if (articulo.getCantidad() > 0) {
                cardCantidad.visibility = View.VISIBLE
                linearAgregar.visibility = View.GONE
                cardCantidad.translationY = 0f
                areaCambioKg.translationY = 0f
            } else {
                cardCantidad.visibility = View.GONE
                linearAgregar.visibility = View.VISIBLE
                btnMas2.visibility = View.VISIBLE
                cardCantidad.translationY = -570f
                areaCambioKg.translationY = -573f
            }

            // The unit switch is visible only for unit-changeable items that are already in the
            // cart. INVISIBLE keeps its space in the layout.
            if (articulo.isChangeOfUnit && articulo.getCantidad() > 0)
                binding.areaCambioKg.visibility = View.VISIBLE
            else
                binding.areaCambioKg.visibility = View.INVISIBLE

            // Gravity is reset first, so only the current item decides it. A promo priced under
            // 200 gets START: for example 150 gives START, while 250 keeps the default.
            artPrecio.gravity = defaultPrecioGravity
            if (articulo.isPromotion()) {
                if (articulo.getPrecioArticulo() < 200) {
                    artPrecio.gravity = Gravity.START
                }
                // The base price is shown with the strike-through flag OR'd into the existing
                // paint flags. In the non-promo branch the view is hidden instead.
                txtPrecioSinDescuento.setText("" + articulo.getBasePriceBeforeDiscount())
                txtPrecioSinDescuento.setPaintFlags(txtPrecioSinDescuento.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                artPrecio.setBackgroundColor(Color.TRANSPARENT)
                txtPrecioSinDescuento.visibility = View.GONE
            }
            articulo.setCantKg(articulo.getCantKg())
            txtCantidad.setText(articulo.formatearCantidad())

            val cantidadArticulo = binding.txtCantidad.getText().toString().toDouble()

            // The minus button shows the delete icon at or below one step and the subtract icon
            // above it. For example, with step 0.5, quantity 0.5 gives delete and 1.0 gives
            // subtract.
            if (cantidadArticulo <= articulo.getStepQuantity()) btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta)
            else btnMenos.setImageResource(R.drawable.ic_restar_v2)

            // The minus icon is tinted red on every bind, whichever icon was just chosen.
            funcColorBtnMenosArticulo(binding)

            // The switch is wired with the companion's shared articuloChangeQuantity, and the
            // holder position indexes lista.
            cambioPzaKg(binding, getPosition(), lista, articuloChangeQuantity)

            //value stored in the adapter position in the tag
            btnMas.tag = getPosition()

            // The "noShowAdded" flag is saved as false first. Items with variation attributes go
            // to articuloClicked and stop there. Other items vibrate, store this row's quantity
            // view on the model and log an add-to-cart event.
            btnMas.setOnClickListener {
                Local.save("noShowAdded", false)
                if (articulo.hasVariationAttributes()) {
                    articuloClicked(it, lista)
                    return@setOnClickListener
                }
                Utils.vibrateView(root.context)
                // The tag was set as an Int at bind time, so the cast matches. It gives the
                // bind-time index used for the logged fields.
                val position: Int = it.tag as Int

                // The quantity TextView is indexed by getPosition() read at click time, while the
                // logged fields use the tag.
                lista[getPosition()].txtCantidad = txtCantidad

                // The UXCam properties carry the category, name, price, discounted price, position
                // and quantity under Spanish label keys.
                val properties: MutableMap<String, Any> = HashMap()
                properties["Categoría:"] =
                    lista[position].getCategoryName()
                properties["Item:"] = lista[position].getName()
                properties["Precio:"] = lista[position].getPrice()
                properties["Descuento:"] =
                    lista[position].getPrecioConDescArticulo()
                properties["Posicion:"] = getPosition()
                properties["Cantidad:"] = lista[position].getCantidad()
                UXCam.logEvent("Añadir producto al carrito", properties)
            }
            txtVerMasPLP.tag = getPosition()

            // The single-click wrapper guards against repeated taps. A null view is ignored.
            txtVerMasPLP.setOnClickListener(OnSingleClickListener { v: View? ->
                if (v != null) articuloClicked(v, lista)

            })

            linearAgregar.tag = getPosition()

            // This is the first add from the "agregar" area. It re-enables plus and minus, which
            // the minus handler turns off at quantity 0.0. It then adds one unit through a new
            // ArticuloChangeQuantity, logs the event and hides the add area.
            linearAgregar.setOnClickListener {
                Utils.vibrateView(root.context)
                Local.save("noShowAdded", false)

                binding.btnMas.isEnabled = true
                binding.btnMenos.isEnabled = true
                val position: Int = it.getTag() as Int

                lista[getPosition()].txtCantidad = txtCantidad
                // A fresh ArticuloChangeQuantity is built for each tap, with the activity, context
                // and txtCantidad, not the shared companion instance. The true argument is passed
                // to changeQuantity.
                ArticuloChangeQuantity(bottomNavigationActivity, null, null, root.context, txtCantidad, null, null).changeQuantity(lista[position], true)

                val properties: MutableMap<String, Any> = HashMap()
                properties["Categoría:"] =
                    lista[position].getCategoryName()
                properties["Item:"] = lista[position].getName()
                properties["Precio:"] = lista[position].getPrice()
                properties["Descuento:"] =
                    lista[position].getPrecioConDescArticulo()
                properties["Posicion:"] = getPosition()
                // The quantity is read after changeQuantity has been called, so the logged value
                // comes from the model at that point.
                properties["Cantidad:"] = lista[position].getCantidad()
                UXCam.logEvent("Añadir producto al carrito", properties)
                binding.linearAgregar.visibility = View.GONE

                // After an add, the unit area depends only on isChangeOfUnit. In bind, it also
                // needs quantity > 0.
                if (articulo.isChangeOfUnit)
                    binding.areaCambioKg.visibility = View.VISIBLE
                else
                    binding.areaCambioKg.visibility = View.INVISIBLE
                // The animation runs only when the quantity equals exactly one step, for example
                // step 0.25 and quantity 0.25, and only while the nav bar (where the cart lives)
                // is visible. Larger quantities skip it.
                if (articulo.getCantidad() == articulo.getStepQuantity()) {
                    if (bottomNavigationActivity.isNavBarVisible) {
                        val flyToCartAnimation: FlyToCartAnimation =
                            FlyToCartAnimation().attachActivity(bottomNavigationActivity)
                        // The product image flies to the activity's cart position over 500 ms. The
                        // listener keeps the image visible at start and end, and ignores cancel
                        // and repeat.
                        flyToCartAnimation
                            .setTargetView(binding.artImg)
                            .setMoveDuration(500)
                            .setDestView(bottomNavigationActivity!!.getCartPosition())
                            .setAnimationListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    if (binding.artImg == null) return
                                    binding.artImg.visibility = View.VISIBLE
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    if (binding.artImg == null) return
                                    binding.artImg.visibility = View.VISIBLE
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }
                            })
                            .startAnimation()
                    }


                }
            }

            btnMenos.setTag(getPosition())
            // The minus tap vibrates, stores the quantity view and logs a "Elegir producto al
            // carrito" event with the same fields. When the model quantity is exactly 0.0, both
            // plus and minus are disabled until the add area turns them back on.
            btnMenos.setOnClickListener {
                Utils.vibrateView(root.context)
                val position: Int = it.getTag() as Int

                lista[getPosition()].txtCantidad = txtCantidad
                val properties: MutableMap<String, Any> = HashMap()
                properties["Categoría:"] =
                    lista[position].getCategoryName()
                properties["Item:"] = lista[position].getName()
                properties["Precio:"] = lista[position].getPrice()
                properties["Descuento:"] =
                    lista[position].getPrecioConDescArticulo()
                properties["Posicion:"] = getPosition()
                properties["Cantidad:"] = lista[position].getCantidad()
                UXCam.logEvent("Elegir producto al carrito", properties)
                if (lista[position].getCantidad() == 0.0) {
                    binding.btnMas.isEnabled = false
                    binding.btnMenos.isEnabled = false
                }
            }

            //imagen
            artImg.tag = getPosition()
            //precio
            artPrecio.tag = getPosition()
            //nombre
            artNombre.tag = getPosition()
            // The image, name, price and promotions list all lead to articuloClicked. Each is
            // wrapped in a single-click guard and receives the tapped view and the list.
            artImg.setOnClickListener(
                OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
            )
            artNombre.setOnClickListener(
                OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
            )
            artPrecio.setOnClickListener(
                OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
            )
            promosRecycler.setOnClickListener(
                OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
            )
            // Master, variant or variation items cannot be added straight from the row. The add
            // area's earlier listener is replaced, since a view keeps only one click listener, so
            // a tap opens the article instead. btnMas2 is hidden and disabled, "ver más" shows,
            // and the stepper is hidden.
            if (articulo.hasVariationAttributes() ||
                articulo.getTipo().isMaster || articulo.getTipo().isVariant
            ) {
                linearAgregar.setOnClickListener(
                    OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
                )

                btnMas2.visibility = View.GONE
                btnMas2.isClickable = false
                btnMas2.isEnabled = false
                txtVerMasPLP.visibility = View.VISIBLE
                cardCantidad.visibility = View.GONE
                // An item of this kind already in the cart still shows the add area. The stepper
                // and unit offsets flip to +570 and +573.
                if (articulo.getCantidad() > 0) {
                    cardCantidad.visibility = View.GONE
                    linearAgregar.visibility = View.VISIBLE
                    cardCantidad.translationY = 570f
                    areaCambioKg.translationY = 573f
                }
            } else {
                // Other items get back the button state and "ver más" visibility captured from the
                // layout. This undoes what a variant item bound earlier in this holder had set.
                btnMas2.isClickable = defaultBtnMas2Clickable
                btnMas2.isEnabled = defaultBtnMas2Enabled
                txtVerMasPLP.visibility = defaultVerMasVisibility
            }

        }

        /**
         * Companion members are shared by every ViewHolder. ViewHolderHorizontal reads
         * articuloChangeQuantity from here too.
         */
        companion object {

            private val listener: AdapterArticulo.OnRecyclerItemClick? = null
            private val onAddItemToBasketLister: ArticuloChangeQuantity.OnAddItemToBasketLister? =
                null
            /**
             * Both unit-switch handlers force-unwrap this on tap, so it must be assigned before a
             * row's unit area is tapped.
             */
            var articuloChangeQuantity: ArticuloChangeQuantity? = null
            var detalleArticuloExtension: DetalleArticuloExtension? = null
            var listaGuardadaAdapter: ListaGuardadaAdapter? = null
            /**
             * The row is inflated with attachToParent false, because RecyclerView adds the view
             * itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ItemDetalleArticuloBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }

        /**
         * Converts dp to pixels with the display density, rounding by adding 0.5 and truncating.
         * For example, 180 at density 2.75 is 495.5, which becomes 495, and at 1.5 it is 270.5,
         * which becomes 270.
         */
        private fun adjustCardViewSize(newSize: Int): Int {
            val scale: Float = (binding.root.resources.displayMetrics.density)
            return (newSize * scale + 0.5f).toInt()
        }

        /**
         * Builds the nested promotions list for this article. Any exception thrown here is caught,
         * so bind goes on with the rest of the row.
         */
        private fun initTimer(articulo: Articulo, binding: ItemDetalleArticuloBinding) {
            try {

                binding.apply {
                    if (promosRecycler != null) {
                        // GridLayoutManager extends LinearLayoutManager. Span count 2 with
                        // horizontal orientation gives two rows that scroll sideways.
                        val layoutManager: LinearLayoutManager =
                            GridLayoutManager(root.context, 2, GridLayoutManager.HORIZONTAL, false)
                        val mAdapter = PromosAdapter(articulo.promotions, root.context)
                        layoutManager.orientation = GridLayoutManager.HORIZONTAL
                        promosRecycler.layoutManager = layoutManager
                        // The view cache of 2 and the high-quality drawing cache apply to the
                        // nested list only.
                        promosRecycler.setItemViewCacheSize(2)
                        promosRecycler.isDrawingCacheEnabled = true
                        promosRecycler.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                        promosRecycler.adapter = mAdapter
                    }
                }

            } catch (exception: Exception) {
            }
        }

        /**
         * Applies the red colour filter to the minus button's current image.
         */
        private fun funcColorBtnMenosArticulo(binding: ItemDetalleArticuloBinding) {

            binding.apply {
                val color: Int = ContextCompat.getColor(root.context, R.color.red)
                btnMenos.setColorFilter(color)
            }

        }

        /**
         * Highlights the item's current unit, then sets the toggle. The article is taken from
         * lista[position] at bind time.
         */
        private fun cambioPzaKg(
            binding: ItemDetalleArticuloBinding,
            position: Int,
            lista: List<Articulo>,
            articuloChangeQuantity: ArticuloChangeQuantity?
        ) {
            val articulo = lista[position]
            if (articulo.isChangeOfUnit) {
                if (articulo.salesUnitIsKG()) btnKgSelected(binding)
                else btnPzaSelected(binding)
            }
            binding.areaCambioKg.setOnClickListener {
                // The listener is attached whatever the flag, so the flag is checked again on each
                // tap.
                if (!articulo.isChangeOfUnit) return@setOnClickListener
                // KG switches to PZA and PZA switches to KG. The model is converted first, then
                // changeKgPza receives the converted item.
                if (articulo.salesUnitIsKG()) {
                    btnPzaSelected(binding)
                    lista[position].convertKGtoPZA()
                    articuloChangeQuantity!!.changeKgPza(lista[position])
                } else {
                    btnKgSelected(binding)
                    lista[position].convertPZAtoKG()
                    articuloChangeQuantity!!.changeKgPza(lista[position])
                }
            }
        }


        /**
         * Gives the pieces button the selected background and the kilograms button the unselected
         * one, and sets both labels' colour.
         */
        private fun btnPzaSelected(binding: ItemDetalleArticuloBinding) = with(binding) {
            btnPZA.setBackgroundResource(R.drawable.bg_selected_cambio_kg)
            txtPza.setTextColor(root.context.resources.getColor(R.color.red))
            btnKG.setBackgroundResource(R.drawable.bg_unselected_cambio_kg)
            txtKg.setTextColor(root.context.resources.getColor(R.color.red))

        }

        /**
         * Mirror of btnPzaSelected with the selected and unselected backgrounds swapped.
         */
        private fun btnKgSelected(binding: ItemDetalleArticuloBinding) = with(binding) {
            btnKG.setBackgroundResource(R.drawable.bg_selected_cambio_kg)
            txtKg.setTextColor(root.context.resources.getColor(R.color.red))
            btnPZA.setBackgroundResource(R.drawable.bg_unselected_cambio_kg)
            txtPza.setTextColor(root.context.resources.getColor(R.color.red))
        }

        private fun articuloClicked(v: View, lista: List<Articulo>) {
        }

    }

    /**
     * Single-article row bound to item_detalle_single_articulo. Every row uses it when weekProduct
     * is true. It follows ViewHolder's bind with some differences: no two-item sizing, no image
     * placeholder, RGB_565 decoding, and the companion from ViewHolder for unit switching.
     */
    class ViewHolderHorizontal(private val binding: ItemDetalleSingleArticuloBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Only the price gravity is captured from the layout here, so only gravity is restored on
         * rebind.
         */
        private val defaultPrecioGravity = binding.artPrecio.gravity

        fun bind(
            articulo: Articulo,
            onClickListenerLandingPageAdapter: OnClickListenerLandingPageAdapter,
            categoria: String,
            bottomNavigationActivity: BottomNavigationActivity,
            lista: List<Articulo>
        ) = with(binding) {

            // PREFER_RGB_565 decodes at 2 bytes per pixel with no alpha, against 4 for ARGB_8888,
            // halving image memory for opaque pictures.
            Glide.with(root.context)
                .load(articulo.articuloURL).diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(artImg)

            artNombre.text = articulo.getName()
            artPrecio.text = articulo.getPrecioParaMostrar()

            // Same as in ViewHolder: a tap on the card calls the landing listener with the article
            // and 0.
            detalleArticulo.setOnClickListener {
                onClickListenerLandingPageAdapter.onAdapterArticuloClickListener(articulo, 0)
            }
            articulo.position = getPosition()
            articulo.nombreCarrusel = categoria

            // Promotions are shown or cleared as in ViewHolder, so a recycled row drops old
            // promos.
            if (articulo.hasPromotions()) {
                initTimer(articulo, binding)
            } else {
                promosRecycler.adapter = null
            }
            artNombre.text = articulo.getName()
            txtPrecioSinDescuento.setVisibility(articulo.getTxtPrecioSinDescuentoVisibility())
            // Null or empty promo text hides the cash-price label.
            if (articulo.getPcPromoText() != null) {
                if (articulo.getPcPromoText()?.length!! > 0) {
                    textPrecioContado.setText(articulo.getPcPromoText())
                    textPrecioContado.setVisibility(View.VISIBLE)
                } else {
                    textPrecioContado.setVisibility(View.GONE)
                }
            } else {
                textPrecioContado.setVisibility(View.GONE)
            }
            artPrecio.setTextColor(articulo.getTxtPrecioUnidadColor(root.context))
            artPrecio.layoutDirection = View.LAYOUT_DIRECTION_INHERIT
            artPrecio.setText(articulo.getPrecioParaMostrar())

            if (articulo.isC_hasActiveCoupon) {
                btnCupon.visibility = View.VISIBLE
            } else {
                btnCupon.visibility = View.GONE
            }
            // The rating rule is the same as in ViewHolder: reviews on, average > 0 and range > 0.
            if (articulo.isC_ratesAndReviews) {
                if (articulo.c_bvAverageRating!!.toDouble() > 0 && articulo.c_bvRatingRange > 0) {
                    rbRatingBar.visibility = View.VISIBLE
                    rbRatingBar.rating = articulo.c_bvAverageRating!!
                    rbRatingBar.numStars = articulo.c_bvRatingRange
                } else {
                    rbRatingBar.visibility = View.GONE
                }
            } else {
                rbRatingBar.visibility = View.GONE
            }

            // The cart and not-in-cart states use the same 0 and -570/-573 pixel offsets as
            // ViewHolder.
            if (articulo.getCantidad() > 0) {
                cardCantidad.visibility = View.VISIBLE
                linearAgregar.visibility = View.GONE
                cardCantidad.translationY = 0f
                areaCambioKg.translationY = 0f
            } else {
                cardCantidad.visibility = View.GONE
                linearAgregar.visibility = View.VISIBLE
                btnMas2.visibility = View.VISIBLE
                cardCantidad.translationY = -570f
                areaCambioKg.translationY = -573f
            }

            if (articulo.isChangeOfUnit && articulo.getCantidad() > 0)
                binding.areaCambioKg.visibility = View.VISIBLE
            else
                binding.areaCambioKg.visibility = View.INVISIBLE

            // A promo priced below 200 is START-aligned. Everything else gets the layout's gravity
            // back.
            artPrecio.gravity = defaultPrecioGravity
            if (articulo.isPromotion()) {
                if (articulo.getPrecioArticulo() < 200) {
                    artPrecio.gravity = Gravity.START
                }
                txtPrecioSinDescuento.setText("" + articulo.getBasePriceBeforeDiscount())
                txtPrecioSinDescuento.setPaintFlags(txtPrecioSinDescuento.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                artPrecio.setBackgroundColor(Color.TRANSPARENT)
                txtPrecioSinDescuento.visibility = View.GONE
            }
            articulo.setCantKg(articulo.getCantKg())
            txtCantidad.setText(articulo.formatearCantidad())

            // As in ViewHolder, the formatted quantity must parse as a Double, or this throws.
            val cantidadArticulo = binding.txtCantidad.getText().toString().toDouble()

            if (cantidadArticulo <= articulo.getStepQuantity()) btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta)
            else btnMenos.setImageResource(R.drawable.ic_restar_v2)

            funcColorBtnMenosArticulo(binding)

            // There is no companion of its own, so the shared instance in ViewHolder is passed in.
            cambioPzaKg(binding, getPosition(), lista, ViewHolder.articuloChangeQuantity)

            //value stored in the adapter position in the tag
            btnMas.tag = getPosition()

            // Same add-button rule as ViewHolder: variation items open the article, others
            // vibrate, store the view and log the event.
            btnMas.setOnClickListener {
                Local.save("noShowAdded", false)
                if (articulo.hasVariationAttributes()) {
                    articuloClicked(it, lista)
                    return@setOnClickListener
                }
                Utils.vibrateView(root.context)
                val position: Int = it.tag as Int

                lista[getPosition()].txtCantidad = txtCantidad

                val properties: MutableMap<String, Any> = HashMap()
                properties["Categoría:"] =
                    lista[position].getCategoryName()
                properties["Item:"] = lista[position].getName()
                properties["Precio:"] = lista[position].getPrice()
                properties["Descuento:"] =
                    lista[position].getPrecioConDescArticulo()
                properties["Posicion:"] = getPosition()
                properties["Cantidad:"] = lista[position].getCantidad()
                UXCam.logEvent("Añadir producto al carrito", properties)
            }
            txtVerMasPLP.tag = getPosition()

            txtVerMasPLP.setOnClickListener(OnSingleClickListener { v: View? ->
                if (v != null) articuloClicked(v, lista)

            })

            linearAgregar.tag = getPosition()

            // Adds one unit through a new ArticuloChangeQuantity, re-enables the stepper and logs
            // the event. The fly animation plays when the quantity equals one step and the nav bar
            // is visible.
            linearAgregar.setOnClickListener {
                Utils.vibrateView(root.context)
                Local.save("noShowAdded", false)

                binding.btnMas.isEnabled = true
                binding.btnMenos.isEnabled = true
                val position: Int = it.getTag() as Int

                lista[getPosition()].txtCantidad = txtCantidad
                ArticuloChangeQuantity(bottomNavigationActivity, null, null, root.context, txtCantidad, null, null).changeQuantity(lista[position], true)

                val properties: MutableMap<String, Any> = HashMap()
                properties["Categoría:"] =
                    lista[position].getCategoryName()
                properties["Item:"] = lista[position].getName()
                properties["Precio:"] = lista[position].getPrice()
                properties["Descuento:"] =
                    lista[position].getPrecioConDescArticulo()
                properties["Posicion:"] = getPosition()
                properties["Cantidad:"] = lista[position].getCantidad()
                UXCam.logEvent("Añadir producto al carrito", properties)
                binding.linearAgregar.visibility = View.GONE

                if (articulo.isChangeOfUnit)
                    binding.areaCambioKg.visibility = View.VISIBLE
                else
                    binding.areaCambioKg.visibility = View.INVISIBLE
                if (articulo.getCantidad() == articulo.getStepQuantity()) {
                    if (bottomNavigationActivity.isNavBarVisible) {
                        val flyToCartAnimation: FlyToCartAnimation =
                            FlyToCartAnimation().attachActivity(bottomNavigationActivity)
                        flyToCartAnimation
                            .setTargetView(binding.artImg)
                            .setMoveDuration(500)
                            .setDestView(bottomNavigationActivity!!.getCartPosition())
                            .setAnimationListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    if (binding.artImg == null) return
                                    binding.artImg.visibility = View.VISIBLE
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    if (binding.artImg == null) return
                                    binding.artImg.visibility = View.VISIBLE
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }
                            })
                            .startAnimation()
                    }


                }
            }

            btnMenos.setTag(getPosition())
            // The quantity view is stored and the event logged. At exactly 0.0 both plus and minus
            // are disabled.
            btnMenos.setOnClickListener {
                Utils.vibrateView(root.context)
                val position: Int = it.getTag() as Int

                lista[getPosition()].txtCantidad = txtCantidad
                val properties: MutableMap<String, Any> = HashMap()
                properties["Categoría:"] =
                    lista[position].getCategoryName()
                properties["Item:"] = lista[position].getName()
                properties["Precio:"] = lista[position].getPrice()
                properties["Descuento:"] =
                    lista[position].getPrecioConDescArticulo()
                properties["Posicion:"] = getPosition()
                properties["Cantidad:"] = lista[position].getCantidad()
                UXCam.logEvent("Elegir producto al carrito", properties)
                if (lista[position].getCantidad() == 0.0) {
                    binding.btnMas.isEnabled = false
                    binding.btnMenos.isEnabled = false
                }
            }

            //imagen
            artImg.tag = getPosition()
            //precio
            artPrecio.tag = getPosition()
            //nombre
            artNombre.tag = getPosition()
            // Image, name, price and promotions all route to articuloClicked behind a single-click
            // guard.
            artImg.setOnClickListener(
                OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
            )
            artNombre.setOnClickListener(
                OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
            )
            artPrecio.setOnClickListener(
                OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
            )
            promosRecycler.setOnClickListener(
                OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
            )
            // Master, variant or variation items get the same treatment as in ViewHolder: the add
            // area opens the article, btnMas2 is hidden and "ver más" shows.
            if (articulo.hasVariationAttributes() ||
                articulo.getTipo().isMaster || articulo.getTipo().isVariant
            ) {
                linearAgregar.setOnClickListener(
                    OnSingleClickListener { v -> if (v != null) articuloClicked(v, lista) }
                )

                btnMas2.visibility = View.GONE
                btnMas2.isClickable = false
                btnMas2.isEnabled = false
                txtVerMasPLP.visibility = View.VISIBLE
                cardCantidad.visibility = View.GONE
                if (articulo.getCantidad() > 0) {
                    cardCantidad.visibility = View.GONE
                    linearAgregar.visibility = View.VISIBLE
                    cardCantidad.translationY = 570f
                    areaCambioKg.translationY = 573f
                }
            } else {
                // Here only btnMas2's enabled state is set back. Its clickability and the "ver
                // más" visibility are not restored in this holder.
                btnMas2.isEnabled = true
            }

        }

        companion object {
            /**
             * Inflates the single-article binding without attaching it, so RecyclerView can add
             * it.
             */
            fun from(parent: ViewGroup): ViewHolderHorizontal {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    ItemDetalleSingleArticuloBinding.inflate(layoutInflater, parent, false)
                return ViewHolderHorizontal(binding)
            }
        }

        /**
         * Same toggle as ViewHolder's cambioPzaKg, for the single-article binding. Each tap
         * converts the model, then sends it to changeKgPza.
         */
        private fun cambioPzaKg(
            binding: ItemDetalleSingleArticuloBinding,
            position: Int,
            lista: List<Articulo>,
            articuloChangeQuantity: ArticuloChangeQuantity?
        ) {
            val articulo = lista[position]
            if (articulo.isChangeOfUnit) {
                if (articulo.salesUnitIsKG()) btnKgSelected(binding)
                else btnPzaSelected(binding)
            }
            binding.areaCambioKg.setOnClickListener {
                if (!articulo.isChangeOfUnit) return@setOnClickListener
                if (articulo.salesUnitIsKG()) {
                    btnPzaSelected(binding)
                    lista[position].convertKGtoPZA()
                    articuloChangeQuantity!!.changeKgPza(lista[position])
                } else {
                    btnKgSelected(binding)
                    lista[position].convertPZAtoKG()
                    articuloChangeQuantity!!.changeKgPza(lista[position])
                }
            }
        }


        /**
         * Marks pieces as selected and kilograms as unselected in this layout.
         */
        private fun btnPzaSelected(binding: ItemDetalleSingleArticuloBinding) = with(binding) {
            btnPZA.setBackgroundResource(R.drawable.bg_selected_cambio_kg)
            txtPza.setTextColor(root.context.resources.getColor(R.color.red))
            btnKG.setBackgroundResource(R.drawable.bg_unselected_cambio_kg)
            txtKg.setTextColor(root.context.resources.getColor(R.color.red))

        }

        /**
         * Marks kilograms as selected and pieces as unselected in this layout.
         */
        private fun btnKgSelected(binding: ItemDetalleSingleArticuloBinding) = with(binding) {
            btnKG.setBackgroundResource(R.drawable.bg_selected_cambio_kg)
            txtKg.setTextColor(root.context.resources.getColor(R.color.red))
            btnPZA.setBackgroundResource(R.drawable.bg_unselected_cambio_kg)
            txtPza.setTextColor(root.context.resources.getColor(R.color.red))
        }

        private fun articuloClicked(v: View, lista: List<Articulo>) {
        }

        /**
         * Same two-row horizontal promotions grid as in ViewHolder. Any exception is caught so
         * binding goes on.
         */
        private fun initTimer(articulo: Articulo, binding: ItemDetalleSingleArticuloBinding) {
            try {

                binding.apply {
                    if (promosRecycler != null) {
                        val layoutManager: LinearLayoutManager =
                            GridLayoutManager(root.context, 2, GridLayoutManager.HORIZONTAL, false)
                        val mAdapter = PromosAdapter(articulo.promotions, root.context)
                        layoutManager.orientation = GridLayoutManager.HORIZONTAL
                        promosRecycler.layoutManager = layoutManager
                        promosRecycler.setItemViewCacheSize(2)
                        promosRecycler.isDrawingCacheEnabled = true
                        promosRecycler.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                        promosRecycler.adapter = mAdapter
                    }
                }

            } catch (exception: Exception) {
            }
        }

        /**
         * Tints the minus button red after its icon has been chosen in bind.
         */
        private fun funcColorBtnMenosArticulo(binding: ItemDetalleSingleArticuloBinding) {
            binding.apply {
                val color: Int = ContextCompat.getColor(root.context, R.color.red)
                btnMenos.setColorFilter(color)
            }

        }

    }

    /**
     * Callback type with a single position argument, nested in this adapter for callers to
     * implement.
     */
    interface OnRecyclerItemClick {
        fun onClick(position: Int)
    }


    /**
     * viewType is a layout resource id returned by getItemViewType, so each id maps to its holder.
     * Any other value throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_detalle_articulo -> ViewHolder.from(parent)
            R.layout.item_detalle_single_articulo -> ViewHolderHorizontal.from(parent)
            else -> throw IllegalArgumentException("Unsupported layout")
        }
    }

    /**
     * Dispatches on the holder class. The two bind methods take the same data in a different
     * argument order, and only ViewHolder also receives the holder itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val articulo = list[position]
        when (holder) {
            is ViewHolder -> holder.bind(
                articulo,
                list,
                onClickListenerLandingPageAdapter,
                holder,
                categoria,
                bottomNavigationActivity
            )

            is ViewHolderHorizontal -> holder.bind(
                articulo,
                onClickListenerLandingPageAdapter,
                categoria,
                bottomNavigationActivity,
                list
            )
        }
    }

    /**
     * The row count is simply the size of the list passed in.
     */
    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * The view type ignores position: weekProduct true makes every row single-article, false makes
     * every row a card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (weekProduct) R.layout.item_detalle_single_articulo else R.layout.item_detalle_articulo
    }

}
