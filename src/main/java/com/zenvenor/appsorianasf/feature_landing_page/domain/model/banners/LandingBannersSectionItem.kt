package com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners

import com.zenvenor.appsorianasf.feature_home.domain.model.Banners
import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse

/**
 * A banner of a landing page section: its image, label and label colour, its shape in a grid
 * ("circular", "cuadrado", "rectangular", "sin forma"), the stories it opens (stories sections),
 * and where a tap leads, in the fields of Banners.
 */
data class LandingBannersSectionItem(
    val pathImagen: String,
    val categoryDescription: String?,
    val titleColor: String?,
    val shape: String,
    val newHistories: StoriesResponse?,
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
     * The banner the app navigates with when the given item is tapped.
     */
    fun toNavigationModel(item: LandingBannersSectionItem): Banners = Banners(
        item.accion, item.tipoAccion, item.albumId, item.barCodes, item.brandId,
        item.categoryDescription, item.categoryId, item.categoryType, item.urlDestino,
        item.landingPageId, item.seccion
    )
}
