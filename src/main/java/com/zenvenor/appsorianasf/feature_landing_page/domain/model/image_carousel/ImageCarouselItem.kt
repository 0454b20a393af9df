package com.zenvenor.appsorianasf.feature_landing_page.domain.model.image_carousel

import com.zenvenor.appsorianasf.feature_home.domain.model.Banners

/**
 * An image of a landing page carousel and where a tap leads, in the fields of Banners.
 */
data class ImageCarouselItem(
    val urlBannerAndroid: String?,
    val categoryDescription: String?,
    val accion: String?,
    val tipoAccion: String?,
    val albumId: Int,
    val barCodes: String?,
    val brandId: String?,
    val categoryId: String?,
    val categoryType: String?,
    val urlDestino: String?,
    val landingPageId: Int,
    val seccion: String?
) {
    /**
     * The banner the app navigates with when the given image is tapped.
     */
    fun toNavigationModel(item: ImageCarouselItem): Banners = Banners(
        item.accion, item.tipoAccion, item.albumId, item.barCodes, item.brandId,
        item.categoryDescription, item.categoryId, item.categoryType, item.urlDestino,
        item.landingPageId, item.seccion
    )
}
