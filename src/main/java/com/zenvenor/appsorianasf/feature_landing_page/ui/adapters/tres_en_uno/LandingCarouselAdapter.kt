/*
 * Shows a carousel of Articulo items as product cards and lets the user add, remove and switch
 * units for each item. getItemViewType returns the same layout id for every position, chosen by
 * weekProduct. onCreateViewHolder turns that id into a ViewHolder or a ViewHolderHorizontal, and
 * onBindViewHolder hands the holder the item, the whole list, the category and the activity. Each
 * bind fills the card, writes the position and carousel name back into the shared Articulo, and
 * sets click listeners that log UXCam events and may run a fly-to-cart animation. The static
 * articuloChangeQuantity in ViewHolder's companion is read by both holder types, so it must be
 * assigned before any unit toggle is tapped.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.tres_en_uno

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
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ArticuloChangeQuantity
import com.zenvenor.appsorianasf.feature_product_detail.presentation.DetalleArticuloExtension
import com.uxcam.UXCam

/**
 * Adapter over list in its given order; the positions handed to the holders index into this same
 * list, which each holder also gets in full so its click handlers can look items up again.
 */
class LandingCarouselAdapter(
    private val bottomNavigationActivity: BottomNavigationActivity,

    private val categoria: String,

    private var list: List<Articulo>,
    private val weekProduct: Boolean,
    private val onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter,


    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is a layout resource id, not a small index, so it must be one of the two ids that
     * getItemViewType returns; any other value throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_detalle_articulo -> ViewHolder.from(parent)
            R.layout.item_detalle_single_articulo -> ViewHolderHorizontal.from(parent)
            else -> throw IllegalArgumentException("Unsupported layout")
        }
    }

    /**
     * The holder's runtime type picks which bind overload runs. Both get the full list, because
     * their handlers read lista by position instead of keeping only articulo.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val articulo = list[position]

        when (holder) {
            is ViewHolder -> holder.bind(articulo, list, onClickListenerLandingPageAdapter, holder, categoria, bottomNavigationActivity)
            is ViewHolderHorizontal -> holder.bind(articulo, onClickListenerLandingPageAdapter, categoria, bottomNavigationActivity, list)
        }
    }

    /**
     * An empty list gives zero items, so no holder is created or bound.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every position gets the same type, so one adapter never mixes the two card layouts.
     */
    override fun getItemViewType(position: Int): Int {

        // The week-product carousel uses the single horizontal layout
        return if (weekProduct)  R.layout.item_detalle_single_articulo else R.layout.item_detalle_articulo
    }



    /**
     * Holder for the item_detalle_articulo card. One bind call rebuilds every visible state and
     * listener, because recycled views still carry whatever the previous item set.
     */
    class ViewHolder(private val binding: ItemDetalleArticuloBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captures the gravity inflated from XML once, so bind can restore it before the promotion
         * branch may change it to START. Without the reset, a recycled card would keep START from
         * an earlier promoted item.
         */
        private val precioGravity = binding.artPrecio.gravity
        /**
         * Companion fields are static. They are shared by every ViewHolder and also read by
         * ViewHolderHorizontal.
         */
        companion object {
            /**
             * Passed into cambioPzaKg on each bind. A unit toggle tap dereferences it with !!, so
             * it must be non-null by then or the tap throws NullPointerException.
             */
            var articuloChangeQuantity: ArticuloChangeQuantity? = null
            var listaGuardadaAdapter: ListaGuardadaAdapter? = null
            var detalleArticuloExtension: DetalleArticuloExtension? = null
            private val listener: AdapterArticulo.OnRecyclerItemClick? = null
            private val onAddItemToBasketLister: ArticuloChangeQuantity.OnAddItemToBasketLister? = null
            /**
             * Inflates with attachToParent false, because RecyclerView adds the item view to the
             * parent itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding  = ItemDetalleArticuloBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)

            }
        }
        /**
         * The holder's own position property is read both at bind time (tags, write-backs) and
         * inside the click lambdas at click time. The tags keep the bind-time value, and the
         * handlers compare the two implicitly by using each in different places.
         */
        fun bind(articulo: Articulo, lista: List<Articulo>, onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter, holder: RecyclerView.ViewHolder, categoria: String, bottomNavigationActivity: BottomNavigationActivity) {

            // With exactly two items, the card width is fixed at 180dp converted to pixels, with
            // height MATCH_PARENT. For any other list size the inflated layout params are left as
            // they are.
            if (lista.size == 2) {
                val layoutParams = FrameLayout.LayoutParams(adjustCardViewSize(180), FrameLayout.LayoutParams.MATCH_PARENT)
                binding.detalleArticulo.layoutParams = layoutParams
            }

            with(binding) {
                // Glide caches both the source and the transformed image on disk. Loading into
                // artImg replaces any earlier request on the same recycled view, and the
                // placeholder shows until the image arrives.
                Glide.with(root.context)
                    .load(articulo.articuloURL)
                    .placeholder(R.drawable.placeholder_corazon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(artImg)

                // A tap anywhere on the card reports this articulo to the landing-page listener,
                // always with 0 as the second argument.
                detalleArticulo.setOnClickListener {
                    onClickListenerLandingPageAdapter.onAdapterArticuloClickListener(
                        articulo, 0
                    )
                }

                // These writes mutate the Articulo held in the list, so the position and carousel
                // name stay on the item after binding.
                articulo.position = position
                articulo.nombreCarrusel = categoria

                // Items with promotions get a fresh promotions grid. Otherwise the adapter is
                // cleared so a recycled card does not keep showing the previous item's promotions.
                if (articulo.hasPromotions()) {
                    initTimer(articulo, binding)
                } else {
                    promosRecycler.adapter = null
                }



                artNombre.text = articulo.name

                txtPrecioSinDescuento.visibility = articulo.txtPrecioSinDescuentoVisibility

                // The promo text shows only when pcPromoText is non-null and non-empty. Both null
                // and "" hide the view with GONE.
                if (articulo.pcPromoText!=null) {
                    if (articulo.pcPromoText!!.isNotEmpty()) {
                        textPrecioContado.text = articulo.pcPromoText
                        textPrecioContado.visibility = View.VISIBLE
                    } else {
                        textPrecioContado.visibility = View.GONE
                    }
                } else  {
                    textPrecioContado.visibility = View.GONE
                }

                artPrecio.setTextColor(articulo.getTxtPrecioUnidadColor(root.context))

                // With layout direction RTL, the relative Gravity.START applied further down
                // resolves to the right edge of this TextView, not the left.
                artPrecio.layoutDirection = View.LAYOUT_DIRECTION_RTL
                artPrecio.text = articulo.precioParaMostrar

            // The coupon button is visible only while the item reports an active coupon.
            if (articulo.isC_hasActiveCoupon()) {
                btnCupon.visibility = View.VISIBLE
            } else {
                btnCupon.visibility = View.GONE
            }

            // Stars show only when reviews are enabled, the average is non-null and both the
            // average and the range are above zero. For example, an average of 4.3 and a range of
            // 5 gives a 5-star bar filled to 4.3, while an average of 0 hides it.
            if (articulo.isC_ratesAndReviews()) {
                if (articulo.c_bvAverageRating!=null) {
                    if ((articulo.c_bvAverageRating!! > 0) && (articulo.c_bvRatingRange > 0) ) {
                        rbRatingBar.visibility = View.VISIBLE
                        rbRatingBar.rating = articulo.c_bvAverageRating!!.toFloat()
                        rbRatingBar.numStars = articulo.c_bvRatingRange

                    } else {
                        rbRatingBar.visibility = View.GONE
                    }
                } else {
                    rbRatingBar.visibility = View.GONE
                }
            } else {
                rbRatingBar.visibility = View.GONE
            }
            // With a positive quantity, the counter card shows at its laid-out place. At zero or
            // below, the add area shows instead, and the card and unit toggle move up by 570 and
            // 573 pixels. Resetting translationY to 0 in the first branch undoes that shift on
            // recycled views.
            if (articulo.cantidad > 0)  {
                cardCantidad.visibility = View.VISIBLE
                linearAgregar.visibility = View.GONE
                cardCantidad.translationY = 0f
                areaCambioKg.translationY = 0f
            } else {
                cardCantidad.visibility = View.GONE
                linearAgregar!!.visibility = View.VISIBLE
                btnMas2.setVisibility(View.VISIBLE)
                cardCantidad.translationY = -570f
                areaCambioKg.translationY = -573f

            }

            // The unit toggle needs both a unit-changeable item and a quantity above zero.
            // INVISIBLE, unlike GONE, keeps its space in the layout.
            if (articulo.isChangeOfUnit && articulo.cantidad > 0 ) {
                areaCambioKg.visibility = View.VISIBLE

            } else {
                areaCambioKg.visibility = View.INVISIBLE
            }

            // Restores the XML gravity first, so only a promoted item under 200 ends up with
            // START.
            artPrecio.gravity = precioGravity
            // For promoted items, a precioArticulo of 150 sets START while 250 keeps the inflated
            // gravity. The base price before discount is drawn struck through. Non-promoted items
            // hide that view, so the strike-through flag ORed in earlier stays set but is not
            // seen.
            if (articulo.isPromotion) {
                if (!(articulo.precioArticulo >= 200)) {
                    artPrecio.gravity = Gravity.START
                }

                txtPrecioSinDescuento.text = articulo.basePriceBeforeDiscount.toString() + ""
                txtPrecioSinDescuento.paintFlags = txtPrecioSinDescuento.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                artPrecio.setBackgroundColor(Color.TRANSPARENT)
                txtPrecioSinDescuento.visibility = View.GONE
            }

            articulo.cantKg = articulo.cantKg
            txtCantidad.text = articulo.formatearCantidad()

            // At or below one step the minus button shows a delete icon. For example, with
            // stepQuantity 1.0 a quantity of "1" shows the delete icon and "2" shows the minus
            // icon.
            if (txtCantidad.text.toString().toDouble() <= articulo.stepQuantity) {
                btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta)
            } else {
                btnMenos.setImageResource(R.drawable.ic_restar_v2)
            }

            funcColorBtnMenosArticulo(binding);
            // Unit switching works through the static articuloChangeQuantity, so the same instance
            // serves every card.
            cambioPzaKg(binding, position, lista, articuloChangeQuantity);

            // The tag stores the bind-time position. Handlers read it back as posicion to pick the
            // item for the analytics map.
            btnMas.tag = position
            // Clears the noShowAdded flag first. Items with variation attributes go to
            // articuloClicked and stop there. Other items vibrate, attach this card's quantity
            // view to the item and log an add-to-cart event.
            btnMas.setOnClickListener {
                Local.save("noShowAdded", false)
                if (articulo.hasVariationAttributes()) {
                    articuloClicked(it, lista);
                    return@setOnClickListener;
                }
                Utils.vibrateView(binding.root.context)
                val posicion: Int = it.tag as Int

                // Indexes by the holder's position at click time, while the map below uses the tag
                // from bind time. The two match as long as the item has not moved since binding.
                lista[position].txtCantidad = binding.txtCantidad

                // The keys are literal labels including a trailing colon, and any value may be
                // null. The same shape is repeated in every handler below.
                val map = hashMapOf<String, Any?>()
                map["Categoría:"] = lista[posicion].categoryName
                map["Item:"] = lista[posicion].name
                map["Precio:"] = lista[posicion].price
                map["Descuento:"] = lista[posicion].precioConDescArticulo
                map["Posicion:"] = position
                map["Cantidad:"] = lista[posicion].cantidad

                val event = "Añadir producto al carrito"
                UXCam.logEvent(event, map)
            }

            binding.txtVerMasPLP.tag = position
            // The click arrives through OnSingleClickListener as a nullable view, and a null view
            // ends the handler without doing anything.
            binding.txtVerMasPLP.setOnClickListener(OnSingleClickListener {
                if (it == null) return@OnSingleClickListener

                articuloClicked(it, lista);
            })

            binding.linearAgregar.tag = position
            binding.linearAgregar.setOnClickListener {
                Utils.vibrateView(binding.root.context)
                Local.save("noShowAdded", false)

                // Re-enables the buttons that the minus handler disables once the quantity reaches
                // 0.0.
                binding.btnMas.isEnabled = true
                binding.btnMenos.isEnabled = true
                val posicion : Int = it.tag as Int

                lista[position].txtCantidad = binding.txtCantidad
                // A new ArticuloChangeQuantity is built on every tap with only the activity,
                // context and quantity view. The null arguments leave its other collaborators
                // unset. The true flag is passed straight into changeQuantity.
                ArticuloChangeQuantity(bottomNavigationActivity, null, null, binding.root.context, binding.txtCantidad, null, null).changeQuantity(lista[posicion], true)

                val map = hashMapOf<String, Any?>()
                map["Categoría:"] = lista[posicion].categoryName
                map["Item:"] = lista[posicion].name
                map["Precio:"] = lista[posicion].price
                map["Descuento:"] = lista[posicion].precioConDescArticulo
                map["Posicion:"] = position
                map["Cantidad:"] = lista[posicion].cantidad

                val event = "Añadir producto al carrito"
                UXCam.logEvent(event, map)

                binding.linearAgregar.visibility = View.GONE

                if (articulo.isChangeOfUnit) {
                    binding.areaCambioKg.visibility = View.VISIBLE
                } else {
                    binding.areaCambioKg.visibility = View.INVISIBLE
                }

                // The animation runs only when the quantity now equals exactly one step. For
                // example, with stepQuantity 1.0, going from 0 to 1 animates, while a later add
                // from 1 to 2 does not.
                if (articulo.cantidad == articulo.stepQuantity) {
                    // Returning here skips only the animation. The quantity change, logging and
                    // visibility updates above have already happened.
                    if (!bottomNavigationActivity.isNavBarVisible) return@setOnClickListener
                    // Moves the item image toward the cart position that the activity reports,
                    // over 500 ms.
                    FlyToCartAnimation()
                        .attachActivity(bottomNavigationActivity)
                        .setTargetView(binding.artImg)
                        .setMoveDuration(500)
                        .setDestView(
                            bottomNavigationActivity.getCartPosition()
                        )
                        .setAnimationListener(object : Animator.AnimatorListener {
                            // Both the start and end callbacks keep artImg visible, so the card
                            // image stays shown while the animation runs and after it ends.
                            override fun onAnimationStart(animation: Animator) {
                                if (binding.artImg == null) return
                                binding.artImg.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                if (binding.artImg == null) return
                                binding.artImg.visibility = View.VISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        }).startAnimation()
                }

            }
            binding.btnMenos.tag = position
            // Vibrates, attaches the quantity view and logs a selection event. When the item's
            // quantity is exactly 0.0 it disables both quantity buttons until the add area is
            // tapped again.
            binding.btnMenos.setOnClickListener {
                Utils.vibrateView(binding.getRoot().getContext());
                val posicion : Int = it.tag as Int

                lista[position].txtCantidad = binding.txtCantidad

                val map = hashMapOf<String, Any?>()
                map["Categoría:"] = lista[posicion].categoryName
                map["Item:"] = lista[posicion].name
                map["Precio:"] = lista[posicion].price
                map["Descuento:"] = lista[posicion].precioConDescArticulo
                map["Posicion:"] = position
                map["Cantidad:"] = lista[posicion].cantidad

                val event = "Elegir producto al carrito"
                UXCam.logEvent(event, map)

                // An exact Double comparison, so only a value that is exactly 0.0 disables the
                // buttons.
                if (lista[posicion].cantidad == 0.0) {
                    binding.btnMas.isEnabled = false
                    binding.btnMenos.isEnabled = false
                }
            }
            // Tags the image, price and name with the bind-time position, and routes taps on each
            // of them, plus the promotions grid, to articuloClicked.
            binding.artImg.tag = position
            binding.artPrecio.tag = position
            binding.artNombre.tag = position
            binding.artImg.setOnClickListener(OnSingleClickListener {
                if (it == null) return@OnSingleClickListener
                articuloClicked(it, lista)
            })
            binding.artNombre.setOnClickListener(OnSingleClickListener {
                if (it == null) return@OnSingleClickListener
                articuloClicked(it, lista)
            })
            binding.artPrecio.setOnClickListener(OnSingleClickListener {
                if (it == null) return@OnSingleClickListener
                articuloClicked(it, lista)
            })
            binding.promosRecycler.setOnClickListener(OnSingleClickListener {
                if (it == null) return@OnSingleClickListener
                articuloClicked(it, lista)
            })


            // Runs after the quantity branch above, so for variation, master and variant items it
            // overrides it. For example, a variant with quantity 2 first gets the counter card at
            // 0. Here the card is hidden, the add area is shown and the card and toggle move down
            // by 570 and 573 pixels.
            if (articulo.hasVariationAttributes() || articulo.tipo.isMaster || articulo.tipo.isVariant) {
                binding.linearAgregar.setOnClickListener(OnSingleClickListener {
                    if (it == null) return@OnSingleClickListener
                    articuloClicked(it, lista)
                })
                binding.btnMas2.visibility = View.GONE
                binding.btnMas2.isClickable = false
                binding.btnMas2.isEnabled = false
                binding.txtVerMasPLP.visibility = View.VISIBLE
                binding.cardCantidad.visibility = View.GONE
                if(articulo.cantidad >0) {
                    binding.cardCantidad.visibility = View.GONE
                    binding.linearAgregar.visibility = View.VISIBLE
                    binding.cardCantidad.translationY = 570f
                    binding.areaCambioKg.translationY = 573f
                }
            } else {
                // Re-enables btnMas2 because a recycled card may still have it disabled from a
                // variation item bound earlier.
                binding.btnMas2.isEnabled = true
            }
        }
        }

        /**
         * Converts dp to pixels, rounding to the nearest whole pixel. For example, 180 dp at
         * density 3.0 gives 540.5, which truncates to 540.
         */
        private fun adjustCardViewSize(sizeInDp: Int): Int {
            val scale = itemView.resources.displayMetrics.density
            return (sizeInDp * scale + 0.5f).toInt()
        }

        /**
         * Builds the promotions grid as a horizontal GridLayoutManager with a span count of 2,
         * meaning two rows that scroll sideways, backed by a new PromosAdapter over
         * articulo.promotions. Any exception is swallowed, which leaves whatever adapter the
         * recycler had before.
         */
        private fun initTimer(articulo: Articulo, binding: ItemDetalleArticuloBinding) {
            try {
                if (binding.promosRecycler != null) {
                    val gridLayoutManager = GridLayoutManager(
                        binding.root.context,
                        2,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    val promosAdapter = PromosAdapter(articulo.promotions, binding.root.context)
                    gridLayoutManager.orientation = RecyclerView.HORIZONTAL
                    binding.promosRecycler.layoutManager = gridLayoutManager
                    binding.promosRecycler.setItemViewCacheSize(2)
                    binding.promosRecycler.isDrawingCacheEnabled = true
                    binding.promosRecycler.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                    binding.promosRecycler.adapter = promosAdapter
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Tints the minus button red on every bind, whichever icon was chosen for it.
         */
        private fun funcColorBtnMenosArticulo(binding: ItemDetalleArticuloBinding) {
            binding.btnMenos.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.red
                )
            );
        }

        /**
         * Highlights the current unit only for unit-changeable items. The toggle listener then
         * flips the unit: KG becomes PZA and PZA becomes KG. It converts the list item and passes
         * it to changeKgPza.
         */
        private fun cambioPzaKg(
            binding: ItemDetalleArticuloBinding,
            position: Int,
            lista: List<Articulo>,
            articuloChangeQuantity: ArticuloChangeQuantity?,
        ) {
            // The articulo here is captured at bind time for the unit checks, but the conversion
            // inside the listener indexes lista by the position passed in.
            val articulo: Articulo = lista[position]
            if (articulo.isChangeOfUnit) {
                if (articulo.salesUnitIsKG()) {
                    btnKgSelected(binding)
                } else {
                    btnPzaSelected(binding)
                }
            }
            binding.areaCambioKg.setOnClickListener {
                // The listener is set on every card but does nothing for items that cannot change
                // unit.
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
         * Marks PZA as selected by background only. Both labels are set to red in either state, so
         * the backgrounds are the only difference.
         */
        private fun btnPzaSelected(binding: ItemDetalleArticuloBinding) {
            binding.btnPZA.setBackgroundResource(R.drawable.bg_selected_cambio_kg)
            binding.txtPza.setTextColor(binding.root.context.resources.getColor(R.color.red))
            binding.btnKG.setBackgroundResource(R.drawable.bg_unselected_cambio_kg)
            binding.txtKg.setTextColor(binding.root.context.resources.getColor(R.color.red))
        }

        /**
         * Mirror of btnPzaSelected with the selected and unselected backgrounds swapped.
         */
        private fun btnKgSelected(binding: ItemDetalleArticuloBinding) {
            binding.btnKG.setBackgroundResource(R.drawable.bg_selected_cambio_kg)
            binding.txtKg.setTextColor(binding.root.context.resources.getColor(R.color.red))
            binding.btnPZA.setBackgroundResource(R.drawable.bg_unselected_cambio_kg)
            binding.txtPza.setTextColor(binding.root.context.resources.getColor(R.color.red))
        }

        private fun articuloClicked(
            v: View,
            lista: List<Articulo>
            ) {
        }
    }


    /**
     * Holder for the item_detalle_single_articulo layout used by the week-product carousel. It
     * repeats the ViewHolder steps against its own binding, with no width change for two-item
     * lists and no image placeholder.
     */
    class ViewHolderHorizontal(private val binding: ItemDetalleSingleArticuloBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Same gravity reset as ViewHolder, so recycled cards do not keep a START alignment from
         * an earlier item.
         */
        private val precioGravity = binding.artPrecio.gravity
        companion object {
            fun from(parent: ViewGroup): ViewHolderHorizontal {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemDetalleSingleArticuloBinding.inflate(inflater, parent, false)
                return ViewHolderHorizontal(binding)
            }
        }
        fun bind(articulo: Articulo, onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter, categoria: String, bottomNavigationActivity: BottomNavigationActivity, lista: List<Articulo>) {

            with(binding) {
                // PREFER_RGB_565 decodes with 2 bytes per pixel and no alpha, half the memory of
                // ARGB_8888, when Glide can honor it.
                Glide.with(root.context)
                    .load(articulo.articuloURL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(artImg)

                artNombre.text = articulo.name
                artPrecio.text = articulo.precioParaMostrar
                detalleArticulo.setOnClickListener {
                    onClickListenerLandingPageAdapter.onAdapterArticuloClickListener(articulo, 0)
                }

                // Writes the holder position and carousel name back into the shared Articulo, as
                // the grid holder does.
                articulo.position = position
                articulo.nombreCarrusel = categoria

                // Clears the promotions adapter for items without promotions so a recycled card
                // does not show stale ones.
                if (articulo.hasPromotions()) {
                    initTimer(articulo, binding)
                } else {
                    promosRecycler.adapter = null
                }


                // Name and price are assigned again here. The later writes set the final text.
                artNombre.text = articulo.getName()

                txtPrecioSinDescuento.visibility = articulo.getTxtPrecioSinDescuentoVisibility()
                // The promo text shows only for a non-null, non-empty value.
                if (articulo.pcPromoText!=null) {
                    if (articulo.pcPromoText!!.isNotEmpty()) {
                        textPrecioContado.text = articulo.pcPromoText
                        textPrecioContado.visibility = View.VISIBLE
                    } else {
                        textPrecioContado.visibility = View.GONE
                    }
                } else {
                    textPrecioContado.visibility = View.GONE
                }

                artPrecio.setTextColor(articulo.getTxtPrecioUnidadColor(binding.getRoot().getContext()))
                artPrecio.layoutDirection = View.LAYOUT_DIRECTION_RTL
                artPrecio.text = articulo.getPrecioParaMostrar()

                if (articulo.isC_hasActiveCoupon()) {
                    btnCupon.visibility = View.VISIBLE
                } else {
                    btnCupon.visibility = View.GONE
                }

                // Same rating rule as the grid card: reviews enabled, a non-null average above
                // zero and a range above zero.
                if (articulo.isC_ratesAndReviews()) {
                    if (articulo.c_bvAverageRating!=null) {
                        if ((articulo.c_bvAverageRating!! > 0) && (articulo.c_bvRatingRange > 0) ) {
                            rbRatingBar.visibility = View.VISIBLE
                            rbRatingBar.rating = articulo.c_bvAverageRating!!.toFloat()
                            rbRatingBar.numStars = articulo.c_bvRatingRange

                        } else {
                            rbRatingBar.visibility = View.GONE
                        }
                    } else {
                        rbRatingBar.visibility = View.GONE
                    }
                } else {
                    rbRatingBar.visibility = View.GONE
                }
                // The same pixel shifts of -570 and -573 apply here when the quantity is zero or
                // below, and are undone when it is positive.
                if (articulo.cantidad > 0)  {
                    cardCantidad.visibility = View.VISIBLE
                    linearAgregar.visibility = View.GONE
                    cardCantidad.translationY = 0f
                    areaCambioKg.translationY = 0f
                } else {
                    cardCantidad.visibility = View.GONE
                    linearAgregar!!.visibility = View.VISIBLE
                    btnMas2.setVisibility(View.VISIBLE)
                    cardCantidad.translationY = -570f
                    areaCambioKg.translationY = -573f

                }


                if (articulo.isChangeOfUnit && articulo.cantidad > 0 ) {
                    binding.areaCambioKg.visibility = View.VISIBLE

                } else {
                    binding.areaCambioKg.visibility = View.INVISIBLE
                }

                artPrecio.gravity = precioGravity
                // A promoted item priced under 200 gets START, which resolves to the right under
                // the RTL layout direction set above.
                if (articulo.isPromotion) {
                    if (!(articulo.precioArticulo >= 200)) {
                        artPrecio.gravity = Gravity.START
                    }
                    txtPrecioSinDescuento.text = articulo.getBasePriceBeforeDiscount().toString() + ""
                    txtPrecioSinDescuento.paintFlags = txtPrecioSinDescuento.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    artPrecio.setBackgroundColor(Color.TRANSPARENT)
                    txtPrecioSinDescuento.visibility = View.GONE
                }

                articulo.cantKg = articulo.cantKg
                txtCantidad.text = articulo.formatearCantidad()

                if (txtCantidad.text.toString().toDouble() <= articulo.stepQuantity) {
                    btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
                } else {
                    btnMenos.setImageResource(R.drawable.ic_restar_v2);
                }

                funcColorBtnMenosArticulo(binding);
                // Reads the static field from ViewHolder's companion, so both card types use one
                // ArticuloChangeQuantity for unit switching.
                cambioPzaKg(binding, position, lista, ViewHolder.articuloChangeQuantity);

                btnMas.tag = position
                // Same behavior as the grid card's plus button: variation items go to
                // articuloClicked, others vibrate and log an add event.
                btnMas.setOnClickListener {
                    Local.save("noShowAdded", false);
                    if (articulo.hasVariationAttributes()) {
                        articuloClicked(it, lista);
                        return@setOnClickListener;
                    }
                    Utils.vibrateView(binding.getRoot().getContext());
                    val posicion : Int = it.tag as Int

                    lista[position].txtCantidad = binding.txtCantidad

                    val map = hashMapOf<String, Any?>()
                    map["Categoría:"] = lista[posicion].categoryName
                    map["Item:"] = lista[posicion].name
                    map["Precio:"] = lista[posicion].price
                    map["Descuento:"] = lista[posicion].precioConDescArticulo
                    map["Posicion:"] = position
                    map["Cantidad:"] = lista[posicion].cantidad

                    val event = "Añadir producto al carrito"
                    UXCam.logEvent(event, map)
                }

                binding.txtVerMasPLP.tag = position
                binding.txtVerMasPLP.setOnClickListener(OnSingleClickListener {
                    if (it == null) return@OnSingleClickListener
                    articuloClicked(it, lista);
                })

                binding.linearAgregar.tag = position
                binding.linearAgregar.setOnClickListener {
                    Utils.vibrateView(binding.getRoot().getContext());
                    Local.save("noShowAdded", false);

                    binding.btnMas.isEnabled = true
                    binding.btnMenos.isEnabled = true

                    val posicion : Int = it.tag as Int

                    lista[position].txtCantidad = binding.txtCantidad
                    ArticuloChangeQuantity(bottomNavigationActivity, null, null, binding.root.context, binding.txtCantidad, null, null).changeQuantity(lista[posicion], true)

                    val map = hashMapOf<String, Any?>()
                    map["Categoría:"] = lista[posicion].categoryName
                    map["Item:"] = lista[posicion].name
                    map["Precio:"] = lista[posicion].price
                    map["Descuento:"] = lista[posicion].precioConDescArticulo
                    map["Posicion:"] = position
                    map["Cantidad:"] = lista[posicion].cantidad

                    val event = "Añadir producto al carrito"
                    UXCam.logEvent(event, map)

                    binding.linearAgregar.visibility = View.GONE

                    if (articulo.isChangeOfUnit) {
                        binding.areaCambioKg.visibility = View.VISIBLE
                    } else {
                        binding.areaCambioKg.visibility = View.INVISIBLE
                    }

                    // Animates only when the quantity equals exactly one step and the bottom
                    // navigation bar is visible.
                    if (articulo.cantidad == articulo.stepQuantity) {
                        if (!bottomNavigationActivity.isNavBarVisible) return@setOnClickListener
                        FlyToCartAnimation()
                            .attachActivity(bottomNavigationActivity)
                            .setTargetView(binding.artImg)
                            .setMoveDuration(500)
                            .setDestView(
                                bottomNavigationActivity.getCartPosition()
                            )
                            .setAnimationListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    if (binding.artImg == null) return
                                    binding.artImg.visibility = View.VISIBLE
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    if (binding.artImg == null) return
                                    binding.artImg.visibility = View.VISIBLE
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            }).startAnimation()
                    }

                }

                binding.btnMenos.tag = position
                // Disables both quantity buttons once the item's quantity is exactly 0.0. Tapping
                // the add area re-enables them.
                binding.btnMenos.setOnClickListener {
                    Utils.vibrateView(binding.getRoot().getContext());
                    val posicion : Int = it.tag as Int

                    lista[position].txtCantidad = binding.txtCantidad

                    val map = hashMapOf<String, Any?>()
                    map["Categoría:"] = lista[posicion].categoryName
                    map["Item:"] = lista[posicion].name
                    map["Precio:"] = lista[posicion].price
                    map["Descuento:"] = lista[posicion].precioConDescArticulo
                    map["Posicion:"] = position
                    map["Cantidad:"] = lista[posicion].cantidad

                    val event = "Elegir producto al carrito"
                    UXCam.logEvent(event, map)

                    if (lista[posicion].cantidad == 0.0) {
                        binding.btnMas.isEnabled = false
                        binding.btnMenos.isEnabled = false
                    }
                }
                binding.artImg.tag = position
                binding.artPrecio.tag = position
                binding.artNombre.tag = position
                binding.artImg.setOnClickListener(OnSingleClickListener {
                    if (it == null) return@OnSingleClickListener
                    articuloClicked(it, lista);
                })
                binding.artNombre.setOnClickListener(OnSingleClickListener {
                    if (it == null) return@OnSingleClickListener
                    articuloClicked(it, lista);
                })
                binding.artPrecio.setOnClickListener(OnSingleClickListener {
                    if (it == null) return@OnSingleClickListener
                    articuloClicked(it, lista);
                })
                binding.promosRecycler.setOnClickListener(OnSingleClickListener {
                    if (it == null) return@OnSingleClickListener
                    articuloClicked(it, lista);
                })


                // Overrides the quantity branch above for variation, master and variant items,
                // with the same +570 and +573 pixel shifts when the quantity is above zero.
                if (articulo.hasVariationAttributes() || articulo.tipo.isMaster() || articulo.tipo.isVariant()) {
                    binding.linearAgregar.setOnClickListener(OnSingleClickListener {
                        if (it == null) return@OnSingleClickListener
                        articuloClicked(it, lista);
                    })
                    binding.btnMas2.visibility = View.GONE
                    binding.btnMas2.isClickable = false
                    binding.btnMas2.isEnabled = false
                    binding.txtVerMasPLP.visibility = View.VISIBLE
                    binding.cardCantidad.visibility = View.GONE
                    if(articulo.cantidad >0) {
                        binding.cardCantidad.visibility = View.GONE
                        binding.linearAgregar.visibility = View.VISIBLE
                        binding.cardCantidad.translationY = 570f
                        binding.areaCambioKg.translationY = 573f
                    }
                } else {
                    // Re-enables btnMas2 for plain items in case a variation item disabled it on
                    // this recycled view.
                    binding.btnMas2.isEnabled = true
                }

            }
        }
        /**
         * Same promotions setup as ViewHolder.initTimer: a 2-row horizontal grid, with exceptions
         * swallowed.
         */
        private fun initTimer(articulo: Articulo, binding: ItemDetalleSingleArticuloBinding) {
            try {
                if (binding.promosRecycler != null) {
                    val gridLayoutManager = GridLayoutManager(
                        binding.root.context,
                        2,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    val promosAdapter = PromosAdapter(articulo.promotions, binding.root.context)
                    gridLayoutManager.orientation = RecyclerView.HORIZONTAL
                    binding.promosRecycler.layoutManager = gridLayoutManager
                    binding.promosRecycler.setItemViewCacheSize(2)
                    binding.promosRecycler.isDrawingCacheEnabled = true
                    binding.promosRecycler.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                    binding.promosRecycler.adapter = promosAdapter
                }
            } catch (e: Exception) {
            }
        }

        private fun funcColorBtnMenosArticulo(binding: ItemDetalleSingleArticuloBinding) {
            binding.btnMenos.setColorFilter(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.red
                )
            );
        }

        /**
         * Same unit toggle as ViewHolder.cambioPzaKg. A tap throws NullPointerException if
         * articuloChangeQuantity is still null.
         */
        private fun cambioPzaKg(
            binding: ItemDetalleSingleArticuloBinding,
            position: Int,
            lista: List<Articulo>,
            articuloChangeQuantity: ArticuloChangeQuantity?,
        ) {
            val articulo: Articulo = lista[position]
            if (articulo.isChangeOfUnit) {
                if (articulo.salesUnitIsKG()) {
                    btnKgSelected(binding)
                } else {
                    btnPzaSelected(binding)
                }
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
         * Selects PZA by background. Both labels stay red.
         */
        private fun btnPzaSelected(binding: ItemDetalleSingleArticuloBinding) {
            binding.btnPZA.setBackgroundResource(R.drawable.bg_selected_cambio_kg)
            binding.txtPza.setTextColor(binding.root.context.resources.getColor(R.color.red))
            binding.btnKG.setBackgroundResource(R.drawable.bg_unselected_cambio_kg)
            binding.txtKg.setTextColor(binding.root.context.resources.getColor(R.color.red))
        }

        /**
         * Selects KG by background. Both labels stay red.
         */
        private fun btnKgSelected(binding: ItemDetalleSingleArticuloBinding) {
            binding.btnKG.setBackgroundResource(R.drawable.bg_selected_cambio_kg)
            binding.txtKg.setTextColor(binding.root.context.resources.getColor(R.color.red))
            binding.btnPZA.setBackgroundResource(R.drawable.bg_unselected_cambio_kg)
            binding.txtPza.setTextColor(binding.root.context.resources.getColor(R.color.red))
        }

        private fun articuloClicked(
            v: View,
            lista: List<Articulo>
        ) {
        }
    }

    /**
     * Callback that receives a single Int position.
     */
    interface OnRecyclerItemClick {
        fun onClick(position: Int)
    }
}
