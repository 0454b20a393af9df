/*
 * Routes one landing-page item to the view holder for its view type, pulls the needed fields out
 * of item.component and calls that holder's bind method. The when on holder.itemViewType maps
 * types as follows: 1 image carousel, 2 text, 3 banners, 4 video, 5 stories, 6 product carousel, 7
 * grid of four, 8 grid of three, 9 mini banners, 10 three-in-one carousel. Any other type binds
 * nothing. Each branch casts the holder to the class for its type, so the adapter that created the
 * holder must use the same type numbers or the cast throws ClassCastException. Branches 1 to 9
 * bind only when their list or content is non-empty; branch 10 always binds.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing

import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.BottomNavigationActivity
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.LandingPageModelItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.banners.LandingBannersSectionViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid3.LandingGrid3ViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.grid4.LandingGrid4ViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.image_carousel.ImageCarouselViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.mini_banners.LandingMiniBannersSectionViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.products.LandingProductsViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.stories.LandingStoriesViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.text.TextViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.tres_en_uno.LandingCarouselViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.video.VideoViewHolder
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.text.TextItem
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.video.VideoItem

class BindLandingPageResponse {

    /**
     * bottomNavigationActivity and componentPosition reach only the product carousel (6) and
     * three-in-one carousel (10) holders; the other branches use just the item and the click
     * listener.
     */
    fun bind(
        bottomNavigationActivity: BottomNavigationActivity,
        holder: RecyclerView.ViewHolder,
        item: LandingPageModelItem,
        onClickListenerLandingPageAdapter: LandingPageAdapter.OnClickListenerLandingPageAdapter,
        componentPosition: Int
    ) {


        // The branch is chosen by the holder's view type, not by any field of item, so item must
        // carry the component that type expects.
        when (holder.itemViewType) {


            // Type 1 requires component and imageCarousel to be non-null. The !!
            // operators throw NullPointerException otherwise.
            1 -> {
                val imageCarouselSection =
                    item.component!!.imageCarousel!!.imageCarouselSection
                val title = item.component!!.imageCarousel!!.title
                val titleColor = item.component!!.imageCarousel!!.titleColor


                val position = item.position

                // The holder is bound only when imageCarouselSection is non-null and has at least
                // one entry; otherwise bind is not called.
                if (imageCarouselSection.isNullOrEmpty()== false) {
                    (holder as ImageCarouselViewHolder).bind(
                        title,
                        titleColor,
                        imageCarouselSection,
                        onClickListenerLandingPageAdapter
                    )
                }
            }
            2 -> {
                // Type 2 requires component and text to be non-null, but the inner TextItem may be
                // null. The holder is bound only when its texto is non-empty, so a null TextItem
                // or an empty texto skips binding.
                val text: TextItem? = item.component!!.text!!.text
                val position = item.position

                if (text?.texto.isNullOrEmpty() == false) {
                    (holder as TextViewHolder).bind(
                        text
                    )
                }
            }
            3 -> {
                // Types 3, 5, 7, 8 and 9 all read the same landingBannersSections object, and each
                // requires component and landingBannersSections to be non-null. They differ in
                // which holder receives the data and whether title and titleColor are passed; type
                // 3 passes only banners and backgroundColor.
                val listBanners =
                    item.component!!.landingBannersSections!!.banners
                val backgroundColor =
                    item.component!!.landingBannersSections!!.backgroundColor
                val position = item.position



                // Sección de imágenes
                if (listBanners.isNullOrEmpty()== false) {
                    (holder as LandingBannersSectionViewHolder).bind(
                        listBanners,
                        backgroundColor,
                        onClickListenerLandingPageAdapter
                    )
                }
            }
            4 -> {
                // Type 4 requires component and video to be non-null. The holder is bound only
                // when the inner VideoItem exists and its url is non-empty; a null VideoItem or a
                // null url both skip binding.
                val video: VideoItem? = item.component!!.video!!.video
                val backgroundColor =
                    item.component!!.video!!.backgroundColor
                val position = item.position



                // Sección de video
                if (video?.url.isNullOrEmpty() == false) {
                    (holder as VideoViewHolder).bind(
                        video,
                        backgroundColor
                    )
                }
            }
            // Types 7 and 8 throw if title is null, even when the banner list is empty, because !!
            // runs before the emptiness check.
            5 -> {
                val listBanners =
                    item.component!!.landingBannersSections!!.banners
                val backgroundColor =
                    item.component!!.landingBannersSections!!.backgroundColor
                // Here title stays nullable and is passed unchanged to the stories holder.
                val title = item.component!!.landingBannersSections!!.title
                val titleColor =
                    item.component!!.landingBannersSections!!.titleColor
                val position = item.position
                // Stories
                if (listBanners.isNullOrEmpty()== false) {
                    (holder as LandingStoriesViewHolder).bind(
                        listBanners,
                        backgroundColor,
                        title,
                        onClickListenerLandingPageAdapter,
                        titleColor
                    )
                }
            }
            6 -> {

                // Type 6 requires component and carrusel to be non-null. Every value comes from
                // the nested carrusel object except backgroundColor, which is read from the outer
                // wrapper.
                val listProduct = item.component!!.carrusel!!.carrusel.products
                val backgroundColor = item.component!!.carrusel!!.backgroundColor
                val backgroundComplete =
                    item.component!!.carrusel!!.carrusel.backgroundComplete
                val titulo = item.component!!.carrusel!!.carrusel.titulo
                val titleColor = item.component!!.carrusel!!.carrusel.titleColor
                val weekProduct = item.component!!.carrusel!!.carrusel.weekProduct
                val categoria = item.component!!.carrusel!!.carrusel.categoria
                val position = item.position

                // componente carrusel
                if (listProduct.isNullOrEmpty()== false) {
                    (holder as LandingProductsViewHolder).bind(
                        componentPosition,
                        bottomNavigationActivity,
                        listProduct,
                        backgroundColor,
                        backgroundComplete,
                        titulo,
                        weekProduct,
                        onClickListenerLandingPageAdapter,
                        titleColor,
                        categoria

                    )
                }
            }
            7 -> {


                val listBanners =
                    item.component!!.landingBannersSections!!.banners
                val backgroundColor =
                    item.component!!.landingBannersSections!!.backgroundColor
                val title = item.component!!.landingBannersSections!!.title!!
                val titleColor =
                    item.component!!.landingBannersSections!!.titleColor
                val position = item.position

            //Grid 4
                if (listBanners.isNullOrEmpty()== false) {
                    (holder as LandingGrid4ViewHolder).bind(
                        listBanners,
                        backgroundColor,
                        title,
                        onClickListenerLandingPageAdapter,
                        titleColor
                    )
                }
            }
            8 -> {
                val listBanners =
                    item.component!!.landingBannersSections!!.banners
                val title = item.component!!.landingBannersSections!!.title!!
                val titleColor =
                    item.component!!.landingBannersSections!!.titleColor
                val backgroundColor =
                    item.component!!.landingBannersSections!!.backgroundColor
                val position = item.position


                // Grid 3
                if (listBanners.isNullOrEmpty() == false) {
                    (holder as LandingGrid3ViewHolder).bind(
                        listBanners,
                        backgroundColor,
                        onClickListenerLandingPageAdapter,
                        title,
                        titleColor
                    )
                }
            }
            9 -> {
                val listBanners =
                    item.component!!.landingBannersSections!!.banners
                val backgroundColor =
                    item.component!!.landingBannersSections!!.backgroundColor
                val title = item.component!!.landingBannersSections!!.title
                val titleColor =
                    item.component!!.landingBannersSections!!.titleColor
                val position = item.position


                // Mini Banners
                if (listBanners.isNullOrEmpty() == false) {
                    (holder as LandingMiniBannersSectionViewHolder).bind(
                        listBanners,
                        backgroundColor,
                        title,
                        onClickListenerLandingPageAdapter,
                        titleColor
                    )
                }
            }
            10 -> {
                // Type 10 requires all of the following, or it throws NullPointerException:
                // component, carousel3in1 and its carousels list are non-null, and the first entry
                // and its backgroundColor, titleColor, backgroundComplete, titulo and categoria
                // are non-null. An empty carousels list throws IndexOutOfBoundsException at [0].
                val carousel = item.component!!.carousel3in1
                val listProducts = carousel?.carousels
                // The header values come only from carousels[0], while listProducts is the whole
                // list. With three carousels, all three go to the holder, but backgroundColor,
                // titleColor, the background link, title and category are taken from the first one
                // alone.
                val backgroundColor = item.component!!.carousel3in1?.carousels!![0]!!.backgroundColor!!
                val titleColor = item.component!!.carousel3in1?.carousels!![0]!!.titleColor!!
                val backgroundCarruselLink = item.component!!.carousel3in1?.carousels!![0]!!.backgroundComplete!!
                val titulo3en1 = item.component!!.carousel3in1?.carousels!![0]!!.titulo!!
                val categoria = item.component!!.carousel3in1?.carousels!![0]!!.categoria!!
                val position = item.position
                // componente carrusel 3en1

                    (holder as LandingCarouselViewHolder).bind(
                        componentPosition,
                        bottomNavigationActivity,
                        listProducts,
                        backgroundColor,
                        backgroundCarruselLink,
                        titulo3en1,
                        onClickListenerLandingPageAdapter,
                        titleColor,
                        categoria
                    )

            }
        }

    }

}
