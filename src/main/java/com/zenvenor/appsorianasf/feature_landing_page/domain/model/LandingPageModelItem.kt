package com.zenvenor.appsorianasf.feature_landing_page.domain.model

import com.zenvenor.appsorianasf.feature_landing_page.domain.model.banners.LandingBannersSectionItem
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.image_carousel.ImageCarouselItem
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.text.Text
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.tres_en_uno.Carousel
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.video.Video
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo

/**
 * One section of a landing page. id names its kind (ImageCarousel, Texto, SquareBanners, Video,
 * Stories, Productos, Grid4, Grid3, MiniBanners, Carousel3in1) and tells which field of component
 * holds its content; position is its place on the page.
 */
data class LandingPageModelItem(
    val id: String,
    val position: Int,
    val component: Component?
)

data class Component(
    val imageCarousel: ImageCarousel?,
    val text: Text?,
    val landingBannersSections: LandingBannersSections?,
    val video: Video?,
    val carrusel: Carrusel?,
    val carousel3in1: Carousel3in1?
)

data class ImageCarousel(
    val imageCarouselSection: List<ImageCarouselItem>,
    val title: String?,
    val titleColor: String?
)

/**
 * The banners of a SquareBanners, Stories, Grid4, Grid3 or MiniBanners section.
 */
data class LandingBannersSections(
    val banners: List<LandingBannersSectionItem>,
    val backgroundColor: String?,
    val title: String?,
    val titleColor: String?
)

/**
 * A products section: backgroundColor paints it, carrusel holds the products and how they show.
 */
data class Carrusel(
    val backgroundColor: String?,
    val carrusel: ProductsCarousel
)

/**
 * weekProduct picks the large card design; backgroundComplete paints the whole section.
 */
data class ProductsCarousel(
    val products: ArrayList<Articulo>,
    val backgroundComplete: Boolean,
    val titulo: String,
    val titleColor: String?,
    val weekProduct: Boolean,
    val categoria: String
)

data class Carousel3in1(
    val carousels: List<Carousel>?
)
