/*
 * Shows a list of landing-page sections in a RecyclerView, choosing one holder type per section
 * from its string id. getItemViewType maps the id to a number, and onCreateViewHolder hands that
 * number to GetLandingPageResponseViewHolder. onBindViewHolder passes the section, its position,
 * the click listener and the activity on to BindLandingPageResponse. The section list is the only
 * state and is replaced through updateList.
 */
package com.zenvenor.appsorianasf.feature_landing_page.ui.adapters.landing

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenvenor.appsorianasf.BottomNavigationActivity
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.LandingPageModelItem
import com.zenvenor.appsorianasf.feature_landing_page.ui.utils.LandingDataDiffUtil
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo
import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse

class LandingPageAdapter(
    private var landingPageItems: List<LandingPageModelItem>,
    private val onAdapterClickListener: OnClickListenerLandingPageAdapter,
    private val bottomNavigationActivity: BottomNavigationActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks the nested section adapters invoke; the mini-banner adapter, for example, calls
     * the two-argument form with null stories.
     */
    interface OnClickListenerLandingPageAdapter {
        fun onAdapterArticuloClickListener(articulo: Articulo, position: Int)
        fun onAdapterClickListener(item: Banners, newHistories: StoriesResponse?)
        fun onAdapterClickListener()
    }

    /**
     * Diffs the old list against the new one before swapping. The field must hold the new list
     * before dispatchUpdatesTo, because the notify calls it issues make RecyclerView read
     * getItemCount and rebind from the current list.
     */
    fun updateList(newList: List<LandingPageModelItem>) {
        val diffCallback = LandingDataDiffUtil(landingPageItems, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        landingPageItems = newList
        diffResult.dispatchUpdatesTo(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GetLandingPageResponseViewHolder().get(viewType, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, componentPosition: Int) {
        val item = landingPageItems[componentPosition]
        BindLandingPageResponse()
            .bind(
                bottomNavigationActivity,
                holder,
                item,
                onAdapterClickListener,
                componentPosition
            )
    }

    /**
     * Matching is exact and case-sensitive, so an id of "grid4" gets 11 and an empty holder.
     */
    override fun getItemViewType(position: Int): Int {
        return landingPageItems[position].id.let {
            when (it) {
                "ImageCarousel" -> 1
                "SquareBanners" -> 3
                "Texto" -> 2
                "Video" -> 4
                "Stories" -> 5
                "Productos" -> 6
                "Grid4" -> 7
                "Grid3" -> 8
                "MiniBanners" -> 9
                "Carousel3in1" -> 10
                else -> 11 // Empty view for unhandled cases
            }
        }
    }

    override fun getItemCount(): Int = landingPageItems.size

}
