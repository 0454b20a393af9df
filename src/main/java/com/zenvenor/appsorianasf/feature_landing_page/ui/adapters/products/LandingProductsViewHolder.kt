/*
 * Binds one landing-page product section: a titled card holding a horizontal list of Articulo
 * items shown through an AdapterArticulo. Each bind runs UtilsArticulo.buscarExistenciaEnCarrito
 * on the list, builds a fresh adapter from the section's position, activity, list, category and
 * listener, then styles the card, outer view and title from the optional color strings. The
 * adapter is kept in a field, so updateAdapterArticulo forwards a changed Articulo to the adapter
 * the latest bind created.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.products

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.BottomNavigationActivity
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo
import com.zenvenor.appsorianasf.databinding.ListLandingProductsBinding
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing.LandingPageAdapter
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ArticuloChangeQuantity

class LandingProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set only by bind, so calling updateAdapterArticulo before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AdapterArticulo
    private var binding: ListLandingProductsBinding = ListLandingProductsBinding.bind(itemView)

    fun bind(
        componentPosition: Int,
        bottomNavigationActivity: BottomNavigationActivity,
        list: ArrayList<Articulo>,
        backgroundColor: String?,
        backgroundComplete: Boolean,
        titulo: String,
        weekProduct: Boolean,
        onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter,
        titleColor: String?,
        categoria: String
    ) {
        // Passed to AdapterArticulo as its third argument: 4 for a week-product section, 3
        // otherwise.
        val large: Int = if (weekProduct) 4 else 3

        // Runs on the same list object before the adapter receives it.
        UtilsArticulo.buscarExistenciaEnCarrito(list, binding.root.context)

        adapter = AdapterArticulo(
            componentPosition,
            bottomNavigationActivity,
            large,
            list,
            binding.root.context,
            categoria,
            null,
            onClickListenerLandingPageAdapter
        )

        adapter.setOnAddItemToBasketLister(onAddItemToBasketLister)

        // The card gets backgroundColor only for a non-empty value. The outer view gets it only when
        // backgroundComplete is true; otherwise it keeps its current background.
        if (!backgroundColor.isNullOrEmpty())
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one missing the leading #.
            binding.backgroundProducts.setCardBackgroundColor(Color.parseColor(backgroundColor))

        if (backgroundComplete && !backgroundColor.isNullOrEmpty())
            binding.backgroundComplete.setBackgroundColor(Color.parseColor(backgroundColor))

        binding.title.text = titulo

        // A null or empty titleColor leaves the title with whatever color the view already had.
        if (!titleColor.isNullOrEmpty())
            binding.title.setTextColor(Color.parseColor(titleColor))

        binding.recyclerProductsLanding.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        binding.recyclerProductsLanding.adapter = adapter

    }

    fun updateAdapterArticulo(articulo: Articulo) {
        adapter.updateAdapterArticulo(articulo)
    }

    private var onAddItemToBasketLister: ArticuloChangeQuantity.OnAddItemToBasketLister? = null

}
