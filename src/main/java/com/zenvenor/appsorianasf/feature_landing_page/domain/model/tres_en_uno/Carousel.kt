package com.zenvenor.appsorianasf.feature_landing_page.domain.model.tres_en_uno

import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo

/**
 * One sub-category of a 3-in-1 carousel: its products, its title and colours, its filter image,
 * and material, the barcodes its "see more" lists.
 */
data class Carousel(
    val products: ArrayList<Articulo>,
    val titulo: String,
    val titleColor: String?,
    val backgroundColor: String?,
    val backgroundComplete: Boolean?,
    val weekProduct: Boolean,
    val categoria: String?,
    val pathImagen: String?,
    val material: String?
)
