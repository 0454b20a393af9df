/*
 * Shows one landing-page row: a title, a "see more" button, a horizontal product list and a row of
 * filters that switch between the carousels in the row. `bind` stores the callbacks and colours,
 * fills the product list with the first carousel, then builds either text chips or an image list
 * as filters. Picking a filter rebuilds the product adapter for that carousel, moves
 * `positionCarousel` to it, and restyles the title and card through `updateCarouselFiltered`. The
 * `adapter` and `positionCarousel` fields carry the current selection between these steps. `bind`
 * must run before `updateAdapterArticulo`, because `adapter` is lateinit.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.tres_en_uno

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.zenvenor.appsorianasf.BottomNavigationActivity
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo
import com.zenvenor.appsorianasf.databinding.ItemTresEnUnoLpBinding
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.tres_en_uno.Carousel
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ArticuloChangeQuantity

class LandingCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: ItemTresEnUnoLpBinding = ItemTresEnUnoLpBinding.bind(itemView)

    /**
     * Replaced each time a filter is picked, so it always holds the list currently shown in
     * `recyclerArticulos`.
     */
    private lateinit var adapter: AdapterArticulo
    /**
     * Index into the bound carousel list for the current selection; the "see more" click and
     * `updateCarouselFiltered` both read it.
     */
    private var positionCarousel: Int = 0
    private var categoria: String? = null
    private lateinit var bottomNavigationActivity: BottomNavigationActivity
    private lateinit var onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter
    private var positionAdapter = 0
    private var onAddItemToBasketLister: ArticuloChangeQuantity.OnAddItemToBasketLister? = null

    /**
     * Both values are kept from `bind` because `setupAdapterFiltered` uses them later, when a
     * filter is picked.
     */
    private var backgroundComplete: Boolean? = null
    private var backgroundColor: String? = null

    fun bind(
        positionAdapter: Int,
        bottomNavigationActivity: BottomNavigationActivity,
        listaSubcategorias: List<Carousel>?,
        backgroundColor: String?,
        backgroundComplete: Boolean?,
        titulo: String?,
        onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter,
        titleColor: String?,
        categoria: String?
    ) {
        this.bottomNavigationActivity = bottomNavigationActivity
        this.categoria = categoria
        this.onClickListenerLandingPageAdapter = onClickListenerLandingPageAdapter
        this.backgroundComplete = backgroundComplete
        this.backgroundColor = backgroundColor
        this.positionAdapter = positionAdapter
        // A recycled holder may still hold an index from its last row, so the selection goes back
        // to the first carousel on every bind.
        this.positionCarousel = 0

        // Requires a non-null, non-empty list; the `!!` and `[0]` throw otherwise. Weekly-product
        // carousels get design 4, all others design 3.
        val typeDesign = if (listaSubcategorias!![0].weekProduct) 4 else 3
        UtilsArticulo.buscarExistenciaEnCarrito(listaSubcategorias[0].products, binding.root.context)

        setupAdapter(bottomNavigationActivity,
                typeDesign,
                listaSubcategorias,
                categoria,
                onClickListenerLandingPageAdapter)

        binding.txtCategoria.text = titulo
        if (!titleColor.isNullOrEmpty()) {
            binding.txtCategoria.setTextColor(Color.parseColor(titleColor))
        }

        // The position is read when the click happens, not at bind time. After the second filter
        // is picked, the click saves index 1's material and titulo before calling the listener.
        binding.btnVerMas.setOnClickListener {
            Local.save("codigos_barra_banner", listaSubcategorias[positionCarousel].material)
            Local.save("category_name_banner", listaSubcategorias[positionCarousel].titulo)

            onClickListenerLandingPageAdapter.onAdapterClickListener()
        }

        // `Color.parseColor` throws on a malformed string, so only non-empty values reach it; an
        // empty value leaves the card colour as it was.
        if (!backgroundColor.isNullOrEmpty()) {
            binding.backgroundComplete.setCardBackgroundColor(Color.parseColor(backgroundColor))
        }

        // Clearing the old chips stops a recycled holder from piling up chips across binds.
        // Whether the first carousel has an image path decides the filter style for the whole row.
        binding.filtrosTresEnUno.removeAllViews()
        if (listaSubcategorias[0].pathImagen.isNullOrEmpty()) {
            setupFilters(listaSubcategorias, adapter)
        } else {
            setupImageFilters(listaSubcategorias, adapter)
        }
    }

    /**
     * Builds the first product list from index 0 and the `categoria` passed to `bind`. Filter
     * picks use `setupAdapterFiltered` instead.
     */
    private fun setupAdapter(bottomNavigationActivity: BottomNavigationActivity,
                             typeDesign: Int,
                             listaSubcategorias: List<Carousel>,
                             tag_category: String?,
                             onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter){
        adapter = AdapterArticulo(
                positionAdapter,
                bottomNavigationActivity,
                typeDesign,
                listaSubcategorias[0].products,
                binding.root.context, tag_category, null,
                onClickListenerLandingPageAdapter
        )
        adapter.setOnAddItemToBasketLister(onAddItemToBasketLister)

        binding.recyclerArticulos.layoutManager = LinearLayoutManager(binding.root.context,
                LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerArticulos.adapter = adapter
    }

    /**
     * Unlike `setupAdapter`, this takes the selected carousel's titulo as the category tag and may
     * repaint the card from the colour stored by `bind`.
     */
    private fun setupAdapterFiltered(bottomNavigationActivity: BottomNavigationActivity,
                                     typeDesign: Int,
                                     listaArticulos: ArrayList<Articulo>,
                                     tag_category: String?,
                                     onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter){
        adapter = AdapterArticulo(
                positionAdapter,
                bottomNavigationActivity,
                typeDesign,
                listaArticulos,
                binding.root.context, tag_category, null,
                onClickListenerLandingPageAdapter
        )
        adapter.setOnAddItemToBasketLister(onAddItemToBasketLister)

        // Needs `bind` to have passed a non-null `backgroundComplete`, or `!!` throws; when it is
        // true, `backgroundColor` must also parse.
        if (backgroundComplete!!)
            binding.backgroundComplete.setBackgroundColor(Color.parseColor(backgroundColor))

        binding.recyclerArticulos.layoutManager = LinearLayoutManager(binding.root.context,
                LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerArticulos.adapter = adapter
    }

    /**
     * Adds one checkable chip per carousel to `filtrosTresEnUno`.
     */
    private fun setupFilters(listaSubcategorias: List<Carousel>, adapterArticulo: AdapterArticulo) {
        listaSubcategorias.forEach { subcategoria ->
            LayoutInflater.from(binding.root.context)
                    .inflate(
                            R.layout.chip_layout_tres_en_uno,
                            binding.filtrosTresEnUno,
                            false
                    ).apply {
                        this as Chip
                        text = subcategoria.titulo
                        // `indexOf` compares with equals, so the chip for the first carousel
                        // starts checked, along with any later carousel equal to it.
                        isChecked = listaSubcategorias.indexOf(subcategoria) == 0
                        setOnClickListener {
                            // Streams are only available from API 24
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // Finds the carousel by the chip's text, ignoring case, so the
                                // first carousel with a matching title wins. On API levels below
                                // 24 this block is skipped and the click has no effect.
                                val firstIndex = listaSubcategorias.stream().filter { it.titulo.equals(
                                    text.toString(),
                                    true
                                )
                                }.map { listaSubcategorias.indexOf(it) }.findFirst()

                                val typeDesign = if (listaSubcategorias[firstIndex.get()].weekProduct) 4 else 3
                                setupAdapterFiltered(
                                    bottomNavigationActivity, typeDesign,
                                    listaSubcategorias[firstIndex.get()].products,
                                    listaSubcategorias[firstIndex.get()].titulo ,
                                    onClickListenerLandingPageAdapter
                                )
                                // The position is set before the restyle, because
                                // `updateCarouselFiltered` reads it.
                                positionCarousel = firstIndex.get()
                                updateCarouselFiltered(listaSubcategorias)
                            }
                        }

                        binding.filtrosTresEnUno.addView(this)
                    }
        }
    }

    /**
     * The image adapter passes back the tapped index directly, so there is no title lookup as with
     * the chips.
     */
    private fun setupImageFilters(listaSubcategorias: List<Carousel>, adapterArticulo: AdapterArticulo) {
        val adapterTresEnUnoLP = AdapterTresEnUnoImagesLP(listaSubcategorias) { index ->
            val typeDesign = if (listaSubcategorias[index].weekProduct) 4 else 3
            setupAdapterFiltered(
                bottomNavigationActivity, typeDesign,
                listaSubcategorias[index].products,
                listaSubcategorias[index].titulo ,
                onClickListenerLandingPageAdapter
            )
            positionCarousel = index
            updateCarouselFiltered(listaSubcategorias)
        }
        // A grid with one span laid out horizontally shows the images as a single scrolling row.
        binding.recycletFitlrosTresEnUnoImages.layoutManager = GridLayoutManager(binding.root.context, 1, GridLayoutManager.HORIZONTAL
                , false)
        binding.recycletFitlrosTresEnUnoImages.adapter = adapterTresEnUnoLP
    }

    /**
     * Changes only what the selected carousel sets: an empty titleColor or backgroundColor keeps
     * the current colour, but the title text is always replaced.
     */
    private fun updateCarouselFiltered(listaSubcategorias: List<Carousel>) {
        if (!listaSubcategorias[positionCarousel].titleColor.isNullOrEmpty()) {
            binding.txtCategoria.setTextColor(Color.parseColor(listaSubcategorias[positionCarousel].titleColor))
        }

        binding.txtCategoria.text = listaSubcategorias[positionCarousel].titulo

        if (!listaSubcategorias[positionCarousel].backgroundColor.isNullOrEmpty()) {
            binding.backgroundComplete.setCardBackgroundColor(
                    Color.parseColor(listaSubcategorias[positionCarousel].backgroundColor)
            )
        }

        // Runs on the newly selected carousel's products, just as `bind` does for the first one.
        UtilsArticulo.buscarExistenciaEnCarrito(listaSubcategorias[positionCarousel].products, binding.root.context)
    }

    /**
     * Forwards to whichever adapter is current, which after a filter pick is the filtered one.
     */
    fun updateAdapterArticulo(articulo: Articulo) {
        adapter.updateAdapterArticulo(articulo)
    }
}
